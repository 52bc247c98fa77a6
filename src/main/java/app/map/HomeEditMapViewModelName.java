/*
 * Returns the fully qualified class name of the home edit map view model.
 */
package app.map;

public final class HomeEditMapViewModelName {
    public static String name() {
        return "com.sysazo.travel.ui.map.HomeEditMapViewModel";
    }
}
