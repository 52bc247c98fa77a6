package com.sysazo.components.map3.util;

import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvMesh;

import java.util.List;

/**
 * Geographic helpers of the markers and figures: ground resolution on the Web Mercator map, the
 * area and the rectangle around locations, and mesh names.
 */
public final class MarkerClusterUtil {

    /** Metres per pixel at the equator at zoom level 0 for one-pixel tiles. */
    private static final double EQUATOR_LENGTH = 2 * Math.PI * 6378137.0;
    private static final double METRES_PER_DEGREE = EQUATOR_LENGTH / 360.0;

    private MarkerClusterUtil() {
    }

    /** Metres that one pixel spans at a location, zoom level and tile size. */
    public static float getMetersPerPixel(NTGeoLocation location, float zoom, int tileSize) {
        return (float) (EQUATOR_LENGTH * Math.cos(Math.toRadians(location.getLatitude()))
                / (tileSize * Math.pow(2.0, zoom)));
    }

    public static float getMetersPerUnit(NTGeoLocation location, float zoom, int tileSize) {
        return getMetersPerPixel(location, zoom, tileSize);
    }

    /** The area around the locations: its centre, and its span in latitude and longitude. */
    public static GeoArea createGeoArea(List<NTGeoLocation> locations) {
        double minLat = Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        for (NTGeoLocation location : locations) {
            minLat = Math.min(minLat, location.getLatitude());
            maxLat = Math.max(maxLat, location.getLatitude());
            minLon = Math.min(minLon, location.getLongitude());
            maxLon = Math.max(maxLon, location.getLongitude());
        }
        if (locations.isEmpty()) {
            return null;
        }
        return new GeoArea((minLat + maxLat) / 2.0, (minLon + maxLon) / 2.0, maxLat - minLat, maxLon - minLon);
    }

    /** The rectangle that holds a circle of a radius in metres around a location. */
    public static NTGeoRect createGeoRect(NTGeoLocation center, float radius) {
        double dLat = radius / METRES_PER_DEGREE;
        double dLon = radius / (METRES_PER_DEGREE * Math.max(1e-6, Math.cos(Math.toRadians(center.getLatitude()))));
        NTGeoLocation min = new NTGeoLocation(center.getLatitude() - dLat, center.getLongitude() - dLon);
        NTGeoLocation max = new NTGeoLocation(center.getLatitude() + dLat, center.getLongitude() + dLon);
        return new NTGeoRect(min, max);
    }

    /** The name of the mesh, at a mesh scale, that holds a location. */
    public static String toMeshName(NTGeoLocation location, int meshScale) {
        return NTNvMesh.getName(location.getLatitude(), location.getLongitude(), Math.min(2, meshScale));
    }
}
