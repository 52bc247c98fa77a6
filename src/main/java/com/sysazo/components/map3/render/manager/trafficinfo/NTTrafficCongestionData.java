/*
 * Immutable value for one congestion segment, built through the nested Builder: road grade and
 * class, congestion level, road and endpoint names, length and travel time. equals compares all
 * eight fields, and hashCode mixes the same eight, so equal values hash alike and can serve as map
 * keys.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import android.text.TextUtils;

import callout.TrafficTypes;

public class NTTrafficCongestionData {

    private TrafficTypes.RoadGrade mRoadType;
    private TrafficTypes.RoadClass mDetailRoadType;
    private String mRoadName;
    private TrafficTypes.CongestionLevel mJamType;
    private String mFromName;
    private String mToName;
    private int mLength;
    private int mTravelTime;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies every builder field, so reusing or changing the builder after build() leaves built
     * objects untouched.
     */
    private NTTrafficCongestionData(Builder builder) {
        mRoadType = builder.mRoadType;
        mDetailRoadType = builder.mDetailRoadType;
        mRoadName = builder.mRoadName;
        mJamType = builder.mJamType;
        mFromName = builder.mFromName;
        mToName = builder.mToName;
        mLength = builder.mLength;
        mTravelTime = builder.mTravelTime;
    }

    @Override
    public boolean equals(Object object) {
        // An object of another type, or null, is never equal.
        if (object == null) return false;
        if (!(object instanceof NTTrafficCongestionData)) return false;
        NTTrafficCongestionData data = (NTTrafficCongestionData) object;
        // Enum fields compare by identity, and a null matches only null.
        if (mRoadType != data.mRoadType) return false;
        if (mDetailRoadType != data.mDetailRoadType) return false;
        if (mJamType != data.mJamType) return false;
        // TextUtils.equals counts two nulls as equal, so segments with no name compare equal on
        // that field.
        if (!TextUtils.equals(mRoadName, data.mRoadName)) return false;
        if (!TextUtils.equals(mFromName, data.mFromName)) return false;
        if (!TextUtils.equals(mToName, data.mToName)) return false;
        if (mLength != data.mLength) return false;
        if (mTravelTime != data.mTravelTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null fields adding 0;
        // the field order differs from equals, but the field set is the same.
        int result = mRoadType != null ? mRoadType.hashCode() : 0;
        result = 31 * result + (mDetailRoadType != null ? mDetailRoadType.hashCode() : 0);
        result = 31 * result + (mJamType != null ? mJamType.hashCode() : 0);
        result = 31 * result + (mRoadName != null ? mRoadName.hashCode() : 0);
        result = 31 * result + (mFromName != null ? mFromName.hashCode() : 0);
        result = 31 * result + (mToName != null ? mToName.hashCode() : 0);
        result = 31 * result + mLength;
        result = 31 * result + mTravelTime;
        return result;
    }

    public TrafficTypes.RoadGrade getRoadType() {
        return mRoadType;
    }

    public TrafficTypes.RoadClass getDetailRoadType() {
        return mDetailRoadType;
    }

    public String getRoadName() {
        return mRoadName;
    }

    public TrafficTypes.CongestionLevel getJamType() {
        return mJamType;
    }

    public String getFromName() {
        return mFromName;
    }

    public String getToName() {
        return mToName;
    }

    public int getLength() {
        return mLength;
    }

    public int getTravelTime() {
        return mTravelTime;
    }

    /**
     * Fields left unset stay null or 0; build() checks nothing.
     */
    public static final class Builder {
        private TrafficTypes.RoadGrade mRoadType = null;
        private TrafficTypes.RoadClass mDetailRoadType;
        private String mRoadName;
        private TrafficTypes.CongestionLevel mJamType = null;
        private String mFromName;
        private String mToName;
        private int mLength;
        private int mTravelTime;

        public NTTrafficCongestionData build() {
            return new NTTrafficCongestionData(this);
        }

        public Builder roadType(final TrafficTypes.RoadGrade roadType) {
            mRoadType = roadType;
            return this;
        }

        public Builder detailRoadType(final TrafficTypes.RoadClass detailRoadType) {
            mDetailRoadType = detailRoadType;
            return this;
        }

        public Builder roadName(final String roadName) {
            mRoadName = roadName;
            return this;
        }

        public Builder jamType(final TrafficTypes.CongestionLevel congestionLevel){
            mJamType = congestionLevel;
            return this;
        }

        public Builder fromName(final String fromName) {
            mFromName = fromName;
            return this;
        }

        public Builder toName(final String toName) {
            mToName = toName;
            return this;
        }

        public Builder length(final int length) {
            mLength = length;
            return this;
        }

        public Builder travelTime(final int travelTime) {
            mTravelTime = travelTime;
            return this;
        }

    }

}
