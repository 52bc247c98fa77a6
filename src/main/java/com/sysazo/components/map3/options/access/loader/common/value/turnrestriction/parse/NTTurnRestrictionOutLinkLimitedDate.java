package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

/** The yearly date span of a restriction; missing parts are null. */
public class NTTurnRestrictionOutLinkLimitedDate {

    private Integer beginMonth;
    private Integer beginDay;
    private Integer endMonth;
    private Integer endDay;

    public Integer getBeginMonth() {
        return beginMonth;
    }

    public Integer getBeginDay() {
        return beginDay;
    }

    public Integer getEndMonth() {
        return endMonth;
    }

    public Integer getEndDay() {
        return endDay;
    }
}
