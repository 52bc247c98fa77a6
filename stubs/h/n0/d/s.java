// Invented library name for Kotlin's Lambda base class of compiled lambdas.
package h.n0.d;

import kotlin.jvm.internal.Lambda;

public abstract class s<R> extends Lambda<R> {

    public s(int arity) {
        super(arity);
    }
}
