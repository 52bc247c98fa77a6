/*
 * Binds a single text view to an Integer position and routes taps on it to a distance-selection
 * handler. setPosition marks bit 0x1 and setHandler marks bit 0x2, and each requests a rebind.
 * executeBindings rewrites the text when the position or a full invalidation (0x4) is dirty, and
 * attaches the click listener only on full invalidation. The handler is never written to a view;
 * onPositionClicked reads it, together with the position, at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.TextBindings;
import com.sysazo.travel.ui.map.search.DistanceSettingsAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MapSearchCountBinding extends MapSearchBinding implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public MapSearchCountBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot: the text view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private MapSearchCountBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long flagDirty;
        synchronized (this) {
            flagDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Integer count = this.position;
        // 0x5 is the position bit plus full invalidation. A change to the handler alone (0x2)
        // touches no view, so the rebind it requests has no visible effect.
        final long flagCount = (flagDirty & 0x5);
        if (flagCount != 0) {
            TextBindings.bindResourceText(this.textView, count);
        }
        // The listener object is created once in the constructor, so it only needs attaching on
        // full invalidation.
        if ((flagDirty & 0x4) != 0) {
            //setOnClickListener
            ClickBindings.setOnClickListener(this.textView, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x4 alone rewrites the text and the listener, so
            // any dropped bits are covered.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 19 and 71 are the position and handler variable ids. Any other id returns false.
        if (19 == variableId) {
            setPosition((Integer) value);
        } else if (71 == variableId) {
            setHandler((DistanceSettingsAdapter.OnDistanceSelectedListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable final Integer count) {
        this.position = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable final DistanceSettingsAdapter.OnDistanceSelectedListener searchCallback) {
        this.handler = searchCallback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(final int id, final View view) {
        // Example: position 3 with a non-null handler calls onDistanceSelected(3). A null position
        // is passed on as null, and with no handler the tap is dropped. The click id is ignored.
        final Integer count = this.position;
        final DistanceSettingsAdapter.OnDistanceSelectedListener searchCallback = this.handler;
        final boolean searchCallbackJavaLangObjectNull = searchCallback != null;
        if (searchCallbackJavaLangObjectNull) {
            searchCallback.onDistanceSelected(count);
        }
    }

}
