/*
 * Copies a limited-car record's type, length and max load into plain ints at construction, turning
 * each null into 0. As a result, a 0 here cannot be told apart from a missing value.
 */
package com.sysazo.components.map3.render.manager.turnrestriction.data;

import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkLimitedCar;

/** The vehicle limit of a restriction, with 0 for a missing value. */
public class NTTurnRestrictionOutLinkRestrictionCarData {

    private final int mType;
    private final int mLength;
    private final int mMaxLoad;

    public NTTurnRestrictionOutLinkRestrictionCarData(NTTurnRestrictionOutLinkLimitedCar limitedCar) {
        mType = limitedCar.getType() == null ? 0 : limitedCar.getType();
        mLength = limitedCar.getLength() == null ? 0 : limitedCar.getLength();
        mMaxLoad = limitedCar.getMaxLoad() == null ? 0 : limitedCar.getMaxLoad();
    }

    public int getType() {
        return mType;
    }

    public int getLength() {
        return mLength;
    }

    public int getMaxLoad() {
        return mMaxLoad;
    }
}
