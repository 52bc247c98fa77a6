/*
 * Map layer that draws the route guide arrows added to it. drawContent switches the camera to
 * perspective projection, reads the tile zoom level once, and asks each arrow to render in
 * insertion order; each arrow decides for itself whether to draw. Adding, removing, drawing and
 * unloading are synchronized on the layer, so the list is not changed mid-iteration. Gestures are
 * never consumed.
 */
package app.map.guide;

import java.util.LinkedList;
import java.util.List;

import app.map.MapCamera;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class RouteGuideArrowLayer extends BaseLayer {

    private final List<RouteGuideArrow> arrows = new LinkedList<>();

    /**
     * One listener with no methods, shared by every added arrow.
     */
    private final RouteGuideArrow.Listener listener = new RouteGuideArrow.Listener() {

    };

    public RouteGuideArrowLayer(RenderContext renderContext) {
        super(renderContext);
    }

    @Override
    public void update2(final GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(final GraphicContext gc, RenderContext renderContext) {
        final MapCamera camera = renderContext.getCamera();
        camera.setProjectionPerspective();

        // Read once so every arrow in a frame tests against the same zoom.
        Float zoom = camera.getTileZoomLevel();
        for (RouteGuideArrow arrow : arrows) {
            arrow.render(gc, camera, zoom);
        }

    }

    @Override
    protected boolean handleGesture(final TouchState gesture) {
        return false;
    }

    /**
     * Duplicates are allowed: an arrow added twice renders twice per frame, and removeArrow
     * removes only its first occurrence and leaves the listener set.
     */
    public synchronized void addArrow(RouteGuideArrow arrow) {
        arrows.add(arrow);
        arrow.setListener(listener);
    }

    public synchronized void removeArrow(RouteGuideArrow arrow) {
        arrows.remove(arrow);
    }

    @Override
    public synchronized void onDestroy() {

    }

    @Override
    public synchronized void onUnload() {
        for (RouteGuideArrow arrow : arrows) {
            arrow.reset();
        }
    }


}
