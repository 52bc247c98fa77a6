/*
 * Writes and deletes run as soon as they are called, on the calling thread. Each runs between
 * database.e() and database.B(), with database.i() in a finally block. countById instead returns a
 * value built from a Callable that queries only when it is called. The fixed delete SQL lives in
 * statements built once in the constructor and fetched per call, but deleteArticlesByIds builds
 * fresh SQL every time because its placeholder count follows the list size.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.saved.SavedArticle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the SavedArticle table, which holds only the ids of saved articles.
 */
public final class SavedArticleDaoImpl implements SavedArticleDao {
    private final i1.v_2 database;

    private final i1.j_2<SavedArticle> insertionAdapter;

    private final i1.f0_2 deleteByIdStatement;

    private final i1.f0_2 deleteAllStatement;

    public SavedArticleDaoImpl(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<SavedArticle>(database) {
            @Override
            public String e() {
                // With OR REPLACE, saving an id that clashes with a unique key replaces the row
                // rather than failing.
                return "INSERT OR REPLACE INTO `SavedArticle` (`id`) VALUES (?)";
            }

            @Override
            public void i(m1.m_2 statement, SavedArticle entity) {
                if (entity.id == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.id);
                }
            }
        };
        this.deleteByIdStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM SavedArticle WHERE id = ?";
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM SavedArticle";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public zl.s_2<Integer> countById(String id) {
        // The 1 is the number of placeholders. The id is bound here, before the Callable is made,
        // so every later run of that Callable counts the same id.
        final i1.y_2 _statement = i1.y_2.i("SELECT COUNT(id) FROM SavedArticle WHERE id = ?", 1);
        if (id == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, id);
        }
        return i1.c0_2.c(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    // COUNT always returns one row, so an id that is not stored gives 0 rather
                    // than an empty cursor.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            // The statement bound outside call() is shared by every run, so it is released only
            // when the Callable is finalized.
            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public void insertArticle(SavedArticle article) {
        database.d();
        database.e();
        try {
            insertionAdapter.k(article);
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void insertArticles(List<SavedArticle> articles) {
        database.d();
        database.e();
        try {
            // j receives the whole list under one e()/B() pair, whereas insertArticle passes a
            // single item to k.
            insertionAdapter.j(articles);
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteArticle(String id) {
        database.d();
        final m1.m_2 _stmt = deleteByIdStatement.b();
        if (id == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, id);
        }
        database.e();
        try {
            _stmt.r();
            database.B();
        } finally {
            database.i();
            deleteByIdStatement.h(_stmt);
        }
    }

    @Override
    public void deleteArticlesByIds(List<String> ids) {
        database.d();
        final StringBuilder _stringBuilder = k1.d_2.b();
        _stringBuilder.append("DELETE FROM SavedArticle WHERE id IN (");
        // The loop below binds indices 1 through ids.size(), the same count passed here; for three
        // ids, indices 1, 2 and 3 fill the IN list.
        k1.d_2.a(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // This statement comes from database.f on each call rather than from a field, so, unlike
        // the other deletes, it is never handed back through h.
        final m1.m_2 _stmt = database.f(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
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
