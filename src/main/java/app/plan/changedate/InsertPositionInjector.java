package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.SpotScheduleFactory;

public interface InsertPositionInjector {
  /**
   * Takes the SpotScheduleFactory instance whose members are to be injected.
   */
  void injectSpotSchedule(SpotScheduleFactory fragment);
}
