/*
 * Adds setters to Material for angle, bounds, camera, color, two rectangles, a target texture,
 * per-index vertex color, visibility and zoom. GraphicContext.getMapRenderer returns an instance
 * of this type.
 */
package app.render.gl;

import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.map.split.LocationRatio;
import app.map.overlay.ColorRgba;

public interface MapCamera extends Material {
    void setAngle(float angle);

    void setBounds(LocationRatio start, LocationRatio end);

    void setCamera2(NTNvProjectionCamera camera);

    void setColor2(ColorRgba color);

    void setRect(NTGeoRect firstRect, NTGeoRect secondRect);

    void setTarget(Texture texture);

    void setVertexAt(int index, ColorRgba color);

    void setVisible(boolean visible);

    void setZoom(float zoom);
}
