/*
 * Declares a single injection method taking an EventScheduleFactory.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.EventScheduleFactory;

public interface SelectDayAddSpotInjector {
  void injectSelectDayAddSpot(EventScheduleFactory fragment);
}
