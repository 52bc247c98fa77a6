/*
 * Abstract holder for the schedule screen layout: it keeps the root, icon, action button, title,
 * subtitle, list, footer and close button views. It also holds two variables, an expanded flag and
 * a view model, whose setters a subclass implements. inflate builds it from fragment_schedule with
 * the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel;

public abstract class ScheduleBinding extends ViewDataBinding
{
  public final Button actionButton;

  public final ImageButton closeButton;

  public final LinearLayout footer;

  public final ImageView icon;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * A boxed Boolean, so it can be null until setExpanded stores a value.
   */
  protected Boolean expanded;

  protected ScheduleViewModel viewModel;

  protected ScheduleBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, Button actionButton, TextView titleText,
      RecyclerView recyclerView, LinearLayout footer, ImageButton closeButton,
      TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setExpanded(Boolean expanded);

  public abstract void setViewModel(ScheduleViewModel viewModel);

  public static ScheduleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot)
  {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleBinding inflateInternal(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component)
  {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is also added to root.
    return (ScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot,
        component);
  }
}
