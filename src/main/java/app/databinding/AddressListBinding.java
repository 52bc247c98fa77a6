/*
 * Holds the views of an address list screen and the view model they bind to: a title, a scroll
 * view, an empty-state text, the RecyclerView of addresses and a toolbar. The constructor only
 * hands the root and local field count to ViewDataBinding and stores the given views, and
 * subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.address.AddressListViewModel;

public abstract class AddressListBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AddressListViewModel viewModel;

  protected AddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, NestedScrollView scrollView, TextView emptyText, RecyclerView addressList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.addressList = addressList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddressListViewModel viewModel);

  public AddressListViewModel getViewModel() {
    return viewModel;
  }
}
