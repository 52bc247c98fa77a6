package searchui;

/**
 * Class name of the map search distance settings view model.
 */
public final class DistanceSettingsViewModelName {
  /**
   * The name is a string literal, so renaming that class does not change it.
   */
  public static String getDistanceSettingsViewModelName() {
    return "com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsViewModel";
  }
}
