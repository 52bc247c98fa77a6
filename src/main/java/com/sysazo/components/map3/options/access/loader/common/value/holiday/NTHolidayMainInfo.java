/*
 * Holiday information built from a response string. create sets up a g_2 with the date pattern,
 * gets an f_2 from it and calls h with the response and this class. The items field holds a list
 * of NTHolidayParseData entries.
 */
package com.sysazo.components.map3.options.access.loader.common.value.holiday;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.holiday.parse.NTHolidayParseData;

import java.util.ArrayList;
import java.util.List;

import mb.f_2;
import mb.g_2;

import nb.c_2;

/**
 * 祝休日情報取得のレスポンスクラス。<br>
 */
public class NTHolidayMainInfo {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    @c_2("items")
    private List<NTHolidayParseData> mHolidayList = new ArrayList<>();

    private NTHolidayMainInfo() {

    }

    /**
     * Returns null for a null or empty response and for any exception thrown while building, so
     * callers receive either the object that h returned or null.
     */
    public static NTHolidayMainInfo create(final String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        f_2 encoder = new g_2().e(DATE_FORMAT).c();
        try {
            return encoder.h(response, NTHolidayMainInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<NTHolidayParseData> getHolidayList() {
        return mHolidayList;
    }
}
