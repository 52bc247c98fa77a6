package com.sysazo.components.map3.render.ndk.gl.route;

/**
 * A route read from GeoJSON by the native route library.
 */
public class NTNvGeoJsonRoute extends NTNvRoute {

    public NTNvGeoJsonRoute() {
        super(ndkCreate());
    }

    /**
     * Loads the route's lines; the coordinates are in the unit and datum given and are shown in
     * the map's datum. False when the text is not a route.
     */
    public boolean loadGeoJson(byte[] geoJson, int unit, int datum, int mapDatum, boolean keepPainters) {
        if (geoJson == null) {
            return false;
        }
        return ndkLoadGeoJson(getNative(), new String(geoJson, java.nio.charset.StandardCharsets.UTF_8), unit, datum,
                mapDatum, keepPainters);
    }

    private static native long ndkCreate();

    private native boolean ndkLoadGeoJson(long instance, String geoJson, int unit, int datum, int mapDatum, boolean keepPainters);
}
