/*
 * Adds two-color bounds and an x/y offset to PositionMaterial.
 */
package app.render.gl;

import app.map.overlay.ColorRgba;

public interface RectMaterial extends PositionMaterial {

    void setBounds(ColorRgba first, ColorRgba second);

    void setOffset(float x, float y);
}
