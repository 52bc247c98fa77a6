/*
 * Abstract base for marker queries. In the shown code, each protected accessor returns a fixed
 * null, zero or false value, and only isReady reports a field.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;

public abstract class AbstractMarkerInfo {

    private boolean ready;

    protected final PointF getScreenPosition() {
        return null;
    }

    protected final NTGeoLocation getLocation() {
        return null;
    }

    protected final float getHeightOffset() {
        return 0;
    }

    protected final float getFloorOffset(NTFloorData data) {
        return 0;
    }

    protected final boolean isTouchable() {
        return false;
    }

    public final boolean isReady() {
        return ready;
    }
}
