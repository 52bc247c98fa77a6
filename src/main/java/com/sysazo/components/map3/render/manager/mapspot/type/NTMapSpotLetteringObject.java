/*
 * Pairs one spot's data with its lettering style and keeps the rendered view bitmaps for that
 * spot, one per route mode.
 */
package com.sysazo.components.map3.render.manager.mapspot.type;

import android.graphics.Bitmap;

import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfo;
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

/** A spot to draw: its data, its style and, for view-made labels, the rendered view per route mode. */
public class NTMapSpotLetteringObject {

    private final NTMapSpotData mMapSpot;
    private final NTMapSpotLetteringStyleInfo mStyleInfo;
    /**
     * EnumMap holds at most one bitmap per route mode, iterates in enum order and throws on a null
     * key. The getter returns this same map, so callers fill and clear it directly.
     */
    private final Map<TrafficTypes.RouteMode, Bitmap> mViewBitmapMap = new EnumMap<>(TrafficTypes.RouteMode.class);

    public NTMapSpotLetteringObject(NTMapSpotData mapSpot, NTMapSpotLetteringStyleInfo styleInfo) {
        mMapSpot = mapSpot;
        mStyleInfo = styleInfo;
    }

    public NTMapSpotData getMapSpot() {
        return mMapSpot;
    }

    public NTMapSpotLetteringStyleInfo getStyleInfo() {
        return mStyleInfo;
    }

    public Map<TrafficTypes.RouteMode, Bitmap> getViewBitmapMap() {
        return mViewBitmapMap;
    }
}
