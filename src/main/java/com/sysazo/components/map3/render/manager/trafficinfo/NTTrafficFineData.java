/*
 * Value object for one traffic segment holding road grade, road class and congestion level, built
 * through the nested Builder. equals compares the three enum fields by identity, and hashCode
 * hashes the same three, so equal instances hash alike and nulls are allowed in both.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import java.util.Objects;

import callout.TrafficTypes;

public class NTTrafficFineData {

    private TrafficTypes.RoadGrade mRoadType;
    private TrafficTypes.RoadClass mDetailRoadType;
    private TrafficTypes.CongestionLevel mJamType;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the builder's three fields, so later builder changes do not reach this instance.
     */
    private NTTrafficFineData(Builder builder) {
        mRoadType = builder.mRoadType;
        mDetailRoadType = builder.mDetailRoadType;
        mJamType = builder.mJamType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        if (!(object instanceof NTTrafficFineData)) return false;
        NTTrafficFineData data = (NTTrafficFineData) object;
        // Identity comparison is enough for enums, and a null field matches only null.
        if (mDetailRoadType != data.mDetailRoadType) return false;
        if (mRoadType != data.mRoadType) return false;
        if (mJamType != data.mJamType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields; the field set matches the one equals uses.
        return Objects.hash(mDetailRoadType, mRoadType, mJamType);
    }

    public TrafficTypes.RoadGrade getRoadType() {
        return mRoadType;
    }

    public TrafficTypes.RoadClass getDetailRoadType() {
        return mDetailRoadType;
    }

    public TrafficTypes.CongestionLevel getJamType() {
        return mJamType;
    }

    /**
     * Unset fields stay null, and build() performs no validation.
     */
    public static final class Builder {
        private TrafficTypes.RoadGrade mRoadType = null;
        private TrafficTypes.RoadClass mDetailRoadType;
        private TrafficTypes.CongestionLevel mJamType;

        public NTTrafficFineData build() {
            return new NTTrafficFineData(this);
        }

        public Builder roadType(final TrafficTypes.RoadGrade roadType) {
            mRoadType = roadType;
            return this;
        }

        public Builder detailRoadType(final TrafficTypes.RoadClass detailRoadType) {
            mDetailRoadType = detailRoadType;
            return this;
        }

        public Builder jamType(final TrafficTypes.CongestionLevel jamType) {
            mJamType = jamType;
            return this;
        }

    }

}
