/*
 * Abstract data-binding base for a reservation form layout. A concrete subclass supplies the four
 * TextInputLayout views, which are kept in public final fields, and implements setViewModel. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding
 * before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

public abstract class AddReservationFormBinding extends ViewDataBinding {

    public final TextInputLayout arrivalLayout;

    public final TextInputLayout dateLayout;

    public final TextInputLayout departureLayout;

    public final TextInputLayout noteLayout;

    /**
     * Protected and without a getter here, so only subclasses can read the bound view model.
     */
    protected AddReservationViewModel mViewModel;

    protected AddReservationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextInputLayout arrivalLayout, TextInputLayout dateLayout, TextInputLayout departureLayout,
                                        TextInputLayout noteLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalLayout = arrivalLayout;
        this.dateLayout = dateLayout;
        this.departureLayout = departureLayout;
        this.noteLayout = noteLayout;
    }

    public abstract void setViewModel(AddReservationViewModel viewModel);
}
