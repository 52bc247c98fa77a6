/*
 * Binds one selectable interest tag into a single TextView and forwards its clicks. Setting the
 * tag marks bit 0x1 and triggers a pass that sets text, text color and background from the tag's
 * selected state. The full-refresh bit 0x4, set by invalidateAll in the constructor, also installs
 * the click listener. The listener is read only when a click arrives, so changing it needs no view
 * rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.ViewAdapters;
import app.listener.OnItemClickCallback;
import app.evnevio.TagsAdapter.TagClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag;

public class DalroRelTagBinding extends DalroRelInterestedBinding implements OnItemClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView tagText;
    @NonNull
    private final View.OnClickListener clickCallback;
    // long
    private long dirtyFlags = -1;

    public DalroRelTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, the TextView at slot 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DalroRelTagBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        // initialize
        this.tagText = (TextView) bindings[0];
        this.tagText.setTag(null);
        setRootTag(root);
        // bind listeners
        this.clickCallback = new OnItemClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 112 sets the tag and id 71 the listener. Any other id is refused with false.
        if (112 == variableId) {
            setTag((DalroRelInterestedTag) variable);
        } else if (71 == variableId) {
            setListener((TagClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sleepingId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setListener(@Nullable TagClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 is in no mask that executeBindings tests, so this only records the change.
            // The new listener is picked up at the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setTag(@Nullable DalroRelInterestedTag tag) {
        this.tag = tag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // local
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DalroRelInterestedTag tag = this.tag;
        Boolean isSelected = null;
        // derived
        boolean selected = false;
        // variables
        String text = null;
        // values
        int colorSelected = 0;
        Drawable tagDrawable = null;
        // bind variables
        if ((flags & 0x5L) != 0L) {
            if (tag != null) {
                text = tag.getText();
                isSelected = tag.isSelected();
            }
            // safeUnbox turns a null Boolean into false, so a null tag, or a tag with no selected
            // value, is drawn as unselected.
            selected = safeUnbox(isSelected);
            if ((flags & 0x5L) != 0L) {
                if (selected) {
                    flags |= 0x10L;
                    flags |= 0x40L;
                } else {
                    flags |= 0x8L;
                    flags |= 0x20L;
                }
            }
        }
        if ((flags & 0x5L) != 0L) {
            // Example: selected true gives color shirayuki and the active rectangle drawable,
            // while false gives keshizumi and the inactive one. Both are resolved through the
            // TextView's context.
            colorSelected = selected ? getColorFromResource(tagText, R.color.shirayuki) : getColorFromResource(tagText, R.color.keshizumi);

            tagDrawable = selected ? AppCompatResources.getDrawable(tagText.getContext(), R.drawable.tt_tag_button_rect_active) : AppCompatResources.getDrawable(tagText.getContext(), R.drawable.tt_tag_button_rect_inactive);
        }
        // bind listeners
        if ((flags & 0x4L) != 0L) {
            ViewAdapters.setClickListener(this.tagText, clickCallback);
        }
        if ((flags & 0x5L) != 0L) {
            ViewBindingAdapter.setBackground(this.tagText, tagDrawable);
            TextViewBindingAdapter.setText(this.tagText, text);
            this.tagText.setTextColor(colorSelected);
        }
    }

    @Override
    public final void onPositionClicked(int index, View view) {
        // Both values are read at click time. The tag is passed even when null, and nothing
        // happens without a listener.
        DalroRelInterestedTag theTag = this.tag;
        TagClickListener listener = this.listener;
        if (listener != null) {
            listener.onTagClick(theTag);
        }
    }
}
