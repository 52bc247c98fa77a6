/*
 * Gives the fully qualified class name of the spot search map view model.
 */
package app.favorite.list;

public final class SpotSearchMapViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.spot.SpotSearchMapViewModel";
    }
}
