/*
 * Holds the views of a reservation list screen: a toolbar, a RecyclerView of reservations, an
 * empty-state text, a loading overlay and the content layout. It also keeps a view model slot.
 * Both inflate overloads inflate fragment_reservation_list through
 * ViewDataBinding.inflateInternal. getViewModel exposes whatever setViewModel, implemented by a
 * subclass, last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.list.ReservationListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class ReservationListBinding extends ViewDataBinding {

    protected ReservationListViewModel viewModel;

    /**
     * The text shown when the list has nothing to display.
     */
    public final TextView emptyText;

    public final LoadingLayout loadingLayout;

    public final RecyclerView reservationList;

    public final ConstraintLayout contentLayout;

    public final Toolbar toolbar;

    protected ReservationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView emptyText, LoadingLayout loadingLayout,
                                     RecyclerView reservationList, ConstraintLayout contentLayout,
                                     Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.reservationList = reservationList;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ReservationListViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null if none has been set yet.
     */
    public ReservationListViewModel getViewModel() {
        return viewModel;
    }

    public static ReservationListBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil.getDefaultComponent(), which is null unless the app has set one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReservationListBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent,
                                                 Object bindingComponent) {
        // If attachToParent is true, parent must be non-null, per the LayoutInflater rule.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reservation_list, parent, attachToParent, bindingComponent);
    }

}
