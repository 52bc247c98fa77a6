/*
 * Returns the fully qualified ExploreAreaViewModel class name as a fixed string.
 */
package app.explore;

public final class ExploreAreaViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.explore.area.ExploreAreaViewModel";
  }
}
