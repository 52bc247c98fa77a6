// Invented library name for RxJava 2's Schedulers, with short member names: hands each called member on.
package vm;

import io.reactivex.Scheduler;

public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler a() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler d() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }
}
