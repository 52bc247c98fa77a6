/*
 * Marker info type that MarkerRenderer draws in its heading mode, turning the icon by an angle
 * measured against the map direction. Its accessors pass the base class's touchable flag, screen
 * position, floor offset, location and height offset to the renderer as visibility, anchor, alpha,
 * position and angle.
 */
package app.marker;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.marker.AbstractMarkerInfo;

/**
 * 角度つきマーカ
 */
public class HeadingMarker extends AbstractMarkerInfo {
    /** アイコンID. */
    private int accuracyBitmapId = -1;

    private Bitmap bitmap;

    /** 表示するかどうか. */
    boolean isVisible() {
        return super.isTouchable();
    }

    public final synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public final synchronized int getIconId() {
        // Returns -1 from the field's initialiser; MarkerRenderer reads -1 as meaning there is no
        // resource icon and falls back to the bitmap.
        return accuracyBitmapId;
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
