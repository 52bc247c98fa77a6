package app.map;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

import app.map.overlay.LayerAccessor;
import app.map.overlay.MapViewAdapter;
import app.map.overlay.OverlayController;
import app.map.overlay.RenderTimingTracker;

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

    /** The map region under the view centre: the domestic map inside Japan's extent, none outside. */
    default NTMapRegion getMapRegion() {
        NTGeoLocation center = getCamera().getLocation();
        boolean japan = center.getLatitude() >= 20.0 && center.getLatitude() <= 46.0
                && center.getLongitude() >= 122.0 && center.getLongitude() <= 154.0;
        return japan ? NTMapRegion.createDefaultRegion() : new NTMapRegion("");
    }
}
