/*
 * Key identifying one grid data set by target time, conversion time and a fixed data range.
 * Equality and hashing use only the target time and the range, so two keys that differ only in
 * conversion time are equal.
 */
package com.sysazo.components.map3.options.access.loader.common.value.sollarex;

import java.util.Date;

public class NTGridSollaRexKey {

    private static final Date DEFAULT_TARGET_TIME = null;

    private static final Date DEFAULT_CONVERT_TIME = null;

    /**
     * Every constructor sets this value, so all keys share the same range of 26.
     */
    private static final int DEFAULT_RANGE = 26;

    private final Date mTargetTime;

    private final Date mConvertTime;

    private final int mDataRange;

    public NTGridSollaRexKey() {
        mTargetTime = DEFAULT_TARGET_TIME;
        mConvertTime = DEFAULT_CONVERT_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    /**
     * Both defaults are null, so passing null stores null, and a null target time is a valid key
     * state.
     */
    public NTGridSollaRexKey(Date targetTime, Date convertTime) {
        mTargetTime = targetTime == null ? DEFAULT_TARGET_TIME : targetTime;
        mConvertTime = convertTime == null ? DEFAULT_CONVERT_TIME : convertTime;
        mDataRange = DEFAULT_RANGE;
    }

    /**
     * Two null target times are equal when the ranges match; one null and one non-null are never
     * equal; otherwise Date.equals decides, along with the range.
     */
    private boolean equals(NTGridSollaRexKey other) {
        if (mTargetTime == null && other.getTargetTime() != null) {
            return false;
        }
        if (mTargetTime != null && other.getTargetTime() == null) {
            return false;
        }
        if (mTargetTime == null && other.getTargetTime() == null) {
            return mDataRange == other.getDataRange();
        }
        return mTargetTime.equals(other.getTargetTime()) && mDataRange == other.getDataRange();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTGridSollaRexKey) {
            return equals((NTGridSollaRexKey) obj);
        }

        return false;
    }

    public Date getConvertTime() {
        return mConvertTime;
    }

    public int getDataRange() {
        return mDataRange;
    }

    public Date getTargetTime() {
        return mTargetTime;
    }

    @Override
    public int hashCode() {
        if (mTargetTime == null) {
            return 0;
        }

        return mDataRange ^ mTargetTime.hashCode();
    }
}
