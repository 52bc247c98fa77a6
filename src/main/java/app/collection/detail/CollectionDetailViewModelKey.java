/*
 * Supplies the view-model key, which is the collection-detail view model's fully qualified class
 * name passed through requireNonNullProvision.
 */
package app.collection.detail;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class CollectionDetailViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(CollectionDetailViewModelName.getClassName());
    }
}
