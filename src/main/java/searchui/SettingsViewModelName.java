package searchui;

/**
 * Class name of the map search settings view model.
 */
public final class SettingsViewModelName {
  /**
   * The name is a string literal, so renaming that class does not change it.
   */
  public static String getSettingsViewModelName() {
    return "com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel";
  }
}
