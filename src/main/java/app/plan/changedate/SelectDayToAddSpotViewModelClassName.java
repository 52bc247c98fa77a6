package app.plan.changedate;

/**
 * Returns the fully qualified SelectDayToAddSpotViewModel class name as a fixed string.
 */
public final class SelectDayToAddSpotViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToAddSpotViewModel";
  }
}
