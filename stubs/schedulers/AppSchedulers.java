// Invented library name for RxJava 2's Schedulers and RxAndroid's main thread: hands each called member on.
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AppSchedulers {

    private AppSchedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
