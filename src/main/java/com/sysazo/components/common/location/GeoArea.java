/*
 * Pairs a location built from the first latitude/longitude with a MilliSecPoint holding the second
 * pair, converted to milliseconds of arc.
 */
package com.sysazo.components.common.location;

public class GeoArea {

    public NTGeoLocation location;

    public MilliSecPoint point;

    public GeoArea(double latitude, double longitude, double inLatitude, double inLongitude) {
        location = new NTGeoLocation();
        location.set(latitude, longitude);
        point = new MilliSecPoint();
        point.setLatLon(inLatitude, inLongitude);
    }

}
