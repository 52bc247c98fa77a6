package com.sysazo.components.map3.render.manager.mapspot.data;

import com.sysazo.components.common.location.NTGeoLocation;

/** One spot of the spot list: who provides it, its id, its annotation code and where it is shown. */
public class NTMapSpotData {

    private String providerId;
    private String spotId;
    private String name;
    private String code;
    private double lat;
    private double lon;

    public String getProviderId() {
        return providerId;
    }

    public String getSpotId() {
        return spotId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** The place the spot's annotation is shown at. */
    public NTGeoLocation getDispCoordinate() {
        return new NTGeoLocation(lat, lon);
    }
}
