package com.sysazo.components.map3.util;

import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.common.location.NTGeoLocation;

import java.util.List;

/**
 * Short-named geographic helpers the map layers call; they hand on to MarkerClusterUtil.
 */
public final class d_2 {

    private d_2() {
    }

    /** The area around the locations. */
    public static GeoArea a(List<NTGeoLocation> locations) {
        return MarkerClusterUtil.createGeoArea(locations);
    }

    /** Metres per pixel at a location, zoom level and tile size. */
    public static double b(NTGeoLocation location, float zoom, int tileSize) {
        return MarkerClusterUtil.getMetersPerPixel(location, zoom, tileSize);
    }

    public static float e(NTGeoLocation location, float zoom, int tileSize) {
        return MarkerClusterUtil.getMetersPerPixel(location, zoom, tileSize);
    }

    /** Whether a location is set and lies on the globe. */
    public static boolean g(NTGeoLocation location) {
        return location != null && Math.abs(location.getLatitude()) <= 90.0
                && Math.abs(location.getLongitude()) <= 180.0
                && !(location.getLatitudeMillSec() == 0 && location.getLongitudeMillSec() == 0);
    }
}
