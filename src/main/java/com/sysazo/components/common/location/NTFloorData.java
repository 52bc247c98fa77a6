package com.sysazo.components.common.location;

/**
 * 屋内地図のフロア情報. A default instance stands for the outdoor map.
 */
public class NTFloorData {

    private String mAreaID = "";
    private String mBuildingID = "";
    private String mFloorID = "";

    public NTFloorData() {
    }

    public NTFloorData(String areaID, String buildingID, String floorID) {
        mAreaID = areaID;
        mBuildingID = buildingID;
        mFloorID = floorID;
    }

    public boolean isIndoor() {
        return !mFloorID.isEmpty();
    }

    public String getAreaID() {
        return mAreaID;
    }

    public String getBuildingID() {
        return mBuildingID;
    }

    public String getFloorID() {
        return mFloorID;
    }
}
