/*
 * A Renderable with line geometry and pickable and visible toggles.
 */
package app.render.gl;

public interface LineRenderable extends Renderable {

    LineGeometry getGeometry();

    void setPickable(boolean pickable);

    void setVisible(boolean visible);
}
