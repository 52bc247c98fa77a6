/*
 * Value key pairing a vehicle parameter with a date; equals and hashCode use both, so it can serve
 * as a map key.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation;

import java.util.Date;
import java.util.Objects;

public class NTRoadRegulationKey extends Object {

    /**
     * Typed as Object, so equality depends on the equals and hashCode of whatever object is
     * passed; an instance without its own equals only matches itself.
     */
    private final Object mVehicleParam;
    private final Date mDate;

    public NTRoadRegulationKey(Object vehicleParam, Date date) {
        mVehicleParam = vehicleParam;
        mDate = date;
    }

    public Object getVehicleParam() {
        return mVehicleParam;
    }

    public Date getDate() {
        return mDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTRoadRegulationKey)) {
            return false;
        }
        NTRoadRegulationKey other = (NTRoadRegulationKey) obj;
        // Dates match by millisecond instant.
        return Objects.equals(mVehicleParam, other.mVehicleParam) && Objects.equals(mDate, other.mDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mVehicleParam, mDate);
    }

    @Override
    public String toString() {
        return "NTRoadRegulationKey" + " vehicleParam=" + mVehicleParam + " date=" + mDate;
    }
}
