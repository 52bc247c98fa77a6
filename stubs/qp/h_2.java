// Invented library name for Retrofit's RxJava 2 call adapter factory: e = create, d = createAsync.
package qp;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h_2 {

    private h_2() {
    }

    public static RxJava2CallAdapterFactory e() {
        return RxJava2CallAdapterFactory.create();
    }

    public static RxJava2CallAdapterFactory d() {
        return RxJava2CallAdapterFactory.createAsync();
    }
}
