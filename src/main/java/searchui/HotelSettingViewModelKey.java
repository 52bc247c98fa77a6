package searchui;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

/**
 * Null-checked class name of the map search hotel setting view model.
 */
public final class HotelSettingViewModelKey implements ViewModelKeyProvider {
  /**
   * Passes the name through requireNonNullProvision, which the literal always satisfies.
   */
  public static String getHotelSettingViewModelKey() {
    return Preconditions.requireNonNullProvision(HotelSettingViewModelName.getHotelSettingViewModelName());
  }
}
