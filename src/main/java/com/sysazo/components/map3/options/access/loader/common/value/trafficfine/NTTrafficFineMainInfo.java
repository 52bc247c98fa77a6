/*
 * Turns one mesh's GeoJSON text into a holder of its parsed root. When the text cannot yield a
 * root, create returns null instead of a holder. The only way to build one is the static create,
 * and it calls the private constructor only with a non-null root.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.parse.NTTrafficFineMultiLineStringFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonFeatureAdapter;

import mb.f_2;
import mb.g_2;

/** The detailed VICS congestion of one mesh, from its GeoJSON. */
public class NTTrafficFineMainInfo {

    private final NTAbstractGeoJsonRoot mVicsFineGeoJsonRoot;

    private NTTrafficFineMainInfo(NTAbstractGeoJsonRoot root) {
        mVicsFineGeoJsonRoot = root;
    }

    public static NTTrafficFineMainInfo create(String json) {
        // TextUtils.isEmpty is true for both null and empty strings, so neither reaches the
        // parsing below.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous adapter, passed to d together with NTAbstractGeoJsonFeature.class, maps
        // only MultiLineString to NTTrafficFineMultiLineStringFeature and gives null for every
        // other geometry type.
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTGeoJsonFeatureAdapter() {
            @Override
            protected Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType) {
                return "MultiLineString".equals(geometryType) ? NTTrafficFineMultiLineStringFeature.class : null;
            }
        }).c();
        // Starts as null so that a thrown exception leaves it null.
        NTAbstractGeoJsonRoot root = null;
        try {
            root = encoder.h(json, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) {
            // Unreadable data counts as none.
        }
        // There are three null outcomes: empty text, an exception from h, or h returning null.
        // Every non-null result wraps a non-null root.
        return root == null ? null : new NTTrafficFineMainInfo(root);
    }

    public NTAbstractGeoJsonRoot getVicsFineGeoJsonRoot() {
        return mVicsFineGeoJsonRoot;
    }
}
