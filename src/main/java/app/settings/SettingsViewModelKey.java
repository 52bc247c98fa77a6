/*
 * Returns the SettingsViewModel class name, passed through requireNonNullProvision, as this
 * provider's key.
 */
package app.settings;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class SettingsViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(SettingsViewModelName.getClassName());
    }
}
