// Invented library name for Kotlin's CollectionsKt: M = firstOrNull, N = getOrNull, g = emptyList.
package h.i0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {

    private l_2() {
    }

    public static <T> T M(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T N(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> g() {
        return CollectionsKt.emptyList();
    }
}
