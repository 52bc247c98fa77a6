/*
 * Static wrappers over Kotlin's comparison helpers: orderBy compares by each selector in turn
 * until one differs, compareValues puts nulls first, and naturalOrder uses compareTo.
 */
package app.util;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public  final class NaturalOrder extends ComparatorBase {
    public static Comparator orderBy(Function1... fs) {
        return kotlin.comparisons.ComparisonsKt.compareBy(fs);
    }

    public static int compareValues(Comparable comparable, Comparable comparable2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(comparable, comparable2);
    }

    public static Comparator naturalOrder() {
        return kotlin.comparisons.ComparisonsKt.naturalOrder();
    }
}
