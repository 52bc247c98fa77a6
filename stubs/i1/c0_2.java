// Invented library name for androidx.room.RxRoom: hands on to the i1.RxRoom stand-in.
package i1;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import zl.h_2;
import zl.s_2;

public final class c0_2 {
    private c0_2() {
    }

    /** createSingle */
    public static <T> s_2<T> c(Callable<T> callable) {
        return s_2.of(RxRoom.createSingle(callable));
    }

    /** createFlowable */
    public static <T> h_2<T> a(RoomDatabase database, boolean inTransaction, String[] tableNames,
            Callable<T> callable) {
        return h_2.of(RxRoom.createFlowable(database, inTransaction, tableNames, callable));
    }
}
