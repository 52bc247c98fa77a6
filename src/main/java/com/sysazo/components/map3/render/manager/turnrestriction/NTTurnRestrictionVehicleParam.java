/*
 * Immutable vehicle description of car type, length and maximum load, read by the turn-restriction
 * filter to decide which car-limited restrictions apply; equality compares all three fields.
 */
package com.sysazo.components.map3.render.manager.turnrestriction;

import callout.TrafficTypes.VehicleType;

public class NTTurnRestrictionVehicleParam {

    private final VehicleType mCarType;
    private final int mLength;
    private final int mMaxLoad;

    /**
     * Copies the three fields; param must not be null.
     */
    public NTTurnRestrictionVehicleParam(NTTurnRestrictionVehicleParam param) {
        this.mCarType = param.mCarType;
        this.mLength = param.mLength;
        this.mMaxLoad = param.mMaxLoad;
    }

    /**
     * コンストラクタ.
     *
     * @param type    車種.
     * @param length  車長.
     * @param maxLoad 最大積載量.
     */
    public NTTurnRestrictionVehicleParam(VehicleType type, int length, int maxLoad) {
        mCarType = type;
        mLength = length;
        mMaxLoad = maxLoad;
    }

    /**
     * Overload used when the argument's static type is this class; car type is compared by
     * reference, and a null argument throws NullPointerException.
     */
    public boolean equals(NTTurnRestrictionVehicleParam obj) {
        if (mCarType != obj.mCarType) {
            return false;
        }
        if (mLength != obj.mLength) {
            return false;
        }
        if (mMaxLoad != obj.mMaxLoad) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof NTTurnRestrictionVehicleParam) {
            return equals((NTTurnRestrictionVehicleParam) o);
        } else {
            return false;
        }
    }

    /**
     * 車種を取得します.
     *
     * @return 車種
     */
    public VehicleType getCarType() {
        return mCarType;
    }

    /**
     * 車長を取得します.
     *
     * @return 車長
     */
    public int getLength() {
        return mLength;
    }

    /**
     * 最大積載量を取得します.
     *
     * @return 最大積載量
     */
    public int getMaxLoad() {
        return mMaxLoad;
    }

    @Override
    public int hashCode() {
        // XOR of car type code, length and load, consistent with equals: code 1, length 12 and
        // load 8 give 1^12=13, then 13^8=5. A null car type throws here.
        return mCarType.getCode() ^ mLength ^ mMaxLoad;
    }

}
