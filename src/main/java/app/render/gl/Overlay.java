/*
 * A Layer subtype that adds no members of its own.
 */
package app.render.gl;

public interface Overlay extends Layer {
}
