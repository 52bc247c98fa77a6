/*
 * Lists the map operations the view hands to its owner: overlay animations, hit tests, zoom and
 * scale conversions, coordinate projections, style changes and redraw requests. MapCallbackAdapter
 * gives every call a neutral answer, so a view can call it before a real callback is installed.
 */
package app.map;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

import animation.Animation;
import callout.TrafficTypes;

public interface MapCallback {

    void addOverlay(Animation o);

    boolean hitTest(float x, float y);

    int scaleToZoom(float scale);

    int zoomToScale(float zoom);

    NTGeoLocation getCenter();

    float getMaxZoomLevel();

    float getMinZoomLevel();

    int toZoomLevel(int zoomLevel);

    PointF toScreenPoint(NTGeoLocation location);

    /**
     * Day/night mode comes first and map mode second; NavMapView's Host receives them the other
     * way round and swaps them.
     */
    void applyStyle(TrafficTypes.DayNightMode mode, TrafficTypes.MapMode mode2);

    void refresh();

    PointF screenToView(PointF point);

    NTGeoLocation screenToGeo(PointF point);

    /**
     * Void methods do nothing, scale and zoom conversions return Integer.MAX_VALUE, zoom level
     * queries return -1 and geometry lookups return null, so callers must treat these values as no
     * answer.
     */
    class MapCallbackAdapter implements MapCallback {

        @Override
        public void addOverlay(Animation o) {

        }

        @Override
        public boolean hitTest(float x, float y) {
            return false;
        }

        @Override
        public int scaleToZoom(float scale) {
            return Integer.MAX_VALUE;
        }

        @Override
        public int zoomToScale(float zoom) {
            return Integer.MAX_VALUE;
        }

        @Override
        public NTGeoLocation getCenter() {
            return null;
        }

        @Override
        public float getMaxZoomLevel() {
            return -1f;
        }

        @Override
        public float getMinZoomLevel() {
            return -1f;
        }

        @Override
        public int toZoomLevel(int zoomLevel) {
            return -1;
        }

        @Override
        public PointF toScreenPoint(NTGeoLocation location) {
            return null;
        }

        @Override
        public void applyStyle(TrafficTypes.DayNightMode mode, TrafficTypes.MapMode mode2) {

        }

        @Override
        public void refresh() {

        }

        @Override
        public PointF screenToView(PointF point) {
            return null;
        }

        @Override
        public NTGeoLocation screenToGeo(PointF point) {
            return null;
        }
    }

}
