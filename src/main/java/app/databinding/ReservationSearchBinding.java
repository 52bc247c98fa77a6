/*
 * Declares the data-binding base for the reservation search screen. It holds the title, container,
 * toolbar, search field and clear button views, plus a view model that subclasses set and
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel;

public abstract class ReservationSearchBinding extends ViewDataBinding {
    public final ImageButton clearButton;
    public final FrameLayout container;
    public final EditText searchEdit;
    public final TextView titleText;
    public final Toolbar toolbar;
    protected ReservationSearchViewModel viewModel;

    public abstract void setViewModel(ReservationSearchViewModel reservationSearchViewModel);

    /**
     * Returns the field as stored, so it is null until a view model has been assigned.
     */
    public ReservationSearchViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The parameter order differs from the field order: callers must pass textView, frameLayout,
     * toolbar, editText, imageButton.
     */
    protected ReservationSearchBinding(Object obj, View view, int i, TextView textView, FrameLayout frameLayout, Toolbar toolbar, EditText editText, ImageButton imageButton) {
        super(obj, view, i);
        this.titleText = textView;
        this.container = frameLayout;
        this.toolbar = toolbar;
        this.searchEdit = editText;
        this.clearButton = imageButton;
    }
}
