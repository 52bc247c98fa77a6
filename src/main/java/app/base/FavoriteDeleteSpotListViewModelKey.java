/*
 * Produces the FavoriteDeleteSpotListViewModel key by passing that view model's class-name string
 * through d_2.d; no state is kept.
 */
package app.base;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * FavoriteDeleteSpotListViewModel key
 */
public final class FavoriteDeleteSpotListViewModelKey implements ViewModelKeyProvider {
    public static String getFavoriteDeleteSpotListViewModelKey() { return d_2.d(FavoriteDeleteSpotListViewModelName.getFavoriteDeleteSpotListViewModelName()); }
}
