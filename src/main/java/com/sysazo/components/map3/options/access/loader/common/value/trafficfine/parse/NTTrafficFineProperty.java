package com.sysazo.components.map3.options.access.loader.common.value.trafficfine.parse;

/** The properties of one free-flowing section. */
public class NTTrafficFineProperty {

    private int roadType;

    public int getRoadType() {
        return roadType;
    }
}
