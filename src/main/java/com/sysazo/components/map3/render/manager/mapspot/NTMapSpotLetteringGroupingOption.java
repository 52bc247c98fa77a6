package com.sysazo.components.map3.render.manager.mapspot;

import com.sysazo.components.map3.render.manager.common.type.marker.INTGroupingMarkerCountScaleSetting;
import com.sysazo.components.map3.render.manager.common.type.marker.NTGroupingMarkerImageData;

import app.map.overlay.FloatRange;

/** How overlapping spots are grouped into one marker: the marker image by count and the zooms grouping applies at. */
public class NTMapSpotLetteringGroupingOption {

    /** The marker of a group: its image for a member count and its scale setting (null: unscaled). */
    public interface MarkerImage {
        NTGroupingMarkerImageData getMarkerImageData(int count);

        INTGroupingMarkerCountScaleSetting getMarkerScaleSetting();
    }

    private final MarkerImage mMarkerImage;
    private final FloatRange mEnableZoomRange;

    public NTMapSpotLetteringGroupingOption(MarkerImage markerImage, FloatRange enableZoomRange) {
        mMarkerImage = markerImage;
        mEnableZoomRange = enableZoomRange;
    }

    public MarkerImage getMarkerImage() {
        return mMarkerImage;
    }

    public FloatRange getEnableZoomRange() {
        return mEnableZoomRange;
    }
}
