// Invented library name for dagger.internal.Preconditions (checkNotNullFromProvides as d): hands on to it.
package vl;

import dagger.internal.Preconditions;

public final class d_2 {
    private d_2() {
    }

    public static <T> T d(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
