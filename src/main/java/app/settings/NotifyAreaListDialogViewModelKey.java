/*
 * Returns the SettingsNotifyAreaListDialogViewModel class name, passed through
 * requireNonNullProvision, as this provider's key.
 */
package app.settings;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class NotifyAreaListDialogViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(NotifyAreaListDialogViewModelName.getClassName());
    }
}
