/*
 * Returns FavoriteDeleteSpotListViewModel's fully qualified class name, which
 * FavoriteDeleteSpotListViewModelKey feeds to d_2.d.
 */
package app.base;

/**
 * FavoriteDeleteSpotListViewModel names
 */
public final class FavoriteDeleteSpotListViewModelName {
    public static String getFavoriteDeleteSpotListViewModelName() { return "com.sysazo.travel.ui.favorite.spot.FavoriteDeleteSpotListViewModel"; }
}
