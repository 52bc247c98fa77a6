/*
 * SelectDayFragmentBase.inject calls this at most once per fragment instance.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.ValroZoScheduleFactory;

public interface ScheduleEditInjector {
  void injectScheduleEdit(ValroZoScheduleFactory fragment);
}
