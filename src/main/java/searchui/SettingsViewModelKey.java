package searchui;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

/**
 * Null-checked class name of the map search settings view model.
 */
public final class SettingsViewModelKey implements ViewModelKeyProvider {
  /**
   * Passes the name through requireNonNullProvision, which the literal always satisfies.
   */
  public static String getSettingsViewModelKey() {
    return Preconditions.requireNonNullProvision(SettingsViewModelName.getSettingsViewModelName());
  }
}
