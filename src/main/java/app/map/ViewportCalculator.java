package app.map;

import android.content.Context;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

/**
 * A scratch copy of a camera, to try out a centre and see where screen points would then land,
 * without moving the map.
 */
public class ViewportCalculator {

    private final NTNvCamera camera = new NTNvCamera();

    public ViewportCalculator(Context context) {
    }

    public void setCamera(NTNvProjectionCamera source) {
        camera.set(source);
    }

    public void setLocation(NTGeoLocation location) {
        camera.setLocation(location);
    }

    public NTGeoLocation getLocation() {
        return camera.getLocation();
    }

    public NTGeoLocation clientToWorld(PointF point) {
        return camera.clientToWorld(point);
    }

    public void destroy() {
        camera.destroy();
    }
}
