/*
 * A MultiLineString feature that also carries one congestion section's properties. The private
 * field has no setter and is only read here.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse;

import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonMultiLineFeature;

/** A traffic congestion section: its lines and properties. */
public class NTTrafficCongestionMultiLineStringFeature extends NTGeoJsonMultiLineFeature {

    private NTTrafficCongestionProperty properties;

    public NTTrafficCongestionProperty getTrafficCongestionProperty() {
        // A null properties field yields a fresh default NTTrafficCongestionProperty, never null.
        // Its ints are 0 and its strings null, and each call makes a new object.
        return properties == null ? new NTTrafficCongestionProperty() : properties;
    }
}
