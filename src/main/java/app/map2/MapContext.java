package app.map2;

import app.map.overlay3.LayerAccessor;
import app.map.overlay3.MapViewAdapter;
import app.map.overlay3.OverlayController;
import app.map.overlay3.RenderTimingTracker;

/**
 * The map engine as its layers and controllers see it (NavMapView): the render context they draw
 * with, plus the controllers that know the whole view. Kept apart from RenderContext, whose many
 * users need none of these.
 */
public interface MapContext extends RenderContext {

    LayerAccessor getLayerAccessor();

    OverlayController getOverlayController();

    MapViewAdapter getViewAdapter();

    RenderTimingTracker getRenderTimingTracker();

    map.route.RouteLayer getRouteLayer();

    default MapViewAdapter getMapViewAdapter() {
        return getViewAdapter();
    }

    default RenderTimingTracker getTimingTracker() {
        return getRenderTimingTracker();
    }

    default MapViewAdapter getMapStatusHelper() {
        return getViewAdapter();
    }

    default OverlayController getMapGLRendererHelper() {
        return getOverlayController();
    }

    default LayerAccessor getGLLayerHelper() {
        return getLayerAccessor();
    }

    default LayerAccessor getLayerManager() {
        return getLayerAccessor();
    }

    default LayerAccessor getLayerController() {
        return getLayerAccessor();
    }

    default void invalidate() {
        requestRefresh();
    }
}
