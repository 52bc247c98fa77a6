/*
 * Logging contract with two events, both tagged by a screen name and an int action. A spot event
 * carries a spot, a spot list, a coordinate, a label and a value. A toggle event carries an on/off
 * flag.
 */
package app.repository;

import com.sysazo.travel.data.server.mocha.Coordinate;
import com.sysazo.travel.data.server.mocha.SpotData;

import java.util.List;

public interface SpotEventLogger {
    void logSpotEvent(String screenName, int action, SpotData spot, List<SpotData> spots, Coordinate coordinate, String label, String value);

    void logToggleEvent(String screenName, int action, boolean enabled);
}
