/*
 * Reads geobuf messages straight from bytes with CodedInputStream, starting at Data.parseFrom.
 * Each message type has a read loop that takes tags until the stream returns 0, switches on the
 * field number, and skips unknown fields. Nested messages are read from their own sub-stream, so
 * each inner loop ends where its message ends. Data keeps absent sub-messages as null, and its
 * getters return a fresh empty one in their place.
 */
package com.sysazo.components.map3.options.access.loader.common.value.common.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The geobuf messages (a compact protobuf encoding of GeoJSON), read with the members the code uses. */
public final class Geobuf {

    private Geobuf() {
    }

    public static final class Data {
        private final List<String> keys = new ArrayList<>();
        /**
         * These defaults apply when the message omits the fields: two coordinates per point and
         * six decimal digits, so coordinates are scaled by 10^6.
         */
        private int dimensions = 2;
        private int precision = 6;
        private FeatureCollection featureCollection;
        private Feature feature;
        private Geometry geometry;

        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return read(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        private static Data read(CodedInputStream in) throws IOException {
            Data d = new Data();
            // readTag returns 0 at the end of the stream, which ends the loop; the field number is
            // the tag shifted right by 3, and the low 3 bits hold the wire type, so tag 34 is
            // field 4 with wire type 2.
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    // Keys are appended in arrival order, which fixes the index each one has.
                    case 1: d.keys.add(in.readStringRequireUtf8()); break;
                    case 2: d.dimensions = in.readUInt32(); break;
                    case 3: d.precision = in.readUInt32(); break;
                    // A repeated singular field overwrites the earlier one, so the last occurrence
                    // wins.
                    case 4: d.featureCollection = FeatureCollection.read(sub(in)); break;
                    case 5: d.feature = Feature.read(sub(in)); break;
                    case 6: d.geometry = Geometry.read(sub(in)); break;
                    // Unknown fields are skipped by wire type, so added fields do not break the
                    // parse.
                    default: in.skipField(tag);
                }
            }
            return d;
        }

        public List<String> getKeysList() {
            return keys;
        }

        public int getDimensions() {
            return dimensions;
        }

        public int getPrecision() {
            return precision;
        }

        public boolean hasFeatureCollection() {
            return featureCollection != null;
        }

        public FeatureCollection getFeatureCollection() {
            // An absent collection yields a new empty one on each call and is not stored; use
            // hasFeatureCollection to tell absence from emptiness.
            return featureCollection == null ? new FeatureCollection() : featureCollection;
        }

        public boolean hasFeature() {
            return feature != null;
        }

        public Feature getFeature() {
            return feature == null ? new Feature() : feature;
        }

        public boolean hasGeometry() {
            return geometry != null;
        }

        public Geometry getGeometry() {
            return geometry == null ? new Geometry() : geometry;
        }
    }

    public static final class FeatureCollection {
        private final List<Feature> features = new ArrayList<>();
        private final List<Value> values = new ArrayList<>();

        static FeatureCollection read(CodedInputStream in) throws IOException {
            FeatureCollection c = new FeatureCollection();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: c.features.add(Feature.read(sub(in))); break;
                    case 13: c.values.add(Value.read(sub(in))); break;
                    default: in.skipField(tag);
                }
            }
            return c;
        }

        public List<Feature> getFeaturesList() {
            return features;
        }
    }

    public static final class Feature {
        /**
         * Starts as an empty geometry of type 0 (POINT) with no coordinates, and is only ever
         * replaced by a parsed one, so getGeometry never returns null.
         */
        private Geometry geometry = new Geometry();
        private String id;
        private final List<Value> values = new ArrayList<>();
        private final List<Integer> properties = new ArrayList<>();

        static Feature read(CodedInputStream in) throws IOException {
            Feature f = new Feature();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: f.geometry = Geometry.read(sub(in)); break;
                    // The id comes either as a string or as a zigzag-encoded signed integer turned
                    // into its decimal text; whichever tag comes last wins.
                    case 11: f.id = in.readStringRequireUtf8(); break;
                    case 12: f.id = String.valueOf(in.readSInt64()); break;
                    case 13: f.values.add(Value.read(sub(in))); break;
                    // Accepts properties both packed and as single values.
                    case 14: readPackedUInt32(in, tag, f.properties); break;
                    default: in.skipField(tag);
                }
            }
            return f;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public String getId() {
            return id;
        }

        public List<Value> getValuesList() {
            return values;
        }

        /** Pairs of (index into the keys, index into the values). */
        public List<Integer> getPropertiesList() {
            return properties;
        }
    }

    public static final class Geometry {
        public static final int POINT = 0;
        public static final int MULTIPOINT = 1;
        public static final int LINESTRING = 2;
        public static final int MULTILINESTRING = 3;
        public static final int POLYGON = 4;
        public static final int MULTIPOLYGON = 5;
        public static final int GEOMETRYCOLLECTION = 6;

        /**
         * Left at 0, which is POINT, when the type field is absent.
         */
        private int type;
        private final List<Integer> lengths = new ArrayList<>();
        private final List<Long> coords = new ArrayList<>();
        private final List<Geometry> geometries = new ArrayList<>();

        static Geometry read(CodedInputStream in) throws IOException {
            Geometry g = new Geometry();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: g.type = in.readEnum(); break;
                    case 2: readPackedUInt32(in, tag, g.lengths); break;
                    case 3:
                        // Wire type 2 means a packed run, whose length prefix bounds a loop of
                        // zigzag deltas; any other wire type carries one value.
                        if ((tag & 7) == 2) {
                            int limit = in.pushLimit(in.readRawVarint32());
                            while (in.getBytesUntilLimit() > 0) {
                                // readSInt64 undoes zigzag, so a stored 3 becomes -2 and a stored
                                // 4 becomes 2.
                                g.coords.add(in.readSInt64());
                            }
                            // Restores the enclosing message's limit so reading continues after
                            // the run.
                            in.popLimit(limit);
                        } else {
                            g.coords.add(in.readSInt64());
                        }
                        break;
                    case 4: g.geometries.add(Geometry.read(sub(in))); break;
                    default: in.skipField(tag);
                }
            }
            return g;
        }

        public int getType() {
            return type;
        }

        public List<Integer> getLengthsList() {
            return lengths;
        }

        /** Delta-encoded coordinates, scaled by 10^precision. */
        public List<Long> getCoordsList() {
            return coords;
        }

        public List<Geometry> getGeometriesList() {
            return geometries;
        }
    }

    public static final class Value {
        private Object value;

        static Value read(CodedInputStream in) throws IOException {
            Value v = new Value();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: v.value = in.readStringRequireUtf8(); break;
                    case 2: v.value = in.readDouble(); break;
                    // Field 3 holds a non-negative integer and field 4 the magnitude of a negative
                    // one, negated here, so a stored 5 becomes -5L.
                    case 3: v.value = in.readUInt64(); break;
                    case 4: v.value = -in.readUInt64(); break;
                    case 5: v.value = in.readBool(); break;
                    // Field 6 is also stored as a plain String, so getValue cannot tell it apart
                    // from field 1.
                    case 6: v.value = in.readStringRequireUtf8(); break;
                    default: in.skipField(tag);
                }
            }
            return v;
        }

        /** A String, Double, Long or Boolean; null when unset. */
        public Object getValue() {
            return value;
        }
    }

    private static CodedInputStream sub(CodedInputStream in) throws IOException {
        // readByteArray reads the length prefix and then that many bytes into a new array, so the
        // sub-stream ends exactly at the nested message's end.
        return CodedInputStream.newInstance(in.readByteArray());
    }

    /**
     * Handles both encodings of a repeated uint32 field: packed bytes 03 01 02 03 with wire type 2
     * add 1, 2 and 3, while an unpacked tag adds one value.
     */
    private static void readPackedUInt32(CodedInputStream in, int tag, List<Integer> out) throws IOException {
        if ((tag & 7) == 2) {
            int limit = in.pushLimit(in.readRawVarint32());
            while (in.getBytesUntilLimit() > 0) {
                out.add(in.readUInt32());
            }
            in.popLimit(limit);
        } else {
            out.add(in.readUInt32());
        }
    }
}
