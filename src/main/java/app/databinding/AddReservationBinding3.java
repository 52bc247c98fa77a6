/*
 * Holds the four Material text input layouts of a reservation entry form together with a nullable
 * AddReservationViewModel. An implementing class passes the views into the constructor and
 * supplies setViewModel, which stores the model and refreshes whatever depends on it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

public abstract class AddReservationBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout memoInputLayout;
    // variables
    @Nullable
    protected AddReservationViewModel viewModel;

    /**
     * The views arrive already located and are kept as public final fields, so callers can reach
     * the input layouts directly, for example to show errors.
     */
    protected AddReservationBinding3(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
            , com.google.android.material.textfield.TextInputLayout nameInputLayout
            , com.google.android.material.textfield.TextInputLayout phoneInputLayout
            , com.google.android.material.textfield.TextInputLayout emailInputLayout
            , com.google.android.material.textfield.TextInputLayout memoInputLayout
    ) {
        // The base constructor gets the number of observable slots the implementing class may
        // watch; Java requires it to run before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInputLayout = nameInputLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.emailInputLayout = emailInputLayout;
        this.memoInputLayout = memoInputLayout;
    }

    /**
     * The annotation allows null, so implementations have to cope with an absent model.
     */
    public abstract void setViewModel(@Nullable AddReservationViewModel viewModel);
}
