/*
 * Binds a MynaviHotel, a RefineKind category and a hotel listener onto a hotel card layout. Each
 * setter stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views whose inputs changed. A tap on the
 * root layout goes through a ClickListener back to onPositionClicked, which hands the current
 * hotel to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import binding.ImageBindingAdapter;
import binding.MynaviHotelBindingAdapters;
import app.ui.binding.ViewBindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.RefineKind;
import com.sysazo.travel.data.server.contents.MynaviHotel;
import app.favorite.list.MynaviHotelAdapter;
import app.listener.ClickListener;

public class HotelCardBinding extends MynaviHotelBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tag; card_view is placed in slot 9 of the array that
     * mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 9);
    }

    /**
     * Bit 0x1 is the hotel, 0x2 the category, 0x4 the listener and 0x8 a full rebind. Every read
     * and write of this field happens under synchronized(this); executeBindings adds higher bits
     * only to its local copy.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final TextView priceText3;
    private final View.OnClickListener cardClickListener;

    public HotelCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array with tagged views at their tag index and card_view at
        // slot 9; the private constructor then reads each view out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HotelCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the binding tags that the layout left on the views; setRootTag then tags the root
        // with this binding.
        this.reviewCountText.setTag(null);
        this.addressText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText3 = (TextView) bindings[8];
        this.priceText3.setTag(null);
        this.ratingText.setTag(null);
        this.favoriteIcon.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to every mask that executeBindings tests (0x9, 0xa and 0x8), so one pass
            // rewrites every bound view.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the three handled returns false, telling the caller this binding has
        // no such variable. A value of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 79:
                setHotel((MynaviHotel) variable);
                return true;
            case 95:
                setHotelCategory((RefineKind) variable);
                return true;
            case 71:
                setHotelRating((MynaviHotelAdapter.MynaviHotelListener) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so a field change never
        // marks anything dirty.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a setter called during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MynaviHotel hotel = this.mHotel;
        RefineKind hotelCategory = this.mHotelCategory;
        // Hotel work runs when the hotel changed (0x1) or on a full rebind (0x8).
        long hotelFlags = dirtyFlags & 0x9L;
        String hotelCategoryString = null;
        int categoryVisibility = 0;
        int hotelGuest;
        String hotelName;
        int discountVisibility;
        Integer hotelDiscountedPrice;
        String hotelImage;

        if (hotelFlags != 0) {
            // A null hotel leaves the name, price and image null and gives a guest count of 0.
            if (hotel != null) {
                hotelGuest = hotel.getGuest();
                hotelName = hotel.getName();
                hotelDiscountedPrice = hotel.getDiscountedPrice();
                hotelImage = hotel.getImage();
            } else {
                hotelName = null;
                hotelDiscountedPrice = null;
                hotelImage = null;
                hotelGuest = 0;
            }
            boolean hotelDiscountedPriceInt;
            // Only a null discounted price counts as no discount. For example, null gives GONE
            // below, while 0 is still treated as discounted and stays VISIBLE.
            if (hotelDiscountedPrice == null) {
                hotelDiscountedPriceInt = true;
            } else {
                hotelDiscountedPriceInt = false;
            }
            if (hotelFlags != 0) {
                if(hotelDiscountedPriceInt) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // discount views are hidden when the hotel has no discounted price
            if (hotelDiscountedPriceInt) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                discountVisibility = 8;
            } else {
                discountVisibility = 0;
            }
        } else {
            hotelDiscountedPrice = null;
            hotelImage = null;
            hotelName = null;
            discountVisibility = 0;
            hotelGuest = 0;
        }
        // Category work runs when the category changed (0x2) or on a full rebind (0x8).
        long categoryFlags = dirtyFlags & 0xaL;
        if (categoryFlags != 0) {
            boolean hotelCategoryMissing;
            if (hotelCategory == null) {
                hotelCategoryMissing = true;
            } else {
                hotelCategoryMissing = false;
            }
            if (categoryFlags != 0) {
                if(hotelCategoryMissing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The string lookup runs only when a category is present, so getString never receives
            // the 0 fallback.
            int hotelCategoryTitleRes = hotelCategory != null ? hotelCategory.getTitleRes() : 0;
            categoryVisibility = hotelCategoryMissing ? 8 : 0;
            hotelCategoryString = hotelCategoryMissing ? null : getRoot().getContext().getString(hotelCategoryTitleRes);
        }
        // Updates the hotel-driven views. reviewCountText, priceText3 and favoriteIcon share the
        // discount visibility. addressText receives the guest count and ratingText the whole hotel
        // through MynaviHotelBindingAdapters.
        if ((dirtyFlags & 0x9L) != 0) {
            this.reviewCountText.setVisibility(discountVisibility);
            MynaviHotelBindingAdapters.setGuest(this.addressText, hotelGuest);
            ImageBindingAdapter.loadImage(this.thumbnailImage, hotelImage);
            this.priceText3.setVisibility(discountVisibility);
            MynaviHotelBindingAdapters.setDiscountedPrice(this.priceText3, hotelDiscountedPrice);
            MynaviHotelBindingAdapters.setHotel(this.ratingText, hotel);
            this.favoriteIcon.setVisibility(discountVisibility);
            TextBindingAdapter.setText(this.nameText, hotelName);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, cardClickListener);
        }
        // priceText shows the category title; with no category it gets null text and is hidden.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.priceText, hotelCategoryString);
            this.priceText.setVisibility(categoryVisibility);
        }
    }
    @Override
    public final void onPositionClicked(int id, View view) {
        MynaviHotel hotel = this.mHotel;
        MynaviHotelAdapter.MynaviHotelListener hotelRating = this.mHotelRating;
        boolean hotelRatingInt = false;
        hotelRatingInt = (hotelRating) != (null);
        if (hotelRatingInt) {
            hotelRating.onHotelSelected(hotel);
        }

    }
    @Override
    public void setHotel(MynaviHotel Hotel) {
        // Sets 0x1 so the next pass refreshes the hotel views; notifyPropertyChanged informs
        // observers of this binding before the rebind is requested.
        this.mHotel = Hotel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setHotelCategory(RefineKind HotelCategory) {
        // Sets 0x2 so the next pass recomputes the category text and its visibility.
        this.mHotelCategory = HotelCategory;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setHotelRating(MynaviHotelAdapter.MynaviHotelListener HotelRating) {
        // Sets 0x4, which no executeBindings mask includes, so the pass that follows touches no
        // view for the listener.
        this.mHotelRating = HotelRating;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
