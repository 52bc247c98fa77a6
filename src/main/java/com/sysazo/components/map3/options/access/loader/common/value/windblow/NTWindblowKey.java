/*
 * Key made of a target time and a data range. Both constructors set the range to DEFAULT_RANGE,
 * and a missing time is replaced by a single shared default Date, so equality in practice depends
 * on the time value.
 */
package com.sysazo.components.map3.options.access.loader.common.value.windblow;

import java.util.Date;

/**
 * 局地風データのキークラス
 */
public class NTWindblowKey {

    /**
     * Every instance gets this range, because neither constructor accepts another value.
     */
    private static final int DEFAULT_RANGE = 25;
    /**
     * Created once when the class loads, so keys built without a time hold the class-load moment
     * rather than their own construction time. All such keys compare equal to each other.
     */
    private static final Date DEFAULT_TARGET_TIME = new Date();

    private final Date mTargetTime;
    private final int mDataRange;

    /**
     * コンストラクタ
     */
    public NTWindblowKey() {
        // Shares the same Date object, not a copy, with every other default key.
        mTargetTime = DEFAULT_TARGET_TIME;
        mDataRange = DEFAULT_RANGE;
    }

    /**
     * コンストラクタ
     *
     * @param targetTime ターゲット時刻
     */
    public NTWindblowKey(Date targetTime) {
        // Stores the caller's Date object itself, with no copy. A null argument falls back to the
        // shared default.
        mTargetTime = (targetTime == null) ? DEFAULT_TARGET_TIME : targetTime;
        mDataRange = DEFAULT_RANGE;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTWindblowKey o) {
        Date targetTime = o.getTargetTime();
        // Date.equals compares millisecond values, so two different Date objects with the same
        // getTime() still match.
        if (!mTargetTime.equals(targetTime)) {
            return false;
        }

        // Always equal in practice, since every instance holds DEFAULT_RANGE.
        if (mDataRange != o.getDataRange()) {
            return false;
        }

        return true;
    }

    /**
     * オブジェクトの比較
     *
     * @param obj 比較対象
     * @return true：同一 / false：それ以外
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof NTWindblowKey) {
            return equals((NTWindblowKey) obj);
        }
        return false;
    }

    /**
     * 取得範囲の取得
     *
     * @return 取得範囲
     */
    public int getDataRange() {
        return mDataRange;
    }

    /**
     * ターゲット時刻の取得
     *
     * @return ターゲット時刻
     */
    public Date getTargetTime() {
        // Returns the stored Date object itself, which may be the shared default.
        return mTargetTime;
    }

    /**
     * ハッシュコード生成
     *
     * @return ハッシュコード
     */
    @Override
    public int hashCode() {
        // XORs the time's hash with the range. For example, a time hash of 100 gives 100 ^ 25 =
        // 125.
        return mTargetTime.hashCode() ^ mDataRange;
    }

}
