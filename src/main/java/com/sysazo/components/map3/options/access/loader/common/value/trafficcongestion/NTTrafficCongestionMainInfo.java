/*
 * Holds up to two parsed GeoJSON roots, one built from vics JSON and one from probe JSON.
 * createAll requires both strings, while createVics and createProbe each fill one root and leave
 * the other null. Each factory builds its own f_2 through g_2 with NTTrafficCongestionTypeAdapter
 * registered for NTAbstractGeoJsonFeature, then parses into NTAbstractGeoJsonRoot. Empty input, an
 * exception or a null parse result gives null, and callers must null-check the getter for the root
 * their factory did not set.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse.NTTrafficCongestionTypeAdapter;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;

import mb.f_2;
import mb.g_2;

public class NTTrafficCongestionMainInfo {

    private final NTAbstractGeoJsonRoot mVicsGeoJsonRoot;
    private final NTAbstractGeoJsonRoot mProbeGeoJsonRoot;

    /**
     * Either argument may be null, depending on which factory calls it.
     */
    private NTTrafficCongestionMainInfo(final NTAbstractGeoJsonRoot vicsRoot, final NTAbstractGeoJsonRoot probeRoot) {
        mVicsGeoJsonRoot = vicsRoot;
        mProbeGeoJsonRoot = probeRoot;
    }

    public static NTTrafficCongestionMainInfo createAll(final String vicsJson, final String probeJson) {
        if (TextUtils.isEmpty(vicsJson) || TextUtils.isEmpty(probeJson)) {
            return null;
        }

        // Registers the adapter for NTAbstractGeoJsonFeature on g_2 before c produces the f_2 that
        // parses; a fresh one is built on every call.
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTTrafficCongestionTypeAdapter()).c();
        NTAbstractGeoJsonRoot vicsRoot = null;
        NTAbstractGeoJsonRoot probeRoot = null;
        // If the vics parse throws, the probe parse is skipped and both stay null; if only the
        // probe parse throws, vicsRoot is set but the check below still rejects the result.
        try {
            vicsRoot = encoder.h(vicsJson, NTAbstractGeoJsonRoot.class);
            probeRoot = encoder.h(probeJson, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) { }

        // Both roots are required, so no partially filled instance is returned from createAll.
        if (vicsRoot == null || probeRoot == null) {
            return null;
        }

        return new NTTrafficCongestionMainInfo(vicsRoot, probeRoot);
    }

    public static NTTrafficCongestionMainInfo createVics(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Same adapter setup as createAll, so the same feature types are produced.
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTTrafficCongestionTypeAdapter()).c();
        NTAbstractGeoJsonRoot vicsRoot = null;
        try {
            vicsRoot = encoder.h(json, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) { }

        if (vicsRoot == null) {
            return null;
        }

        // The probe root is left null, so getProbeGeoJsonRoot returns null for instances from this
        // factory.
        return new NTTrafficCongestionMainInfo(vicsRoot, null);
    }

    public static NTTrafficCongestionMainInfo createProbe(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Same adapter setup as createAll, so the same feature types are produced.
        final f_2 encoder = new g_2().d(NTAbstractGeoJsonFeature.class, new NTTrafficCongestionTypeAdapter()).c();
        NTAbstractGeoJsonRoot probeRoot = null;
        try {
            probeRoot = encoder.h(json, NTAbstractGeoJsonRoot.class);
        } catch (Exception ignore) { }

        if (probeRoot == null) {
            return null;
        }

        // The vics root is left null, so getVicsGeoJsonRoot returns null for instances from this
        // factory.
        return new NTTrafficCongestionMainInfo(null, probeRoot);
    }

    public NTAbstractGeoJsonRoot getVicsGeoJsonRoot() {
        return mVicsGeoJsonRoot;
    }

    public NTAbstractGeoJsonRoot getProbeGeoJsonRoot() {
        return mProbeGeoJsonRoot;
    }
}
