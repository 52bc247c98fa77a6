/*
 * Adds a TrafficTypes.HolidayMode value to the validity window of TimeValidity; the Mode given to
 * the constructor decides how that window is checked.
 */
package app.map.overlay;

import callout.TrafficTypes;

public class CongestionOverlay extends TimeValidity {

    /**
     * Null until setTrafficInfo is called.
     */
    private TrafficTypes.HolidayMode trafficInfo;


    public CongestionOverlay(Mode intermittent) {
        super(intermittent);
    }


    public TrafficTypes.HolidayMode getTrafficInfo() {
        return trafficInfo;
    }


    public void setTrafficInfo(TrafficTypes.HolidayMode trafficInfo) {
        this.trafficInfo = trafficInfo;
    }


}
