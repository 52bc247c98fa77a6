// Invented library name for RxJava's internal OpenHashSet: hands each called member on.
package util;

import io.reactivex.internal.util.OpenHashSet;

public final class DisposableSet<T> {

    private final OpenHashSet<T> set = new OpenHashSet<>();

    public boolean add(T value) {
        return set.add(value);
    }

    public boolean remove(T value) {
        return set.remove(value);
    }

    public Object[] toArray() {
        return set.keys().clone();
    }
}
