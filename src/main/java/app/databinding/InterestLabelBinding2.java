/*
 * Binds an InterestLabel to a single TextView row and forwards clicks on it to a
 * GenreAdapter.GenreClickListener. The text shown is the string resource named by the label's
 * nameResId when that id is set, and the label's plain name otherwise. The label's id also goes to
 * ImageResourceBindings.setSmallDrawableByName. Setters mark dirty bits and request a rebind, and
 * executeBindings applies them. A ClickListener built with source id 1 calls onPositionClicked,
 * which reads the current label and listener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.genre.GenreAdapter;
import app.listener.ClickListener;
import app.ui.binding.ImageResourceBindings;
import app.ui.binding.ViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.InterestLabel;

public class InterestLabelBinding2 extends InterestLabelBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
        @NonNull
        private final android.widget.TextView nameText;
        /**
         * ClickListener with this binding as callback and source id 1; it is built once and
         * attached on the initial pass.
         */
        @Nullable
        private final android.view.View.OnClickListener mCallback1;

    public InterestLabelBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view: the root TextView, index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private InterestLabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.nameText = (android.widget.TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 1);
        // Starts with the initial-binding bit so the click listener is attached and the text bound
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit; it sits in both the 0x5 and 0x4 masks, so text, drawable
                // and listener are all refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 selects interestLabel and 71 selects interestCategory; other ids return false.
        if (28 == variableId) {
            setInterestLabel((com.sysazo.travel.data.server.contents.InterestLabel) variable);
        }
        else if (71 == variableId) {
            setInterestCategory((app.genre.GenreAdapter.GenreClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInterestLabel(@Nullable com.sysazo.travel.data.server.contents.InterestLabel InterestLabel) {
        this.mInterestLabel = InterestLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which no mask in executeBindings reads, so a new listener changes no view; it
     * is picked up on the next click.
     */
    @Override
    public void setInterestCategory(@Nullable app.genre.GenreAdapter.GenreClickListener InterestCategory) {
        this.mInterestCategory = InterestCategory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysazo.travel.data.server.contents.InterestLabel interestLabel = mInterestLabel;
        java.lang.String labelText = null;
        java.lang.Integer interestLabelNameResId;
        java.lang.String interestLabelId;
        boolean interestLabelNameResIdNull;
        // Mask 0x5 is the label bit plus the initial bit; the listener bit is left out because the
        // listener is read only on click.
        if ((dirtyFlags & 0x5L) != 0) {
            if (interestLabel != null) {
                interestLabelNameResId = interestLabel.getNameResId();
                interestLabelId = interestLabel.id;
            }
            else {
                interestLabelId = null;
                interestLabelNameResId = null;
            }
            // Sets bit 0x8 (resource id present) or 0x10 (absent) on the local copy, so only the
            // needed lookup runs below. A null label also yields a null id, so it takes the 0x10
            // path and its name stays null.
            interestLabelNameResIdNull = interestLabelNameResId == null;
            if((dirtyFlags & 0x5L) != 0) {
                if(interestLabelNameResIdNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            interestLabelId = null;
            interestLabelNameResId = null;
            interestLabelNameResIdNull = false;
        }
        // read context.getString(interestLabel.nameResId) when a resource id is set
        java.lang.String nameFromResource;
        // Reached only when 0x8 was set, so nameResId is non-null here and safeUnbox simply
        // unboxes it.
        if ((dirtyFlags & 0x8L) != 0) {
            int nameResId = androidx.databinding.ViewDataBinding.safeUnbox(interestLabelNameResId);
            nameFromResource = getRoot().getContext().getString(nameResId);
        }
        else {
            nameFromResource = null;
        }
        // read interestLabel.name when no resource id is set
        java.lang.String interestLabelName = (dirtyFlags & 0x10L) != 0 && interestLabel != null ? interestLabel.name : null;
        // Picks between the two reads; with a null label both are null and the text becomes null.
        if ((dirtyFlags & 0x5L) != 0) {
            labelText = interestLabelNameResIdNull ? interestLabelName : nameFromResource;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text and drawable use the same mask, so a new label updates both together; a null
            // label passes a null id to the drawable helper.
            p0.g_2.g(this.nameText, labelText);
            ImageResourceBindings.setSmallDrawableByName(this.nameText, interestLabelId);
        }
        // The listener is attached only on the initial pass; it reads the variables when clicked,
        // so later setter calls need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.nameText, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, android.view.View view) {
        com.sysazo.travel.data.server.contents.InterestLabel interestLabel = mInterestLabel;
        app.genre.GenreAdapter.GenreClickListener interestCategory = mInterestCategory;
        // With no listener the click does nothing; with one, a null label is still passed on.
        if (interestCategory != null) {
            interestCategory.onGenreClick(interestLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interestLabel
        flag 1 (0x2L): interestCategory
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): interestLabel.nameResId != null
        flag 4 (0x10L): interestLabel.nameResId == null
    flag mapping end*/
}
