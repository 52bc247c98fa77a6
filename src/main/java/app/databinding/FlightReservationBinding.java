/*
 * Holds the views of a flight reservation entry form and inflates that form's layout into a
 * binding. The form has form and check-in rows, inputs for item name, notes and confirmation
 * number, an error text, a search button and a help text. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with fragment_flight_reservation. The three-argument overload
 * fills in the process-wide default binding component. A subclass supplies setViewModel, which
 * stores the form's view model.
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

import com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel;

public abstract class FlightReservationBinding extends ViewDataBinding {

    protected FlightReservationViewModel viewModel;

    public final LinearLayout formLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout checkInLayout;

    public final TextView checkInTitle;

    public final TextView checkInValue;

    public final EditText itemNameInput;

    public final EditText notesInput;

    public final EditText confirmNumberInput;

    /**
     * Kept apart from the inputs so a message can be shown without touching what the user typed.
     */
    public final TextView errorText;

    public final Button searchButton;

    public final TextView helpText;

    protected FlightReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout formLayout, ConstraintLayout contentLayout,
                                       LinearLayout checkInLayout, TextView checkInTitle,
                                       TextView checkInValue, EditText itemNameInput,
                                       EditText notesInput, EditText confirmNumberInput,
                                       TextView errorText, Button searchButton, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.contentLayout = contentLayout;
        this.checkInLayout = checkInLayout;
        this.checkInTitle = checkInTitle;
        this.checkInValue = checkInValue;
        this.itemNameInput = itemNameInput;
        this.notesInput = notesInput;
        this.confirmNumberInput = confirmNumberInput;
        this.errorText = errorText;
        this.searchButton = searchButton;
        this.helpText = helpText;
    }

    public abstract void setViewModel(FlightReservationViewModel viewModel);

    /**
     * Passes DataBindingUtil.getDefaultComponent(), which is null unless the app has set one, then
     * delegates to the four-argument overload.
     */
    public static FlightReservationBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightReservationBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent,
                                                   Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding class registered for it.
        // When attachToParent is true, parent must be non-null, per the LayoutInflater rule.
        return ViewDataBinding.inflateInternal(inflater, com.sysazo.travel.R.layout.fragment_flight_reservation,
                parent, attachToParent, bindingComponent);
    }

}
