package com.sysazo.components.common.location;

/**
 * 屋内地図のフロア情報: area, building and floor numbers. A default instance (all 0) stands for the
 * outdoor map.
 */
public class NTFloorData {

    private int mAreaID;
    private int mBuildingID;
    private int mFloorID;

    public NTFloorData() {
    }

    public NTFloorData(int areaID, int buildingID, int floorID) {
        mAreaID = areaID;
        mBuildingID = buildingID;
        mFloorID = floorID;
    }

    public boolean isIndoor() {
        return mBuildingID != 0;
    }

    public int getAreaID() {
        return mAreaID;
    }

    public int getBuildingID() {
        return mBuildingID;
    }

    public int getFloorID() {
        return mFloorID;
    }
}
