/*
 * Abstract data binding for the spot delete screen, holding its title text, spot list, container
 * and toolbar plus a bindable SpotDeleteViewModel. Instances come from inflate, which inflates
 * fragment_spot_delete. A subclass implements setViewModel, and getViewModel returns whatever was
 * last stored there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel;

abstract public class SpotDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerSpots;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SpotDeleteViewModel viewModel;

  protected SpotDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, RecyclerView recyclerSpots, ConstraintLayout layoutContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.recyclerSpots = recyclerSpots;
    this.layoutContainer = layoutContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SpotDeleteViewModel viewModel);

  @Nullable
  public SpotDeleteViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SpotDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload passes the default binding component from DataBindingUtil to the deprecated
    // four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with a null parent the root
    // is returned unattached.
    return ViewDataBinding.<SpotDeleteBinding>inflateInternal(inflater, R.layout.fragment_spot_delete, parent, attachToParent, component);
  }
}
