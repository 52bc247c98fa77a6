package com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse;

import com.sysazo.components.common.location.NTGeoLocation;

/** The label point of a road link (its centre) with the link's width data. */
public class NTRoadWidthMultiPointFeature {

    private final NTGeoLocation mCoordinate;
    private final NTRoadWidthProperty mProperty;

    public NTRoadWidthMultiPointFeature(NTGeoLocation coordinate, NTRoadWidthProperty property) {
        mCoordinate = coordinate;
        mProperty = property;
    }

    public NTGeoLocation getCoordinate() {
        return mCoordinate;
    }

    public NTRoadWidthProperty getProperty() {
        return mProperty;
    }
}
