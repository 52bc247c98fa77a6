/*
 * Static null checks used by the injection helpers, each with its own exception and message.
 * requireInjected throws IllegalStateException naming the class; the other three return their
 * argument unchanged when it is non-null.
 */
package inject;

public final class Preconditions {

    public static <T> void requireInjected(T instance, Class<T> clazz) {
        if (instance == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNull(T o) {
        // Calling getClass on null throws a NullPointerException with no message, so this acts as
        // a bare null check.
        o.getClass();
        return o;
    }

    public static <T> T requireNonNullWithMessage(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static <T> T requireNonNullProvision(T o) {
        if (o == null) {
            // Used by the view-model key providers, so a null key surfaces with this message.
            throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method");
        }

        return o;
    }
}
