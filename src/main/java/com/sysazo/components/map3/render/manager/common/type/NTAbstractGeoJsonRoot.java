/*
 * Holds the feature list of a GeoJSON feature collection.
 */
package com.sysazo.components.map3.render.manager.common.type;

import java.util.Collections;
import java.util.List;

/** A GeoJSON feature collection. */
public class NTAbstractGeoJsonRoot {

    private List<NTAbstractGeoJsonFeature> features;

    /**
     * A missing features array leaves the field null, and then an immutable empty list is
     * returned; otherwise the held list itself comes back.
     */
    public List<NTAbstractGeoJsonFeature> getGeoJsonFeatureList() {
        return features == null ? Collections.<NTAbstractGeoJsonFeature>emptyList() : features;
    }
}
