/*
 * Holds route overlays, draws them each frame in ascending priority and offers taps to them
 * highest priority first. Removing a route only queues it, and its painters are destroyed at the
 * start of the next drawContent. Each added route receives the shared listener, whose onUpdate
 * requests a redraw and whose getTouchTarget supplies the renderer's datum status. drawContent
 * copies the render camera into camera for handleGesture.
 */
package map.route;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.geom.Point2F;

import app.map.overlay.DatumStatus;
import app.map.overlay.GeoBounds;

import app.map.overlay.OverlayController;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class RouteLayer extends BaseLayer {
    private final OverlayController configuration;
    private Context context;
    private NTNvCamera camera;
    private final RouteOverlay.Listener listener;
    private int iconSizePx;
    private final List<RouteOverlay> routes = Collections.synchronizedList(new LinkedList<RouteOverlay>());
    private final List<RouteOverlay> removedRoutes = Collections.synchronizedList(new LinkedList<RouteOverlay>());
    /**
     * Orders by ascending priority, so higher-priority routes are drawn last and reached first by
     * the reverse walk in handleGesture.
     */
    private static final Comparator<RouteOverlay> sortByPriority = new Comparator<RouteOverlay>() {
            @Override
            public int compare(RouteOverlay lhs, RouteOverlay rhs) {
                if (lhs.getPriority() > rhs.getPriority()) {
                    return 1;
                } else if (lhs.getPriority() < rhs.getPriority()) {
                    return -1;
                } else {
                    return 0;
                }
            }
    };
    private boolean dirty = false;

    public RouteLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        this.configuration = ((app.map.MapContext) renderContext).getOverlayController();

        // Touch box side in pixels: 28 dp, e.g. 84 px at density 3.
        iconSizePx = (int) (context.getResources().getDisplayMetrics().density * 28);
        listener = new RouteOverlay.Listener() {
            @Override
            public void onUpdate() {
                requestRedraw();
            }

            @Override
            public DatumStatus getTouchTarget() {
                return renderer.getDatumStatus();
            }
        };
        camera = new NTNvCamera();
    }

    /**
     * Acts only after setDirty(true): clears the flag and calls getLayer on each route, discarding
     * the results.
     */
    private synchronized void resetDirty(RenderContext rc) {
        if(!dirty) return;
        dirty = false;
        Iterator<RouteOverlay> i = routes.iterator();
        while(i.hasNext()) {
            i.next().getLayer();
        }
    }

    private void updateCamera(RenderContext renderContext) {
        // Keeps a copy of the render camera so handleGesture can convert taps using the camera of
        // the last drawn frame.
        camera.set(renderContext.getCamera());
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
        for (RouteOverlay ol : removedRoutes) {
            ol.destroyPainters(gc);
        }
        removedRoutes.clear();

        if (routes.isEmpty()) return;

        try {
            Collections.sort(routes, sortByPriority);
        } catch(IllegalArgumentException e) {
            // inconsistent comparison results are ignored
        }

        updateCamera(renderContext);
        renderContext.getCamera().setProjectionPerspective();

        for (RouteOverlay route : routes) {
            // Each route draws in sorted order; a route that renders notifies the listener, which
            // requests another redraw.
            route.render(gc, renderContext.getCamera(), renderContext.getFloorData());
        }

        resetDirty(renderContext);
    }

    @Override
    protected synchronized boolean handleGesture(TouchState state) {


        // CLEAR goes to every route with a null box, so each cancels any press; it is never
        // consumed.
        if (state.getAction() == TouchState.TouchType.CLEAR) {
            for (RouteOverlay route : routes) {
                route.handleTouch(state, null);
            }
            return false;
        }

        Point2F layerTapPt = state.getPoint();
        if (camera.getSkyRect().contains(layerTapPt.x, layerTapPt.y)) {
            return false;
        }

        NTGeoLocation tapGeo = camera.clientToWorld(layerTapPt.x, layerTapPt.y);

        // Icon size times a factor from d_2.b at the current zoom and tile size gives the box
        // side; half of it, dH, is added and subtracted on latitude and longitude, e.g. side
        // 0.0004 spans ±0.0002 around the tap.
        double distance = iconSizePx * com.sysazo.components.map3.util.d_2.b(tapGeo, camera.getTileZoomLevel(), camera.getTileSize());
        double dH = distance / 2;


        NTGeoLocation southWestGeoDraw = new NTGeoLocation(
                tapGeo.getLatitude() - dH,
                tapGeo.getLongitude() - dH);

        NTGeoLocation northEastGeoDraw = new NTGeoLocation(
                tapGeo.getLatitude() + dH,
                tapGeo.getLongitude() + dH);

        GeoBounds pressBoxDraw = new GeoBounds(southWestGeoDraw, northEastGeoDraw);
        // Walks from the end of the priority-sorted list, so the highest-priority route gets the
        // touch first; the first route that handles it stops the walk.
        ListIterator<RouteOverlay> iterator = routes.listIterator(routes.size());
        while (iterator.hasPrevious()) {
            if(iterator.previous().handleTouch(state, pressBoxDraw)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addRoute(RouteOverlay route) {
        if (route == null) {
            return;
        }
        // The listener is set before the route joins the list, and GeoJsonRoute reloads its data
        // in setListener. Null routes are ignored.
        route.setListener(listener);
        routes.add(route);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public synchronized void onUnload() {
        for (RouteOverlay route : routes) {
            route.unloadPainters();
        }
        for (RouteOverlay route : removedRoutes) {
            route.unloadPainters();
        }
    }

    public boolean hasRoutes() {
        return !routes.isEmpty();
    }

    /**
     * Checks visible routes in list order and stops at the first whose route reports a hit inside
     * box.
     */
    public synchronized boolean hitTest(GeoBounds box) {
        for (RouteOverlay route : routes) {
            if (!route.isVisible()) {
                continue;
            }
            if(route.touch(box)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeRoute(RouteOverlay route) {
        // Only a route that was actually in the list is queued, so removing it twice or removing
        // an unknown route queues nothing.
        if(routes.remove(route)) removedRoutes.add(route);
    }

    public void setDirty(boolean v) {
        dirty = v;
    }

}
