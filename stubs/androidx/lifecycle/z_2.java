// Invented library name for androidx.lifecycle.Transformations: hands on to it.
package androidx.lifecycle;

public final class z_2 {
    private z_2() {
    }

    /** distinctUntilChanged */
    public static <X> LiveData<X> a(LiveData<X> source) {
        return Transformations.distinctUntilChanged(source);
    }
}
