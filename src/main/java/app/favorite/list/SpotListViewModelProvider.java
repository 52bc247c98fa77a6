/*
 * Provides the spot list view model's class name as its key, after a non-null provision check.
 */
package app.favorite.list;

import providers.ViewModelKeyProvider;

import inject.Preconditions;

public final class SpotListViewModelProvider implements ViewModelKeyProvider {

    public static String getKey() {
        return Preconditions.requireNonNullProvision(SpotListViewModelName.getClassName());
    }
}
