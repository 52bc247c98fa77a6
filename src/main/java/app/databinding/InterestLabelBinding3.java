/*
 * Binds an InterestLabel to a frame holding an image and a name, and routes taps on the frame to a
 * GenreClickListener. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings clears the bits under a lock, then loads the label's image URL, sets its name
 * and, on a full rebind, attaches the click listener. The click handler reads the current label
 * and listener when the tap happens, so replacing the listener needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;
import app.genre.GenreAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.data.server.contents.InterestLabel;

public class InterestLabelBinding3 extends InterestLabelItemBinding implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final View.OnClickListener clickListener;
    private final ImageView imageView;
    private final TextView nameText;
    /**
     * Dirty bits: 0x1 interest label, 0x2 click listener, 0x4 full rebind. The constructor's
     * invalidateAll replaces the -1 start value with 4.
     */
    private long mDirtyFlags = -1L;

    public InterestLabelBinding3(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the views used here: index 0 is the FrameLayout root, 1 the ImageView
        // and 2 the name TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InterestLabelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // A single id is enough because only the frame is clickable, and onPositionClicked ignores
        // the position it receives.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id. Id 71 carries the click listener even though its setter
        // is named setCategory.
        if (28 == variableId) {
            setInterestLabel((InterestLabel) variable);
        } else if (71 == variableId) {
            setCategory((GenreAdapter.GenreClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterestLabel(InterestLabel InterestLabel) {
        this.mInterestLabel = InterestLabel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCategory(GenreAdapter.GenreClickListener category) {
        this.mCategory = category;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings, so changing the listener redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // localize variables for thread safety
        GenreAdapter.GenreClickListener category = this.mCategory;
        InterestLabel interestLabel = this.mInterestLabel;
        boolean hasCategory = category != null;
        if (hasCategory) {
            // The label is passed as it stands, so the listener can receive null when no label has
            // been set.
            category.onGenreClick(interestLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so every path returns
        // false and no field change triggers a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterestLabel interestLabel = this.mInterestLabel;
        // These stay null unless bit 0x1 or 0x4 is set. When they stay null, the view updates
        // below are skipped as well, so the nulls never reach the views.
        String label = null;
        String imageUrl = null;

        // 0x1: interestLabel changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // A null label yields a null URL and a null name, which are still passed to the image
            // loader and the text setter.
            imageUrl = ((interestLabel) != null) ? interestLabel.imageUrl : null;
            label = ((interestLabel) != null) ? interestLabel.name : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, so the listener object is registered once.
            ViewBindingAdapter.setOnClick(this.frameLayout, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoadBindings.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.nameText, label);
        }
    }
}
