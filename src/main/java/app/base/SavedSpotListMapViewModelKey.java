/*
 * Produces the SavedSpotListMapViewModel key by passing its class-name string through d_2.d;
 * nothing is cached.
 */
package app.base;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * SavedSpotListMapViewModel key
 */
public final class SavedSpotListMapViewModelKey implements ViewModelKeyProvider {
    public static String getSavedSpotListMapViewModelKey() { return d_2.d(SavedSpotListMapViewModelName.getSavedSpotListMapViewModelName()); }
}
