/*
 * Data-binding implementation for one interest-label item. It maps three views from the root and
 * holds two variables, an InterestLabel and a LabelClickListener, in fields inherited from
 * InterestLabelBinding6. Setters record which variable changed as bits in dirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Clicks on the root pass through a ClickListener into onPositionClicked, which
 * reads the current variables at click time. Every access to dirtyFlags is synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.genre.InterestLabelAdapter;
import app.listener.ClickListener;
import app.ui.binding.ImageResourceBindings;
import app.ui.binding.ViewPropertyBindings;

import com.sysazo.travel.data.server.contents.InterestLabel;

public class InterestLabelItemBinding2 extends InterestLabelBinding6 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView nameView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public InterestLabelItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots; the private constructor reads slot 0 as the root
        // layout, slot 1 as the image and slot 2 as the name text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private InterestLabelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        // Each mapped view's tag is cleared after lookup, and setRootTag then associates the root
        // with this binding.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // invalidateAll runs after clickListener is created, so the first executeBindings pass
        // finds bit 0x4 set and attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces the field's all-ones initial value. With 0x4
            // alone, executeBindings still sees 0x4 & 0x5 != 0, so the image, the text and the
            // listener are all refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Only variable IDs 43 and 71 are accepted; any other ID returns false and changes
        // nothing, while a value of the wrong type fails the cast.
        if (43 == variableId) {
            setInterestLabel((InterestLabel) variable);
        } else if (71 == variableId) {
            setLabelData((InterestLabelAdapter.LabelClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterestLabel(@Nullable InterestLabel interestLabel) {
        this.mInterestLabel = interestLabel;
        synchronized (this) {
            // Bit 0x1 marks the label as changed; executeBindings tests it through mask 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLabelData(@Nullable InterestLabelAdapter.LabelClickListener labelData) {
        this.mLabelData = labelData;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed, but no view depends on it: 0x2 & 0x5 and 0x2
            // & 0x4 are both zero, so the rebind updates nothing. The listener is read only when a
            // click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one synchronized block means bits set by a concurrent
        // setter survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InterestLabel interestLabel = this.mInterestLabel;
        String interestLabelId = null;
        String interestLabelName = null;
        // Mask 0x5 covers a label change (0x1) and a full invalidate (0x4). A null label leaves
        // both strings null, and those nulls are passed to the image and text setters.
        if ((dirtyFlags & 0x5L) != 0) {
            if (interestLabel != null) {
                // read interestLabel.id
                interestLabelId = interestLabel.id;
                // read interestLabel.name
                interestLabelName = interestLabel.name;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageResourceBindings.setLargeImageByName(this.imageView, interestLabelId);
            TextViewBindingAdapter.setText(this.nameView, interestLabelName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full invalidate, because the listener object never changes after
            // construction.
            ViewPropertyBindings.setClickListener(this.root, clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int __internalCallbackSourceId, View callbackArg0) {
        // interestLabel
        InterestLabel interestLabel = this.mInterestLabel;
        // labelData
        InterestLabelAdapter.LabelClickListener labelData = this.mLabelData;
        // labelData != null
        boolean labelDataNotNull = false;

        // The callback source ID is not checked, since this binding creates only the one listener
        // (ID 1). A null listener drops the click, but a null label is still passed through as is.
        labelDataNotNull = (labelData) != (null);
        if (labelDataNotNull) {
            labelData.onLabelClick(interestLabel);
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
