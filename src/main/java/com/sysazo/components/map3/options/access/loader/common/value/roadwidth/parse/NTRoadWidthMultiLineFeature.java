/*
 * Couples a road link's shape, as a list of NTGeoLocation points, with its NTRoadWidthProperty.
 * Both references are kept in final fields and returned unchanged by the getters.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.List;

/** The shape of a road link with the link's width data. */
public class NTRoadWidthMultiLineFeature {

    /**
     * The list reference is stored, not copied, so later changes the caller makes to the list show
     * through getLocationList.
     */
    private final List<NTGeoLocation> mLocationList;
    private final NTRoadWidthProperty mProperty;

    public NTRoadWidthMultiLineFeature(List<NTGeoLocation> locationList, NTRoadWidthProperty property) {
        mLocationList = locationList;
        mProperty = property;
    }

    public List<NTGeoLocation> getLocationList() {
        return mLocationList;
    }

    public NTRoadWidthProperty getProperty() {
        return mProperty;
    }
}
