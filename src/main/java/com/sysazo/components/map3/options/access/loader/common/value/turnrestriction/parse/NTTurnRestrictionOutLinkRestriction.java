package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

/** One restriction: its type, copyright and the times and vehicles it applies to (null when always / all). */
public class NTTurnRestrictionOutLinkRestriction {

    private int restrictionType;
    private String copyright;
    private NTTurnRestrictionOutLinkLimitedTime limitedTime;
    private NTTurnRestrictionOutLinkLimitedCar limitedCar;

    public int getRestrictionType() {
        return restrictionType;
    }

    public String getCopyright() {
        return copyright;
    }

    public NTTurnRestrictionOutLinkLimitedTime getLimitedTime() {
        return limitedTime;
    }

    public NTTurnRestrictionOutLinkLimitedCar getLimitedCar() {
        return limitedCar;
    }
}
