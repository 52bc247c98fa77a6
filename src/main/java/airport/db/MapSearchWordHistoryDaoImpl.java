/*
 * Keeps the words searched on the map in the MapSearchWordHistory table, each with its
 * registration time stored as the string ContentJson makes from an OffsetDateTime. insert,
 * deleteOldest and count run their SQL in their own bodies. deleteAll and getAll instead hand a
 * Callable to zl.b_2.i and i1.c0_2.a, so their SQL runs only when that Callable is invoked. getAll
 * lists the words newest first, and deleteOldest removes the word with the earliest stored time.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.history.MapSearchWordHistory;

import app.time.ContentJson;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * History of words searched on the map. insert and deleteOldest run at once on the calling thread.
 */
public final class MapSearchWordHistoryDaoImpl implements MapSearchWordHistoryDao {
    /**
     * Every statement and query here runs against this object, and each helper built in the
     * constructor is given the same instance.
     */
    private final i1.v_2 database;

    /**
     * Built once and reused for every insert: its e() supplies the SQL, and its i() fills both
     * placeholders from one entity.
     */
    private final i1.j_2<MapSearchWordHistory> insertionAdapter;

    private final i1.f0_2 deleteOldestStatement;

    private final i1.f0_2 deleteAllStatement;

    public MapSearchWordHistoryDaoImpl(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<MapSearchWordHistory>(database) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `MapSearchWordHistory` (`word`,`registerDateTime`) VALUES (?,?)";
            }

            // Placeholder 1 takes the word and placeholder 2 takes the time string; a null value
            // goes through w0 for that index instead of Y.
            @Override
            public void i(m1.m_2 statement, MapSearchWordHistory entity) {
                if (entity.getWord() == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.getWord());
                }
                // If ContentJson returns null for the time, placeholder 2 takes the same null
                // branch as a null word.
                final String _tmp = ContentJson.INSTANCE.offsetDateTimeToString(entity.getRegisterDateTime());
                if (_tmp == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, _tmp);
                }
            }
        };
        this.deleteOldestStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                // The subquery picks one word, the one with the smallest stored registerDateTime,
                // and every row carrying that word is deleted. On an empty table the subquery
                // yields NULL, word = NULL matches no row, and nothing is removed.
                final String _query = "DELETE FROM MapSearchWordHistory WHERE word = (SELECT word FROM MapSearchWordHistory ORDER BY registerDateTime ASC LIMIT 1)";
                return _query;
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM MapSearchWordHistory";
                return _query;
            }
        };
    }

    /**
     * No type converters are listed for this DAO; time conversion calls ContentJson directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public zl.b_2 deleteAll() {
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is taken before the try and handed back through h in the finally
                // block, so it is returned whether r() succeeds or throws; database.i() in the
                // same finally runs on both paths too.
                final m1.m_2 _stmt = deleteAllStatement.b();
                database.e();
                try {
                    _stmt.r();
                    database.B();
                    return null;
                } finally {
                    database.i();
                    deleteAllStatement.h(_stmt);
                }
            }
        });
    }

    @Override
    public void deleteOldest() {
        // Same sequence as deleteAll's Callable, with a call to database.d() first, run directly
        // in this method's body.
        database.d();
        final m1.m_2 _stmt = deleteOldestStatement.b();
        database.e();
        try {
            _stmt.r();
            database.B();
        } finally {
            database.i();
            deleteOldestStatement.h(_stmt);
        }
    }

    @Override
    public zl.h_2<List<MapSearchWordHistory>> getAll() {
        final String _sql = "SELECT * FROM MapSearchWordHistory ORDER BY registerDateTime DESC";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        // MapSearchWordHistory is passed as the only table name because it is the only table the
        // query reads.
        return i1.c0_2.a(database, false, new String[]{"MapSearchWordHistory"}, new Callable<List<MapSearchWordHistory>>() {
            @Override
            public List<MapSearchWordHistory> call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so each row is
                    // read by index.
                    final int _cursorIndexOfWord = k1.a_2.d(_cursor, "word");
                    final int _cursorIndexOfRegisterDateTime = k1.a_2.d(_cursor, "registerDateTime");
                    // The list is sized from the cursor's row count; an empty table gives an empty
                    // list, not null.
                    final List<MapSearchWordHistory> _result = new ArrayList<MapSearchWordHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MapSearchWordHistory _item;
                        final String _tmpWord;
                        if (_cursor.isNull(_cursorIndexOfWord)) {
                            _tmpWord = null;
                        } else {
                            _tmpWord = _cursor.getString(_cursorIndexOfWord);
                        }
                        final OffsetDateTime _tmpRegisterDateTime;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRegisterDateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRegisterDateTime);
                        }
                        // The stored string goes back through stringToOffsetDateTime, the
                        // counterpart of the conversion done in insert.
                        _tmpRegisterDateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp);
                        _item = new MapSearchWordHistory(_tmpWord,_tmpRegisterDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even if converting a row throws.
                    _cursor.close();
                }
            }

            // _statement is created once per getAll call and captured by this Callable, so its o()
            // call sits in finalize instead of the finally block, which runs after every call.
            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM MapSearchWordHistory";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        database.d();
        final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns a single row; if the cursor somehow has no row, the count falls
            // back to 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released in finally, so a failed read leaves
            // neither open.
            _cursor.close();
            _statement.o();
        }
    }

    @Override
    public void insert(final MapSearchWordHistory item) {
        database.d();
        database.e();
        try {
            // The adapter's INSERT OR REPLACE means that a row breaking a unique constraint
            // replaces the existing row instead of failing.
            insertionAdapter.k(item);
            database.B();
        } finally {
            database.i();
        }
    }
}
