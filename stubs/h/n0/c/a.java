// Invented library name for Kotlin's Function0: b = invoke.
package h.n0.c;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {

    R b();

    @Override
    default R invoke() {
        return b();
    }
}
