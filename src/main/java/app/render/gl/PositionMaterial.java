/*
 * Adds a matrix, position, size and target texture to Material; RectMaterial extends it further.
 */
package app.render.gl;

import app.geom.Mat4;
import app.map.overlay.ColorRgba;

public interface PositionMaterial extends Material {

    void setMatrix2(Mat4 matrix);

    void setPosition(ColorRgba position);

    void setSize(ColorRgba size);

    void setTarget(Texture texture);
}
