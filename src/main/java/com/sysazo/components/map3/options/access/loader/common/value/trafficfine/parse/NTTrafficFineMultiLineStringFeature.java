/*
 * A MultiLineString feature that also carries traffic fine properties, read only through
 * getTrafficFineProperty.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine.parse;

import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonMultiLineFeature;

/** A traffic fine section: its lines and properties. */
public class NTTrafficFineMultiLineStringFeature extends NTGeoJsonMultiLineFeature {

    private NTTrafficFineProperty properties;

    public NTTrafficFineProperty getTrafficFineProperty() {
        // Never returns null: a missing properties field gives a fresh default
        // NTTrafficFineProperty, whose roadType is 0.
        return properties == null ? new NTTrafficFineProperty() : properties;
    }
}
