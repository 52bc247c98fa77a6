/*
 * Declares a single injection method taking a DateTimePickerDialogFragment.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.DateTimePickerDialogFragment;

public interface ChangeSpotOrderInjectorAlt {
  void injectChangeSpotOrderAlt(DateTimePickerDialogFragment fragment);
}
