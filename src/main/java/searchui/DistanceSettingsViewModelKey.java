package searchui;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

/**
 * Null-checked class name of the map search distance settings view model.
 */
public final class DistanceSettingsViewModelKey implements ViewModelKeyProvider {
  /**
   * Passes the name through requireNonNullProvision, which the literal name always satisfies.
   */
  public static String getDistanceSettingsViewModelKey() {
    return Preconditions.requireNonNullProvision(DistanceSettingsViewModelName.getDistanceSettingsViewModelName());
  }
}
