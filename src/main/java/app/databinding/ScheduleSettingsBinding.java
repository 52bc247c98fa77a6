/*
 * Declares an abstract binding for a schedule settings layout: date, time, reminder and status
 * rows, their texts, a switch, a button, a container and a toolbar, with one bindable
 * ChangeDateSharedViewModel. A subclass implements setViewModel. The model lives in the field
 * named model, and getViewModel returns it, null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.plan.changedate.ChangeDateSharedViewModel;

public abstract class ScheduleSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout dateRow;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout reminderRow;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final ConstraintLayout statusRow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final ConstraintLayout timeRow;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChangeDateSharedViewModel model;

  /**
   * Order is toggle, button, container, date row, time row, date text, reminder row, reminder
   * text, status row, status text, toolbar; the time row has no text view of its own among these
   * fields.
   */
  protected ScheduleSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch toggle, Button button, LinearLayout container, ConstraintLayout dateRow,
      ConstraintLayout timeRow, TextView dateText, ConstraintLayout reminderRow,
      TextView reminderText, ConstraintLayout statusRow, TextView statusText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.button = button;
    this.container = container;
    this.dateRow = dateRow;
    this.timeRow = timeRow;
    this.dateText = dateText;
    this.reminderRow = reminderRow;
    this.reminderText = reminderText;
    this.statusRow = statusRow;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  /**
   * The model passed here ends up in the field named model, which is what getViewModel reads.
   */
  public abstract void setViewModel(@Nullable ChangeDateSharedViewModel model);

  @Nullable
  public ChangeDateSharedViewModel getViewModel() {
    return model;
  }
}
