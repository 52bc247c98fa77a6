// Invented library name for dagger.hilt.internal.UnsafeCasts (unsafeCast as cast): hands on to it.
package components;

import dagger.hilt.internal.UnsafeCasts;

public final class ComponentCaster {
    private ComponentCaster() {
    }

    public static <T> T cast(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
