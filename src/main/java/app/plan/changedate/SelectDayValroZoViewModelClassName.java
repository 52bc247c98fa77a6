package app.plan.changedate;

/**
 * Returns the fully qualified SelectDayToAddValroZoViewModel class name as a fixed string.
 */
public final class SelectDayValroZoViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToAddValroZoViewModel";
  }
}
