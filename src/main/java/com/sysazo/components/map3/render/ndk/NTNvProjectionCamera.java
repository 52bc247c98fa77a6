/*
 * Holds the map camera's centre, zoom, direction, tilt and view size, and converts between
 * latitude/longitude, ground pixels and client pixels. Most setters clamp or wrap their value and
 * then call sync, which pushes location, zoom, direction, tilt and client size to the native
 * handle made in the constructor. World to client runs worldToGround (a Web Mercator offset from
 * the centre) and then groundToClient (rotation, tilt shortening, centre pixel); clientToWorld
 * runs the inverses in reverse order. Mesh lists sample the latitude/longitude range under the
 * view's corners and name each cell through NTNvMesh.
 */
package com.sysazo.components.map3.render.ndk;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;

import java.util.LinkedHashSet;
import java.util.Set;

import app.geom.Mat4;

/**
 * The map camera: centre, tile zoom level, direction and tilt over a Web Mercator world, and the
 * conversions between world (latitude and longitude), ground (pixels on the map plane around the
 * centre, north up) and client (view pixels) coordinates. The native handle carries the same state
 * for the renderers.
 */
public class NTNvProjectionCamera {

    static {
        // Loaded once, when the class is first used, so ndkCreate is bound before the constructor
        // runs.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * One degree is 3600 seconds of 1000 milliseconds each, the unit of the int coordinates.
     */
    private static final double MS_PER_DEGREE = 3600000.0;
    /**
     * The Web Mercator latitude limit, at which the projected world is square; mercatorY clamps to
     * it so the logarithm stays finite.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    /**
     * Protected so subclasses can reach the handle; zero after destroy.
     */
    protected long mInstance;

    private final NTGeoLocation mLocation = new NTGeoLocation(0, 0);
    private float mTileZoomLevel;
    private float mDirection;
    private float mTilt;
    private float mClientWidth = 1.0f;
    private float mClientHeight = 1.0f;
    /**
     * NaN means the centre pixel is not set, and the getters then fall back to the view's middle.
     */
    private float mCenterPixelX = Float.NaN;
    private float mCenterPixelY = Float.NaN;
    /**
     * Tile edge in pixels; with the zoom level it sets worldSize.
     */
    private int mTileSize = 256;
    private int mMeshScale;
    private float mMeshZoom = 1.0f;
    private boolean mPerspective = true;

    public NTNvProjectionCamera() {
        // The handle must exist before sync, which passes it to every native setter.
        mInstance = ndkCreate();
        sync();
    }

    public long getNative() {
        return mInstance;
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public synchronized void set(NTNvProjectionCamera other) {
        // A null or self source leaves the camera unchanged.
        if (other == null || other == this) {
            return;
        }
        mLocation.set(other.mLocation);
        mTileZoomLevel = other.mTileZoomLevel;
        mDirection = other.mDirection;
        mTilt = other.mTilt;
        mClientWidth = other.mClientWidth;
        mClientHeight = other.mClientHeight;
        mCenterPixelX = other.mCenterPixelX;
        mCenterPixelY = other.mCenterPixelY;
        mTileSize = other.mTileSize;
        mMeshScale = other.mMeshScale;
        mMeshZoom = other.mMeshZoom;
        mPerspective = other.mPerspective;
        // One sync after all fields are copied, rather than one per field.
        sync();
    }

    // --- state

    public NTGeoLocation getLocation() {
        // A new object each call, so the caller holds no reference to the camera's own field.
        return new NTGeoLocation(mLocation);
    }

    public void setLocation(NTGeoLocation location) {
        // Null locations and ones without a value are ignored, keeping the previous centre.
        if (location != null && location.existValue()) {
            mLocation.set(location);
            sync();
        }
    }

    public float getTileZoomLevel() {
        return mTileZoomLevel;
    }

    public void setTileZoomLevel(float zoomLevel) {
        // Negative zooms clamp to 0, so worldSize is never below one tile.
        mTileZoomLevel = Math.max(0.0f, zoomLevel);
        sync();
    }

    public float getDirection() {
        return mDirection;
    }

    public void setDirection(float direction) {
        // Java % keeps the sign: -30 gives -30, moved to 330; 725 gives 5.
        float d = direction % 360.0f;
        mDirection = d < 0 ? d + 360.0f : d;
        sync();
    }

    public float getTilt() {
        return mTilt;
    }

    public void setTilt(float tilt) {
        // Capped at 80 degrees, where cos is about 0.17, so clientToGround's division by cos(tilt)
        // stays away from zero.
        mTilt = Math.max(0.0f, Math.min(80.0f, tilt));
        sync();
    }

    public void setClientSize(float width, float height) {
        // A view that has not been laid out has no size; keep one pixel so nothing divides by zero.
        mClientWidth = Math.max(1.0f, width);
        mClientHeight = Math.max(1.0f, height);
        sync();
    }

    public float getClientWidth() {
        return mClientWidth;
    }

    public float getClientHeight() {
        return mClientHeight;
    }

    public RectF getClientRect() {
        return new RectF(0, 0, mClientWidth, mClientHeight);
    }

    /** The view with a margin of half its size on each side. */
    public RectF getOutrangeRect() {
        // For a 1000-pixel-wide view the x range runs from -500 to 1500.
        return new RectF(-mClientWidth / 2, -mClientHeight / 2, mClientWidth * 1.5f, mClientHeight * 1.5f);
    }

    /** The part of the view above the horizon; the map plane fills the view, so it is empty. */
    public RectF getSkyRect() {
        return new RectF(0, 0, mClientWidth, 0);
    }

    /**
     * No sync here: the centre pixel is used only by the Java-side conversions and matrices.
     */
    public void setCenterPixel(float x, float y) {
        mCenterPixelX = x;
        mCenterPixelY = y;
    }

    public float getCenterPixelX() {
        return Float.isNaN(mCenterPixelX) ? mClientWidth / 2 : mCenterPixelX;
    }

    public float getCenterPixelY() {
        return Float.isNaN(mCenterPixelY) ? mClientHeight / 2 : mCenterPixelY;
    }

    public int getTileSize() {
        return mTileSize;
    }

    public int getMeshScale() {
        return mMeshScale;
    }

    public float getMeshZoom() {
        return mMeshZoom;
    }

    /**
     * Chooses the mesh scale for a zoom level: one scale step for each two zoom levels from zoom
     * 4, capped at maxScale; the mesh zoom is the remaining magnification.
     */
    public void setScaleInfoByTileZoomLevel(float zoomLevel, int maxScale) {
        // Zoom 9.5 gives floor(5.5 / 2) = 2; zooms below 4 count as 4 and give scale 0.
        int scale = (int) Math.floor((Math.max(zoomLevel, 4.0f) - 4.0f) / 2.0f);
        mMeshScale = Math.max(0, Math.min(scale, Math.max(0, maxScale)));
        // The remaining magnification relative to the scale's base zoom: zoom 9.5 at scale 2 gives
        // 2^(9.5 - 8), about 2.83; zoom 3 gives 0.5.
        mMeshZoom = (float) Math.pow(2.0, zoomLevel - (4.0f + mMeshScale * 2.0f));
        // The zoom is stored as given, without setTileZoomLevel's clamp at zero.
        mTileZoomLevel = zoomLevel;
        sync();
    }

    public void setProjectionOrtho2D() {
        mPerspective = false;
    }

    public void setProjectionPerspective() {
        mPerspective = true;
    }

    // --- conversions

    private double worldSize() {
        // The whole world's edge in pixels: 256 at zoom 0, 1024 at zoom 2.
        return mTileSize * Math.pow(2.0, mTileZoomLevel);
    }

    private static double mercatorX(double longitude) {
        // Longitude -180 maps to 0 and 180 maps to 1.
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        // 0 at the northern limit, 0.5 at the equator and 1 at the southern limit.
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
    }

    private static double latitudeOf(double mercatorY) {
        // The inverse of mercatorY for an unclamped value.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * mercatorY))));
    }

    /** World (milliseconds) to ground pixels around the centre, north up, y growing southward. */
    public PointF worldToGround(int latitudeMillSec, int longitudeMillSec) {
        double size = worldSize();
        double lon = longitudeMillSec / MS_PER_DEGREE;
        double dx = mercatorX(lon) - mercatorX(mLocation.getLongitude());
        // Takes the shorter way round: with the centre at 179 and a point at -179, dx is -358/360,
        // becomes 2/360, and the point lands 2 degrees east.
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        // Positive dy lies south of the centre, since mercatorY grows southward.
        double dy = mercatorY(latitudeMillSec / MS_PER_DEGREE) - mercatorY(mLocation.getLatitude());
        return new PointF((float) (dx * size), (float) (dy * size));
    }

    public PointF worldToGround(NTGeoLocation location) {
        return worldToGround(location.getLatitudeMillSec(), location.getLongitudeMillSec());
    }

    public void worldToGround(NTGeoLocation location, PointF out) {
        out.set(worldToGround(location));
    }

    public void worldToGround(int latitudeMillSec, int longitudeMillSec, PointF out) {
        out.set(worldToGround(latitudeMillSec, longitudeMillSec));
    }

    public PointF worldToNearGround(NTGeoLocation location) {
        // Brings the point to the copy within 180 degrees of the centre before projecting.
        return worldToGround(convertNearLocation(location));
    }

    public NTGeoLocation groundToWorld(float x, float y) {
        double size = worldSize();
        double mx = mercatorX(mLocation.getLongitude()) + x / size;
        double my = mercatorY(mLocation.getLatitude()) + y / size;
        double lon = mx * 360.0 - 180.0;
        // Wraps the longitude: 190 becomes ((370 % 360) + 360) % 360 - 180 = -170.
        lon = ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new NTGeoLocation(latitudeOf(my), lon);
    }

    public NTGeoLocation groundToWorld(int x, int y) {
        return groundToWorld((float) x, (float) y);
    }

    /** Ground to client: turn by the direction, shorten by the tilt, move to the centre pixel. */
    public PointF groundToClient(PointF ground) {
        // Turning by minus the direction: with direction 90 and tilt 0, ground (100, 0) becomes
        // (0, -100), straight above the centre pixel.
        double rad = Math.toRadians(-mDirection);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        double rx = ground.x * cos - ground.y * sin;
        // Only the rotated y is shortened by cos(tilt), since tilt leans the plane about the
        // horizontal screen axis.
        double ry = (ground.x * sin + ground.y * cos) * Math.cos(Math.toRadians(mTilt));
        return new PointF((float) (rx + getCenterPixelX()), (float) (ry + getCenterPixelY()));
    }

    public PointF clientToGround(PointF client) {
        if (client == null) {
            // The native call leaves its out point untouched: the ground origin, the centre.
            return new PointF();
        }
        double rx = client.x - getCenterPixelX();
        // Undoes the tilt shortening before the inverse rotation by plus the direction.
        double ry = (client.y - getCenterPixelY()) / Math.cos(Math.toRadians(mTilt));
        double rad = Math.toRadians(mDirection);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        return new PointF((float) (rx * cos - ry * sin), (float) (rx * sin + ry * cos));
    }

    public PointF worldToClient(NTGeoLocation location) {
        return groundToClient(worldToGround(location));
    }

    public void worldToClient(NTGeoLocation location, PointF out) {
        out.set(worldToClient(location));
    }

    public void worldToClient(int latitudeMillSec, int longitudeMillSec, PointF out) {
        out.set(groundToClient(worldToGround(latitudeMillSec, longitudeMillSec)));
    }

    public NTGeoLocation clientToWorld(float x, float y) {
        PointF ground = clientToGround(new PointF(x, y));
        return groundToWorld(ground.x, ground.y);
    }

    public NTGeoLocation clientToWorld(PointF point) {
        return clientToWorld(point.x, point.y);
    }

    /** The location under a client point, its longitude brought within -180..180. */
    public NTGeoLocation clientToNormalizedWorld(float x, float y) {
        return convertOutNormalizedLocation(clientToWorld(x, y));
    }

    public NTGeoLocation clientToNormalizedWorld(PointF point) {
        return clientToNormalizedWorld(point.x, point.y);
    }

    /** The copy of a location (360 degrees apart) nearest to the centre. */
    public NTGeoLocation convertNearLocation(NTGeoLocation location) {
        double lon = location.getLongitude();
        double center = mLocation.getLongitude();
        // With the centre at 170, a location at -175 first differs by -345 and is moved to 185.
        while (lon - center > 180.0) {
            lon -= 360.0;
        }
        while (lon - center < -180.0) {
            lon += 360.0;
        }
        return new NTGeoLocation(location.getLatitude(), lon);
    }

    /** A location brought back within -180..180 degrees of longitude. */
    public NTGeoLocation convertOutNormalizedLocation(NTGeoLocation location) {
        // The same wrap as groundToWorld, for locations that already exist.
        double lon = ((location.getLongitude() + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new NTGeoLocation(location.getLatitude(), lon);
    }

    public boolean isLocationInView(NTGeoLocation location) {
        PointF p = worldToClient(location);
        // Edges count as inside: a point at exactly (0, 0) is in view.
        return p.x >= 0 && p.y >= 0 && p.x <= mClientWidth && p.y <= mClientHeight;
    }

    public boolean isLocationInView(int latitudeMillSec, int longitudeMillSec) {
        PointF p = new PointF();
        worldToClient(latitudeMillSec, longitudeMillSec, p);
        return p.x >= 0 && p.y >= 0 && p.x <= mClientWidth && p.y <= mClientHeight;
    }

    public boolean isRectInView(RectF rect) {
        // RectF.intersects needs real overlap, so a rectangle that only touches the view's edge is
        // not in view.
        return RectF.intersects(getClientRect(), rect);
    }

    /** The latitude and longitude range that the view covers. */
    public NTGeoRect getBoundingRect() {
        // Built from the locations under the view's four corners; with tilt or rotation these
        // bound a quadrilateral rather than an aligned box.
        NTGeoRect rect = new NTGeoRect();
        rect.intersect(clientToWorld(0, 0));
        rect.intersect(clientToWorld(mClientWidth, 0));
        rect.intersect(clientToWorld(0, mClientHeight));
        rect.intersect(clientToWorld(mClientWidth, mClientHeight));
        return rect;
    }

    /** Ground pixels per degree at the centre: x along the longitude, y along the latitude. */
    public PointF getWorldToPixelScale() {
        double perDegree = worldSize() / 360.0;
        // Longitude pixels per degree do not change with latitude; y is divided by cos(latitude),
        // so at latitude 60 it is twice x.
        return new PointF((float) perDegree, (float) (perDegree / Math.cos(Math.toRadians(mLocation.getLatitude()))));
    }

    // --- matrices

    public Mat4 getProjectionMatrix() {
        Mat4 m = Mat4.Companion.newIdentity();
        // Bottom is the client height and top is 0, so y grows downward as in client pixels; depth
        // runs from -1000 to 1000.
        Matrix.orthoM(m.getValues(), 0, 0, mClientWidth, mClientHeight, 0, -1000, 1000);
        return m;
    }

    /** Identity for 2D drawing in client pixels; ground to client in the perspective mode. */
    public Mat4 getModelViewMatrix() {
        Mat4 m = Mat4.Companion.newIdentity();
        if (mPerspective) {
            // The same three steps as groundToClient: centre pixel, tilt shortening of y and
            // rotation by minus the direction.
            m.translate(getCenterPixelX(), getCenterPixelY(), 0);
            m.scale(1, (float) Math.cos(Math.toRadians(mTilt)), 1);
            m.rotate(-mDirection, 0, 0, 1);
        }
        return m;
    }

    // --- meshes

    /** Names of the meshes (at the mesh scale) that the view covers. */
    public String[] calcMeshArray() {
        return meshesIn(getBoundingRect());
    }

    /** As calcMeshArray, over the view with its margin. */
    public String[] calcDrawRectMeshArray() {
        // The margin rect gives meshes just outside the view, ready before they scroll in.
        RectF r = getOutrangeRect();
        NTGeoRect rect = new NTGeoRect();
        rect.intersect(clientToWorld(r.left, r.top));
        rect.intersect(clientToWorld(r.right, r.top));
        rect.intersect(clientToWorld(r.left, r.bottom));
        rect.intersect(clientToWorld(r.right, r.bottom));
        return meshesIn(rect);
    }

    public String[] getMeshNames() {
        return calcMeshArray();
    }

    private String[] meshesIn(NTGeoRect rect) {
        Set<String> names = new LinkedHashSet<>();
        // An invalid range yields an empty array.
        if (rect.isValid()) {
            // Names are made at most at the third-mesh level, the finest NTNvMesh supports.
            int level = Math.min(2, mMeshScale);
            double[] size = NTNvMesh.getMeshSize(level);
            double minLat = rect.mMinLocation.getLatitude();
            double minLon = rect.mMinLocation.getLongitude();
            double maxLat = rect.mMaxLocation.getLatitude();
            double maxLon = rect.mMaxLocation.getLongitude();
            // One more row than the span needs, so both edges are sampled; rows and columns are
            // each capped at 64.
            int rows = (int) Math.min(64, Math.ceil((maxLat - minLat) / size[0]) + 1);
            int cols = (int) Math.min(64, Math.ceil((maxLon - minLon) / size[1]) + 1);
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    // Samples are clamped to the range's maximum, so the last row and column fall
                    // on its north and east edges.
                    String name = NTNvMesh.getName(Math.min(maxLat, minLat + i * size[0]),
                            Math.min(maxLon, minLon + j * size[1]), level);
                    // Places outside the mesh grid give null and are skipped; the linked set drops
                    // repeats and keeps the scan order.
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private void sync() {
        // Only location, zoom, direction, tilt and client size go to the native camera; the other
        // fields are used only on the Java side.
        ndkSetLocation(mInstance, mLocation.getLatitudeMillSec(), mLocation.getLongitudeMillSec());
        ndkSetTileZoomLevel(mInstance, mTileZoomLevel);
        ndkSetDirection(mInstance, mDirection);
        ndkSetTilt(mInstance, mTilt);
        ndkSetClientSize(mInstance, mClientWidth, mClientHeight);
    }

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkSetLocation(long instance, int latitudeMillSec, int longitudeMillSec);

    private native boolean ndkSetTileZoomLevel(long instance, float zoomLevel);

    private native boolean ndkSetDirection(long instance, float direction);

    private native boolean ndkSetTilt(long instance, float tilt);

    private native boolean ndkSetClientSize(long instance, float width, float height);
}
