/*
 * Implements the location DAO with Room's insert adapter, one shared delete statement and a pooled
 * query. Each write runs in its own transaction, and each Date is bound as its getTime()
 * milliseconds.
 */
package location;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of {@link LocationDao}; dates are stored as epoch milliseconds.
 */
public final class LocationDao_Impl implements LocationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocationRoomData> __insertionAdapterOfLocationRoomData;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public LocationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationRoomData = new EntityInsertionAdapter<LocationRoomData>(__db) {
            @Override
            protected String createQuery() {
                // nullif binds NULL in place of an id of 0. OR ABORT makes a constraint failure
                // abort this statement.
                return "INSERT OR ABORT INTO `location` (`id`,`time`,`alt`,`lat`,`lon`,`accuracy`,`battery_level`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocationRoomData entity) {
                // Values bind in the order of the column list. lat and lon are bound as integers,
                // and alt, accuracy and battery level as doubles.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime().getTime());
                statement.bindDouble(3, entity.getAlt());
                statement.bindLong(4, entity.getLat());
                statement.bindLong(5, entity.getLon());
                statement.bindDouble(6, entity.getAccuracy());
                statement.bindDouble(7, entity.getBatteryLevel());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM location WHERE time BETWEEN ? AND ?";
            }
        };
    }

    @Override
    public void insert(LocationRoomData data) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationRoomData.insert(data);
            // Without this call before endTransaction the insert is rolled back, so an exception
            // from insert leaves nothing written.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LocationRoomData> findBetween(Date from, Date to) {
        // The query object comes from a pool with two placeholders, for from and to, and the
        // finally block returns it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE time BETWEEN ? AND ? ORDER BY time", 2);
        _statement.bindLong(1, from.getTime());
        _statement.bindLong(2, to.getTime());
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter. A missing
            // column throws IllegalArgumentException.
            int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _alt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
            int _lat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _lon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _accuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            int _batteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
            // An empty range gives an empty list, never null.
            List<LocationRoomData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Example: a stored time of 1000 becomes new Date(1000), one second after the
                // epoch.
                _result.add(new LocationRoomData(_cursor.getInt(_id), new Date(_cursor.getLong(_time)),
                        _cursor.getDouble(_alt), _cursor.getInt(_lat), _cursor.getInt(_lon),
                        _cursor.getDouble(_accuracy), _cursor.getFloat(_batteryLevel)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(Date from, Date to) {
        __db.assertNotSuspendingTransaction();
        // The one delete statement is reused across calls. The finally block gives it back only
        // after the transaction has ended.
        SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, from.getTime());
        _stmt.bindLong(2, to.getTime());
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because this class converts each Date by hand.
        return Collections.emptyList();
    }
}
