/*
 * Produces the SavedSpotListViewModel key by passing its class-name string through d_2.d; nothing
 * is cached.
 */
package app.base;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * SavedSpotListViewModel key
 */
public final class SavedSpotListViewModelKey implements ViewModelKeyProvider {
    public static String getSavedSpotListViewModelKey() { return d_2.d(SavedSpotListViewModelName.getSavedSpotListViewModelName()); }
}
