/*
 * Returns the SettingsUserNameViewModel class name, passed through requireNonNullProvision, as
 * this provider's key.
 */
package app.settings;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class UserNameViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(UserNameViewModelName.getClassName());
    }
}
