/*
 * Immutable holiday value, made only through builder(date, name), which fixes both fields before
 * build.
 */
package com.sysazo.components.map3.render.manager.calender.type;

import java.util.Date;

/** A holiday: its date and name. */
public class NTHolidayData {

    /**
     * The Date is kept by reference, not copied.
     */
    private final Date mDate;
    private final String mName;

    /**
     * Private, so instances come only from Builder.build, which hands over its two fields.
     */
    private NTHolidayData(Builder builder) {
        mDate = builder.mDate;
        mName = builder.mName;
    }

    public static Builder builder(Date date, String name) {
        return new Builder(date, name);
    }

    public Date getDate() {
        return mDate;
    }

    public String getName() {
        return mName;
    }

    public static final class Builder {
        private final Date mDate;
        private final String mName;

        private Builder(Date date, String name) {
            mDate = date;
            mName = name;
        }

        public NTHolidayData build() {
            return new NTHolidayData(this);
        }
    }
}
