/*
 * Lists primitive drawing modes with codes 0 to 6, in the same order and with the same numbers as
 * OpenGL's GL_POINTS through GL_TRIANGLE_FAN.
 */
package app.render.gl;

public enum PrimitiveType {
    POINTS(0),
    LINES(1),
    LINE_STRIP(2),
    LINE_LOOP(3),
    TRIANGLES(4),
    TRIANGLE_STRIP(5),
    TRIANGLE_FAN(6),
    ;

    private final int value;

    private PrimitiveType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
