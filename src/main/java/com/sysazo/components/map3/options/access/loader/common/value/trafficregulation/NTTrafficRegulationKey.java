/*
 * Keys traffic regulation data by a date and a TrafficTypes.ClosureFilter. equals, hashCode and
 * toString all use both fields, so the same date with a different filter gives a different key.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation;

import callout.TrafficTypes;
import java.util.Date;
import java.util.Objects;

public class NTTrafficRegulationKey extends Object {

    /**
     * Compared through Date.equals, that is by millisecond time, so separate Date objects for the
     * same instant match.
     */
    private final Date mDate;
    private final TrafficTypes.ClosureFilter mClosureFilter;

    public NTTrafficRegulationKey(Date date, TrafficTypes.ClosureFilter closureFilter) {
        mDate = date;
        mClosureFilter = closureFilter;
    }

    public Date getDate() {
        return mDate;
    }

    public TrafficTypes.ClosureFilter getClosureFilter() {
        return mClosureFilter;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrafficRegulationKey)) {
            return false;
        }
        NTTrafficRegulationKey other = (NTTrafficRegulationKey) obj;
        // Both fields must match through Objects.equals, under which a null field equals only
        // another null.
        return Objects.equals(mDate, other.mDate) && Objects.equals(mClosureFilter, other.mClosureFilter);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate, mClosureFilter);
    }

    @Override
    public String toString() {
        return "NTTrafficRegulationKey" + " date=" + mDate + " closureFilter=" + mClosureFilter;
    }
}
