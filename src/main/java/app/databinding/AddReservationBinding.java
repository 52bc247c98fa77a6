/*
 * Abstract holder for a reservation-entry layout. The constructor stores a text input, a label, a
 * container and a toolbar as public final fields. Subclasses write the view model through the
 * abstract setter, and getViewModel reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

public abstract class AddReservationBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputText;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    protected AddReservationViewModel viewModel;

    protected AddReservationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText inputText, TextView labelView, LinearLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.labelView = labelView;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * Implementations are expected to fill the protected viewModel field. getViewModel only
     * returns that field, so it stays null until a model is stored there.
     */
    public abstract void setViewModel(@Nullable AddReservationViewModel viewModel);

    @Nullable
    public AddReservationViewModel getViewModel() {
        return viewModel;
    }
}
