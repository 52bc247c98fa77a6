/*
 * Lists texture filtering choices, with LINEAR as 0 and NEAREST as 1, both read through getValue.
 */
package app.render.gl;

public enum TextureFilter {
    LINEAR(0),
    NEAREST(1),
    ;

    private final int value;

    private TextureFilter(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
