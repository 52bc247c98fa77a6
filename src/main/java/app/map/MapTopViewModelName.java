/*
 * Returns the fully qualified class name of the map top view model.
 */
package app.map;

public final class MapTopViewModelName {
    public static String name() {
        return "com.sysazo.travel.ui.map.MapTopViewModel";
    }
}
