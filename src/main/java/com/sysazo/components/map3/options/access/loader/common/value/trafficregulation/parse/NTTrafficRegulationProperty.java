/*
 * Plain holder of one regulation's properties, with read-only getters and no logic.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse;

/** The properties of one traffic regulation. */
public class NTTrafficRegulationProperty {

    /**
     * No field is assigned in this class; unless filled from outside, ints read 0 and strings
     * null, so 0 cannot be told apart from a missing value.
     */
    private int priority;
    private String iconName;
    private int roadType;
    private String roadName;
    private String fromName;
    private String toName;
    private String cause;
    private String regulation;
    /**
     * The length is kept as text and is not parsed here; callers that need a number must convert
     * it and handle null.
     */
    private String length;
    private int regulationId;
    private int directionCode;
    /**
     * Start and end times are raw strings; no format is checked here.
     */
    private String startTime;
    private String endTime;

    public int getPriority() {
        return priority;
    }

    public String getIconName() {
        return iconName;
    }

    public int getRoadType() {
        return roadType;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getCause() {
        return cause;
    }

    public String getRegulation() {
        return regulation;
    }

    public String getLength() {
        return length;
    }

    public int getRegulationId() {
        return regulationId;
    }

    public int getDirectionCode() {
        return directionCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
