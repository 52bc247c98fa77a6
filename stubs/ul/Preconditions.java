// Invented library name for dagger.hilt.internal.Preconditions (checkState as d): hands on to it.
package ul;

public final class Preconditions {
    private Preconditions() {
    }

    public static void d(boolean expression, String errorMessageTemplate, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, args);
    }
}
