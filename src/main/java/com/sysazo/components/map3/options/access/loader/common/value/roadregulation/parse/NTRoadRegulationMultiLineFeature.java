/*
 * Feature subtype that carries multi-line geometry and regulation properties under the keys
 * "geometry" and "properties". No code here assigns the fields, so the getters return null unless
 * the fields are set from outside.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTMultiLineStringGeometry;

import nb.c_2;

/**
 * Feature(LineString)
 */
public class NTRoadRegulationMultiLineFeature extends NTAbstractGeoJsonFeature {

    @c_2("geometry")
    private NTMultiLineStringGeometry mMultiLineStringGeometry;
    @c_2("properties")
    private NTRoadRegulationProperty mRoadRegulationProperty;

    public NTMultiLineStringGeometry getMultiLineStringGeometry() {
        return mMultiLineStringGeometry;
    }

    public NTRoadRegulationProperty getRoadRegulationProperty() {
        return mRoadRegulationProperty;
    }
}
