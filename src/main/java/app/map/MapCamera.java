package app.map;

import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;

/**
 * The camera of the map view: the GL camera (centre, tile zoom level, direction, tilt,
 * client size and the Web Mercator conversions) plus the area it draws.
 */
public class MapCamera extends NTNvGLCamera {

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
