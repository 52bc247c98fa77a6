/*
 * Carries the data for one traffic regulation: location, priority, type, road type, names, cause,
 * length, id, direction and time span. Values are collected on the nested builder through chained
 * calls. build then copies them through the private constructor into an instance that has only
 * getters. The builder copies the location it is given, but keeps strings and Date objects as
 * passed.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.Date;

import callout.TrafficTypes;

/**
 * 交通規制情報データ.
 */
public class NTTrafficRegulationData {

    /**
     * Fields that are never set stay null for references and 0 for ints, and they carry over like
     * that into the built data.
     */
    public static final class Builder {

        private NTGeoLocation mLocation = null;

        private int mPriority = 0;

        private TrafficTypes.RoadEvent mRegulationType = null;

        private TrafficTypes.RoadGrade mRoadType;

        private String mRoadName;

        private String mFromName;

        private String mToName;

        private String mCause;

        private String mRegulation;

        private String mLength;

        private int mRegulationId;

        private TrafficTypes.Direction mDirection;
        
        private Date mStartTime;

        private Date mEndTime;

        public Builder() {

        }

        /**
         * Stores a new NTGeoLocation made from the argument, so later changes to the caller's
         * object do not reach the builder.
         */
        public Builder location(NTGeoLocation location) {
            this.mLocation = new NTGeoLocation(location);
            return this;
        }

        public Builder priority(int priority) {
            this.mPriority = priority;
            return this;
        }

        public Builder regulationType(TrafficTypes.RoadEvent regulationType) {
            this.mRegulationType = regulationType;
            return this;
        }

        public Builder roadType(TrafficTypes.RoadGrade roadType) {
            this.mRoadType = roadType;
            return this;
        }

        public Builder roadName(String roadName) {
            this.mRoadName = roadName;
            return this;
        }

        public Builder fromName(String fromName) {
            this.mFromName = fromName;
            return this;
        }

        public Builder toName(String toName) {
            this.mToName = toName;
            return this;
        }

        public Builder cause(String cause) {
            this.mCause = cause;
            return this;
        }

        public Builder regulation(String regulation) {
            this.mRegulation = regulation;
            return this;
        }

        public Builder length(String length) {
            this.mLength = length;
            return this;
        }

        public Builder regulationId(int regulationId) {
            this.mRegulationId = regulationId;
            return this;
        }

        public Builder direction(TrafficTypes.Direction direction) {
            this.mDirection = direction;
            return this;
        }

        /**
         * The Date is stored as passed. Changing it later also changes what the built data returns
         * from getStartTime.
         */
        public Builder startTime(Date startTime) {
            this.mStartTime = startTime;
            return this;
        }

        /**
         * Also stored without copying. Nothing here checks it against the start time.
         */
        public Builder endTime(Date endTime) {
            this.mEndTime = endTime;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so the builder can
         * be reused. Instances built from the same builder share its location and Date objects.
         */
        public NTTrafficRegulationData build() {
            return new NTTrafficRegulationData(this);
        }

    }

    /**
     * Does the same as calling new Builder().
     */
    public static Builder builder() {
        return new Builder();
    }

    private NTGeoLocation mLocation = null;

    private int mPriority = 0;

    private TrafficTypes.RoadEvent mRegulationType = null;

    private TrafficTypes.RoadGrade mRoadType;

    private String mRoadName;

    private String mFromName;

    private String mToName;

    private String mCause;

    private String mRegulation;

    private String mLength;

    private int mRegulationId;

    private TrafficTypes.Direction mDirection;

    private Date mStartTime;

    private Date mEndTime;

    /**
     * Private, so the builder is the only way to create an instance. Each field is copied one by
     * one from the builder.
     */
    private NTTrafficRegulationData(Builder builder) {
        this.mLocation = builder.mLocation;
        this.mPriority = builder.mPriority;
        this.mRegulationType = builder.mRegulationType;
        this.mRoadType = builder.mRoadType;
        this.mRoadName = builder.mRoadName;
        this.mFromName = builder.mFromName;
        this.mToName = builder.mToName;
        this.mCause = builder.mCause;
        this.mRegulation = builder.mRegulation;
        this.mLength = builder.mLength;
        this.mRegulationId = builder.mRegulationId;
        this.mDirection = builder.mDirection;
        this.mStartTime = builder.mStartTime;
        this.mEndTime = builder.mEndTime;
    }

    /**
     * 座標を取得する.
     *
     * @return 座標.
     */
    public NTGeoLocation getLocation() {
        // Returns the stored instance itself, so a caller who changes it changes this data.
        return mLocation;
    }

    /**
     * 優先度を取得する.
     *
     * @return 優先度.
     */
    public int getPriority() {
        // This is 0 when the builder never set a priority.
        return mPriority;
    }

    /**
     * 規制種別を取得する.
     *
     * @return 規制種別.
     */
    public TrafficTypes.RoadEvent getRegulationType() {
        // Null when the builder never set a type.
        return mRegulationType;
    }

    /**
     * 道路種別を取得する.
     *
     * @return 道路種別.
     */
    public TrafficTypes.RoadGrade getRoadType() {
        return mRoadType;
    }

    /**
     * 道路名を取得する.
     *
     * @return 道路名. 道路名が存在しない場合はnullが返る.
     */
    public String getRoadName() {
        return mRoadName;
    }

    /**
     * 手前名を取得する.
     *
     * @return 手前名. 手前名が存在しない場合はnullが返る.
     */
    public String getFromName() {
        return mFromName;
    }

    /**
     * 先方名を取得する.
     *
     * @return 先方名. 先方名が存在しない場合はnullが返る.
     */
    public String getToName() {
        return mToName;
    }

    /**
     * 原因を取得する.
     *
     * @return 原因. 原因が存在しない場合はnullが返る.
     */
    public String getCause() {
        return mCause;
    }

    /**
     * 規制内容を取得する.
     *
     * @return 規制内容. 規制内容が存在しない場合はnullが返る.
     */
    public String getRegulation() {
        return mRegulation;
    }

    /**
     * 規制長を取得する.
     *
     * @return 規制長. 規制長が存在しない場合はnullが返る.
     */
    public String getLength() {
        return mLength;
    }

    /**
     * 規制IDを取得する.
     *
     * @return 規制ID
     */
    public int getRegulationId() {
        // This is 0 when the builder never set an id.
        return mRegulationId;
    }

    /**
     * データ方向を取得する.
     *
     * @return データ方向
     */
    public TrafficTypes.Direction getDirection() {
        return mDirection;
    }

    /**
     * 規制開始時間を取得する.
     *
     * @return 開始時間を取得する. 開始時間を持たない場合はnullが返る.
     */
    public Date getStartTime() {
        return mStartTime;
    }

    /**
     * 規制終了時間を取得する.
     *
     * @return 終了時間を取得する. 終了時間を持たない場合はnullが返る.
     */
    public Date getEndTime() {
        return mEndTime;
    }
}
