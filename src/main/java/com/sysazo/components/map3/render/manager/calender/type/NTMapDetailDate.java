/*
 * Immutable value for one map calendar date: the date to draw, whether it is a holiday, and its
 * day of week.
 */
package com.sysazo.components.map3.render.manager.calender.type;

import java.util.Date;

import callout.TrafficTypes;

/**
 * マップ上で表示するカレンダー表示のための年月日オブジェクト
 */
public class NTMapDetailDate {

    private final TrafficTypes.DayOfWeek2 mDayOfWeek;
    private final Date mDrawDate;
    private final boolean mIsHoliday;

    public NTMapDetailDate(Date drawDate, boolean isHoliday) {
        mDrawDate = drawDate;
        // The day of week is derived once here from drawDate, and getDayOfWeek only returns this
        // stored value.
        mDayOfWeek = TrafficTypes.DayOfWeek2.fromDate(drawDate);
        mIsHoliday = isHoliday;
    }

    public TrafficTypes.DayOfWeek2 getDayOfWeek() {
        return mDayOfWeek;
    }

    public Date getDrawDate() {
        return mDrawDate;
    }

    public boolean isHoliday() {
        return mIsHoliday;
    }
}
