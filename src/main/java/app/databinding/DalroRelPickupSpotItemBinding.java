/*
 * An abstract binding for a pickup spot item. It holds the item's image, name and address views,
 * plus the pickup and view-model values that a subclass binds to them. The static bind methods
 * attach to a view that is already inflated, using layout tt_pickup_spot_item and the default
 * binding component unless a different one is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

import dalrorel.DalroRelView;

public abstract class DalroRelPickupSpotItemBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView image;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView addressView;

    protected DalroRelRecommendPickup mPickup;

    protected DalroRelView mViewModel;

    protected DalroRelPickupSpotItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AspectRatioImageView image
        , TextView nameView
        , TextView addressView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.nameView = nameView;
        this.addressView = addressView;
    }

    public abstract void setViewModel(@Nullable DalroRelView ViewModel);

    public abstract void setPickup(@Nullable DalroRelRecommendPickup Pickup);

    public static DalroRelPickupSpotItemBinding bind(@NonNull View view) {
        // Delegates with the default component registered on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DalroRelPickupSpotItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds for a view inflated from tt_pickup_spot_item. The component
        // parameter is typed Object, and this overload is marked deprecated.
        return (DalroRelPickupSpotItemBinding)bind(bindingComponent, view, R.layout.tt_pickup_spot_item);
    }
}
