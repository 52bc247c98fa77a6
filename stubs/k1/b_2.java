// Invented library name for androidx.room.util.DBUtil: hands on to it.
package k1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import m1.i_2;

public final class b_2 {
    private b_2() {
    }

    /** query */
    public static Cursor b(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return DBUtil.query(database, query, maybeCopy, signal);
    }

    /** dropFtsSyncTriggers */
    public static void a(i_2 db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
