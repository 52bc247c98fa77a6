/*
 * Holds the views of a bulk spot-deletion screen (a title, the RecyclerView of spots and a
 * toolbar) and the view model they bind to. Subclasses implement setViewModel, and getViewModel
 * returns whatever was last stored in viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel;

public abstract class CollectionBulkDeleteSpotBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView spotList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CollectionBulkDeleteSpotViewModel viewModel;

  /**
   * The views arrive already resolved, so this constructor only passes the root and local field
   * count to ViewDataBinding and keeps the views unchanged.
   */
  protected CollectionBulkDeleteSpotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, RecyclerView spotList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.spotList = spotList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CollectionBulkDeleteSpotViewModel viewModel);

  public CollectionBulkDeleteSpotViewModel getViewModel() {
    return viewModel;
  }
}
