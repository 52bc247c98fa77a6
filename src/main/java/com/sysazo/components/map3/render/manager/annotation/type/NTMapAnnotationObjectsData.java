/*
 * Immutable record pairing the annotation objects built for one mesh and region with the request
 * id they belong to. Every field is final and set once in the constructor.
 */
package com.sysazo.components.map3.render.manager.annotation.type;

import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

import app.map.overlay.MeshKey;

/** Annotations made for one mesh and region, tagged with the request id they were made for. */
public class NTMapAnnotationObjectsData {

    /**
     * Returned unchanged by getRequestId; this holder never compares or checks it.
     */
    private final long mRequestId;
    private final NTMapAnnotationObjects mAnnotationObjects;
    private final MeshKey mMeshPaletteLevel;
    private final NTMapRegion mRegion;

    public NTMapAnnotationObjectsData(long requestId, NTMapAnnotationObjects annotationObjects, MeshKey meshPaletteLevel,
            NTMapRegion region) {
        mRequestId = requestId;
        // Stored by reference, so later changes to its lists are seen through
        // getAnnotationObjects.
        mAnnotationObjects = annotationObjects;
        mMeshPaletteLevel = meshPaletteLevel;
        mRegion = region;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public NTMapAnnotationObjects getAnnotationObjects() {
        return mAnnotationObjects;
    }

    public MeshKey getMeshPaletteLevel() {
        return mMeshPaletteLevel;
    }

    public NTMapRegion getRegion() {
        return mRegion;
    }
}
