/*
 * Holds one congestion section's road, jam, level, endpoint names, length and travel time as
 * read-only fields. With no constructor arguments or setters, the values stay at their defaults of
 * 0 or null unless something sets them by reflection.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse;

/** The properties of one congestion section. */
public class NTTrafficCongestionProperty {

    private int roadType;
    private String roadName;
    /**
     * jamType and level are raw ints and are returned as read, with no range checks.
     */
    private int jamType;
    private int level;
    private String fromName;
    private String toName;
    private int length;
    private int travelTime;

    public int getRoadType() {
        return roadType;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getJamType() {
        return jamType;
    }

    public int getLevel() {
        return level;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public int getLength() {
        return length;
    }

    public int getTravelTime() {
        return travelTime;
    }
}
