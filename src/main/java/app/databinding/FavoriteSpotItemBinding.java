/*
 * Binds one saved spot to a list row with a check box. Four setters store the spot, a fallback
 * name, the selected flag and a click listener, set a dirty bit and request a rebind.
 * executeBindings then writes only the views whose inputs changed. The row's texts, image and
 * rating come from SavedSpot fields, and each view is hidden when its field is null; the displayed
 * name falls back to the separate spotName variable. No observables are registered, so changes
 * made inside a SavedSpot after it is set appear only when a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.ui.favorite.spot.SavedSpotListAdapter;

import app.ui.binding.ClickBindings;
import app.ui.binding.ImageLoadBindings;
import app.listener.ClickListener;

public class FavoriteSpotItemBinding extends SavedSpotBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it is mapped to slot 8 only to be
        // handed to the base class.
        sViewsWithIds.put(R.id.area_group_divider, 8);
    }

    /**
     * Pending-work bits are 1 for listener, 2 for spotName, 4 for selected, 8 for savedSpot and 16
     * for full invalidation. Bits from 32 upward record the null-check branches taken within one
     * pass.
     */
    private long mDirtyFlags;

    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FavoriteSpotItemBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Nine slots: the eight bound views plus the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FavoriteSpotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields: this row never listens for data changes.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (CheckBox) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (RatingBar) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.photoImage.setTag(null);
        this.infoLayout.setTag(null);
        this.categoryText.setTag(null);
        this.visitText.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Source 1 belongs to the row layout and source 2 to the check box, as the click bindings
        // in executeBindings wire them.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String spotName = this.mSpotName;
        boolean selected = this.mSelected;
        SavedSpot savedSpot = this.mSavedSpot;
        String spotCategory = null;
        String mPrice = null;
        String mGetAddress = null;
        int address = 0;
        boolean mPriceIsEmpty = false;
        String spotImageUrl = null;
        boolean mStringCategoryIsEmpty = false;
        String mGetName = null;
        boolean mPriceIsEmpty1 = false;
        String ratingFloat = null;
        int visit = 0;
        int priceVisibility = 0;
        int ratingVisibility = 0;
        boolean rating = false;
        boolean ratingIsEmpty = false;
        boolean addressGetIsNullForBool2AndBool22 = false;
        String spotRating = null;
        // Mask 26 covers spotName, savedSpot and invalidation, which are the inputs of the name
        // text. Mask 24 covers savedSpot and invalidation, which are the inputs of every other
        // spot view.
        if ((dirtyFlags & 26L) != 0) {
            if ((dirtyFlags & 24L) != 0) {
                if (savedSpot != null) {
                    mPrice = savedSpot.price;
                    spotCategory = savedSpot.category;
                    spotRating = savedSpot.rating;
                    spotImageUrl = savedSpot.imagePath;
                    mGetAddress = savedSpot.addressGet;
                }

                // mPriceIsEmpty, mStringCategoryIsEmpty, rating and
                // addressGetIsNullForBool2AndBool22 are true when their value is non-null;
                // ratingIsEmpty is true when the rating is null.
                mPriceIsEmpty = mPrice != null;
                mStringCategoryIsEmpty = spotCategory != null;
                ratingIsEmpty = spotRating == null;
                rating = spotRating != null;
                addressGetIsNullForBool2AndBool22 = mGetAddress != null;
                {
                    if ((dirtyFlags & 24L) != 0) {
                        if (mPriceIsEmpty) {
                            dirtyFlags |= 64L;
                        } else {
                            dirtyFlags |= 32L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0) {
                        if (mStringCategoryIsEmpty) {
                            dirtyFlags |= 256L;
                        } else {
                            dirtyFlags |= 128L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0) {
                        if (ratingIsEmpty) {
                            dirtyFlags |= 4096L;
                        } else {
                            dirtyFlags |= 2048L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0) {
                        if (rating) {
                            dirtyFlags |= 65536L;
                        } else {
                            dirtyFlags |= 32768L;
                        }
                    }
                    if ((dirtyFlags & 24L) != 0) {
                        if (addressGetIsNullForBool2AndBool22) {
                            dirtyFlags |= 16384L;
                        } else {
                            dirtyFlags |= 8192L;
                        }
                    }
                    // A present address gives 0 (View.VISIBLE) and a null address gives 8
                    // (View.GONE). Price, category and rating below follow the same rule.
                    visit = addressGetIsNullForBool2AndBool22 ? 0 : 8;
                }
                priceVisibility = mPriceIsEmpty ? 0 : 8;
                address = mStringCategoryIsEmpty ? 0 : 8;
                ratingVisibility = rating ? 0 : 8;
            }

            if (savedSpot != null) {
                mGetName = savedSpot.nameGet;
            }
            // mPriceIsEmpty1 is true when the spot has no name or no spot is set, and that selects
            // the spotName fallback further down.
            mPriceIsEmpty1 = mGetName == null;
            {
                if ((dirtyFlags & 26L) != 0) {
                    if (mPriceIsEmpty1) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            }
        }
        if ((dirtyFlags & 24L) != 0) {
            // A null rating becomes "0", so the bar shows zero. A string that does not parse as a
            // float also leaves the bar at zero.
            ratingFloat = ratingIsEmpty ? "0" : spotRating;
        }
        float mRatingFloat = 0;
        // Example: a rating of "4.5" parses to 4.5f. A null rating became "0" above and gives 0f,
        // and the bar is also hidden because ratingVisibility is 8 for a null rating.
        if ((dirtyFlags & 24L) != 0) {
            try {
                mRatingFloat = Float.parseFloat(ratingFloat);
            } catch (NumberFormatException e) {
                mRatingFloat = 0;
            }
        }

        if ((dirtyFlags & 26L) != 0) {
            // Example: a spot with nameGet set shows that name. A null spot or a null nameGet
            // shows the spotName variable instead, which may itself be null.
            spotName = mPriceIsEmpty1 ? spotName : mGetName;
        }
        if ((dirtyFlags & 20L) != 0) {
            // Mask 20 covers selected and invalidation, so the check state is pushed when the flag
            // changes or everything is refreshed.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((dirtyFlags & 16L) != 0) {
            // Listeners are set only on full invalidation, because they read mSpotListener and
            // mSavedSpot at the moment of the tap.
            ClickBindings.setOnClick(this.checkBox, this.mCallback2);
            ClickBindings.setOnClick(this.infoLayout, this.mCallback1);
        }
        if ((dirtyFlags & 24L) != 0) {
            // The address goes to nameText, the category to addressText, the image path to
            // photoImage and the price to visitText. The resolved spot name goes to categoryText
            // at the end.
            TextViewBindingAdapter.setText(this.nameText, mGetAddress);
            this.nameText.setVisibility(visit);
            TextViewBindingAdapter.setText(this.addressText, spotCategory);
            this.addressText.setVisibility(address);
            ImageLoadBindings.loadImage(this.photoImage, spotImageUrl);
            TextViewBindingAdapter.setText(this.visitText, mPrice);
            this.visitText.setVisibility(priceVisibility);
            RatingBarBindingAdapter.setRating(this.ratingBar, mRatingFloat);
            this.ratingBar.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.categoryText, spotName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Clicking the row toggles the check box
                View checkBoxView = this.checkBox;
                if (checkBoxView != null) {
                    // performClick on a CheckBox flips its checked state and invokes whatever
                    // click listener the box holds.
                    checkBoxView.performClick();
                }
                break;
            }
            case 2: {
                SavedSpotListAdapter.SavedSpotClickListener spotListener = this.mSpotListener;
                SavedSpot savedSpot = this.mSavedSpot;
                // With no listener the tap is ignored; the spot is passed as-is and may be null.
                if (spotListener != null) {
                    spotListener.onSpotClick(savedSpot);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since nothing is registered for change notifications.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        variableSet = true;
        // Ids 71, 84, 47 and 99 select the listener, spot name, selected flag and saved spot; any
        // other id returns false. The cast for id 47 is unboxed, so passing null there throws
        // NullPointerException.
        if (71 == variableId) {
            setSpotListener((SavedSpotListAdapter.SavedSpotClickListener) variable);
        }
        else if (84 == variableId) {
            setSpotName((String) variable);
        }
        else if (47 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (99 == variableId) {
            setSavedSpot((SavedSpot) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSpotListener(SavedSpotListAdapter.SavedSpotClickListener spotListener) {
        this.mSpotListener = spotListener;
        synchronized (this) {
            // The click listeners read mSpotListener on each tap, so the new listener takes effect
            // without any view update.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setSpotName(String spotName) {
        this.mSpotName = spotName;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setSavedSpot(SavedSpot savedSpot) {
        this.mSavedSpot = savedSpot;
        synchronized (this) {
            // Bit 8 is in masks 24 and 26, so a new spot refreshes every spot view as well as the
            // displayed name.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

}
