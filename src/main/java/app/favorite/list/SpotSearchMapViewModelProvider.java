/*
 * Provides the spot search map view model's class name as its key, after a non-null provision
 * check.
 */
package app.favorite.list;

import providers.ViewModelKeyProvider;

import inject.Preconditions;

public final class SpotSearchMapViewModelProvider implements ViewModelKeyProvider {

    public static String getKey() {
        return Preconditions.requireNonNullProvision(SpotSearchMapViewModelName.getClassName());
    }
}
