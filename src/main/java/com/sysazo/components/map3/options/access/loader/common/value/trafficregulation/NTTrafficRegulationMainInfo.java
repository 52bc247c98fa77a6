/*
 * Turns one mesh's regulation GeoJSON into a holder of its parsed root, which may contain both
 * line and point features. create returns null instead of a holder when the text is null or empty,
 * when h throws, or when h returns null. The private constructor is reached only from create and
 * only with a non-null root.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse.NTTrafficRegulationMultiLineStringFeature;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse.NTTrafficRegulationMultiPointFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonFeatureAdapter;

import mb.f_2;
import mb.g_2;

/** The traffic regulations of one mesh, from their GeoJSON. */
public class NTTrafficRegulationMainInfo {

    private final NTAbstractGeoJsonRoot mGeoJsonRoot;

    private NTTrafficRegulationMainInfo(NTAbstractGeoJsonRoot root) {
        mGeoJsonRoot = root;
    }

    public static NTTrafficRegulationMainInfo create(String json) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the parsing below.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous adapter passed to d together with NTAbstractGeoJsonFeature.class decides
        // the feature class for each geometry type.
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTGeoJsonFeatureAdapter() {
            @Override
            protected Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType) {
                // MultiLineString and MultiPoint each map to their own regulation feature class.
                // Any other geometry type, or a null one, maps to null.
                if ("MultiLineString".equals(geometryType)) {
                    return NTTrafficRegulationMultiLineStringFeature.class;
                }
                return "MultiPoint".equals(geometryType) ? NTTrafficRegulationMultiPointFeature.class : null;
            }
        }).c();
        // Starts as null so that an exception thrown by h leaves it null.
        NTAbstractGeoJsonRoot root = null;
        try {
            root = encoder.h(json, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) {
            // Unreadable data counts as none.
        }
        // Every non-null result wraps a non-null root, so getGeoJsonRoot on a created instance
        // never returns null.
        return root == null ? null : new NTTrafficRegulationMainInfo(root);
    }

    public NTAbstractGeoJsonRoot getGeoJsonRoot() {
        return mGeoJsonRoot;
    }
}
