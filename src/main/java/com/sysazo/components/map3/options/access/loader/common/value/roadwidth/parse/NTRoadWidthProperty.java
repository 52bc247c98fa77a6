/*
 * Carries one road link's width data in final fields that the constructor sets once. Nothing is
 * checked, so any int, any double or a null link id passes straight through to the getters.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse;

/** The width data of one road link. */
public class NTRoadWidthProperty {

    /**
     * Held as a whole number of centimetres, so a width finer than one centimetre cannot be
     * represented.
     */
    private final int mLaneWidthCm;
    private final int mRoadType;
    /**
     * Latitude and longitude are kept as two plain doubles rather than an NTGeoLocation. The
     * constructor takes them in latitude, then longitude, order.
     */
    private final double mLatitude;
    private final double mLongitude;
    private final boolean mIsOneway;
    private final String mLinkId;

    public NTRoadWidthProperty(int laneWidthCm, int roadType, double latitude, double longitude, boolean isOneway, String linkId) {
        mLaneWidthCm = laneWidthCm;
        mRoadType = roadType;
        mLatitude = latitude;
        mLongitude = longitude;
        mIsOneway = isOneway;
        mLinkId = linkId;
    }

    public int getLaneWidthCm() {
        return mLaneWidthCm;
    }

    public int getRoadType() {
        return mRoadType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isOneway() {
        return mIsOneway;
    }

    public String getLinkId() {
        return mLinkId;
    }
}
