/*
 * Point counterpart of the multi-line feature, using the same properties type. Its getter is
 * spelled getMultiPointmGeometry, after the geometry type name rather than the field.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTMultiPointmGeometry;

import nb.c_2;

/**
 * Feature(Point)
 */
public class NTRoadRegulationMultiPointFeature extends NTAbstractGeoJsonFeature {

    @c_2("geometry")
    private NTMultiPointmGeometry mMultiPointGeometry;
    @c_2("properties")
    private NTRoadRegulationProperty mRoadRegulationProperty;

    public NTMultiPointmGeometry getMultiPointmGeometry() {
        return mMultiPointGeometry;
    }

    public NTRoadRegulationProperty getRoadRegulationProperty() {
        return mRoadRegulationProperty;
    }
}
