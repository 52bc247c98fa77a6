package app.plan.changedate;

/**
 * Returns the fully qualified ChangeDateOrderViewModel class name as a fixed string.
 */
public final class ChangeDateOrderViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeDateOrderViewModel";
  }
}
