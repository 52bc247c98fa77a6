/*
 * A GeoJSON feature of regulation icon points, holding multi-point geometry and regulation
 * properties, with getters that substitute empty objects for missing fields.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTMultiPointmGeometry;

/** Regulation points (icons): their places and properties. */
public class NTTrafficRegulationMultiPointFeature extends NTAbstractGeoJsonFeature {

    private NTMultiPointmGeometry geometry;
    private NTTrafficRegulationProperty properties;

    /**
     * Both getters never return null; when a field is absent they build a new empty object on each
     * call, so two calls give different objects and edits are lost.
     */
    public NTMultiPointmGeometry getMultiPointmGeometry() {
        return geometry == null ? new NTMultiPointmGeometry() : geometry;
    }

    public NTTrafficRegulationProperty getTrafficRegulationProperty() {
        return properties == null ? new NTTrafficRegulationProperty() : properties;
    }
}
