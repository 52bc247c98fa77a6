/*
 * Stores Collection rows in the Collection table and reads them back into Collection objects
 * through setters. The plain methods do their work when called, and each of them starts with
 * database.d(). Each write sits between database.e() and database.i(), and database.B() is reached
 * only after the write returns normally. The two spot queries instead put their cursor work in a
 * Callable passed to i1.c0_2.c, and they match the stored spotCodes text with LIKE. spotCodes and
 * updateTime are held as text converted by ContentJson, and myCollection is held as 1 or 0.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.server.contents.collection.Collection;

import app.time.ContentJson;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CollectionStore implements CollectionRepository {
    private final i1.v_2 database;

    /**
     * e() gives an INSERT OR REPLACE over all eight columns and i() binds them in that order; a
     * row that clashes on a unique key replaces the existing one.
     */
    private final i1.j_2<Collection> insertionAdapter;

    /**
     * Deletes by collectionId; deleteCollection binds the id to its single placeholder before
     * running it.
     */
    private final i1.f0_2 deleteByIdStatement;

    /**
     * Empties the table; used only by clear().
     */
    private final i1.f0_2 deleteAllStatement;

    public CollectionStore(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<Collection>(database) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `Collection` (`collectionId`,`title`,`note`,`myCollection`,`shareStatus`,`count`,`spotCodes`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(m1.m_2 statement, Collection entity) {
                if (entity.getCollectionId() == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.getCollectionId());
                }
                if (entity.getTitle() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getTitle());
                }
                if (entity.getNote() == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.getNote());
                }
                // The boolean is stored as 1 or 0, and the readers below map any nonzero value
                // back to true.
                final int _tmp = entity.getMyCollection() ? 1 : 0;
                statement.j0(4, _tmp);
                if (entity.getShareStatus() == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, entity.getShareStatus());
                }
                // count is a primitive int, so it is always bound and never NULL.
                statement.j0(6, entity.getCount());
                // The whole code list becomes one JSON text value, and that text is what the LIKE
                // queries below search.
                final String _tmp_1 = ContentJson.INSTANCE.stringListToJson(entity.getSpotCodes());
                if (_tmp_1 == null) {
                    statement.w0(7);
                } else {
                    statement.Y(7, _tmp_1);
                }
                // updateTime is stored as ContentJson's string form, and a null result is bound as
                // NULL.
                final String _tmp_2 = ContentJson.INSTANCE.offsetDateTimeToString(entity.getUpdateTime());
                if (_tmp_2 == null) {
                    statement.w0(8);
                } else {
                    statement.Y(8, _tmp_2);
                }
            }
        };
        this.deleteByIdStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM Collection WHERE collectionId = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM Collection";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list every time; conversions here go through ContentJson inline.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Like every synchronous method in this class, clear calls database.d() before any
        // statement is taken or any query is run.
        database.d();
        // The prepared statement is taken here and passed back to h() in finally, even if r()
        // throws.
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

    @Override
    public void deleteCollection(String collectionId) {
        database.d();
        final m1.m_2 _stmt = deleteByIdStatement.b();
        // A null id is bound as SQL NULL, and collectionId = NULL is never true, so
        // deleteCollection(null) deletes nothing.
        if (collectionId == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, collectionId);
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
    public void saveCollections(List<Collection> collections) {
        database.d();
        database.e();
        try {
            // All collections go through the adapter's j in one e()/i() bracket, so B() is reached
            // only if j returns without throwing for the whole list.
            insertionAdapter.j(collections);
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public Collection getCollection(String collectionId) {
        // Reads only the first matching row; a null id binds NULL, which matches no row, so the
        // method then returns null.
        final String _sql = "SELECT * FROM Collection WHERE collectionId = ?";
        final i1.y_2 _statement = i1.y_2.i(_sql, 1);
        if (collectionId == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, collectionId);
        }
        database.d();
        final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
        try {
            // Indexes are resolved by column name so the reads below don't rely on the column
            // order of SELECT *.
            final int _cursorIndexOfCollectionId = k1.a_2.d(_cursor, "collectionId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfNote = k1.a_2.d(_cursor, "note");
            final int _cursorIndexOfMyCollection = k1.a_2.d(_cursor, "myCollection");
            final int _cursorIndexOfShareStatus = k1.a_2.d(_cursor, "shareStatus");
            final int _cursorIndexOfCount = k1.a_2.d(_cursor, "count");
            final int _cursorIndexOfSpotCodes = k1.a_2.d(_cursor, "spotCodes");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final Collection _result;
            // On an empty result moveToFirst returns false and the method returns null instead of
            // an object.
            if (_cursor.moveToFirst()) {
                _result = new Collection();
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                _result.setCollectionId(_tmpCollectionId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _result.setNote(_tmpNote);
                final boolean _tmpMyCollection;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyCollection);
                // Any nonzero stored value, such as 1 or 2, reads as true; only 0 reads as false.
                _tmpMyCollection = _tmp != 0;
                _result.setMyCollection(_tmpMyCollection);
                final String _tmpShareStatus;
                if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                    _tmpShareStatus = null;
                } else {
                    _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                }
                _result.setShareStatus(_tmpShareStatus);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _result.setCount(_tmpCount);
                final List<String> _tmpSpotCodes;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpotCodes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSpotCodes);
                }
                // A NULL spotCodes column reaches jsonToStringList as null; the value set is
                // whatever ContentJson returns for it.
                _tmpSpotCodes = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
                _result.setSpotCodes(_tmpSpotCodes);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Because this query runs once, the cursor is closed and _statement.o() is called
            // right here rather than in a finalize method.
            _cursor.close();
            _statement.o();
        }
    }

    @Override
    public List<Collection> getCollections() {
        final String _sql = "SELECT * FROM Collection";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        database.d();
        final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfCollectionId = k1.a_2.d(_cursor, "collectionId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfNote = k1.a_2.d(_cursor, "note");
            final int _cursorIndexOfMyCollection = k1.a_2.d(_cursor, "myCollection");
            final int _cursorIndexOfShareStatus = k1.a_2.d(_cursor, "shareStatus");
            final int _cursorIndexOfCount = k1.a_2.d(_cursor, "count");
            final int _cursorIndexOfSpotCodes = k1.a_2.d(_cursor, "spotCodes");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            // Sized from the row count, so an empty table gives an empty list rather than null.
            final List<Collection> _result = new ArrayList<Collection>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Collection _item;
                _item = new Collection();
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                _item.setCollectionId(_tmpCollectionId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item.setNote(_tmpNote);
                final boolean _tmpMyCollection;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyCollection);
                _tmpMyCollection = _tmp != 0;
                _item.setMyCollection(_tmpMyCollection);
                final String _tmpShareStatus;
                if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                    _tmpShareStatus = null;
                } else {
                    _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                }
                _item.setShareStatus(_tmpShareStatus);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final List<String> _tmpSpotCodes;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpotCodes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSpotCodes);
                }
                _tmpSpotCodes = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
                _item.setSpotCodes(_tmpSpotCodes);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _item.setUpdateTime(_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    @Override
    public void saveCollection(final Collection collection) {
        database.d();
        database.e();
        try {
            // The single-entity counterpart of saveCollections: it uses the adapter's k instead of
            // j inside the same bracket.
            insertionAdapter.k(collection);
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public zl.s_2<Long> countCollectionsContainingSpot(String spotCode) {
        // spotCode is bound unchanged, so the caller supplies any wildcards; a value without % or
        // _ matches only rows whose whole spotCodes text equals it, ignoring ASCII case as
        // SQLite's LIKE does by default. COUNT(collectionId) skips rows whose collectionId is
        // NULL.
        final String _sql = "SELECT COUNT(collectionId) FROM Collection WHERE spotCodes LIKE ?";
        final i1.y_2 _statement = i1.y_2.i(_sql, 1);
        // A null spotCode binds NULL, and LIKE NULL is never true, so the count comes out as 0.
        if (spotCode == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, spotCode);
        }
        return i1.c0_2.c(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    final Long _result;
                    // COUNT returns one row even when nothing matches, so that case yields 0
                    // rather than an error.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // Throws i1.h_2 when the cursor has no row or a NULL first column, rather
                        // than returning null.
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // _statement is shared by every call() of this Callable, so o() is deferred to
                // finalize.
                _statement.o();
            }
        });
    }

    @Override
    public zl.s_2<List<String>> getCollectionIdsContainingSpot(String spotCode) {
        // Uses the same LIKE matching as countCollectionsContainingSpot but returns the ids; a
        // matching row with NULL collectionId shows up here as null even though the count skips
        // it.
        final String _sql = "SELECT collectionId FROM Collection WHERE  spotCodes LIKE ?";
        final i1.y_2 _statement = i1.y_2.i(_sql, 1);
        if (spotCode == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, spotCode);
        }
        return i1.c0_2.c(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    // An empty list is returned when no row matches.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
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

    // delegates to the interface's default implementation
    @Override
    public zl.s_2<Boolean> existsCollectionContainingSpot(String spotCode) {
        // The default implementation is evaluated before zl.s_2.of is called, so its work happens
        // when this method is invoked, not when the result is later used.
        return zl.s_2.of(CollectionRepository.DefaultImpls.existsCollectionContainingSpot(this, spotCode));
    }

    @Override
    public zl.s_2<Boolean> existsSpotInCollection(String collectionId, String spotCode) {
        // Likewise evaluated eagerly, with both arguments passed through unchanged.
        return zl.s_2.of(CollectionRepository.DefaultImpls.existsSpotInCollection(this, collectionId, spotCode));
    }
}
