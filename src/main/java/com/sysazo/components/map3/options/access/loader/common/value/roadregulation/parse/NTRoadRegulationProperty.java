/*
 * Read-only record of one regulation's conditions. Vehicle limits are kept as unparsed strings,
 * and day and date rules as a list and as NTRegulationRange values. Nothing here checks or
 * converts them.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTRegulationRange;

import java.util.List;

import nb.c_2;

public class NTRoadRegulationProperty {

    /** ID */
    @c_2("regulation_id")
    private String mRegulationId;
    /** 種類 */
    @c_2("regulation_name")
    private String mRegulationName;
    /** 車両 */
    @c_2("car_type")
    private String mCarType;
    /** 曜日 */
    @c_2("day_of_week")
    private List<String> mDayOfWeekList;
    /** 年月日 */
    @c_2("date")
    private NTRegulationRange mDateRange;
    /** 時分 */
    @c_2("time")
    private NTRegulationRange mTimeRange;
    /** 高さ */
    @c_2("height")
    private String mHeight;
    /** 幅 */
    @c_2("width")
    private String mWidth;
    /** 長さ */
    @c_2("length")
    private String mLength;
    /** 重さ */
    @c_2("weight")
    private String mWeight;
    /** 最大積載量 */
    @c_2("max_load")
    private String mMaxLoad;

    public String getRegulationId() {
        return mRegulationId;
    }

    public String getRegulationName() {
        return mRegulationName;
    }

    public String getCarType() {
        return mCarType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getDayOfWeekList() {
        return mDayOfWeekList;
    }

    public NTRegulationRange getDateRange() {
        return mDateRange;
    }

    public NTRegulationRange getTimeRange() {
        return mTimeRange;
    }

    /**
     * Spelled getHeignt, and it returns the height field.
     */
    public String getHeignt() {
        return mHeight;
    }

    public String getWidth() {
        return mWidth;
    }

    public String getLength() {
        return mLength;
    }

    public String getWeight() {
        return mWeight;
    }

    public String getMaxLoad() {
        return mMaxLoad;
    }
}
