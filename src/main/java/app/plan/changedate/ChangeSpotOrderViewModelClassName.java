package app.plan.changedate;

/**
 * Returns the fully qualified ChangeSpotOrderViewModel class name as a fixed string.
 */
public final class ChangeSpotOrderViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel";
  }
}
