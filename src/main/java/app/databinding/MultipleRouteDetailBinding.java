/*
 * Declares the typed views of the multiple route detail layout together with a bindable
 * MultipleRouteDetailViewModel slot, and creates instances by inflating that layout. setViewModel
 * is abstract, so the concrete binding returned by inflate decides how a new view model is stored
 * and applied. getViewModel returns whatever was last stored in viewModel, or null before that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MultipleRouteDetailViewModel;

public abstract class MultipleRouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected MultipleRouteDetailViewModel viewModel;

  protected MultipleRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, TextView descriptionView, TextView infoView,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.descriptionView = descriptionView;
    this.infoView = infoView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static MultipleRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // Passes parent and attached through unchanged and adds DataBindingUtil's default component.
    return inflate(inflater, parent, attached, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached, @Nullable Object component) {
    // Unlike the ViewBinding classes in this package, attachment is not done here with addView;
    // parent and attached go straight to inflateInternal.
    return ViewDataBinding.<MultipleRouteDetailBinding>inflateInternal(inflater, R.layout.fragment_multiple_route_detail, parent, attached, component);
  }

  public abstract void setViewModel(@Nullable MultipleRouteDetailViewModel viewModel);

  @Nullable
  public MultipleRouteDetailViewModel getViewModel() {
    return viewModel;
  }
}
