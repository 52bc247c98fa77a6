/*
 * Keys traffic congestion data by a date and two display flags. equals, hashCode and toString all
 * use all three fields, so changing the date or either flag gives a different key.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion;

import java.util.Date;
import java.util.Objects;

public class NTTrafficCongestionKey extends Object {

    /**
     * Compared through Date.equals, that is by its millisecond time, so two keys built from
     * different Date objects for the same instant match.
     */
    private final Date mDate;
    private final boolean mVicsDisplay;
    private final boolean mProbeDisplay;

    public NTTrafficCongestionKey(Date date, boolean vicsDisplay, boolean probeDisplay) {
        mDate = date;
        mVicsDisplay = vicsDisplay;
        mProbeDisplay = probeDisplay;
    }

    public Date getDate() {
        return mDate;
    }

    public boolean isVicsDisplay() {
        return mVicsDisplay;
    }

    public boolean isProbeDisplay() {
        return mProbeDisplay;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrafficCongestionKey)) {
            return false;
        }
        NTTrafficCongestionKey other = (NTTrafficCongestionKey) obj;
        // Objects.equals boxes the booleans and compares their values. A null date matches only
        // another null date. For example, (d, true, false) and (d, true, true) differ.
        return Objects.equals(mDate, other.mDate) && Objects.equals(mVicsDisplay, other.mVicsDisplay) && Objects.equals(mProbeDisplay, other.mProbeDisplay);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate, mVicsDisplay, mProbeDisplay);
    }

    @Override
    public String toString() {
        return "NTTrafficCongestionKey" + " date=" + mDate + " vicsDisplay=" + mVicsDisplay + " probeDisplay=" + mProbeDisplay;
    }
}
