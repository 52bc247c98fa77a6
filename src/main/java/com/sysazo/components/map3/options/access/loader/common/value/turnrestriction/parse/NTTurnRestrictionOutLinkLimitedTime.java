package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

/** When a restriction applies: a date span and a daily time span; missing parts are null. */
public class NTTurnRestrictionOutLinkLimitedTime {

    private NTTurnRestrictionOutLinkLimitedDate limitedDate;
    private Integer beginHour;
    private Integer beginMin;
    private Integer endHour;
    private Integer endMin;
    private Integer onDay;

    public NTTurnRestrictionOutLinkLimitedDate getLimitedDate() {
        return limitedDate;
    }

    public Integer getBeginHour() {
        return beginHour;
    }

    public Integer getBeginMin() {
        return beginMin;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public Integer getEndMin() {
        return endMin;
    }

    /** Weekday bits (WeekdayFlag), or null when every day. */
    public Integer getOnDay() {
        return onDay;
    }
}
