/*
 * A Renderable subtype that adds no members of its own.
 */
package app.render.gl;

public interface SimpleRenderable extends Renderable {
}
