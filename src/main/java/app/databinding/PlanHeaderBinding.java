/*
 * Abstract data binding for the plan list header card, holding a bindable PlanListViewModel whose
 * setter a subclass implements. Instances come from inflate, which inflates card_item_plan_header
 * into the optional parent and attaches it only when attachToParent is true. The shorter overload
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.top.PlanListViewModel;

abstract public class PlanHeaderBinding extends ViewDataBinding {
  @Bindable
  protected PlanListViewModel mViewModel;

  protected PlanHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PlanListViewModel viewModel);

  @Nullable
  public PlanListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type directly, with no
    // cast.
    return ViewDataBinding.<PlanHeaderBinding>inflateInternal(inflater, R.layout.card_item_plan_header, parent, attachToParent, component);
  }
}
