/*
 * Supplies the fully qualified ExplorePagerViewModel class name as a fixed string.
 */
package app.explore;

public final class ExplorePagerViewModelName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.explore.ExplorePagerViewModel";
  }
}
