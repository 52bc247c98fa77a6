/*
 * Turns a road-regulation string into an NTAbstractGeoJsonRoot and wraps it. createFromJson is the
 * only way to get an instance. It returns null for empty input, for a null result or for any
 * exception.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse.NTRoadRegulationTypeAdapter;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;

import mb.f_2;
import mb.g_2;

public class NTRoadRegulationMainInfo {

    private final NTAbstractGeoJsonRoot mGeoJsonRoot;

    private NTRoadRegulationMainInfo(NTAbstractGeoJsonRoot geoJsonRoot) {
        mGeoJsonRoot = geoJsonRoot;
    }

    public static NTRoadRegulationMainInfo createFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // A fresh encoder is built on each call by handing NTAbstractGeoJsonFeature.class and a
        // new NTRoadRegulationTypeAdapter to d before calling c.
        f_2 encoder = new g_2()
                .d(NTAbstractGeoJsonFeature.class, new NTRoadRegulationTypeAdapter())
                .c();
        try {
            NTAbstractGeoJsonRoot geoJsonRoot = encoder.h(json, NTAbstractGeoJsonRoot.class);
            if (geoJsonRoot != null) {
                return new NTRoadRegulationMainInfo(geoJsonRoot);
            }
        } catch (Exception e) {
        }
        // Reached on a null result or after any exception, which is dropped without logging.
        return null;
    }

    public NTAbstractGeoJsonRoot getGeoJsonRoot() {
        return mGeoJsonRoot;
    }
}
