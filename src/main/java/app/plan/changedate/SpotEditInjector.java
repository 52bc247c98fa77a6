/*
 * Declares a single injection method taking a SelectInsertPositionFragment.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionFragment;

public interface SpotEditInjector {
  void injectSpotEdit(SelectInsertPositionFragment fragment);
}
