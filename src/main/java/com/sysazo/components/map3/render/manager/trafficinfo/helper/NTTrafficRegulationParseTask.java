/*
 * Carries one mesh's regulation GeoJSON root with the mesh name and request id, all fixed at
 * construction. The class is package-private, so only code in this package can create or read it.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.helper;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;

/**
 * One mesh of traffic regulation data waiting to be turned into labels.
 */
class NTTrafficRegulationParseTask {

    private final long mRequestId;
    private final String mMesh;
    private final NTAbstractGeoJsonRoot mGeoJsonRoot;

    NTTrafficRegulationParseTask(long requestId, String mesh, NTAbstractGeoJsonRoot geoJsonRoot) {
        mRequestId = requestId;
        mMesh = mesh;
        mGeoJsonRoot = geoJsonRoot;
    }

    long getRequestId() {
        return mRequestId;
    }

    String getMesh() {
        return mMesh;
    }

    NTAbstractGeoJsonRoot getGeoJsonRoot() {
        return mGeoJsonRoot;
    }
}
