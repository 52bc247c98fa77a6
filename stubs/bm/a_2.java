// Invented library name for RxAndroid 2's AndroidSchedulers: hands each called member on.
package bm;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
