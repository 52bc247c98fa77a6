/*
 * Holds the identity of one temperature request as a target time and a data range, with equals and
 * hashCode defined over both so instances can act as map or cache keys. Both constructors fix the
 * range at DEFAULT_RANGE, and a missing target time stays null. Two keys are equal when their
 * times are both null or equal and their ranges match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.temperature;

import java.util.Date;

/**
 * 気温情報を一意にするために必要な情報(Key)を保持する.
 */
public class NTTemperatureKey {

    /** データ取得時の処理を行う上で必須のキー項目. */
    private final Date mTargetTime;
    /**
     * Assigned only from DEFAULT_RANGE by both constructors, so every instance built here holds
     * 25.
     */
    private final int mDataRange;

    private static final Date DEFAULT_TARGET_TIME = null;
    /**
     * Range given to every key; it takes part in equals and, when a time is set, in hashCode.
     */
    private static final int DEFAULT_RANGE = 25;

    //================================================================================
    // コンストラクタ
    //================================================================================
    public NTTemperatureKey() {
        mTargetTime = DEFAULT_TARGET_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    public NTTemperatureKey(final Date targetTime) {
        // A null argument still leaves the time null, because the default is itself null; any
        // non-null Date is stored as given.
        mTargetTime = targetTime != null ? targetTime : DEFAULT_TARGET_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    //================================================================================
    // Override
    //================================================================================

    @Override
    public int hashCode() {
        // The XOR binds tighter than the ternary, so a null time hashes to 0 whatever the range,
        // and a set time hashes to its hash XOR the range, for example h ^ 25.
        return mTargetTime == null ? 0 : mTargetTime.hashCode() ^ mDataRange;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof NTTemperatureKey) {
            return equals((NTTemperatureKey) object);
        }
        return false;
    }

    private boolean equals(final NTTemperatureKey other) {
        // Exactly one null time means unequal, two null times fall back to comparing only the
        // ranges, and two set times must be Date-equal with equal ranges.
        if (mTargetTime == null && other.getTargetTime() != null || mTargetTime != null && other.getTargetTime() == null) {
            return false;
        } else if (mTargetTime == null && other.getTargetTime() == null) {
            return mDataRange == other.getDataRange();
        } else {
            return mTargetTime.equals(other.getTargetTime())
                    && mDataRange == other.getDataRange();
        }
    }

    //================================================================================
    // getter
    //================================================================================

    public Date getTargetTime() {
        return mTargetTime;
    }

    public int getDataRange() {
        return mDataRange;
    }

}
