/*
 * Pairs a stored position with an int distance; TrackOverlay records the distance from the
 * previous history entry, using 0 for the first.
 */
package navi.map.track;

import com.sysazo.components.common.location.NTGeoLocation;

public class LocationEntry {
    private NTGeoLocation location;
    private int distance;

    public LocationEntry(NTGeoLocation location, int distance) {
        // Stores a new NTGeoLocation built from the argument rather than the caller's instance;
        // equals is not overridden, so TrackOverlay's lookups compare entries by identity.
        this.location = new NTGeoLocation(location);
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public NTGeoLocation getLocation() {
        return location;
    }
}
