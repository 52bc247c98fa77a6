package app.base;

import inject.d_2;

import xm.a_2;

/**
 * FavoriteDeleteSpotListViewModel key
 */
public final class FavoriteDeleteSpotListViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getFavoriteDeleteSpotListViewModelKey() { return d_2.d(FavoriteDeleteSpotListViewModelName.getFavoriteDeleteSpotListViewModelName()); }
}
