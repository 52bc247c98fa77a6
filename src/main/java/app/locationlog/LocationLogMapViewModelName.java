/*
 * Holds the view-model class name that LocationLogMapViewModelKey converts into a key.
 */
package app.locationlog;

public final class LocationLogMapViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel";
    }
}
