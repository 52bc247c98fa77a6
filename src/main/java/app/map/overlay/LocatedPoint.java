/*
 * Pairs an NTGeoLocation with a PointF; both references are fixed at construction, and getLocation
 * returns the stored location.
 */
package app.map.overlay;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

public class LocatedPoint {
    private final NTGeoLocation location;
    private final PointF point;


    public LocatedPoint(NTGeoLocation location, PointF point) {
        this.location = location;
        this.point = point;
    }


    public NTGeoLocation getLocation() {
        return location;
    }


}
