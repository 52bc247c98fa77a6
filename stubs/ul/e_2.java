// Invented library name for dagger.hilt.internal.UnsafeCasts: hands on to it.
package ul;

import dagger.hilt.internal.UnsafeCasts;

public final class e_2 {
    private e_2() {
    }

    public static <T> T a(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
