/*
 * Declares the typed views of the reservation detail screen (title, loading layout, root layout
 * and toolbar) and a bindable ReservationDetailViewModel slot on top of ViewDataBinding. It has no
 * inflate or bind method of its own. Instances come from a concrete subclass, which implements
 * setViewModel and fills viewModel for getViewModel to read back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class ReservationDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ReservationDetailViewModel viewModel;

  protected ReservationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LoadingLayout loadingLayout, ConstraintLayout rootLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ReservationDetailViewModel viewModel);

  /**
   * Returns null until a view model has been stored.
   */
  @Nullable
  public ReservationDetailViewModel getViewModel() {
    return viewModel;
  }
}
