package app.plan.changedate;

/**
 * Returns the fully qualified SpotDeleteViewModel class name as a fixed string.
 */
public final class SpotDeleteViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel";
  }
}
