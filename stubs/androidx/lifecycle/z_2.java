// Invented library name for androidx.lifecycle.Transformations and LiveDataReactiveStreams: hands on to them.
package androidx.lifecycle;

public final class z_2 {
    private z_2() {
    }

    /** distinctUntilChanged */
    public static <X> LiveData<X> a(LiveData<X> source) {
        return Transformations.distinctUntilChanged(source);
    }

    /** LiveDataReactiveStreams.fromPublisher */
    public static <T> LiveData<T> a(org.reactivestreams.Publisher<T> publisher) {
        return LiveDataReactiveStreams.fromPublisher(publisher);
    }
}
