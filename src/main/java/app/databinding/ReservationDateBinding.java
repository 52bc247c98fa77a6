/*
 * Abstract data-binding base whose protected fields hold a checked flag, a DateInjector and a
 * LocalDate; concrete subclasses implement the three abstract setters that assign them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.time.LocalDate;

import app.plan.changedate.DateInjector;

public abstract class ReservationDateBinding extends ViewDataBinding {
  protected boolean mChecked;

  protected DateInjector mPlan;

  protected LocalDate mDate;

  protected ReservationDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(boolean checked);

  public abstract void setPlan(DateInjector plan);

  public abstract void setDate(LocalDate date);
}
