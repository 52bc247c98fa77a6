/*
 * Immutable description of one outflow link: the points of its line, an icon position and the
 * restriction entries that apply to it. It is built either from ready values or from a parsed
 * feature. For a parsed feature, the line geometry supplies the points, and each parsed
 * restriction is wrapped in an NTTurnRestrictionOutLinkRestrictionData.
 */
package com.sysazo.components.map3.render.manager.turnrestriction.data;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkFeature;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkRestriction;

import java.util.ArrayList;
import java.util.List;

public class NTTurnRestrictionOutLinkData {

    /** アイコン位置 */
    private final NTGeoLocation mIconCoord;
    /** 座標リスト */
    private final List<NTGeoLocation> mCoordList;
    /** プロパティ */
    private final List<NTTurnRestrictionOutLinkRestrictionData> mProperties;

    /**
     * コンストラクタ.
     * @param iconCoord アイコン座標
     * @param coordList 座標リスト
     * @param properties プロパティ
     */
    public NTTurnRestrictionOutLinkData(NTGeoLocation iconCoord,
            List<NTGeoLocation> coordList,
            List<NTTurnRestrictionOutLinkRestrictionData> properties) {
        // Both lists are kept as passed, not copied, so the caller's later edits to them show
        // through the getters.
        mIconCoord = iconCoord;
        mCoordList = coordList;
        mProperties = properties;
    }

    public NTTurnRestrictionOutLinkData(NTTurnRestrictionOutLinkFeature in) {
        mCoordList = in.getLineStringGeometry().getLocationList();
        // The icon sits on the last point of the line; an empty location list makes get(-1) throw
        // IndexOutOfBoundsException.
        mIconCoord = mCoordList.get(mCoordList.size() - 1);

        // A fresh list holds the wrapped entries in the same order as the parsed restrictions.
        mProperties = new ArrayList<>();
        for (NTTurnRestrictionOutLinkRestriction outLinkRestriction : in.getProperties().getRestrictions()) {
            mProperties.add(new NTTurnRestrictionOutLinkRestrictionData(outLinkRestriction));
        }
    }

    /**
     * 座標リスト.
     */
    public List<NTGeoLocation> getCoordList() {
        return mCoordList;
    }

    /**
     * アイコン座標.
     */
    public NTGeoLocation getIconCoord() {
        return mIconCoord;
    }

    /**
     * プロパティ.
     */
    public List<NTTurnRestrictionOutLinkRestrictionData> getProperties() {
        return mProperties;
    }

}
