/*
 * Returns SavedSpotListMapViewModel's fully qualified class name, which
 * SavedSpotListMapViewModelKey hands to d_2.d.
 */
package app.base;

/**
 * SavedSpotListMapViewModel name
 */
public final class SavedSpotListMapViewModelName {
    public static String getSavedSpotListMapViewModelName() { return "com.sysazo.travel.ui.favorite.spot.SavedSpotListMapViewModel"; }
}
