/*
 * Adds a float-array matrix and a color transform to Material.
 */
package app.render.gl;

import app.map.overlay.ColorRgba;

public interface TextureMaterial extends Material {

    void setMatrix(float[] matrix);

    void setTransform(ColorRgba color);
}
