// Invented library name for dagger.hilt.internal.Preconditions, under the names the Hilt bases use: hands on to it.
package components;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, args);
    }

    /**
     * Calls Hilt's checkState, so a false condition throws IllegalStateException rather than
     * IllegalArgumentException.
     */
    public static void checkCondition(boolean expression, String errorMessageTemplate, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, args);
    }

    public static void verify(boolean expression, String errorMessageTemplate, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, args);
    }

    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        return dagger.hilt.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
