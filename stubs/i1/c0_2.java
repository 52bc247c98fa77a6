// Invented library name for androidx.room.RxRoom: hands on to the i1.RxRoom stand-in.
package i1;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;

public final class c0_2 {
    private c0_2() {
    }

    /** createSingle */
    public static <T> Single<T> c(Callable<T> callable) {
        return RxRoom.createSingle(callable);
    }

    /** createFlowable */
    public static <T> Flowable<T> a(RoomDatabase database, boolean inTransaction, String[] tableNames,
            Callable<T> callable) {
        return RxRoom.createFlowable(database, inTransaction, tableNames, callable);
    }
}
