/*
 * Binds a SavedSpot row with a thumbnail, name, category, address, add button, loading bar and
 * status text, and routes three click sources to a FavoriteSpotAdapter.SpotListener. Setters store
 * a value, set a dirty bit and request a rebind. executeBindings works out visibilities from the
 * spot's isAdded, isLoading, category, address and spot type. It uses extra bits on a local copy
 * of the flags to carry branch results between its steps. Click handling reads the current
 * listener and spot at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.ui.collection.spot.add.FavoriteSpotAdapter;

public class SavedSpotItemBinding extends SpotAddItemBinding implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener addClickListener;
    private final View.OnClickListener spotClickListener;
    private final View.OnClickListener addFrameClickListener;
    private final LinearLayout rootLayout;
    private final RoundedImageView thumbnail;
    private final TextView nameText;
    private final TextView categoryText;
    private final TextView addressText;
    private final FrameLayout addFrame;
    private final TextView statusText;
    /**
     * Dirty bits: 0x1 listener, 0x2 spot, 0x4 full rebind. The constructor's invalidateAll
     * replaces the -1 start value with 4.
     */
    private long mDirtyFlags = -1L;

    public SavedSpotItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves nine views: 0 root, 1 thumbnail, 2 name, 3 category, 4 address, 5
        // add frame, 6 message text, 7 status text, 8 progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SavedSpotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (TextView) bindings[6], (ContentLoadingProgressBar) bindings[8]);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (RoundedImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.categoryText = (TextView) bindings[3];
        this.categoryText.setTag(null);
        this.addressText = (TextView) bindings[4];
        this.addressText.setTag(null);
        this.addFrame = (FrameLayout) bindings[5];
        this.addFrame.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        setRootTag(root);
        // Ids 3, 1 and 2 match the branches in test, reached through onPositionClicked.
        this.addClickListener = new ClickListener(this, 3);
        this.spotClickListener = new ClickListener(this, 1);
        this.addFrameClickListener = new ClickListener(this, 2);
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
        if (71 == variableId) {
            // Returns false for any other id. Both setters notify observers with the same ids they
            // are matched on here.
            setViewModel((FavoriteSpotAdapter.SpotListener) variable);
        } else if (99 == variableId) {
            setSpot((SavedSpot) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FavoriteSpotAdapter.SpotListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is not tested by executeBindings, because the listener is only read when a
            // click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setSpot(SavedSpot Spot) {
        this.mSpot = Spot;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedSpot spot = this.mSpot;
        // 0x2: spot changed, 0x4: full rebind
        long spotDirtyFlags = dirtyFlags & 0x6L;
        String category;
        String name;
        boolean isAdded;
        String imagePath;
        String address;
        boolean isLoading;
        boolean hasAddress;
        int categoryVisibility;
        int progressVisibility;
        // Bits from 0x8 upward are set only on the local copy, so mDirtyFlags never holds them.
        // Among them, only 0x40000 (isAdded) and 0x4000 (hasAddress) are read again further down.
        if (spotDirtyFlags != 0L) {
            if (spot != null) {
                category = spot.category;
                name = spot.nameGet;
                isAdded = spot.isAdded;
                imagePath = spot.imagePath;
                address = spot.addressGet;
                isLoading = spot.isLoading;
            } else {
                // A null spot is treated as not added, not loading and with no text, so every
                // optional view ends up GONE except the add frame.
                isLoading = false;
                isAdded = false;
                imagePath = null;
                address = null;
                category = null;
                name = null;
            }
            if (isAdded) {
                dirtyFlags |= 0x400L | 0x40000L;
            } else {
                dirtyFlags |= 0x200L | 0x20000L;
            }
            dirtyFlags |= isLoading ? 0x10L : 0x8L;
            boolean hasCategory = category != null;
            hasAddress = address != null;
            progressVisibility = isLoading ? View.VISIBLE : View.GONE;
            dirtyFlags |= hasCategory ? 0x100L : 0x80L;
            dirtyFlags |= hasAddress ? 0x4000L : 0x2000L;
            categoryVisibility = hasCategory ? View.VISIBLE : View.GONE;
        } else {
            isLoading = false;
            categoryVisibility = 0;
            hasAddress = false;
            isAdded = false;
            progressVisibility = 0;
            imagePath = null;
            address = null;
            category = null;
            name = null;
        }

        // the status text shows once the spot is added and no longer loading
        boolean statusShown = (dirtyFlags & 0x40000L) != 0L && !isLoading;
        // Zero equals View.VISIBLE, but this default only survives when no spot bit is set, and
        // then the visibilities are never applied.
        int addFrameVisibility = 0;
        if (spotDirtyFlags != 0L) {
            boolean addedOrLoading = isAdded || isLoading;
            dirtyFlags |= addedOrLoading ? 0x40L : 0x20L;
            // Example: a spot that is added but not loading gives GONE here, and with the status
            // rule below the status text becomes VISIBLE. A spot that is neither added nor loading
            // shows the add frame and hides the status text.
            addFrameVisibility = addedOrLoading ? View.GONE : View.VISIBLE;
        }

        // the address shows only when present and the spot is not an address itself
        boolean showAddress = (dirtyFlags & 0x4000L) != 0L
                && (spot != null ? spot.getSpotType() : null) != SpotDataType.ADDRESS;
        int addressVisibility = 0;
        int statusVisibility = 0;
        if (spotDirtyFlags != 0L) {
            // This re-checks hasAddress and isAdded directly, so the result is correct even though
            // the two bit tests above read flags set earlier in this same pass.
            if (!hasAddress) {
                showAddress = false;
            }
            if (!isAdded) {
                statusShown = false;
            }
            dirtyFlags |= showAddress ? 0x10000L : 0x8000L;
            dirtyFlags |= statusShown ? 0x1000L : 0x800L;
            addressVisibility = showAddress ? View.VISIBLE : View.GONE;
            statusVisibility = statusShown ? View.VISIBLE : View.GONE;
        }

        // Listeners are attached only on a full rebind, so each one is registered once.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.messageText, addClickListener);
            ViewBindingAdapter.setOnClick(this.rootLayout, spotClickListener);
            ViewBindingAdapter.setOnClick(this.addFrame, addFrameClickListener);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            // The thumbnail loader receives null when the spot or its image path is missing.
            ImageLoadBindings.loadImage(this.thumbnail, imagePath);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.categoryText, category);
            this.categoryText.setVisibility(categoryVisibility);
            TextViewBindingAdapter.setText(this.addressText, address);
            this.addressText.setVisibility(addressVisibility);
            this.addFrame.setVisibility(addFrameVisibility);
            this.statusText.setVisibility(statusVisibility);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, View view) {
        test(sourceId);
    }

    /**
     * Reads the current listener and spot for each click, so a listener set after binding is still
     * used. A null listener makes the tap do nothing.
     */
    private void test(int sourceId) {
        // localize variables for thread safety
        if (sourceId == 1) {
            FavoriteSpotAdapter.SpotListener viewModel = this.mViewModel;
            SavedSpot spot = this.mSpot;
            if (viewModel != null) {
                viewModel.onSpotClicked(spot);
            }
        } else if (sourceId == 2) {
            // tapping the frame forwards the click to the add button
            View messageText = this.messageText;
            if (messageText != null) {
                // This fires the message text's own listener (id 3), so a tap on the frame also
                // ends in onAddClicked.
                messageText.performClick();
            }
        } else if (sourceId == 3) {
            FavoriteSpotAdapter.SpotListener viewModel = this.mViewModel;
            SavedSpot spot = this.mSpot;
            if (viewModel != null) {
                viewModel.onAddClicked(spot);
            }
        }
    }
}
