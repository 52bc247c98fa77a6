/*
 * A map layer that owns TrackOverlay instances and draws them each frame. addOverlay gives each
 * overlay a listener that requests redraws, reads zoom limits from the MapViewAdapter and tests
 * locations against visibleBounds. drawContent first releases the sprites of any overlays queued
 * in pendingRelease. It then recomputes visibleBounds from a private copy of the map camera with
 * an enlarged client size, and draws each overlay whose zoom filter accepts the current tile zoom.
 * Both lists are synchronized, and every iteration here holds the overlays lock.
 */
package navi.map.track;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.map.MapCamera;
import app.map.RenderContext;

import app.map.overlay.MapViewAdapter;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class TrackOverlayLayer extends BaseLayer {

    private NTNvCamera camera;
    private List<TrackOverlay> overlays;
    private List<TrackOverlay> pendingRelease;

    public TrackOverlayLayer(RenderContext context) {
        super(context);

        // Requires the RenderContext to be an app.map.MapContext; any other type fails this cast.
        settings = ((app.map.MapContext) context).getMapViewAdapter();

        this.camera = new NTNvCamera();
        this.overlays = Collections.synchronizedList(new LinkedList<TrackOverlay>());
        this.pendingRelease = Collections.synchronizedList(new LinkedList<TrackOverlay>());
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    /**
     * Overlays whose zoomFilter rejects the current tile zoom are skipped.
     */
    private void drawOverlays(GraphicContext gc, RenderContext context) {
        float zoom = context.getCamera().getTileZoomLevel();

        synchronized (overlays) {
            for (TrackOverlay overlay : overlays) {
                if (!overlay.acceptsZoom(zoom)) {
                    continue;
                }
                overlay.draw(gc, context);
            }
        }
    }

    @Override
    public void drawContent(GraphicContext gc, RenderContext context) {
        MapCamera mapCamera = context.getCamera();

        // Sprites are released before drawing, while the graphic context is valid.
        synchronized (overlays) {
            for (TrackOverlay overlay : pendingRelease) {
                overlay.releaseIndicator(gc);
            }
            pendingRelease.clear();
        }

        // With no overlays the camera work is skipped, and visibleBounds keeps its previous value.
        if (overlays.size() == 0)
            return;

        mapCamera.setProjectionPerspective();

        float w = mapCamera.getClientWidth();
        float h = mapCamera.getClientHeight();

        camera.set(mapCamera);
        // The client size is scaled by 1.1, so 1080 by 1920 becomes 1188 by 2112, before the
        // bounding rectangle used by containsLocation is taken.
        camera.setClientSize(w * 1.1f, h * 1.1f);
        visibleBounds = camera.getBoundingRect();

        drawOverlays(gc, context);

        // Set again because drawPoint has rewritten the graphic context's projection matrix.
        mapCamera.setProjectionPerspective();
    }

    @Override
    public boolean handleGesture(TouchState touchState) {
        return false;
    }

    @Override
    public void onDestroy() {
        camera.destroy();
    }

    @Override
    public void onUnload() {
        synchronized (overlays) {
            for (TrackOverlay overlay : overlays) {
                overlay.reset();
            }
            for (TrackOverlay overlay : pendingRelease) {
                overlay.reset();
            }
        }
    }

    private final MapViewAdapter settings;
    /**
     * Stays null until the first drawContent with overlays, and until then containsLocation
     * rejects every location.
     */
    private NTGeoRect visibleBounds;

    /**
     * Replaces any listener the overlay already had, then adds the overlay and requests a redraw.
     */
    public void addOverlay(TrackOverlay overlay) {
        overlay.setListener(new TrackOverlay.Listener() {
            @Override
            public void onChangeStatus() {
                requestRedraw();
            }

            @Override
            public float getMinZoomLevel() {
                return settings.getMinZoom();
            }

            @Override
            public float getMaxZoomLevel() {
                return settings.getMaxZoom();
            }

            @Override
            public boolean containsLocation(NTGeoLocation location) {
                if (visibleBounds == null)
                    return false;
                else
                    return visibleBounds.contains(location);
            }
        });

        synchronized (overlays) {
            overlays.add(overlay);
        }

        super.requestRedraw();
    }
}
