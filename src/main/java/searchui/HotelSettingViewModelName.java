package searchui;

/**
 * Class name of the map search hotel setting view model.
 */
public final class HotelSettingViewModelName {
  /**
   * The name is a string literal, so renaming that class does not change it.
   */
  public static String getHotelSettingViewModelName() {
    return "com.sysazo.travel.ui.map.search.MapSearchHotelSettingViewModel";
  }
}
