/*
 * One route guide arrow that RouteGuideArrowLayer draws each frame. render draws the underlying GL
 * arrow only when the arrow is visible and the given zoom lies in its zoomRange; a null zoomRange
 * counts as outside, so nothing is drawn. The layer sets the Listener when the arrow is added and
 * calls reset when it unloads.
 */
package app.map.guide;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLRouteGuideArrow;

import app.map.overlay.FloatRange;

import app.render.gl.GraphicContext;

public class RouteGuideArrow {

    /**
     * Declares no methods.
     */
    interface Listener {

    }

    private static final RouteGuideArrowPlaceholder placeholder = new RouteGuideArrowPlaceholder();

    private static final FloatRange defaultZoomRange = new FloatRange(0f, 24f);

    private NTNvGLRouteGuideArrow arrow;
    private FloatRange zoomRange;
    private boolean visible;
    private Listener listener;


    final boolean isInZoomRange(final float zoom) {
        return zoomRange != null && zoomRange.contains(zoom);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empty body; RouteGuideArrowLayer.onUnload calls it for each arrow.
     */
    public void reset() {

    }

    /**
     * Synchronized on the arrow; the layer calls it while already holding its own lock.
     */
    synchronized void render(GraphicContext graphicContext, NTNvProjectionCamera camera, Float zoom) {
        if (!visible || !isInZoomRange(zoom)) {
            return;
        }

        arrow.render(graphicContext, camera);
    }

}
