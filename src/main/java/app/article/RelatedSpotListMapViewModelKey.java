/*
 * Returns the RelatedSpotListMapViewModel class name, passed through requireNonNullProvision, as
 * this provider's key.
 */
package app.article;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class RelatedSpotListMapViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(RelatedSpotListMapViewModelName.getClassName());
    }
}
