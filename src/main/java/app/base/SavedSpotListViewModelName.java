/*
 * Returns SavedSpotListViewModel's fully qualified class name, which SavedSpotListViewModelKey
 * hands to d_2.d.
 */
package app.base;

/**
 * SavedSpotListViewModel names
 */
public final class SavedSpotListViewModelName {
    public static String getSavedSpotListViewModelName() { return "com.sysazo.travel.ui.favorite.spot.SavedSpotListViewModel"; }
}
