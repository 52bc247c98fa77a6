// Invented library name for Kotlin's TuplesKt: a = to.
package h;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class y {

    private y() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
