// Invented library name for Kotlin's DefaultConstructorMarker: a parameter type that is only ever passed null.
package h.n0.d;

public final class j_2 {

    private j_2() {
    }
}
