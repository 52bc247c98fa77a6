/*
 * Reads a MultiLineString's nested coordinates in two ways: as one location list per line, or as
 * one flat list of numbers per line. Both keep the order of lines and points, and both return an
 * empty list when no coordinates were set.
 */
package com.sysazo.components.map3.render.manager.common.type;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.ArrayList;
import java.util.List;

/** A GeoJSON MultiLineString: lines of [longitude, latitude] pairs. */
public class NTMultiLineStringGeometry {

    private List<List<List<Double>>> coordinates;

    /** Each line as its points. */
    public List<List<NTGeoLocation>> getLocationsList() {
        List<List<NTGeoLocation>> lines = new ArrayList<>();
        if (coordinates == null) {
            return lines;
        }
        for (List<List<Double>> line : coordinates) {
            List<NTGeoLocation> points = new ArrayList<>();
            for (List<Double> point : line) {
                // Swaps each pair into the latitude-first order NTGeoLocation takes.
                points.add(new NTGeoLocation(point.get(1), point.get(0)));
            }
            lines.add(points);
        }
        return lines;
    }

    /** Each line as its coordinates in a row: longitude, latitude, longitude, ... */
    public List<List<Double>> getRawLocationList() {
        List<List<Double>> lines = new ArrayList<>();
        if (coordinates == null) {
            return lines;
        }
        for (List<List<Double>> line : coordinates) {
            List<Double> raw = new ArrayList<>();
            for (List<Double> point : line) {
                // Longitude stays before latitude, unswapped, so [[1,2],[3,4]] becomes [1, 2, 3,
                // 4]; values past the second in a pair are dropped.
                raw.add(point.get(0));
                raw.add(point.get(1));
            }
            lines.add(raw);
        }
        return lines;
    }
}
