/*
 * Converts a MultiPoint's coordinate pairs into geo locations in order; the regulation helper
 * turns each resulting point into a label.
 */
package com.sysazo.components.map3.render.manager.common.type;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.ArrayList;
import java.util.List;

/** A GeoJSON MultiPoint: [longitude, latitude] pairs. */
public class NTMultiPointmGeometry {

    private List<List<Double>> coordinates;

    public List<NTGeoLocation> getLocationList() {
        List<NTGeoLocation> points = new ArrayList<>();
        if (coordinates != null) {
            for (List<Double> point : coordinates) {
                // Index 1 is latitude and index 0 is longitude; null coordinates give an empty
                // list.
                points.add(new NTGeoLocation(point.get(1), point.get(0)));
            }
        }
        return points;
    }
}
