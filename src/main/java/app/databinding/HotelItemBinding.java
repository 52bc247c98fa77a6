/*
 * Binds one hotel row from a hotel object and an optional hotel type. Setting the hotel marks bit
 * 1, setting the type marks bit 2, and invalidateAll sets bit 4. So mask 5 selects the
 * hotel-driven views and mask 6 the type-driven views, and executeBindings updates only the groups
 * that are dirty. A missing discounted price hides three views, and a missing type hides the type
 * text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.RefineKind;
import com.sysazo.travel.data.server.contents.MynaviHotel;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

import app.ui.binding.HotelBindings;
import app.ui.binding.ImageLoadBindings;

public class HotelItemBinding extends HotelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final AspectRatioRoundedImageView imageView2;

    @NonNull
    private final TextView priceText2;

    private long dirtyFlags;

    static {
        includes = null;
        // The image_card view has an id but no binding expression, so it is mapped to slot 9 to
        // fill the superclass's CardView field.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_card, 9);
    }

    public HotelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 slots: tagged views 0 to 8 plus the id-mapped card at 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private HotelItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index order fixes which view fills each superclass field; indices 0, 1 and 8 are held
        // only in this class.
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView2 = (com.sysazo.travel.ui.widget.AspectRatioRoundedImageView) bindings[1];
        this.imageView2.setTag(null);
        this.priceText2 = (android.widget.TextView) bindings[8];
        this.priceText2.setTag(null);
        this.priceText.setTag(null);
        this.imageView.setTag(null);
        this.distanceText.setTag(null);
        this.reviewText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies in both masks 5 and 6, so the next pass rebinds every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws from the cast.
        if (79 == variableId) {
            setHotel((com.sysazo.travel.data.server.contents.MynaviHotel) variable);
        }
        else if (95 == variableId) {
            setHotelType((com.sysazo.travel.constants.RefineKind) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHotel(@Nullable MynaviHotel Hotel) {
        // Bit 1 reruns only the hotel-driven views; the type text is left as it is.
        this.hotel = Hotel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setHotelType(@Nullable RefineKind hotelType) {
        this.hotelType = hotelType;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock so a setter running during this pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MynaviHotel hotel = this.hotel;
        RefineKind hotelType = this.hotelType;
        java.lang.String hotelTypeString = null;
        int hotelTypeVisibility = 0;
        int guest = 0;
        java.lang.String name = null;
        java.lang.Integer discountedPrice = null;
        java.lang.String imageUrl = null;
        int discountVisibility = 0;

        if ((dirtyFlags & 5L) != 0) {
            // With no hotel, guest stays 0 and name, price and image stay null, so the views are
            // cleared rather than keeping an earlier hotel's data.
            if (hotel != null) {
                guest = hotel.getGuest();
                name = hotel.getName();
                discountedPrice = hotel.getDiscountedPrice();
                imageUrl = hotel.getImage();
            }

            // views tied to the discount are hidden when there is no discounted price
            boolean noDiscount = discountedPrice == null;
            if ((dirtyFlags & 5L) != 0) {
                if (noDiscount) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }
            // Example: a null discounted price gives GONE for nameText, priceText2 and imageView;
            // a price of 8000 makes all three VISIBLE.
            discountVisibility = noDiscount ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 6L) != 0) {
            boolean noHotelType = hotelType == null;
            if ((dirtyFlags & 6L) != 0) {
                if (noHotelType) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            hotelTypeVisibility = noHotelType ? View.GONE : View.VISIBLE;
            // The type's title resource is resolved through the root view's context; a null type
            // gives null text and GONE visibility.
            hotelTypeString = hotelType != null ? getRoot().getContext().getString(hotelType.getTitleRes()) : null;
        }
        if ((dirtyFlags & 5L) != 0) {
            // One discount visibility is shared by nameText, priceText2 and imageView.
            nameText.setVisibility(discountVisibility);
            HotelBindings.setGuestCountText(descriptionText, guest);
            ImageLoadBindings.loadImage(imageView2, imageUrl);
            priceText2.setVisibility(discountVisibility);
            // priceText2 receives the discounted price, which may be null, while priceText is
            // given the whole hotel.
            HotelBindings.setPriceText(priceText2, discountedPrice);
            HotelBindings.setHotelPriceText(priceText, hotel);
            imageView.setVisibility(discountVisibility);
            // The hotel name is shown in reviewText.
            TextViewBindingAdapter.setText(reviewText, name);
        }
        if ((dirtyFlags & 6L) != 0) {
            // The hotel type's title goes into distanceText.
            TextViewBindingAdapter.setText(distanceText, hotelTypeString);
            distanceText.setVisibility(hotelTypeVisibility);
        }
    }
}
