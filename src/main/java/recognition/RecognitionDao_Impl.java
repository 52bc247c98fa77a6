/*
 * Stores and reads recognised activities in the activity_recognition table through Room. The
 * constructor builds one insertion adapter that insert reuses inside its own transaction.
 * findBetween runs a pooled query and maps each cursor row back to a RecognitionRoomData, with
 * times turned into epoch milliseconds and back with millisecond precision.
 */
package recognition;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.recognition.RecognitionRoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of {@link RecognitionDao}; times are stored as epoch milliseconds.
 */
public final class RecognitionDao_Impl implements RecognitionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RecognitionRoomData> __insertionAdapterOfRecognitionRoomData;

    public RecognitionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecognitionRoomData = new EntityInsertionAdapter<RecognitionRoomData>(__db) {
            @Override
            protected String createQuery() {
                // nullif stores an id of 0 as NULL and any other id as given; OR ABORT makes a
                // constraint conflict throw, which skips setTransactionSuccessful in insert.
                return "INSERT OR ABORT INTO `activity_recognition` (`id`,`activity_time`,`activity_type`,`activity_confidence`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecognitionRoomData entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime().getTime());
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getConfidence());
            }
        };
    }

    @Override
    public void insert(RecognitionRoomData data) {
        __db.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached; if the adapter throws, the insert is rolled back and the exception propagates
        // to the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecognitionRoomData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RecognitionRoomData> findBetween(Date from, Date to) {
        // BETWEEN includes both ends: with from at 1000 ms and to at 2000 ms, rows at exactly 1000
        // and 2000 are returned, sorted ascending by time; no match gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity_recognition WHERE activity_time BETWEEN ? AND ? ORDER BY activity_time", 2);
        _statement.bindLong(1, from.getTime());
        _statement.bindLong(2, to.getTime());
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result instead of reading a
            // wrong index.
            int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
            int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
            int _confidence = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_confidence");
            List<RecognitionRoomData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new RecognitionRoomData(_cursor.getInt(_id), new Date(_cursor.getLong(_time)),
                        _cursor.getInt(_type), _cursor.getInt(_confidence)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing hands the statement back to Room's query pool, so it must not be used
            // after this.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
