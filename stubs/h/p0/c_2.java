// Invented library name for Kotlin's ReadWriteProperty, as implemented from Java: b = getValue, a = setValue.
package h.p0;

import h.s0.i_2;

public interface c_2<T, V> {

    V b(T thisRef, i_2<?> property);

    void a(T thisRef, i_2<?> property, V value);
}
