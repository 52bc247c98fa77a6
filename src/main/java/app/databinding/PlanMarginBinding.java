/*
 * Declares the binding for a plan margin row with eight views, among them title, value and unit
 * text, several divider views and a spacer. It also holds two variables, a nullable Margin and an
 * expanded flag, whose setters the concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Margin;

public abstract class PlanMarginBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View spacer;

  protected Margin margin;

  /**
   * This is a primitive boolean, so unlike margin it cannot be null and starts as false.
   */
  protected boolean expanded;

  protected PlanMarginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, View topDivider, View middleDivider, TextView valueText,
      View bottomDivider, TextView unitText, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
    this.unitText = unitText;
    this.spacer = spacer;
  }

  public abstract void setMargin(@Nullable Margin margin);

  public abstract void setExpanded(boolean expanded);
}
