/*
 * Binds one saved spot row. A saved spot and a listener are set through the setters, which set
 * dirty bits and request a rebind. executeBindings snapshots and clears the bits under the lock
 * and reads the spot's fields. From which of those fields are null, it derives the visibility of
 * the price, category, address and rating views and the star count, parsing the rating string with
 * parseRating. The address line needs both a non-null address and a spot type other than ADDRESS.
 * Clicks on the bottom container and on the badge come back through onPositionClicked and reach
 * the listener as a remove request or a selection.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.ui.favorite.spot.SavedSpotAdapter;

import binding.ClickBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import app.listener.ClickListener;

public class SavedSpotItemBinding3 extends SavedSpotItemBinding2 implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id table, every slot comes from a tagged view. Slots 0 and 1 are the two containers
     * kept here, and slots 2 to 8 are passed up.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final LinearLayout topContainer;
    private final LinearLayout bottomContainer;
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener imageClickListener;

    /**
     * Bits: 0x1 listener, 0x2 spot, 0x4 everything. Bits 0x8 to 0x4000 are set only on the local
     * copy during executeBindings and record which way each null check went. 0x400 is read later
     * to mean that the address is not null.
     */
    private long dirtyFlags = -1;

    public SavedSpotItemBinding3(DataBindingComponent bindingComponent, View root) {
        // The slot count 9 matches indices 0 to 8, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }


    private SavedSpotItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (RatingBar) bindings[5]
            );
        // Slot 0 is the root layout. Both LinearLayouts are kept only in this class, not in the
        // superclass.
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.badge.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.thumbnail.setTag(null);
        this.reviewText.setTag(null);
        this.countText.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickListener(this, 2);
        // In executeBindings the id 1 listener is attached to the bottom container and the id 2
        // listener to the badge.
        this.imageClickListener = new ClickListener(this, 1);
        // This sets only the 0x4 bit, which is the only bit under which the click listeners get
        // attached.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are copied and cleared under the lock, so a setter called during
            // the pass schedules a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavedSpot spot = this.mSpot;
        String spotPrice = null;
        String spotCategory = null;
        String spotNameGet = null;
        String spotImagePath = null;
        String spotAddressGet = null;
        boolean spotRatingNull = false;
        boolean spotAddressGetNotNull = false;
        int countTextVisibility = 0;
        int addressTextVisibility = 0;
        String spotRating = null;
        int ratingBarVisibility = 0;

        // 0x6 means the spot bit or the invalidate-all bit. A null spot leaves every field null,
        // so the price, category, rating and address views are hidden and the rating becomes 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (spot != null) {
                spotPrice = spot.price;
                spotCategory = spot.category;
                spotNameGet = spot.nameGet;
                spotRating = spot.rating;
                spotImagePath = spot.imagePath;
                spotAddressGet = spot.addressGet;
            }

            boolean spotPriceNotNull = spotPrice != null;
            boolean spotCategoryNotNull = spotCategory != null;
            spotRatingNull = spotRating == null;
            boolean spotRatingNotNull = spotRating != null;
            spotAddressGetNotNull = spotAddressGet != null;
            if((dirtyFlags & 0x6L) != 0) {
                if(spotPriceNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotCategoryNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotRatingNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotRatingNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotAddressGetNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // Each view is VISIBLE only when its source string is non-null. For example, a spot
            // with a null price and a set category hides countText but shows addressText.
            countTextVisibility = spotPriceNotNull ? View.VISIBLE : View.GONE;
            addressTextVisibility = spotCategoryNotNull ? View.VISIBLE : View.GONE;
            ratingBarVisibility = spotRatingNotNull ? View.VISIBLE : View.GONE;
        }
        // a missing rating is shown as zero stars
        float spotRatingValue = (dirtyFlags & 0x6L) != 0
                ? parseRating(spotRatingNull ? "0" : spotRating) : 0.0F;
        // the address line is shown only for spots that are not plain addresses
        boolean spotNotAddressType = (dirtyFlags & 0x400L) != 0
                && (spot != null ? spot.getSpotType() : null) != SpotDataType.ADDRESS;
        int nameTextVisibility = 0;
        // 0x400 was set above only when the address is non-null during a spot pass, and this block
        // clears the result again when the address is null. So a non-null address with type
        // ADDRESS, or a null address with any type, gives nameText GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!spotAddressGetNotNull) {
                spotNotAddressType = false;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotNotAddressType) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            nameTextVisibility = spotNotAddressType ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on the full pass. A listener change alone updates no view,
        // because the listener is read at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            ClickBindingAdapter.bindOnClick(this.bottomContainer, this.imageClickListener);
            ClickBindingAdapter.bindOnClick(this.badge, this.cardClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Each view gets a field that differs from its name: nameText shows the address,
            // addressText the category, reviewText the name and countText the price.
            p0.g_2.g(this.nameText, spotAddressGet);
            this.nameText.setVisibility(nameTextVisibility);
            p0.g_2.g(this.addressText, spotCategory);
            this.addressText.setVisibility(addressTextVisibility);
            ImageLoadBindings.loadImage(this.thumbnail, spotImagePath);
            p0.g_2.g(this.reviewText, spotNameGet);
            p0.g_2.g(this.countText, spotPrice);
            this.countText.setVisibility(countTextVisibility);
            // A rating string that is not a number gives 0. For example, "3.5" gives 3.5
            // stars, and a null rating gives 0.
            p0.f_2.a(this.ratingBar, spotRatingValue);
            this.ratingBar.setVisibility(ratingBarVisibility);
        }
    }

    /**
     * Only NumberFormatException is caught. Float.parseFloat throws NullPointerException on null,
     * which is why the caller replaces a null rating with "0" first. Outside a spot pass, no
     * parsing happens and the value stays 0.
     */
    private static float parseRating(String rating) {
        try {
            return Float.parseFloat(rating);
        } catch (NumberFormatException e) {
            return 0.0F;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed because 0x4 already stands for every
                // input.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The listener and spot are read at click time. A null listener makes the click do
                // nothing, and a null spot is passed on as it is.
                SavedSpotAdapter.SavedSpotListener callbacks_1 = this.mViewModel;
                SavedSpot spot = this.mSpot;

                if (callbacks_1 != null) {
                    callbacks_1.onSpotRemoveRequested(spot);
                }
                break;
            }
            case 2: {
                SavedSpotAdapter.SavedSpotListener callbacks_2 = this.mViewModel;
                SavedSpot spot = this.mSpot;

                if (callbacks_2 != null) {
                    callbacks_2.onSpotSelected(spot);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // variable ids are those of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable was not handled here.
        if (71 == variableId) {
            setViewModel((SavedSpotAdapter.SavedSpotListener) variable);
        }
        else if (99 == variableId) {
            setSpot((SavedSpot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SavedSpotAdapter.SavedSpotListener ViewModel) {
        // Each setter stores the value, sets its bit under the lock, notifies property observers
        // and requests a rebind. The views update later, in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setSpot(SavedSpot Spot) {
        this.mSpot = Spot;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
}
