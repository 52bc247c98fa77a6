/*
 * Lists blend capabilities; GlConstants maps its one constant, BLEND, to an OpenGL value.
 */
package app.render.gl;

public enum BlendMode {
    BLEND,
}
