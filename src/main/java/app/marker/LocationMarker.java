/*
 * Marker info type that MarkerRenderer draws in its location mode: a band from a second location
 * to the base-class position, then the icon turned toward that second location. It reuses the base
 * class's visibility, anchor, floor alpha and position accessors, and adds an icon, the second
 * location and four styling values.
 */
package app.marker;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.marker.AbstractMarkerInfo;

public class LocationMarker extends AbstractMarkerInfo {

    /** 表示するかどうか. */
    boolean isVisible() {
        return super.isTouchable();
    }
    public final synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public final synchronized int getIconId() {
        return iconId;
    }

    private int iconId;
    private Bitmap bitmap;
    /**
     * MarkerRenderer reads width as the border colour, rotation as the border width, height as the
     * fill colour and alpha as how far the fill reaches past the border.
     */
    private int width;
    private int height;
    private float rotation;
    private NTGeoLocation location;
    private float alpha;

    public int getWidth() {
        return width;
    }

    public float getRotation() {
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public float getAlpha() {
        return alpha;
    }

    public NTGeoLocation getLocation2() {
        return location;
    }

    /** 拡大率. */
    final PointF getAnchor() {
        return super.getScreenPosition();
    }

    /** フロアに応じた不透明度 */
    final float getFloorScale(final NTFloorData pFloorData) {
        return super.getFloorOffset(pFloorData);
    }

    /** 座標。 */
    NTGeoLocation getPosition() {
        return super.getLocation();
    }

    /** 向き角度 */
    float getHeading() {
        return super.getHeightOffset();
    }

}
