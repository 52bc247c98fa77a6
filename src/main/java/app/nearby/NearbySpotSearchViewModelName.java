/*
 * Supplies a constant class name that NearbySpotSearchViewModelKey.getKey passes through d_2.d.
 */
package app.nearby;

public final class NearbySpotSearchViewModelName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel";
    }
}
