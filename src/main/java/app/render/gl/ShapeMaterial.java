/*
 * Adds line width, texture, radius and size to Material.
 */
package app.render.gl;

public interface ShapeMaterial extends Material {

    void setLineWidth(float lineWidth);

    void setTexture(Texture texture);

    void setRadius(float radius);

    void setSize(float size);
}
