/*
 * Declares the binding for the route search condition screen, exposing a submit button, a
 * condition RecyclerView, the root layout and a toolbar. It also holds one nullable view model
 * variable. The concrete subclass implements setViewModel, and getViewModel returns whatever was
 * last stored in the protected viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel;

public abstract class RouteSearchConditionSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView conditionList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  protected RouteSearchConditionSettingViewModel viewModel;

  /**
   * The subclass passes views that are already resolved, and each is stored once in a final field.
   */
  protected RouteSearchConditionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, RecyclerView conditionList,
      ConstraintLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.conditionList = conditionList;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RouteSearchConditionSettingViewModel viewModel);

  @Nullable
  public RouteSearchConditionSettingViewModel getViewModel() {
    return viewModel;
  }
}
