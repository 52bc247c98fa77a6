/*
 * Bundles one annotation rendering job, fixed at construction. It holds the mesh key that
 * identifies the job, the request result whose main info group supplies the per-region data, and
 * the scale and zoom applied to the draw palette. getMainInfoGroup reads from the result on every
 * call instead of caching it.
 */
package com.sysazo.components.map3.render.manager.annotation.tool;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMainInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestResult;

import app.map.overlay.MeshKey;

public class NTMapAnnotationRendererTask {

    private MeshKey mMeshPaletteLevel;
    private NTMapAnnotationMainRequestResult mResult;
    private int mMeshScale;
    private float mMeshZoom;

    public NTMapAnnotationRendererTask(MeshKey key, NTMapAnnotationMainRequestResult result, int scale, float zoom) {
        mMeshPaletteLevel = key;
        mResult = result;
        mMeshScale = scale;
        mMeshZoom = zoom;
    }

    public NTMapAnnotationMainInfoGroup getMainInfoGroup() {
        return mResult.getMainInfoGroup();
    }

    public MeshKey getMeshPaletteLevel() {
        return mMeshPaletteLevel;
    }

    public int getMeshScale() {
        return mMeshScale;
    }
    
    public float getMeshZoom() {
        return mMeshZoom;
    }

}
