// Invented library name for Kotlin's Intrinsics: g = checkNotNullParameter, f = checkNotNullExpressionValue, c = areEqual, w = throwUninitializedPropertyAccessException.
package h.n0.d;

import kotlin.jvm.internal.Intrinsics;

public final class r {

    private r() {
    }

    public static void g(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void w(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
