/*
 * Mutable holder for one inflow link of a turn restriction: its link id, the angle and position of
 * its icon, the icon kind, and the outflow links that can be reached from it. Each value is set
 * separately through a setter with no checks, and each getter returns the value as stored. A field
 * that was never set reads as 0 or null.
 */
package com.sysazo.components.map3.render.manager.turnrestriction.data;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.List;

import callout.TrafficTypes;

public class NTTurnRestrictionInLinkData {

    /** 流入リンクID */
    private int mInLinkId;
    /** アイコン角度 */
    private int mIconAngle;
    /** アイコン位置 */
    private NTGeoLocation mIconCoord;
    /** アイコン種類 */
    private TrafficTypes.TurnRestriction mIconType;
    /** 特定のリンクに対する流出リンク情報のリスト */
    private List<NTTurnRestrictionOutLinkData> mOutLinkDataList;

    public int getIconAngle() {
        return mIconAngle;
    }

    public NTGeoLocation getIconCoord() {
        return mIconCoord;
    }

    public TrafficTypes.TurnRestriction getIconType() {
        return mIconType;
    }

    public int getInLinkId() {
        return mInLinkId;
    }

    public List<NTTurnRestrictionOutLinkData> getOutLinkDataList() {
        return mOutLinkDataList;
    }

    public void setIconAngle(int iconAngle) {
        mIconAngle = iconAngle;
    }

    public void setIconCoord(NTGeoLocation iconCoord) {
        mIconCoord = iconCoord;
    }

    public void setIconType(TrafficTypes.TurnRestriction iconType) {
        mIconType = iconType;
    }

    public void setInLinkId(int inLinkId) {
        mInLinkId = inLinkId;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes made by the caller show
     * through getOutLinkDataList.
     */
    public void setOutLinkDataList(List<NTTurnRestrictionOutLinkData> outLinkDataList) {
        mOutLinkDataList = outLinkDataList;
    }

}
