package app.map2;

import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

/**
 * The camera of the map view: the projection camera (centre, tile zoom level, direction, tilt,
 * client size and the Web Mercator conversions) plus the area it draws.
 */
public class MapCamera extends NTNvProjectionCamera {

    /** The client rectangle in view pixels. */
    public RectF getDrawArea() {
        return getClientRect();
    }

    /** Takes the state of the camera the controller moves. */
    public void setCameraParam(NTNvProjectionCamera param) {
        set(param);
    }

    public void release() {
        destroy();
    }
}
