/*
 * Stores and reads the NearbyCenterHistory table using three SQL holders built once in the
 * constructor: an insert adapter, a delete-oldest statement and a delete-all statement. getAll
 * returns rows newest first, and count reads the row total directly on the calling thread. Each
 * write runs its statement between database.e() and database.B(), and database.i() sits in a
 * finally block, so i() runs even when the statement throws. Dates pass through ContentJson on
 * both the write and the read side, so stored text and parsed values share one conversion.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.history.NearbyCenterHistory;

import app.time.ContentJson;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * History of nearby-search centres. Each write wraps its work in a Callable, so no SQL runs until
 * that Callable is called.
 */
public final class NearbyCenterHistoryDaoImpl implements NearbyCenterHistoryDao {
    private final i1.v_2 database;

    private final i1.j_2<NearbyCenterHistory> insertionAdapter;

    private final i1.f0_2 deleteOldestStatement;

    private final i1.f0_2 deleteAllStatement;

    public NearbyCenterHistoryDaoImpl(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<NearbyCenterHistory>(database) {
            @Override
            public String e() {
                // OR REPLACE turns a clash on a unique key into an overwrite instead of a failure.
                // The table schema decides which columns are unique.
                return "INSERT OR REPLACE INTO `NearbyCenterHistory` (`id`,`name`,`lat`,`lon`,`registerDateTime`) VALUES (?,?,?,?,?)";
            }

            // Binds the entity to the five placeholders in column order: id 1, name 2, lat 3, lon
            // 4, registerDateTime 5. A null id, name or converted date takes the w0 branch for its
            // index, while lat and lon always go through s.
            @Override
            public void i(m1.m_2 statement, NearbyCenterHistory entity) {
                if (entity.getId() == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getName());
                }
                statement.s(3, entity.getLat());
                statement.s(4, entity.getLon());
                // registerDateTime is written as ContentJson text and getAll reads it back through
                // stringToOffsetDateTime, so both ends must agree on that text form, and ORDER BY
                // on this column sorts the text.
                final String _tmp = ContentJson.INSTANCE.offsetDateTimeToString(entity.getRegisterDateTime());
                if (_tmp == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, _tmp);
                }
            }
        };
        this.deleteOldestStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                // Removes every row whose id matches the row with the earliest registerDateTime.
                // On an empty table the subquery yields NULL and nothing is removed; when two rows
                // tie for earliest, LIMIT 1 alone picks which id is taken.
                final String _query = "DELETE FROM NearbyCenterHistory WHERE id = (SELECT id FROM NearbyCenterHistory ORDER BY registerDateTime ASC LIMIT 1)";
                return _query;
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM NearbyCenterHistory";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public zl.b_2 deleteAll() {
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is fetched inside call(), so each run of the Callable takes its
                // own and hands it back through h in the finally block.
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
    public zl.b_2 deleteOldest() {
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final m1.m_2 _stmt = deleteOldestStatement.b();
                database.e();
                try {
                    _stmt.r();
                    database.B();
                    return null;
                } finally {
                    database.i();
                    deleteOldestStatement.h(_stmt);
                }
            }
        });
    }

    @Override
    public zl.h_2<List<NearbyCenterHistory>> getAll() {
        // DESC on registerDateTime puts the newest centre first in the returned list.
        final String _sql = "SELECT * FROM NearbyCenterHistory ORDER BY registerDateTime DESC";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        return i1.c0_2.a(database, false, new String[]{"NearbyCenterHistory"}, new Callable<List<NearbyCenterHistory>>() {
            @Override
            public List<NearbyCenterHistory> call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
                    final int _cursorIndexOfName = k1.a_2.d(_cursor, "name");
                    final int _cursorIndexOfLat = k1.a_2.d(_cursor, "lat");
                    final int _cursorIndexOfLon = k1.a_2.d(_cursor, "lon");
                    final int _cursorIndexOfRegisterDateTime = k1.a_2.d(_cursor, "registerDateTime");
                    // The list is sized from the cursor's row count up front; an empty table gives
                    // an empty list, not null.
                    final List<NearbyCenterHistory> _result = new ArrayList<NearbyCenterHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only the date column is checked for NULL before reading, so
                        // stringToOffsetDateTime receives either the stored text or null.
                        final String _tmp = _cursor.isNull(_cursorIndexOfRegisterDateTime) ? null : _cursor.getString(_cursorIndexOfRegisterDateTime);
                        _result.add(new NearbyCenterHistory(
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfName),
                                _cursor.getDouble(_cursorIndexOfLat),
                                _cursor.getDouble(_cursorIndexOfLon),
                                ContentJson.INSTANCE.stringToOffsetDateTime(_tmp)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement built outside call() is shared by every run of this Callable, so it is
            // released only when the Callable is finalized.
            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public int count() {
        // Unlike the writes, this query runs as soon as count is called; its statement is built
        // per call and released in the finally block.
        final String _sql = "SELECT COUNT(*) FROM NearbyCenterHistory";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        database.d();
        final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, so the 0 branch only guards against a cursor with no
            // rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    @Override
    public zl.b_2 insert(final NearbyCenterHistory item) {
        // item is only used inside call(), so the values written are those the object holds when
        // call() runs, not when insert was called.
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.e();
                try {
                    insertionAdapter.k(item);
                    database.B();
                    return null;
                } finally {
                    database.i();
                }
            }
        });
    }
}
