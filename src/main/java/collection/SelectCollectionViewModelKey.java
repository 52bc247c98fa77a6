/*
 * Returns the SelectCollectionViewModelName class name as a view-model key, passed through
 * requireNonNullProvision.
 */
package collection;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class SelectCollectionViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return Preconditions.requireNonNullProvision(SelectCollectionViewModelName.className());
    }
}
