/*
 * Holds one point marker's location, key, timestamp, enabled flag and optional zoom range;
 * PointLayer reads these each frame to filter visible items, pick a cached texture by key and
 * derive a size from elapsed time.
 */
package map.marker;

import com.sysazo.components.common.location.NTGeoLocation;

import app.map.overlay.FloatRange;

public class PointItem {
    private FloatRange zoomRange;
    private String key;
    private long time;
    private boolean enabled;

    private NTGeoLocation location;

    public NTGeoLocation getLocation() {
        return location;
    }

    public final String getKey() {
        return this.key;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * A null zoomRange shows the item at every zoom.
     */
    final boolean isVisibleAtZoom(final float zoom) {
        if (this.zoomRange == null) {
            return true;
        } else {
            return this.zoomRange.contains(zoom);
        }
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }
}
