/*
 * Adds depth-write control and a color-taking setTransform to Material; QuadRenderer passes the
 * rectangle color through it.
 */
package app.render.gl;

import app.map.overlay.ColorRgba;

public interface DepthMaterial extends Material {

    void setDepthWrite(boolean enabled);

    void setTransform(ColorRgba color);
}
