/*
 * Value object describing one defined regulation: its category, type, target road class, holiday
 * and time patterns, validity spans and optional bike displacement range. Instances come only from
 * the nested Builder, whose build passes itself to the private constructor, which copies every
 * field. There are no setters, so field values don't change after building, though the referenced
 * objects are shared with whatever passed them to the builder.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import app.map.overlay.CongestionOverlay;
import app.map.overlay.TimeValidity;

import callout.TrafficTypes.ClosureType;
import callout.TrafficTypes.HolidayMode;
import callout.TrafficTypes.RegulationType;
import callout.TrafficTypes.RoadGrade;

public class NTDefinedRegulationData {

    //規制カテゴリータイプ
    private ClosureType mRegulationCategoryType;

    //規制カテゴリー名
    private String mRegulationCategoryName;

    //規制カテゴリー補足名
    private String mRegulationCategorySubName;

    //規制ID
    private RegulationType mRegulationTypeId;

    //規制名
    private String mRegulationTypeName;

    //対象道路種別
    private RoadGrade mRoadType;

    //対象休日パターン(曜日情報)
    private HolidayMode mHolidayPattern;

    //対象時間パターン(時間情報)
    private int mTimePattern;

    //有効期間
    private CongestionOverlay mDateSpan;

    /**
     * A second span kept apart from mDateSpan; nothing here relates the two, and either may be
     * null.
     */
    private TimeValidity mDisplayDateSpan;

    /**
     * Null unless the builder was given a range.
     */
    private NTBikeDisplacementRange mDisplacementRange;

    /**
     * Copies field by field, so changing the builder after build affects only instances built
     * later, not this one.
     */
    private NTDefinedRegulationData(Builder builder) {
        mRegulationCategoryType = builder.mRegulationCategoryType;
        mRegulationCategoryName = builder.mRegulationCategoryName;
        mRegulationCategorySubName = builder.mRegulationCategorySubName;
        mRegulationTypeId = builder.mRegulationTypeId;
        mRegulationTypeName = builder.mRegulationTypeName;
        mRoadType = builder.mRoadType;
        mHolidayPattern = builder.mHolidayPattern;
        mTimePattern = builder.mTimePattern;
        mDateSpan = builder.mDateSpan;
        mDisplayDateSpan = builder.mDisplayDateSpan;
        mDisplacementRange = builder.mDisplacementRange;
    }

    /**
     * Each call starts a new Builder holding the defaults declared there.
     */
    public static Builder builder() {
        return new NTDefinedRegulationData.Builder();
    }

    public ClosureType getRegulationCategoryType() {
        return mRegulationCategoryType;
    }

    public String getRegulationCategoryName() {
        return mRegulationCategoryName;
    }

    public String getRegulationCategorySubName() {
        return mRegulationCategorySubName;
    }

    public RegulationType getRegulationTypeId() {
        return mRegulationTypeId;
    }

    public String getRegulationTypeName() {
        return mRegulationTypeName;
    }

    public RoadGrade getRoadType() {
        return mRoadType;
    }

    /**
     * Returns mHolidayPattern; the matching builder method is holidayPattern.
     */
    public HolidayMode getHolidayType() {
        return mHolidayPattern;
    }

    /**
     * Returns 0 if the builder never set a time pattern.
     */
    public int getTimePattern() {
        return mTimePattern;
    }

    public CongestionOverlay getDateSpan() {
        return mDateSpan;
    }

    public TimeValidity getDisplayDateSpan() {
        return mDisplayDateSpan;
    }

    public NTBikeDisplacementRange getDisplacementRange() {
        return mDisplacementRange;
    }

    /**
     * Fluent builder: each setter stores its value and returns the same builder so calls chain,
     * and build can run more than once, each time giving a separate instance from the builder's
     * state at that moment.
     */
    public static final class Builder {
        private ClosureType mRegulationCategoryType = null;
        private String mRegulationCategoryName = null;
        private String mRegulationCategorySubName = null;
        /**
         * Type defaults to CLOSED and road type to ORDINARY; the other reference fields default to
         * null.
         */
        private RegulationType mRegulationTypeId = RegulationType.CLOSED;
        private String mRegulationTypeName = null;
        private RoadGrade mRoadType = RoadGrade.ORDINARY;
        private HolidayMode mHolidayPattern = null;
        /**
         * Left without an initializer, so Java gives it 0.
         */
        private int mTimePattern;
        private CongestionOverlay mDateSpan = null;
        private TimeValidity mDisplayDateSpan = null;
        private NTBikeDisplacementRange mDisplacementRange = null;

        public Builder regulationCategoryType(ClosureType val) {
            mRegulationCategoryType = val;
            return this;
        }

        public Builder regulationCategoryName(String val) {
            mRegulationCategoryName = val;
            return this;
        }

        public Builder regulationCategorySubName(String val) {
            mRegulationCategorySubName = val;
            return this;
        }

        public Builder regulationTypeId(RegulationType val) {
            // Passing null replaces the CLOSED default with null.
            mRegulationTypeId = val;
            return this;
        }

        public Builder regulationTypeName(String val) {
            mRegulationTypeName = val;
            return this;
        }

        public Builder roadType(RoadGrade val) {
            // Passing null replaces the ORDINARY default with null.
            mRoadType = val;
            return this;
        }

        public Builder holidayPattern(HolidayMode val) {
            mHolidayPattern = val;
            return this;
        }

        public Builder timePattern(int val) {
            mTimePattern = val;
            return this;
        }

        public Builder dateSpan(CongestionOverlay val) {
            mDateSpan = val;
            return this;
        }

        public Builder displayDateSpan(TimeValidity val) {
            mDisplayDateSpan = val;
            return this;
        }

        public Builder displacementRange(NTBikeDisplacementRange val) {
            mDisplacementRange = val;
            return this;
        }

        public NTDefinedRegulationData build() {
            // No field is required or checked, so build succeeds with every default.
            return new NTDefinedRegulationData(this);
        }
    }
}
