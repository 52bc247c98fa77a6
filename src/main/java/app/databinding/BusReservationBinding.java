/*
 * Declares typed view references and a view-model field for the bus reservation layout, and
 * inflates that layout through data binding. A concrete subclass supplies setViewModel and the
 * binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel;

public abstract class BusReservationBinding extends ViewDataBinding {

    /**
     * Holds the view model for subclasses; nothing in this class reads or writes it.
     */
    protected BusReservationViewModel mViewModel;
    public final EditText titleEditText;
    public final EditText messageEditText;
    public final EditText extraEditText;
    public final LinearLayout titleContainer;
    public final ConstraintLayout rootLayout;
    public final LinearLayout listContainer;
    public final TextView titleLabel;
    public final TextView messageLabel;
    public final TextView extraLabel;
    public final Button submitButton;
    public final TextView footerLabel;

    /**
     * Views arrive already found and cast. They are final, so they stay fixed for the binding's
     * lifetime.
     */
    protected BusReservationBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , EditText titleEditText
        , EditText messageEditText
        , EditText extraEditText
        , LinearLayout titleContainer
        , ConstraintLayout rootLayout
        , LinearLayout listContainer
        , TextView titleLabel
        , TextView messageLabel
        , TextView extraLabel
        , Button submitButton
        , TextView footerLabel
    ) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleEditText = titleEditText;
        this.messageEditText = messageEditText;
        this.extraEditText = extraEditText;
        this.titleContainer = titleContainer;
        this.rootLayout = rootLayout;
        this.listContainer = listContainer;
        this.titleLabel = titleLabel;
        this.messageLabel = messageLabel;
        this.extraLabel = extraLabel;
        this.submitButton = submitButton;
        this.footerLabel = footerLabel;
    }

    /**
     * Uses the default binding component, which is whatever was set globally through
     * DataBindingUtil.
     */
    public static BusReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BusReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // The cast throws ClassCastException if the binding created for fragment_bus_reservation
        // is not a BusReservationBinding. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return (BusReservationBinding) ViewDataBinding.inflateInternal(inflater, com.sysazo.travel.R.layout.fragment_bus_reservation, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding class.
     */
    public abstract void setViewModel(BusReservationViewModel viewModel);
}
