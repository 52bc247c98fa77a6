package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

/** The vehicles a restriction applies to; missing parts are null. */
public class NTTurnRestrictionOutLinkLimitedCar {

    private Integer type;
    private Integer length;
    private Integer maxLoad;

    public Integer getType() {
        return type;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getMaxLoad() {
        return maxLoad;
    }
}
