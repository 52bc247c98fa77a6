/*
 * Collects location polylines as native location segments inside one multi-segment, so they are
 * drawn with a single stroke painter call. Each added list is wrapped in its own segment, kept in
 * an insertion-ordered map alongside its source list, and appended to the multi-segment. render
 * and destroy synchronize on the instance and use that map to decide whether to draw and what to
 * free.
 */
package com.sysazo.components.map3.render.manager.roadsidetree.type;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.render.gl.GraphicContext;

public final class NTRoadsideTreeMultiSegment {

    private final NTNvMultiSegment mMultiSegment;
    private final Map<NTNvLocationSegment, List<NTGeoLocation>> mSegmentMap;

    public NTRoadsideTreeMultiSegment() {
        mMultiSegment = new NTNvMultiSegment();
        mSegmentMap = new LinkedHashMap<>();
    }

    public final void addSegment(List<? extends NTGeoLocation> locationList) {
        // Null lists are ignored. Other lists are cast, so their elements reach the segment as
        // NTGeoLocation.
        if (locationList == null) {
            return;
        }
        NTNvLocationSegment segment = new NTNvLocationSegment();
        segment.setLocationList((List<NTGeoLocation>) locationList);
        // Tolerance 0 is applied to every segment before it is registered in the map and the
        // multi-segment.
        segment.setTolerance(0);
        mSegmentMap.put(segment, (List<NTGeoLocation>) locationList);
        mMultiSegment.addSegment(segment);
    }

    /**
     * Destroys each individual segment before clearing the map and destroying the multi-segment
     * that held them.
     */
    public final synchronized void destroy() {
        for (NTNvLocationSegment segment : mSegmentMap.keySet()) {
            segment.destroy();
        }
        mSegmentMap.clear();
        mMultiSegment.destroy();
    }

    public final synchronized void render(GraphicContext glContext,
                                          NTNvProjectionCamera projectionCamera,
                                          INTNvGLStrokePainter strokePainter) {
        // Nothing is drawn when no segments have been added, or after destroy has emptied the map.
        if (mSegmentMap.isEmpty()) {
            return;
        }
        mMultiSegment.render(glContext, projectionCamera, strokePainter);
    }

}
