/*
 * Tells the NTGeoJsonFeatureAdapter base which feature class to build for each GeoJSON geometry
 * type in congestion data.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonFeatureAdapter;

/** Congestion GeoJSON: MultiLineString features are congestion sections. */
public class NTTrafficCongestionTypeAdapter extends NTGeoJsonFeatureAdapter {

    @Override
    protected Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType) {
        // Only MultiLineString maps to a class. Point, Polygon, any other type and a null type all
        // yield null, because the literal is the receiver of equals.
        return "MultiLineString".equals(geometryType) ? NTTrafficCongestionMultiLineStringFeature.class : null;
    }
}
