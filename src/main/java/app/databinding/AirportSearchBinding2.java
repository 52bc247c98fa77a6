/*
 * Base data-binding class for an airport search screen. It holds the title, toolbar, result list,
 * search field and clear button as final fields, which the constructor sets once. It also keeps a
 * nullable view model that subclasses store through setViewModel. getViewModel returns whatever
 * was last stored there, or null before any store.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.reservation.add.flight.AirportSearchViewModel;

public abstract class AirportSearchBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageButton clearButton;

    @Nullable
    protected AirportSearchViewModel mViewModel;

    protected AirportSearchBinding2(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final TextView titleText,
            @NonNull final Toolbar toolbar,
            @NonNull final RecyclerView recyclerView,
            @NonNull final EditText searchEditText,
            @NonNull final ImageButton clearButton
    ) {
        // localFieldCount goes to the data-binding base, which sizes the slots for observables a
        // subclass may register from it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
    }

    /**
     * getViewModel reads mViewModel, so an implementation that does not store its argument there
     * leaves getViewModel returning null.
     */
    public abstract void setViewModel(@Nullable final AirportSearchViewModel viewModel);

    @Nullable
    public AirportSearchViewModel getViewModel() {
        return mViewModel;
    }

}
