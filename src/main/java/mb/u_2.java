/*
 * Declares an enum with two constants, DEFAULT and STRING, whose bodies are empty.
 */
package mb;

public enum u_2 {
    DEFAULT {

    },

    STRING {

    };
}
