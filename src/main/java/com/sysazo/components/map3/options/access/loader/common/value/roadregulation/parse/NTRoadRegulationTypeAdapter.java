/*
 * Tells the shared GeoJSON feature adapter which concrete feature class to build for each road
 * regulation geometry type.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonFeatureAdapter;

/** Road regulation GeoJSON: MultiLineString features are regulated sections, MultiPoint ones their icons. */
public class NTRoadRegulationTypeAdapter extends NTGeoJsonFeatureAdapter {

    @Override
    protected Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType) {
        if ("MultiLineString".equals(geometryType)) {
            return NTRoadRegulationMultiLineFeature.class;
        }
        // Matching is exact and case-sensitive; any other geometry type, or null, gets null.
        return "MultiPoint".equals(geometryType) ? NTRoadRegulationMultiPointFeature.class : null;
    }
}
