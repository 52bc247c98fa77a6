/*
 * Abstract data-binding base for an area selection screen. It holds final references to an area
 * layout, an area list, a confirm button, a container and a toolbar. It also has a view-model
 * field that concrete subclasses set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.create.SelectAreaViewModel;

public abstract class SelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  protected SelectAreaViewModel viewModel;

  protected SelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaLayout, RecyclerView areaList, Button confirmButton, ConstraintLayout container,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaLayout = areaLayout;
    this.areaList = areaList;
    this.confirmButton = confirmButton;
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SelectAreaViewModel viewModel);

  public SelectAreaViewModel getViewModel() {
    // Returns whatever a subclass last stored in the field, which is null if no view model has
    // been stored yet.
    return viewModel;
  }
}
