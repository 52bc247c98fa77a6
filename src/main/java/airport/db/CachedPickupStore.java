/*
 * Stores CachedPickup rows in the CachedPickup table, turning each pickup's Article and Lp into
 * JSON text with ContentJson on the way in and parsing them back on the way out. The constructor
 * prepares an insertion adapter and a delete-all statement, and the write methods reuse both.
 * getAll builds its query each time it is called. For all three operations the database work sits
 * inside a Callable handed to zl.b_2.i or i1.c0_2.c, so it runs only when that Callable is called.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.cache.CachedPickup;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.explore.Lp;

import app.time.ContentJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CachedPickupStore implements CachedPickupDao {
    /**
     * Shared by the adapter, the prepared statement and every Callable below; all cursor reads and
     * writes go through it.
     */
    private final i1.v_2 database;

    /**
     * e() supplies the insert SQL and i() binds one pickup per row: id, type, and the JSON of
     * article and lp to placeholders 1 to 4.
     */
    private final i1.j_2<CachedPickup> insertionAdapter;

    /**
     * Prepared once in the constructor; deleteAll takes a statement from it with b() and passes
     * that statement to h() in its finally block.
     */
    private final i1.f0_2 deleteAllStatement;

    public CachedPickupStore(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<CachedPickup>(database) {
            @Override
            public String e() {
                // nullif(?, 0) binds NULL instead of an id of 0, so a pickup with id 7 is written
                // as 7 while one with id 0 gets NULL in the id column; with OR REPLACE, a row that
                // clashes on a unique key overwrites the existing one.
                return "INSERT OR REPLACE INTO `CachedPickup` (`id`,`type`,`article`,`lp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void i(m1.m_2 statement, CachedPickup entity) {
                // id is a primitive int, so it is always bound as an integer and has no null
                // branch.
                statement.j0(1, entity.getId());
                if (entity.getType() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getType());
                }
                // A null from ContentJson is bound with w0, the same call used above for a null
                // type, so the column is never given text in that case.
                final String _tmp = ContentJson.INSTANCE.articleToJson(entity.getArticle());
                if (_tmp == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, _tmp);
                }
                final String _tmp_1 = ContentJson.INSTANCE.lpToJson(entity.getLp());
                if (_tmp_1 == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, _tmp_1);
                }
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM CachedPickup";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list every time; this class does its conversions through ContentJson
     * directly in the binding and reading code.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public zl.b_2 deleteAll() {
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is taken inside call(), so each run of the Callable takes its own
                // and hands it to h() in finally even if r() throws.
                final m1.m_2 _stmt = deleteAllStatement.b();
                database.e();
                try {
                    _stmt.r();
                    // B() is reached only when r() returns normally; i() in the finally block runs
                    // either way.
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
    public zl.s_2<List<CachedPickup>> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite produces.
        final String _sql = "SELECT * From CachedPickup";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        return i1.c0_2.c(new Callable<List<CachedPickup>>() {
            @Override
            public List<CachedPickup> call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    // Each column index is looked up by name once per run, so the loop does not
                    // depend on the column order of SELECT *.
                    final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
                    final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
                    final int _cursorIndexOfArticle = k1.a_2.d(_cursor, "article");
                    final int _cursorIndexOfLp = k1.a_2.d(_cursor, "lp");
                    // The list is sized from the cursor's row count, so an empty table yields an
                    // empty list, not null.
                    final List<CachedPickup> _result = new ArrayList<CachedPickup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedPickup _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final Article _tmpArticle;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfArticle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfArticle);
                        }
                        // The article column's text, or null for a NULL column, goes to
                        // jsonToArticle unchanged; what a null produces is up to ContentJson.
                        _tmpArticle = ContentJson.INSTANCE.jsonToArticle(_tmp);
                        final Lp _tmpLp;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLp);
                        }
                        _tmpLp = ContentJson.INSTANCE.jsonToLp(_tmp_1);
                        _item = new CachedPickup(_tmpId,_tmpType,_tmpArticle,_tmpLp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally keeps the cursor from staying open when a JSON conversion
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // _statement is created once per getAll() and captured here, so every call()
                // reruns the same query; o() is left to finalize instead of being called after
                // each run.
                _statement.o();
            }
        });
    }

    @Override
    public zl.b_2 insertAll(final List<CachedPickup> pickups) {
        return zl.b_2.i(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.e();
                try {
                    // The whole list goes through the adapter's j inside a single e()/i() bracket,
                    // and B() is reached only if j returns without throwing.
                    insertionAdapter.j(pickups);
                    database.B();
                    return null;
                } finally {
                    database.i();
                }
            }
        });
    }
}
