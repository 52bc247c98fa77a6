/*
 * A regulated road section as a GeoJSON multi-line feature, adding regulation properties to the
 * lines of its base type.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonMultiLineFeature;

/** A regulated road section: its lines and properties. */
public class NTTrafficRegulationMultiLineStringFeature extends NTGeoJsonMultiLineFeature {

    private NTTrafficRegulationProperty properties;

    /**
     * Never returns null: when properties are absent, each call builds a fresh empty object, so
     * edits to it are not kept.
     */
    public NTTrafficRegulationProperty getTrafficRegulationProperty() {
        return properties == null ? new NTTrafficRegulationProperty() : properties;
    }
}
