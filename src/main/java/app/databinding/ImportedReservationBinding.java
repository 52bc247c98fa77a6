/*
 * Declares the typed binding for list_item_imported_reservation. It holds the layout's title,
 * subtitle and price text views and its icon as final fields, which a subclass supplies through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class ImportedReservationBinding extends ViewDataBinding {

    public final TextView reservationTitle;
    public final TextView reservationSubTitle;
    public final TextView reservationPrice;
    public final ImageView reservationIcon;

    protected ImportedReservationBinding(Object bindingComponent, View root, int localFieldCount
            , TextView reservationTitle
            , TextView reservationSubTitle
            , TextView reservationPrice
            , ImageView reservationIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.reservationTitle = reservationTitle;
        this.reservationSubTitle = reservationSubTitle;
        this.reservationPrice = reservationPrice;
        this.reservationIcon = reservationIcon;
    }

    public static ImportedReservationBinding bind(View root) {
        // bind uses the default binding component. bindWithComponent asks ViewDataBinding.bind to
        // build the binding for root with the given component and layout id, then casts it to this
        // type.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImportedReservationBinding bindWithComponent(View root, Object component) {
        return (ImportedReservationBinding) ViewDataBinding.bind(component, root, R.layout.list_item_imported_reservation);
    }

}
