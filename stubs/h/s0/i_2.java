// Invented library name for Kotlin's KProperty.
package h.s0;

import kotlin.reflect.KProperty;

public interface i_2<V> extends KProperty<V> {
}
