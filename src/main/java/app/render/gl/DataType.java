/*
 * Lists vertex component data types, each with a fixed integer code from 0 to 5 that getValue
 * returns.
 */
package app.render.gl;

public enum DataType {
    BYTE(0),
    U_BYTE(1),
    SHORT(2),
    U_SHORT(3),
    INT(4),
    FLOAT(5),
    ;

    private final int value;

    private DataType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
