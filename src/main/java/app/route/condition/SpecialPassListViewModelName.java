/*
 * Holds a fixed class-name string, which the matching provider returns after a null check.
 */
package app.route.condition;

public final class SpecialPassListViewModelName {
  // ViewModel のクラス名を返す
  public static String viewModelName() {
    return "com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListViewModel";
  }
}
