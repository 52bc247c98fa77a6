/*
 * Value object for a single road regulation: its location, priority, restriction type, name, days
 * of week, vehicle type, dimension limits kept as strings, and time and date ranges. The setters
 * are package-private, so only code in this package fills an instance, while anyone can read it
 * through the public getters. The copy constructor gives the copy its own location, date range,
 * day list and time range objects. Strings and the enum value are shared, since neither can
 * change.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import com.sysazo.components.common.location.NTGeoLocation;

import app.map.overlay.LabelPair;
import app.map.overlay.NamePair;

import java.util.ArrayList;
import java.util.List;

import callout.TrafficTypes.RestrictionType;

public class NTRoadRegulationData {
    private NTGeoLocation mLocation;
    private int mPriority;
    private RestrictionType mRegulationType;
    private String mRegulationName;
    private List<String> mDayOfWeekList;
    private String mCarType;
    private String mHeight;
    private String mWidth;
    private String mWeight;
    private String mLength;
    private String mMaxLoad;
    private NamePair mTimeRange;
    private LabelPair mDateRange;

    public NTRoadRegulationData() {
    }

    /**
     * The location is copied whether or not it is set. The three optional containers below are
     * copied only when present, and a null in the source stays null in the copy.
     */
    public NTRoadRegulationData(NTRoadRegulationData data) {
        mLocation = new NTGeoLocation(data.mLocation);
        mPriority = data.mPriority;
        mRegulationType = data.mRegulationType;
        mRegulationName = data.mRegulationName;
        mCarType = data.mCarType;
        mHeight = data.mHeight;
        mWidth = data.mWidth;
        mWeight = data.mWeight;
        mLength = data.mLength;
        mMaxLoad = data.mMaxLoad;
        if (data.mDateRange != null)
            mDateRange = new LabelPair(data.mDateRange);
        if (data.mDayOfWeekList != null)
            mDayOfWeekList = new ArrayList<>(data.mDayOfWeekList);
        if (data.mTimeRange != null)
            mTimeRange = new NamePair(data.mTimeRange);
    }

    public String getCarType() {
        return mCarType;
    }

    public LabelPair getDateRange() {
        return mDateRange;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it modifies this object.
     */
    public List<String> getDayOfWeekList() {
        return mDayOfWeekList;
    }

    public String getHeight() {
        return mHeight;
    }

    public String getLength() {
        return mLength;
    }


    public NTGeoLocation getLocation() {
        return mLocation;
    }

    public String getMaxLoad() {
        return mMaxLoad;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getRegulationName() {
        return mRegulationName;
    }

    public RestrictionType getRegulationType() {
        return mRegulationType;
    }

    /**
     * Picks the dimension string that matches the restriction type: WEIGHT gives the weight, WIDTH
     * the width and HEIGHT the height, and any other type gives an empty string. For example, a
     * HEIGHT regulation with height "3.8" returns "3.8". The type must be set first, because
     * switching on a null enum throws NullPointerException.
     */
    public String getRegulationValue() {
        switch (mRegulationType) {
            case WEIGHT:
                return getWeight();
            case WIDTH:
                return getWidth();
            case HEIGHT:
                return getHeight();
            default:
                return "";
        }
    }

    public NamePair getTimeRange() {
        return mTimeRange;
    }

    public String getWeight() {
        return mWeight;
    }

    public String getWidth() {
        return mWidth;
    }

    void setCarType(String carType) {
        mCarType = carType;
    }

    void setDateRange(LabelPair dateRange) {
        mDateRange = dateRange;
    }

    void setDayOfWeekList(List<String> dayOfWeekList) {
        mDayOfWeekList = dayOfWeekList;
    }

    void setHeight(String height) {
        mHeight = height;
    }

    void setLength(String length) {
        mLength = length;
    }

    void setLocation(NTGeoLocation location) {
        mLocation = location;
    }

    void setMaxLoad(String maxLoad) {
        mMaxLoad = maxLoad;
    }

    void setPriority(int priority) {
        mPriority = priority;
    }

    void setRegulationName(String roadRegulationName) {
        mRegulationName = roadRegulationName;
    }

    void setRoadRegulationType(RestrictionType roadRegulationType) {
        mRegulationType = roadRegulationType;
    }

    void setTimeRange(NamePair timeRange) {
        mTimeRange = timeRange;
    }

    void setWeight(String weight) {
        mWeight = weight;
    }

    void setWidth(String width) {
        mWidth = width;
    }
}
