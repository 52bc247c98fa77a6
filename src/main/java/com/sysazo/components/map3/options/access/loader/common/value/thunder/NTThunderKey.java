/*
 * Identifies thunder data by a convert-time string, with equality and hashing on that string. Null
 * or empty input is normalised to the empty default, so the stored value is never null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder;

import android.text.TextUtils;

public class NTThunderKey {

    private final String mConvertTime;

    private static final String DEFAULT_CONVERT_TIME = "";

    //================================================================================
    // コンストラクタ
    //================================================================================
    public NTThunderKey() {
        mConvertTime = DEFAULT_CONVERT_TIME;
    }

    public NTThunderKey(final String convertTime) {
        // new String makes a separate object with the same characters; equals and hashCode work on
        // content, so this does not change comparisons.
        mConvertTime = TextUtils.isEmpty(convertTime) ? DEFAULT_CONVERT_TIME : new String(convertTime);
    }

    //================================================================================
    // Override Methods
    //================================================================================

    @Override
    public int hashCode() {
        // Cannot meet a null here, because both constructors store a non-null string.
        return mConvertTime.hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof NTThunderKey) {
            return equals((NTThunderKey) object);
        }
        return false;
    }

    private boolean equals(final NTThunderKey other) {
        // TextUtils.equals compares the strings by content.
        return TextUtils.equals(mConvertTime, other.getConvertTime());
    }

    //================================================================================
    // getter
    //================================================================================

    public String getConvertTime() {
        return mConvertTime;
    }
}
