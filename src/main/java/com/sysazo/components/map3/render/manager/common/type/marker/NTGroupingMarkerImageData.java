/*
 * Pairs a grouping marker's bitmap with the alignment that anchors it; the grouping option's
 * marker image returns one of these for each member count.
 */
package com.sysazo.components.map3.render.manager.common.type.marker;

import android.graphics.Bitmap;

import callout.TrafficTypes;

/** The image of a grouping marker and where it is anchored. */
public class NTGroupingMarkerImageData {

    private final Bitmap mMarkerBitmap;
    private final TrafficTypes.Alignment mGravity;

    /**
     * Both values are stored as given, null included.
     */
    public NTGroupingMarkerImageData(Bitmap markerBitmap, TrafficTypes.Alignment gravity) {
        mMarkerBitmap = markerBitmap;
        mGravity = gravity;
    }

    public Bitmap getMarkerBitmap() {
        return mMarkerBitmap;
    }

    public TrafficTypes.Alignment getGravity() {
        return mGravity;
    }
}
