/*
 * Lists the blend factors that GlConstants turns into OpenGL blend constants.
 */
package app.render.gl;

public enum BlendFactor {
    ONE,
    SRC_ALPHA,
    ONE_MINUS_SRC_ALPHA,
    ONE_MINUS_SRC_COLOR,
}
