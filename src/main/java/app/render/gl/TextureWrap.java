/*
 * Lists texture wrap modes, with REPEAT as 0 and CLAMP_TO_EDGE as 1, both read through getValue.
 */
package app.render.gl;

public enum TextureWrap {
    REPEAT(0),
    CLAMP_TO_EDGE(1),
    ;

    private final int value;

    private TextureWrap(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
