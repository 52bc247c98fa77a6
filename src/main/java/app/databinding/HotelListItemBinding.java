/*
 * Holds the views of a hotel list item and two bound variables, a MynaviHotel and a RefineKind.
 * The setters are abstract, so a concrete subclass decides how each value reaches the views. bind
 * attaches to a view that is already inflated and uses DataBindingUtil's default component. The
 * cast in the two-argument bind assumes the view came from the area_top_recommend_hotel_list_item
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.constants.RefineKind;
import com.sysazo.travel.data.server.contents.MynaviHotel;

public abstract class HotelListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView reviewText;
    /**
     * These fields are protected so a subclass's setters can store into them. The getters return
     * whatever was last stored, which is null until a setter assigns it.
     */
    protected MynaviHotel hotel;
    protected RefineKind hotelType;

    protected HotelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView descriptionText, CardView cardView, TextView priceText, ImageView imageView, TextView distanceText, TextView reviewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.cardView = cardView;
        this.priceText = priceText;
        this.imageView = imageView;
        this.distanceText = distanceText;
        this.reviewText = reviewText;
    }

    public abstract void setHotel(MynaviHotel hotel);

    public abstract void setHotelType(RefineKind hotelType);

    public MynaviHotel getHotel() {
        return hotel;
    }

    public RefineKind getHotelType() {
        return hotelType;
    }

    /**
     * Passes DataBindingUtil's default component to the deprecated overload. The result is cast to
     * this type, so the view must belong to the layout named there.
     */
    public static HotelListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelListItemBinding bind(@NonNull View view, Object bindingComponent) {
        return (HotelListItemBinding)ViewDataBinding.bind(bindingComponent, view, com.sysazo.travel.R.layout.area_top_recommend_hotel_list_item);
    }
}
