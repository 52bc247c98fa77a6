/*
 * One holiday entry, a date and a holiday name, exposed through getters. Its fields are annotated
 * with c_2 using the keys date and national_holiday.
 */
package com.sysazo.components.map3.options.access.loader.common.value.holiday.parse;

import java.util.Date;

import nb.c_2;

/**
 * 祝休日情報パースクラス。<br>
 */
public class NTHolidayParseData {

    @c_2("date")
    private Date mDate;

    @c_2("national_holiday")
    private String mHolidayName;

    public Date getDate() {
        return mDate;
    }

    public String getHolidayName() {
        return mHolidayName;
    }
}
