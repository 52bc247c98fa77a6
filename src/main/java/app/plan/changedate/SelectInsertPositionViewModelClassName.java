package app.plan.changedate;

/**
 * Returns the fully qualified SelectInsertPositionViewModel class name as a fixed string.
 */
public final class SelectInsertPositionViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionViewModel";
  }
}
