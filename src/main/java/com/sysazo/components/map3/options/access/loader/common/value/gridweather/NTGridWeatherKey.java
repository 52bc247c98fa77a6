/*
 * Immutable key for one grid weather map, built from a target time and a data range, with matching
 * equals and hashCode so it can serve as a hash key. Both constructors set the range to 24, and a
 * null or omitted time is stored as null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.gridweather;

import java.util.Date;

/**
 * グリッド気象Mapの種別情報。
 */
public class NTGridWeatherKey {

    private static final Date DEFAULT_TARGET_TIME = null;

    /**
     * No constructor takes a range, so every key carries this value.
     */
    private static final int DEFAULT_RANGE = 24;

    private final Date mTargetTime;

    private final int mDataRange;

    public NTGridWeatherKey() {
        mTargetTime = DEFAULT_TARGET_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    public NTGridWeatherKey(final Date target) {
        mTargetTime = target != null ? target : DEFAULT_TARGET_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    /**
     * A null time matches only another null time, and then only the ranges are compared. Otherwise
     * the times are compared with Date.equals and the ranges must also match.
     */
    private boolean equals(final NTGridWeatherKey other) {
        if (mTargetTime == null && other.getTargetTime() != null) {
            return false;
        } else if (mTargetTime != null && other.getTargetTime() == null) {
            return false;
        } else if (mTargetTime == null && other.getTargetTime() == null) {
            return mDataRange == other.getDataRange();
        } else {
            return mTargetTime.equals(other.getTargetTime()) && mDataRange == other.getDataRange();
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof NTGridWeatherKey) {
            return equals((NTGridWeatherKey) o);
        }

        return false;
    }

    public int getDataRange() {
        return mDataRange;
    }

    public Date getTargetTime() {
        return mTargetTime;
    }

    @Override
    public int hashCode() {
        // Keys with a null time hash to 0 whatever their range. Keys that are equal share the same
        // time and range, so they always get the same hash.
        return mTargetTime == null ? 0 : (mTargetTime.hashCode() ^ mDataRange);
    }

}
