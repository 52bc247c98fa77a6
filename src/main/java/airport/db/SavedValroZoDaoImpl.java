/*
 * Keeps saved areas in the SavedValroZo table: writes go through prepared statements, and reads
 * run a SELECT inside a Callable handed to c0_2. Each of the four write methods calls d first,
 * then e, runs its statement, calls B only if that returns normally, and calls i in a finally
 * block. The two list fields are turned into text by ContentJson on insert and back into lists in
 * readAll, so the two must agree on the conversion. The two fixed delete statements are built once
 * in the constructor and given back with h after each use, while deleteByIds builds new SQL for
 * each call.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.saved.SavedValroZo;

import app.time.ContentJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the SavedValroZo table. The area names and associated plan ids are stored as
 * JSON text through ContentJson; lists come back newest first.
 */
public final class SavedValroZoDaoImpl implements SavedValroZoDao {
    private final i1.v_2 database;

    private final i1.j_2<SavedValroZo> insertionAdapter;

    private final i1.f0_2 deleteByIdStatement;

    private final i1.f0_2 deleteAllStatement;

    public SavedValroZoDaoImpl(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<SavedValroZo>(database) {
            @Override
            public String e() {
                // OR REPLACE makes SQLite replace the existing row when an insert clashes with it
                // on a unique key, instead of failing, so saving the same entry again rewrites all
                // six columns.
                return "INSERT OR REPLACE INTO `SavedValroZo` (`id`,`title`,`titleImage`,`areaList`,`associatedPlanIds`,`favoriteRegisterTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void i(m1.m_2 statement, SavedValroZo entity) {
                // The six placeholders are numbered from 1 in the column order of the INSERT text,
                // and each nullable text goes through bindText.
                bindText(statement, 1, entity.id);
                bindText(statement, 2, entity.title);
                bindText(statement, 3, entity.titleImage);
                bindText(statement, 4, ContentJson.INSTANCE.stringListToJson(entity.areaList));
                bindText(statement, 5, ContentJson.INSTANCE.stringListToJson(entity.associatedPlanIds));
                statement.j0(6, entity.favoriteRegisterTime);
            }
        };
        this.deleteByIdStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                // The ? is bound again on each deleteById call; the statement itself comes from b
                // and goes back through h.
                return "DELETE FROM SavedValroZo WHERE id = ?";
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM SavedValroZo";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Every nullable text argument in this class passes through here (countById repeats the same
     * test inline): w0 for null, Y for a value.
     */
    private static void bindText(m1.m_2 statement, int index, String value) {
        if (value == null) {
            statement.w0(index);
        } else {
            statement.Y(index, value);
        }
    }

    private List<SavedValroZo> readAll(i1.y_2 statement) {
        // The finally block closes the cursor even if a ContentJson conversion throws partway
        // through the rows.
        final Cursor _cursor = k1.b_2.b(database, statement, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so SELECT * may return
            // the columns in any order.
            final int _indexOfId = k1.a_2.d(_cursor, "id");
            final int _indexOfTitle = k1.a_2.d(_cursor, "title");
            final int _indexOfTitleImage = k1.a_2.d(_cursor, "titleImage");
            final int _indexOfAreaList = k1.a_2.d(_cursor, "areaList");
            final int _indexOfAssociatedPlanIds = k1.a_2.d(_cursor, "associatedPlanIds");
            final int _indexOfFavoriteRegisterTime = k1.a_2.d(_cursor, "favoriteRegisterTime");
            // getCount only sizes the list up front; an empty table gives an empty list, never
            // null.
            final List<SavedValroZo> _result = new ArrayList<SavedValroZo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SavedValroZo _item = new SavedValroZo();
                _item.id = _cursor.getString(_indexOfId);
                _item.title = _cursor.getString(_indexOfTitle);
                // Only titleImage is tested for NULL before reading; the other text columns go
                // straight to getString.
                _item.titleImage = _cursor.isNull(_indexOfTitleImage) ? null : _cursor.getString(_indexOfTitleImage);
                // Whatever ContentJson returns for the stored text, including for a NULL or
                // malformed column, becomes the field value.
                _item.areaList = ContentJson.INSTANCE.jsonToStringList(_cursor.getString(_indexOfAreaList));
                _item.associatedPlanIds = ContentJson.INSTANCE.jsonToStringList(_cursor.getString(_indexOfAssociatedPlanIds));
                _item.favoriteRegisterTime = _cursor.getLong(_indexOfFavoriteRegisterTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public zl.s_2<List<SavedValroZo>> fetchAll() {
        // The statement takes 0 arguments and is built anew on each call; finalize calls o on it
        // once the Callable is garbage-collected.
        final i1.y_2 _statement = i1.y_2.i("SELECT * FROM SavedValroZo ORDER BY favoriteRegisterTime DESC", 0);
        return i1.c0_2.c(new Callable<List<SavedValroZo>>() {
            @Override
            public List<SavedValroZo> call() throws Exception {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public zl.h_2<List<SavedValroZo>> loadAll() {
        final i1.y_2 _statement = i1.y_2.i("SELECT * FROM SavedValroZo ORDER BY favoriteRegisterTime DESC", 0);
        // This runs the same query through readAll as fetchAll, but c0_2.a also gets the database,
        // a false flag and the table name SavedValroZo.
        return i1.c0_2.a(database, false, new String[]{"SavedValroZo"}, new Callable<List<SavedValroZo>>() {
            @Override
            public List<SavedValroZo> call() throws Exception {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public zl.s_2<Long> countById(String id) {
        // COUNT always returns one row, so the result is 0 when nothing matches. A null id binds
        // NULL, and id = NULL never matches in SQL, so it also counts 0.
        final i1.y_2 _statement = i1.y_2.i("SELECT COUNT(id) FROM SavedValroZo WHERE id = ?", 1);
        if (id == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, id);
        }
        return i1.c0_2.c(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    // If no row can be reached, the result falls back to 0L instead of reading an
                    // empty cursor.
                    return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public void insert(SavedValroZo savedValroZo) {
        // d comes before e here, as in the three delete methods.
        database.d();
        database.e();
        try {
            insertionAdapter.k(savedValroZo);
            // B is reached only when k returns normally; if k throws, only the i in the finally
            // runs and the exception propagates.
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteById(String id) {
        database.d();
        final m1.m_2 _stmt = deleteByIdStatement.b();
        // A null id binds NULL, which matches no row, so nothing is deleted.
        bindText(_stmt, 1, id);
        database.e();
        try {
            _stmt.r();
            database.B();
        } finally {
            database.i();
            // h runs after i in the finally, so the statement goes back to deleteByIdStatement
            // whether or not r threw.
            deleteByIdStatement.h(_stmt);
        }
    }

    @Override
    public void deleteByIds(List<String> ids) {
        database.d();
        // The SQL is built on each call because the number of placeholders follows ids.size(). For
        // three ids, k1.d_2.a gets 3 and the loop binds indexes 1, 2 and 3.
        final StringBuilder _stringBuilder = k1.d_2.b();
        _stringBuilder.append("DELETE FROM SavedValroZo WHERE id IN (");
        k1.d_2.a(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // This statement comes from database.f on each call and, unlike the fixed deletes, is not
        // handed back with h.
        final m1.m_2 _stmt = database.f(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ids) {
            bindText(_stmt, _argIndex, _item);
            _argIndex++;
        }
        database.e();
        try {
            _stmt.r();
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteAll() {
        database.d();
        final m1.m_2 _stmt = deleteAllStatement.b();
        database.e();
        try {
            _stmt.r();
            database.B();
        } finally {
            database.i();
            deleteAllStatement.h(_stmt);
        }
    }
}
