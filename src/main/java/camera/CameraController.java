package camera;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.NTMapOptions;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import app.map.overlay.Motion;
import app.map.overlay.OverlayOptions;

/**
 * Keeps the map camera: centre, zoom level, tilt, bearing (the map's rotation) and heading, the
 * view size and the padding that moves the centre pixel. The scale is the ground resolution at the
 * centre in metres per pixel, so a smaller scale is a closer view.
 */
public class CameraController {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 20.0f;
    private static final float DEFAULT_MAX_TILT = 60.0f;
    /** Metres per pixel at the equator at zoom level 0 for 256-pixel tiles. */
    private static final double EQUATOR_RESOLUTION = 2 * Math.PI * 6378137.0 / 256.0;

    private final NTNvCamera camera = new NTNvCamera();
    private final float[] zoomTable;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private float maxTilt = DEFAULT_MAX_TILT;
    private float heading;
    private float width;
    private float height;
    private final RectF padding = new RectF();
    private PointF centerPoint;

    public CameraController(Context context, NTMapOptions options) {
        zoomTable = options.getZoomTable();
        if (zoomTable != null && zoomTable.length > 0) {
            minZoom = zoomTable[0];
            maxZoom = zoomTable[zoomTable.length - 1];
        }
        if (options.getMaxTilt() > 0) {
            maxTilt = options.getMaxTilt();
        }
        if (options.getCenterLocation() != null) {
            camera.setLocation(new NTGeoLocation(options.getCenterLocation()));
        }
        setZoom(options.getZoomIndex());
        setBearing(options.getDirection());
        setTilt(options.getTilt());
    }

    public NTNvCamera getCamera() {
        return camera;
    }

    public NTGeoLocation getCenter() {
        return new NTGeoLocation(camera.getLocation());
    }

    public void setCenter(NTGeoLocation location) {
        camera.setLocation(new NTGeoLocation(location));
    }

    public float getZoomLevel() {
        return camera.getTileZoomLevel();
    }

    public float getZoomValue() {
        return camera.getTileZoomLevel();
    }

    public void setZoom(float level) {
        camera.setTileZoomLevel(Math.max(minZoom, Math.min(maxZoom, level)));
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /** The smallest scale the camera reaches (at its largest zoom level). */
    public float getMinimumZoom() {
        return scaleAt(maxZoom);
    }

    public float getTilt() {
        return camera.getTilt();
    }

    public float getTiltAngle() {
        return camera.getTilt();
    }

    public void setTilt(float tilt) {
        camera.setTilt(Math.max(0.0f, Math.min(maxTilt, tilt)));
    }

    public void setMaxTilt(float maxTilt) {
        this.maxTilt = maxTilt;
        setTilt(getTilt());
    }

    public float getBearing() {
        return camera.getDirection();
    }

    public void setBearing(float bearing) {
        camera.setDirection(((bearing % 360.0f) + 360.0f) % 360.0f);
    }

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = ((heading % 360.0f) + 360.0f) % 360.0f;
    }

    public int getCenterPixelX() {
        return Math.round(camera.getCenterPixelX());
    }

    public int getCenterPixelY() {
        return Math.round(camera.getCenterPixelY());
    }

    /** Moves the centre pixel to a point of the view; null puts it back in the padded middle. */
    public void setCenterPoint(PointF point) {
        centerPoint = point == null ? null : new PointF(point.x, point.y);
        updateCenterPixel();
    }

    public boolean isCenterOffsetEnabled() {
        return centerPoint != null || !padding.isEmpty();
    }

    public void setViewPadding(float left, float top, float right, float bottom) {
        padding.set(left, top, right, bottom);
        updateCenterPixel();
    }

    public void setViewSize(float width, float height) {
        this.width = width;
        this.height = height;
        camera.setClientSize(width, height);
        updateCenterPixel();
    }

    private void updateCenterPixel() {
        if (centerPoint != null) {
            camera.setCenterPixel(centerPoint.x, centerPoint.y);
        } else {
            camera.setCenterPixel(padding.left + (width - padding.left - padding.right) / 2.0f,
                    padding.top + (height - padding.top - padding.bottom) / 2.0f);
        }
    }

    /** The scale (metres per pixel) at the centre for the current zoom level. */
    public float getViewScale() {
        return scaleAt(getZoomValue());
    }

    private float scaleAt(float zoom) {
        double cos = Math.cos(Math.toRadians(camera.getLocation().getLatitude()));
        return (float) (EQUATOR_RESOLUTION * cos / Math.pow(2.0, zoom));
    }

    /**
     * The zoom value of a scale level, within the camera's range: the map code passes the zoom
     * level a move or a zoom step aims at (the next level up zooms in).
     */
    public float zoomForScale(float scale) {
        return Math.max(minZoom, Math.min(maxZoom, scale));
    }

    public int scaleToZoomLevel(float scale) {
        return Math.round(zoomForScale(scale));
    }

    /** The index in the zoom table nearest to a zoom level (the level itself without a table). */
    public int zoomToScaleLevel(float zoom) {
        if (zoomTable == null || zoomTable.length == 0) {
            return Math.round(zoom);
        }
        int best = 0;
        for (int i = 1; i < zoomTable.length; i++) {
            if (Math.abs(zoomTable[i] - zoom) < Math.abs(zoomTable[best] - zoom)) {
                best = i;
            }
        }
        return best;
    }

    /** The zoom level of a zoom-table index (the index itself without a table). */
    public int indexToZoom(int index) {
        if (zoomTable == null || zoomTable.length == 0) {
            return index;
        }
        return Math.round(zoomTable[Math.max(0, Math.min(zoomTable.length - 1, index))]);
    }

    /** The scale at which a distance in metres spans the shorter side of the view. */
    public float getZoomForDistance(float distance) {
        float side = Math.min(width, height);
        return side > 0 ? distance / side : distance;
    }

    /**
     * A motion to the centre of an area at the zoom level that shows all of it; the other parts
     * are left unset (Float.MIN_VALUE).
     */
    public Motion buildMotion(GeoArea area, OverlayOptions options) {
        double spanLat = Math.abs(area.point.getLatitude());
        double spanLon = Math.abs(area.point.getLongitude());
        double cos = Math.cos(Math.toRadians(area.location.getLatitude()));
        double metresY = spanLat * 111320.0;
        double metresX = spanLon * 111320.0 * cos;
        float w = Math.max(1.0f, width - padding.left - padding.right);
        float h = Math.max(1.0f, height - padding.top - padding.bottom);
        float scale = (float) Math.max(metresX / w, metresY / h);
        float zoom = scale <= 0 ? maxZoom
                : (float) (Math.log(EQUATOR_RESOLUTION * cos / scale) / Math.log(2.0));
        return new Motion(new NTGeoLocation(area.location), zoomForScale(zoom), Float.MIN_VALUE, Float.MIN_VALUE,
                Float.MIN_VALUE);
    }

    public void destroy() {
        camera.destroy();
    }
}
