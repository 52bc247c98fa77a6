/*
 * Holds the views and variables of a ChangeDateOrder binding whose subclass supplies setViewModel
 * and setLoading: the constructor stores five views the subclass locates. getViewModel returns
 * whatever mViewModel holds, which is null until assigned; mLoading has no getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeDateOrderViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class ChangeDateOrderBinding extends ViewDataBinding {

  public final TextView titleView;

  public final Toolbar toolbar;

  public final LoadingLayout loadingLayout;

  public final RecyclerView recyclerView;

  public final ConstraintLayout contentLayout;

  protected ChangeDateOrderViewModel mViewModel;

  protected Boolean mLoading;

  protected ChangeDateOrderBinding(final Object bindingComponent, final View root,
                                   final int localFieldCount, final LoadingLayout loadingLayout, final RecyclerView recyclerView, final TextView titleView,
                                   final ConstraintLayout contentLayout, final Toolbar toolbar) {
    // localFieldCount tells the base class how many observable slots the subclass uses.
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ChangeDateOrderViewModel viewModel);

  public ChangeDateOrderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLoading(Boolean loading);

}
