/*
 * Parses pollen metadata from a JSON string into base, start and end times plus an interval, and
 * keeps the raw JSON alongside. create is the only way in, since the constructor is private. It
 * returns null for empty input or when parsing fails. isValid, equals and hashCode look only at
 * the parsed values, not the raw text.
 */
package com.sysazo.components.map3.options.access.loader.common.value.pollen;

import android.text.TextUtils;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTPollenMetaInfo {

    private NTPollenMetaInfo(){}

    @JsonKey("base-time")
    private String mBaseTime = "";
    @JsonKey("start-time")
    private String mStartTime = "";
    @JsonKey("end-time")
    private String mEndTime = "";
    @JsonKey("interval")
    private int mInterval = 0;

    private String mMetaJson;

    public String getBaseTime() {
        return mBaseTime;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    /**
     * The int field is autoboxed, so the result is never null.
     */
    public Integer getInterval() {
        return mInterval;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public boolean isValid() {
        // True when at least one of the three times is non-empty. For example, only the end time
        // set still counts as valid, while all three null or empty gives false.
        return !(TextUtils.isEmpty(mBaseTime) && TextUtils.isEmpty(mStartTime) && TextUtils.isEmpty(mEndTime));
    }


    @Override
    public boolean equals(Object o) {
        if(!(o instanceof NTPollenMetaInfo))return false;
        NTPollenMetaInfo info = (NTPollenMetaInfo)o;
        return(TextUtils.equals(mBaseTime,info.getBaseTime())&&
               TextUtils.equals(mStartTime,info.getStartTime())&&
               TextUtils.equals(mEndTime,info.getEndTime())&&
               mInterval == info.getInterval());
    }

    @Override
    public int hashCode() {
        int result = (mBaseTime == null) ? 0 : mBaseTime.hashCode();
        result = 31 * result + ((mStartTime == null) ? 0 : mStartTime.hashCode());
        result = 31 * result + ((mEndTime == null) ? 0 : mEndTime.hashCode());
        // Folds the three strings with the usual 31 multiplier, with null counting as 0, then adds
        // the interval. These are the same fields equals compares.
        return 31 * result + mInterval;
    }

    public static NTPollenMetaInfo create(String meta) {
        if(TextUtils.isEmpty(meta)) return null;

        JsonEncoder encoder = new JsonEncoder();
        NTPollenMetaInfo metaInfo = null;
        try {
            metaInfo = encoder.fromJson(meta, NTPollenMetaInfo.class);
            // Any exception is swallowed and null is returned. This includes a null parse result
            // failing on this assignment.
            metaInfo.mMetaJson = meta;
        } catch(Exception e) {
        }
        return metaInfo;
    }
}
