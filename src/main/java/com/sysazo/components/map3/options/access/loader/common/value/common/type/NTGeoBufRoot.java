/*
 * Turns a decoded Geobuf message into plain Java features. parse picks the source features,
 * rebuilds each property map from the message-wide key table and the feature's own values, and
 * passes each geometry to decode. decode undoes the delta and integer scaling into NTGeoLocation
 * objects. Feature and Geometry only read back what parse built.
 */
package com.sysazo.components.map3.options.access.loader.common.value.common.type;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.common.protobuf.Geobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Geobuf data decoded into features with named properties and geometries of locations. */
public class NTGeoBufRoot {

    private final List<Feature> mFeatures;

    private NTGeoBufRoot(List<Feature> features) {
        mFeatures = features;
    }

    /**
     * @param latitudeFirst true when the coordinates are (latitude, longitude), false for GeoJSON's
     *                      (longitude, latitude)
     * @return null when the data holds no feature
     */
    public static NTGeoBufRoot parse(Geobuf.Data data, boolean latitudeFirst) {
        List<Geobuf.Feature> source;
        if (data.hasFeatureCollection()) {
            source = data.getFeatureCollection().getFeaturesList();
        } else if (data.hasFeature()) {
            source = Collections.singletonList(data.getFeature());
        } else {
            return null;
        }
        // Coordinates are integers times 10^precision: precision 6 gives scale 1e6, so 139700000
        // becomes 139.7.
        double scale = Math.pow(10, data.getPrecision());
        // At least two axes are assumed because decode reads sum[0] and sum[1]; any further axis
        // is summed but not kept.
        int dims = Math.max(2, data.getDimensions());
        List<Feature> features = new ArrayList<>();
        for (Geobuf.Feature f : source) {
            Map<String, Object> props = new HashMap<>();
            List<Integer> pairs = f.getPropertiesList();
            // Properties are a flat list of (key index, value index) pairs pointing into data's
            // key table and this feature's values; a trailing odd entry is ignored.
            for (int i = 0; i + 1 < pairs.size(); i += 2) {
                int key = pairs.get(i);
                int value = pairs.get(i + 1);
                // Pairs pointing past either table are skipped; a repeated key keeps the last
                // value put.
                if (key < data.getKeysList().size() && value < f.getValuesList().size()) {
                    props.put(data.getKeysList().get(key), f.getValuesList().get(value).getValue());
                }
            }
            features.add(new Feature(props, decode(f.getGeometry(), scale, dims, latitudeFirst)));
        }
        return new NTGeoBufRoot(features);
    }

    private static Geometry decode(Geobuf.Geometry g, double scale, int dims, boolean latitudeFirst) {
        List<NTGeoLocation> locations = new ArrayList<>();
        long[] sum = new long[dims];
        List<Long> coords = g.getCoordsList();
        // One step per tuple of dims values; an incomplete last tuple is dropped.
        for (int i = 0; i + dims - 1 < coords.size(); i += dims) {
            for (int d = 0; d < dims; d++) {
                // Values are deltas, so sum runs across the whole list: with scale 1e6,
                // [139700000, 35600000, 100000, -50000] yields (139.7, 35.6) then (139.8, 35.55).
                sum[d] += coords.get(i + d);
            }
            double a = sum[0] / scale;
            double b = sum[1] / scale;
            // Swaps the axes when latitudeFirst is false, so under either order in parse's doc
            // latitude is the first NTGeoLocation argument.
            locations.add(latitudeFirst ? new NTGeoLocation(a, b) : new NTGeoLocation(b, a));
        }
        return new Geometry(g.getType(), locations);
    }

    public List<Feature> getFeatures() {
        return mFeatures;
    }

    /** One feature: its properties by key and its geometry. */
    public static class Feature {
        private final Map<String, Object> mProperties;
        private final Geometry mGeometry;

        Feature(Map<String, Object> properties, Geometry geometry) {
            mProperties = properties;
            mGeometry = geometry;
        }

        public Geometry getGeometry() {
            return mGeometry;
        }

        public double getPropertyAsDouble(String key) {
            // A missing key or a non-numeric value gives 0.
            Object v = mProperties.get(key);
            return v instanceof Number ? ((Number) v).doubleValue() : 0d;
        }

        public long getPropertyAsLong(String key) {
            Object v = mProperties.get(key);
            // longValue truncates, so a stored 2.9 reads as 2.
            return v instanceof Number ? ((Number) v).longValue() : 0L;
        }

        public boolean getPropertyAsBool(String key) {
            Object v = mProperties.get(key);
            // True for Boolean true or a number whose long value is nonzero, so 0.5 gives false;
            // strings and missing keys give false.
            return v instanceof Boolean ? (Boolean) v : v instanceof Number && ((Number) v).longValue() != 0;
        }

        public String getPropertyAsString(String key) {
            Object v = mProperties.get(key);
            // A missing key gives an empty string; other values use String.valueOf.
            return v == null ? "" : String.valueOf(v);
        }
    }

    /** A geometry of a geobuf type with its locations in order. */
    public static class Geometry {
        private final int mType;
        private final List<NTGeoLocation> mLocationList;

        Geometry(int type, List<NTGeoLocation> locationList) {
            mType = type;
            mLocationList = locationList;
        }

        public int getType() {
            return mType;
        }

        public List<NTGeoLocation> getLocationList() {
            return mLocationList;
        }

        /** This geometry as a line, or null when it is no line string. */
        public Geometry asLineGeometry() {
            // Compares the raw geobuf type code and returns this same object, not a copy.
            return mType == Geobuf.Geometry.LINESTRING ? this : null;
        }
    }
}
