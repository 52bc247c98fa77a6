/*
 * Records a trail of geographic positions and draws a marker sprite at spaced points along it on a
 * map. addLocation appends a position only when it is at least minDistance from the previous one,
 * then trims the history to maxSize. draw rebuilds or extends visiblePoints so that markers sit
 * about spacing pixels of track apart at the current tile zoom, and draws only those the listener
 * reports as visible. The Listener supplies zoom limits, the visibility test and redraw requests;
 * with no listener, draw does nothing. addLocation, releaseIndicator, setMarkerId and the body of
 * draw all lock on this instance.
 */
package navi.map.track;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.util.MarkerClusterUtil;

import app.map.overlay.FloatRange;

import java.util.Iterator;
import java.util.LinkedList;

import app.map.MapCamera;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.geom.Mat4;
import app.geom.Point2F;

import app.bitmap.TextureSprite2;

public class TrackOverlay {
    /**
     * Package-private so TrackOverlayLayer.addOverlay can install it; while null, draw returns at
     * once and notifications go nowhere.
     */
    Listener listener;

    private boolean enabled;

    private int minDistance;
    /**
     * 48 dp in pixels; at density 2 this is 96.
     */
    private float spacing;

    /**
     * Every accepted position, oldest first, never more than maxSize entries.
     */
    private LinkedList<LocationEntry> history;
    /**
     * Holds the same LocationEntry instances as history, which is what the identity search in
     * updateVisiblePoints depends on.
     */
    private LinkedList<LocationEntry> visiblePoints;

    protected Context context;
    /**
     * -1 means no sprite resource, and draw draws nothing while it stays so.
     */
    private int markerId;
    private TextureSprite2 indicator;
    private PointF scale;
    private PointF offset;
    private float baseScale;

    /**
     * null accepts every zoom level.
     */
    private FloatRange zoomFilter;

    private int maxSize;
    /**
     * Set by setMarkerId so the next draw releases the old sprite with the graphic context and
     * builds a new one.
     */
    private boolean pendingUpdate = false;
    private int lastZoom;
    private boolean needsLayout;

    public TrackOverlay(Context context) {
        markerId = -1;
        baseScale = 1;

        this.context = context;

        history = new LinkedList<>();
        visiblePoints = new LinkedList<>();
        minDistance = 30;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        spacing = 48 * dm.density;
        enabled = true;

        scale = new PointF(1, 1);
        offset = new PointF(0, 0);
        maxSize = 10000;
        lastZoom = -1;
        needsLayout = true;
    }

    /**
     * offset holds half the sprite's width and height (set in draw) and is applied after the scale
     * in this matrix chain, so the sprite is placed around the ground point rather than from its
     * corner; this overwrites the graphic context's projection matrix.
     */
    private void drawPoint(GraphicContext gc, NTNvProjectionCamera camera, Point2F point) {
        Mat4 matrix = gc.getProjection();
        matrix.reset();
        matrix.translate(point.x, point.y, 0);
        matrix.scale(scale.x, scale.y, 1);
        matrix.translate(-offset.x, -offset.y, 0);
        indicator.draw(gc, camera, matrix);
    }

    /**
     * Returns -1 when no listener is set; draw reads -1 as "unknown" and skips size interpolation.
     */
    private float getMaxZoomLevel2() {
        if (listener != null) {
            return listener.getMaxZoomLevel();
        } else {
            return -1;
        }
    }

    private float getMinZoomLevel2() {
        if (listener != null) {
            return listener.getMinZoomLevel();
        } else {
            return -1;
        }
    }

    /**
     * A marker distance threshold comes from spacing times meters per pixel: for example, 96 px at
     * 5 m/px gives 480. The first entry is always kept; after that, entry distances are summed and
     * an entry is kept once the sum exceeds the threshold, which then resets the sum to 0. With
     * steps of 200, 200 and 200, the sums run 200, 400, 600, so only the third entry is kept.
     */
    private void updateVisiblePoints(MapCamera camera, boolean reset) {
        int currentZoom = (int) camera.getTileZoomLevel();

        float scale = MarkerClusterUtil.getMetersPerPixel(camera.getLocation(), (int) camera.getTileZoomLevel(), camera.getTileSize());
        float threshold = spacing * scale;

        // Remembered so that draw can detect an integer zoom change and ask for a full rebuild.
        lastZoom = currentZoom;

        if (reset) {
            visiblePoints.clear();

            Iterator<LocationEntry> it = history.iterator();
            float total = 0;

            while (it.hasNext()) {
                LocationEntry entry = it.next();

                if (visiblePoints.size() == 0) {
                    visiblePoints.add(entry);
                } else {
                    total += entry.getDistance();
                    if (total > threshold) {
                        total = 0;

                        visiblePoints.add(entry);
                    }
                }
            }
        } else {
            // Searches history from the newest entry for the last marker. The scan then restarts
            // from the entry after it with the sum at 0, so entries that fell short before are
            // summed again. If visiblePoints is empty, start stays -1 and the scan covers all of
            // history.
            int start = -1;

            if (visiblePoints.size() != 0) {
                LocationEntry last = visiblePoints.getLast();
                for (int i = history.size() - 1; i >= 0; i--) {
                    if (last.equals(history.get(i))) {
                        start = i;
                        break;
                    }
                }
            }

            float total = 0;
            for (int i = start + 1; i < history.size(); i++) {
                LocationEntry entry = history.get(i);

                if (visiblePoints.size() == 0) {
                    visiblePoints.add(entry);
                } else {
                    total += entry.getDistance();
                    if (total > threshold) {
                        total = 0;

                        visiblePoints.add(entry);
                    }
                }
            }
        }
    }

    /**
     * Returns true if the position was stored and false if it lies closer than minDistance to the
     * last entry. The first position is stored with distance 0. Entries pushed past maxSize are
     * dropped from the front, so at 10000 the 10001st add removes the oldest one. The listener is
     * notified only when something was stored.
     */
    public synchronized boolean addLocation(NTGeoLocation location) {

        if (history.size() == 0 && maxSize > 0) {
            history.add(new LocationEntry(location, 0));
            notifyStatusChanged();
            return true;
        }

        LocationEntry lastEntry = history.getLast();
        int currentDistance = NTLocationUtil.getDistance(lastEntry.getLocation(), location);
        if (currentDistance < minDistance) {
            return false;
        }

        history.add(new LocationEntry(location, currentDistance));

        // Trimmed entries are also removed from visiblePoints so no marker outlives its history
        // entry.
        while (history.size() > maxSize) {
            LocationEntry head = history.removeFirst();
            visiblePoints.remove(head);
        }

        notifyStatusChanged();

        return true;
    }

    /**
     * Frees the sprite with the given graphic context and clears it, so a later draw rebuilds it
     * if markerId is set.
     */
    synchronized void releaseIndicator(GraphicContext gc) {
        if (indicator != null) {
            indicator.release(gc);
            indicator = null;
        }
    }

    final boolean acceptsZoom(float zoom) {
        if (zoomFilter == null || zoomFilter.contains(zoom))
            return true;

        return false;
    }

    /**
     * Drops the sprite reference without calling release, so the next draw creates a fresh one.
     */
    void reset() {
        indicator = null;
        pendingUpdate = false;
    }

    public void draw(GraphicContext gc, RenderContext context) {
        if (!enabled) {
            return;
        }

        if (listener == null) {
            return;
        }

        synchronized (this) {

            // The old sprite is released here because the graphic context is available only during
            // draw.
            if (pendingUpdate) {
                if (indicator != null)
                    indicator.release(gc);
                indicator = null;
                pendingUpdate = false;
            }

            if (indicator == null) {
                if (markerId == -1) return;

                indicator = new TextureSprite2(this.context, gc, markerId, context.getDisplayScale());
            }

            MapCamera camera = context.getCamera();

            float scale = 1;

            // Scales from baseScale at minimum zoom up to 1 at maximum zoom. For example, with
            // baseScale 0.5, zoom limits 5 and 20 and zoom 12.5, fraction is 0.5 and scale is
            // 0.75.
            if (baseScale != 1) {
                float maxZoom = getMaxZoomLevel2();
                float minZoom = getMinZoomLevel2();

                if (maxZoom != -1 && minZoom != -1) {
                    float fraction = (camera.getTileZoomLevel() - minZoom) / (maxZoom - minZoom);
                    scale = baseScale + fraction * (1 - baseScale);
                }
            }

            this.scale.set(scale, scale);
            this.offset.set(indicator.getWidth() / 2.0F, indicator.getHeight() / 2.0F);

            // The threshold depends on the integer zoom, so a change in zoom, or the first layout,
            // rebuilds all markers; otherwise only new history is scanned.
            boolean reset = (needsLayout || lastZoom != (int) camera.getTileZoomLevel());

            needsLayout = false;

            updateVisiblePoints(camera, reset);

            Point2F point = new Point2F();
            Iterator<LocationEntry> it = visiblePoints.iterator();

            while (it.hasNext()) {
                LocationEntry entry = it.next();
                NTGeoLocation location = context.getCamera().convertNearLocation(entry.getLocation());

                // worldToGround fills the reused point only for locations the listener accepts, so
                // only those are drawn.
                if (listener.containsLocation(location)) {
                    context.getCamera().worldToGround(location, point);
                    drawPoint(gc, camera, point);
                }
            }
        }
    }

    /**
     * The marker is changed under the lock, but the listener is notified after the lock is
     * released.
     */
    public void setMarkerId(int markerId) {
        synchronized (this) {
            this.markerId = markerId;
            pendingUpdate = true;
        }
        notifyStatusChanged();
    }

    /**
     * データ変更時のインターフェース
     */
    interface Listener {
        void onChangeStatus();

        float getMinZoomLevel();

        float getMaxZoomLevel();

        boolean containsLocation(NTGeoLocation location);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyStatusChanged();
    }

    /**
     * データ変更通知
     */
    protected final void notifyStatusChanged() {
        if (listener != null) {
            listener.onChangeStatus();
        }
    }
}
