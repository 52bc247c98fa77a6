/*
 * Lets map code query zoom limits, convert between zoom levels and integer indexes, project points
 * between view, world and geographic space, apply camera animations and pass on draw events, all
 * through a pluggable Host. Each public method passes its arguments straight to the Host and
 * returns the Host's result unchanged.
 */
package app.map.overlay;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

import animation.Animation;
import callout.TrafficTypes;
import app.map.NavMapView;

/**
 * Forwards map view operations to a Host.
 */
public class MapViewAdapter {

  /**
   * Operations that the adapter forwards to.
   */
  public interface Host {
    float getMinZoomLevel();

    float getMaxZoomLevel();

    /**
     * Zoom and scale conversions yield int indexes, and fromZoomIndex returns an int level, unlike
     * the float values of the zoom limits.
     */
    int toZoomIndex(float zoomLevel);

    int toScaleIndex(float scaleLevel);

    int fromZoomIndex(int zoomIndex);

    NTGeoLocation getCenterLocation();

    boolean containsPoint(float x, float y);

    void applyCamera(Animation camera);

    void forwardDrawEvent(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode dayNightMode);

    /**
     * Points move across three spaces: toWorldPoint maps a view point to world space,
     * unprojectToGeo turns a world point into a location, and projectGeo maps a location back to a
     * point.
     */
    PointF toWorldPoint(PointF viewPoint);

    NTGeoLocation unprojectToGeo(PointF worldPoint);

    PointF projectGeo(NTGeoLocation geoPoint);
  }

  private Host delegate;
  private NavMapView host;

  public MapViewAdapter(NavMapView host, Host delegate) {
    this.host = host;
    this.delegate = delegate;
  }

  /**
   * The adapter drops the Level suffix: getMaxZoom forwards to getMaxZoomLevel and getMinZoom
   * forwards to getMinZoomLevel.
   */
  public float getMaxZoom() {
    return delegate.getMaxZoomLevel();
  }

  public float getMinZoom() {
    return delegate.getMinZoomLevel();
  }

  public int toZoomIndex(float zoom) {
    return delegate.toZoomIndex(zoom);
  }

  public int toScaleIndex(float scale) {
    return delegate.toScaleIndex(scale);
  }

  public int fromZoomIndex(int index) {
    return delegate.fromZoomIndex(index);
  }

  public NTGeoLocation getCenterLocation() {
    return delegate.getCenterLocation();
  }

  public boolean containsPoint(float x, float y) {
    return delegate.containsPoint(x, y);
  }

  public void applyCamera(Animation camera) {
    delegate.applyCamera(camera);
  }

  public void forwardDrawEvent(TrafficTypes.MapMode mode, TrafficTypes.DayNightMode dayNightMode) {
    delegate.forwardDrawEvent(mode, dayNightMode);
  }

  public PointF toWorldPoint(PointF viewPoint) {
    return delegate.toWorldPoint(viewPoint);
  }

  public NTGeoLocation unprojectToGeo(PointF worldPoint) {
    return delegate.unprojectToGeo(worldPoint);
  }

  public PointF projectGeo(NTGeoLocation geoPoint) {
    return delegate.projectGeo(geoPoint);
  }
}
