/*
 * Parses a mesh's defined-regulation GeoJSON once, at creation, into an NTAbstractGeoJsonRoot and
 * keeps it. create returns null instead of an instance whenever there is nothing usable to keep.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationMultiLineStringFeature;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationMultiPointFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonFeatureAdapter;

import mb.f_2;
import mb.g_2;

/** The defined (scheduled) regulations of one mesh, from their GeoJSON. */
public class NTDefinedRegulationMainInfo {

    private final NTAbstractGeoJsonRoot mGeoJsonRoot;

    private NTDefinedRegulationMainInfo(NTAbstractGeoJsonRoot root) {
        mGeoJsonRoot = root;
    }

    public static NTDefinedRegulationMainInfo create(String json) {
        // TextUtils.isEmpty covers both null and an empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTGeoJsonFeatureAdapter() {
            @Override
            protected Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType) {
                // Only MultiLineString and MultiPoint features get concrete classes; this method
                // returns null for any other geometry type, and names must match exactly, case
                // included.
                if ("MultiLineString".equals(geometryType)) {
                    return NTDefinedRegulationMultiLineStringFeature.class;
                }
                return "MultiPoint".equals(geometryType) ? NTDefinedRegulationMultiPointFeature.class : null;
            }
        }).c();
        NTAbstractGeoJsonRoot root = null;
        // Any exception while parsing is swallowed and yields null, the same result as empty
        // input, so callers only need a null check.
        try {
            root = encoder.h(json, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) {
            // Unreadable data counts as none.
        }
        return root == null ? null : new NTDefinedRegulationMainInfo(root);
    }

    public NTAbstractGeoJsonRoot getGeoJsonRoot() {
        return mGeoJsonRoot;
    }
}
