package app.plan.dialog;

/**
 * Used as the view model's key, so renaming that class requires updating this string.
 */
public final class ScheduleTopViewModelClassName {

  /**
   * Returns the canonical class name (e.g. "java.util.Map.Entry") of
   * {@code com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel}.
   */
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel";
  }
}
