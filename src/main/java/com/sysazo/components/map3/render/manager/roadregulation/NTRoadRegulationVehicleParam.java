/*
 * Immutable value that compares equal field by field and hashes the same fields, so it works as a
 * map or set key.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import java.util.Objects;

import callout.TrafficTypes.VehicleType;

/** The vehicle road regulations are matched against: car type, length and maximum load. */
public class NTRoadRegulationVehicleParam {

    private final VehicleType mCarType;
    private final int mLength;
    private final int mMaxLoad;

    public NTRoadRegulationVehicleParam(VehicleType carType, int length, int maxLoad) {
        mCarType = carType;
        mLength = length;
        mMaxLoad = maxLoad;
    }

    /**
     * Copies the fields directly, so a null param throws NullPointerException.
     */
    public NTRoadRegulationVehicleParam(NTRoadRegulationVehicleParam param) {
        this(param.mCarType, param.mLength, param.mMaxLoad);
    }

    public VehicleType getCarType() {
        return mCarType;
    }

    public int getLength() {
        return mLength;
    }

    public int getMaxLoad() {
        return mMaxLoad;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and also accepts subclasses.
        if (!(o instanceof NTRoadRegulationVehicleParam)) {
            return false;
        }
        NTRoadRegulationVehicleParam other = (NTRoadRegulationVehicleParam) o;
        // Car type is compared with ==, and length and load by value.
        return mCarType == other.mCarType && mLength == other.mLength && mMaxLoad == other.mMaxLoad;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal params hash alike.
        return Objects.hash(mCarType, mLength, mMaxLoad);
    }
}
