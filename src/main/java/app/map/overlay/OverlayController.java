package app.map.overlay;

import com.sysazo.components.map3.render.layer.marker.AbstractMarkerInfo;
import com.sysazo.components.map3.render.layer.marker.MarkerLayer;
import com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer;

import java.util.List;

import callout.TrafficTypes;
import app.map.NavMapView;
import app.map.overlay.OverlayStyle;
import map.route.RouteLayer;

/**
 * Gives access to the marker collection and route layer of a NavMapView
 * and forwards events to a listener.
 */
public class OverlayController {

    /**
     * Receives the events forwarded by this controller.
     */
    public interface Listener {
        void onFrameEvent(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode dayNightMode);
        void onItemSelected(TrafficTypes.RouteLayerOrder layerOrder);
    }

    /**
     * The host and listener are fixed at construction, and neither is checked for null.
     */
    private NavMapView delegate;
    private Listener listener;

    public OverlayController(NavMapView host, Listener listener) {
        this.delegate = host;
        this.listener = listener;
    }

    /**
     * Notify listener when an overlay option is selected.
     */
    public void notifyItemSelected(TrafficTypes.RouteLayerOrder layerOrder) {
        // The listener is called synchronously on the caller's thread. A null listener throws
        // NullPointerException here.
        listener.onItemSelected(layerOrder);
    }

    /**
     * Get the overlay style from the marker collection layer.
     */
    public OverlayStyle getOverlayStyle() {
        MarkerLayer markerLayer = delegate.getMarkerLayer();
        // With no collection layer this returns null rather than a default style, so callers must
        // check.
        if (markerLayer.getSelectedMarker() == null) {
            return null;
        }
        return markerLayer.getSelectedMarker().getStyle();
    }

    /**
     * Get the list of marker info objects from the marker collection layer.
     */
    public List<AbstractMarkerInfo> getMarkerInfoList() {
        MarkerLayer markerLayer = delegate.getMarkerLayer();
        // With no collection layer this returns null, not an empty list.
        if (markerLayer.getSelectedMarker() == null) {
            return null;
        }
        return markerLayer.getSelectedMarker().getItems();
    }

    /**
     * Check if the marker collection layer is visible.
     */
    public boolean isMarkerCollectionVisible() {
        MarkerCollectionLayer collectionLayer = delegate.getMarkerLayer().getSelectedMarker();
        if (collectionLayer == null) {
            return false;
        }
        // Both the layer's own visibility and h() must be true. A missing layer counts as hidden.
        return collectionLayer.isVisible() && collectionLayer.isEnabled2();
    }

    /**
     * Forward frame event to listener.
     */
    public void notifyFrameEvent(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode dayNightMode) {
        listener.onFrameEvent(mapMode, dayNightMode);
    }

    /**
     * Set the route layer's dirty flag.
     */
    public void setRouteLayerDirty(boolean dirty) {
        RouteLayer routeLayer = delegate.getRouteLayer();
        // This does nothing while the host has no route layer.
        if (routeLayer != null) {
            routeLayer.setDirty(dirty);
        }
    }
}
