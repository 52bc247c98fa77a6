/*
 * Reads and writes SavedSpot rows in one SavedSpot table, with every method working through the
 * __db object stored at construction. Each write follows one shape: call __db.d(), prepare and
 * fill any statement, then run the work between __db.e() and a finally that calls __db.i(), with
 * __db.B() called only after the work returned normally. The single-key deletes and clear() reuse
 * statement holders built once in the constructor. The IN deletes build their SQL text on each
 * call. Reads fill a y_2 statement at once and wrap the query in a Callable passed to c0_2.c, so
 * the table is only queried when that Callable runs. The associatedPlanIds list is stored as one
 * string column, written through ContentJson.stringListToJson and read back through
 * jsonToStringList.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.entity.saved.SavedSpot;

import app.time.ContentJson;

import i1.c0_2;
import i1.f0_2;
import i1.j_2;
import i1.v_2;
import i1.y_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k1.a_2;
import k1.d_2;

import m1.m_2;

import zl.s_2;

/**
 * Implements SavedSpotRepository over one v_2 object. The adapter and the four f0_2 holders are
 * created once in the constructor and kept in final fields, so their SQL text is fixed for the
 * life of this object. SQL whose text depends on the input size (the IN deletes) or that carries a
 * per-call argument (the reads) is built inside each method instead.
 */
@SuppressWarnings("unchecked")
public final class SavedSpotDaoImpl implements SavedSpotRepository {
    /**
     * Used by every method. The read Callables also capture it, so they reach it each time they
     * run, not at the moment the read method returns.
     */
    private final v_2 __db;

    /**
     * Its e() gives the INSERT OR REPLACE text and its i() fills one SavedSpot into a statement.
     * saveSavedSpot passes one entity to k() and saveSavedSpots passes a list to j().
     */
    private final j_2<SavedSpot> __insertionAdapterOfSavedSpot;

    /**
     * Holds the nodeId delete. deleteSavedSpot takes a statement from it with b() and passes that
     * same statement back to h() in its finally block.
     */
    private final f0_2 __preparedStmtOfDeleteSavedSpot;

    /**
     * Holds the delete on the code column, used in the same b()/h() pattern by
     * deleteSavedSpotByCode.
     */
    private final f0_2 __preparedStmtOfDeleteSavedSpotByCode;

    /**
     * Holds the delete on addressCode for deleteSavedSpotsByAddress; the WHERE clause can match
     * several rows at once.
     */
    private final f0_2 __preparedStmtOfDeleteSavedSpotsByAddress;

    /**
     * Holds the unconditional delete that clear() runs, with no placeholder to fill.
     */
    private final f0_2 __preparedStmtOfClear;

    /**
     * Stores __db before building the holders, which take it as their constructor argument. Each
     * anonymous subclass supplies its SQL through e(), and the adapter also supplies i() to fill
     * the entity's values.
     */
    public SavedSpotDaoImpl(final v_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSavedSpot = new j_2<SavedSpot>(__db) {
            @Override
            public String e() {
                // The column list has 22 names and the VALUES list has 22 ? marks, in the same
                // order as indices 1 to 22 in i(). nullif(?, 0) turns an id of 0 into NULL and
                // passes any other id through unchanged, so an entity with id 0 reaches the table
                // with a NULL id. With OR REPLACE, SQLite removes any existing row that would
                // break a uniqueness constraint and keeps the new one instead.
                return "INSERT OR REPLACE INTO `SavedSpot` (`id`,`type`,`code`,`nodeId`,`addressCode`,`areaCode`,`areaName`,`providerId`,`nameJa`,`nameGet`,`nameAnalytics`,`categoryCode`,`category`,`addressJa`,`addressGet`,`imagePath`,`rating`,`price`,`associatedPlanIds`,`lat`,`lon`,`favoriteRegisterTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final m_2 statement, final SavedSpot entity) {
                // The id goes in with no check; a value of 0 is the case the SQL's nullif turns
                // into NULL.
                statement.j0(1, entity.id);
                // This null check repeats for every String field up to index 18: a null value
                // leads to w0 with the index, so Y is only ever given a non-null String.
                if (entity.type == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.type);
                }
                if (entity.code == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.code);
                }
                if (entity.nodeId == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, entity.nodeId);
                }
                if (entity.addressCode == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, entity.addressCode);
                }
                if (entity.areaCode == null) {
                    statement.w0(6);
                } else {
                    statement.Y(6, entity.areaCode);
                }
                if (entity.areaName == null) {
                    statement.w0(7);
                } else {
                    statement.Y(7, entity.areaName);
                }
                if (entity.providerId == null) {
                    statement.w0(8);
                } else {
                    statement.Y(8, entity.providerId);
                }
                if (entity.nameJa == null) {
                    statement.w0(9);
                } else {
                    statement.Y(9, entity.nameJa);
                }
                if (entity.nameGet == null) {
                    statement.w0(10);
                } else {
                    statement.Y(10, entity.nameGet);
                }
                if (entity.nameAnalytics == null) {
                    statement.w0(11);
                } else {
                    statement.Y(11, entity.nameAnalytics);
                }
                if (entity.categoryCode == null) {
                    statement.w0(12);
                } else {
                    statement.Y(12, entity.categoryCode);
                }
                if (entity.category == null) {
                    statement.w0(13);
                } else {
                    statement.Y(13, entity.category);
                }
                if (entity.addressJa == null) {
                    statement.w0(14);
                } else {
                    statement.Y(14, entity.addressJa);
                }
                if (entity.addressGet == null) {
                    statement.w0(15);
                } else {
                    statement.Y(15, entity.addressGet);
                }
                if (entity.imagePath == null) {
                    statement.w0(16);
                } else {
                    statement.Y(16, entity.imagePath);
                }
                // rating and price are Strings in the entity, and the readers fetch them with
                // getString, not as numbers.
                if (entity.rating == null) {
                    statement.w0(17);
                } else {
                    statement.Y(17, entity.rating);
                }
                if (entity.price == null) {
                    statement.w0(18);
                } else {
                    statement.Y(18, entity.price);
                }
                // The whole list becomes one string for index 19. When stringListToJson returns
                // null, the index takes the same w0 path as the other nullable fields.
                final String _tmp = ContentJson.INSTANCE.stringListToJson(entity.associatedPlanIds);
                if (_tmp == null) {
                    statement.w0(19);
                } else {
                    statement.Y(19, _tmp);
                }
                // lat, lon and favoriteRegisterTime are primitives, so they have no null branch
                // and are passed as they stand.
                statement.s(20, entity.lat);
                statement.s(21, entity.lon);
                statement.j0(22, entity.favoriteRegisterTime);
            }
        };
        // One placeholder for nodeId. The SQL removes every row with that nodeId, not just one.
        this.__preparedStmtOfDeleteSavedSpot = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM SavedSpot WHERE nodeId = ?";
                return _query;
            }
        };
        // One placeholder for code, matching all rows that share it.
        this.__preparedStmtOfDeleteSavedSpotByCode = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM SavedSpot WHERE code = ?";
                return _query;
            }
        };
        // One placeholder for addressCode. deleteSavedSpotsByAddress passes its address argument
        // here.
        this.__preparedStmtOfDeleteSavedSpotsByAddress = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM SavedSpot WHERE addressCode = ?";
                return _query;
            }
        };
        // No placeholder, so clear() fills nothing between b() and running the statement.
        this.__preparedStmtOfClear = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM SavedSpot";
                return _query;
            }
        };
    }

    @Override
    public void saveSavedSpot(final SavedSpot savedSpot) {
        // d() comes before e() in every write method here, and also before any statement is taken
        // or filled.
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfSavedSpot.k(savedSpot);
            // Reached only when k() returned normally, so a failing insert never gets this call.
            __db.B();
        } finally {
            // Placed in finally so it runs after both the normal path and a thrown exception.
            __db.i();
        }
    }

    @Override
    public void saveSavedSpots(final List<SavedSpot> previousSavedSpots) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfSavedSpot.j(previousSavedSpots);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteSavedSpot(final String nodeId) {
        __db.d();
        // The statement comes from the shared holder, and the finally below passes it back to h()
        // whatever the outcome of r().
        final m_2 _stmt = __preparedStmtOfDeleteSavedSpot.b();
        if (nodeId == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, nodeId);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            // Runs after i(), so the statement goes back to the holder only once the e()/i() pair
            // is closed, on every path out of the try.
            __preparedStmtOfDeleteSavedSpot.h(_stmt);
        }
    }

    @Override
    public void deleteSavedSpotsByIds(final List<String> idList) {
        __db.d();
        // The list size goes to d_2.a between the opening and closing parenthesis, and the loop
        // below fills exactly that many indices, one per element.
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("DELETE FROM SavedSpot WHERE addressCode IN (");
        d_2.a(_stringBuilder, idList.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement comes from __db.f with the text built for this call. Unlike the holder
        // statements, it is not passed to h() afterward.
        final m_2 _stmt = __db.f(_sql);
        // Indices count from 1 and follow iteration order. For ["A", null, "C"] the loop calls
        // Y(1, "A"), then w0(2), then Y(3, "C"). An empty list runs the loop zero times.
        int _argIndex = 1;
        for (String _item : idList) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteSavedSpotsByKeys(final List<String> nodeIdList) {
        __db.d();
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("DELETE FROM SavedSpot WHERE nodeId IN (");
        // The size passed here and the number of loop passes below both come from nodeIdList, so
        // they stay equal as long as the list is not changed during the call.
        d_2.a(_stringBuilder, nodeIdList.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final m_2 _stmt = __db.f(_sql);
        int _argIndex = 1;
        for (String _item : nodeIdList) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteSavedSpotsByCodes(final List<String> codeList) {
        __db.d();
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("DELETE FROM SavedSpot WHERE code IN (");
        d_2.a(_stringBuilder, codeList.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final m_2 _stmt = __db.f(_sql);
        int _argIndex = 1;
        // The element at list position i (counting from 0) goes to index i + 1, so two entries
        // fill indices 1 and 2.
        for (String _item : codeList) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteSavedSpotByCode(final String code) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfDeleteSavedSpotByCode.b();
        if (code == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, code);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            // Runs after i() on every path, just as in deleteSavedSpot.
            __preparedStmtOfDeleteSavedSpotByCode.h(_stmt);
        }
    }

    @Override
    public void deleteSavedSpotsByAddress(final String address) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfDeleteSavedSpotsByAddress.b();
        if (address == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, address);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfDeleteSavedSpotsByAddress.h(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.d();
        final m_2 _stmt = __preparedStmtOfClear.b();
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfClear.h(_stmt);
        }
    }

    @Override
    public s_2<SavedSpot> getSavedSpot(final String nodeId) {
        // LIMIT 1 together with moveToFirst reads at most one row. With no ORDER BY, which row
        // comes back when several share the nodeId is left to SQLite.
        final String _sql = "SELECT * FROM SavedSpot WHERE nodeId = ? LIMIT 1";
        // The second argument, 1, equals the number of ? marks in _sql.
        final y_2 _statement = y_2.i(_sql, 1);
        if (nodeId == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, nodeId);
        }
        return c0_2.c(new Callable<SavedSpot>() {
            @Override
            public SavedSpot call() throws Exception {
                // Runs with __db and the statement filled above. The finally closes the cursor
                // both after a normal return and after the exception for an empty result.
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the order that SELECT * returns does not
                    // have to match the SavedSpot constructor's argument order.
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfNodeId = a_2.d(_cursor, "nodeId");
                    final int _cursorIndexOfAddressCode = a_2.d(_cursor, "addressCode");
                    final int _cursorIndexOfAreaCode = a_2.d(_cursor, "areaCode");
                    final int _cursorIndexOfAreaName = a_2.d(_cursor, "areaName");
                    final int _cursorIndexOfProviderId = a_2.d(_cursor, "providerId");
                    final int _cursorIndexOfNameJa = a_2.d(_cursor, "nameJa");
                    final int _cursorIndexOfNameGet = a_2.d(_cursor, "nameGet");
                    final int _cursorIndexOfNameAnalytics = a_2.d(_cursor, "nameAnalytics");
                    final int _cursorIndexOfCategoryCode = a_2.d(_cursor, "categoryCode");
                    final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
                    final int _cursorIndexOfAddressJa = a_2.d(_cursor, "addressJa");
                    final int _cursorIndexOfAddressGet = a_2.d(_cursor, "addressGet");
                    final int _cursorIndexOfImagePath = a_2.d(_cursor, "imagePath");
                    final int _cursorIndexOfRating = a_2.d(_cursor, "rating");
                    final int _cursorIndexOfPrice = a_2.d(_cursor, "price");
                    final int _cursorIndexOfAssociatedPlanIds = a_2.d(_cursor, "associatedPlanIds");
                    final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
                    final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
                    final int _cursorIndexOfFavoriteRegisterTime = a_2.d(_cursor, "favoriteRegisterTime");
                    final SavedSpot _result;
                    // moveToFirst returns false when the cursor has no rows, which leaves _result
                    // null and leads to the exception below.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        // id, lat, lon and favoriteRegisterTime are read without an isNull check,
                        // unlike the String columns.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpNodeId;
                        if (_cursor.isNull(_cursorIndexOfNodeId)) {
                            _tmpNodeId = null;
                        } else {
                            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        }
                        final String _tmpAddressCode;
                        if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                            _tmpAddressCode = null;
                        } else {
                            _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
                        }
                        final String _tmpAreaCode;
                        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                            _tmpAreaCode = null;
                        } else {
                            _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
                        }
                        final String _tmpAreaName;
                        if (_cursor.isNull(_cursorIndexOfAreaName)) {
                            _tmpAreaName = null;
                        } else {
                            _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                        }
                        final String _tmpProviderId;
                        if (_cursor.isNull(_cursorIndexOfProviderId)) {
                            _tmpProviderId = null;
                        } else {
                            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
                        }
                        final String _tmpNameJa;
                        if (_cursor.isNull(_cursorIndexOfNameJa)) {
                            _tmpNameJa = null;
                        } else {
                            _tmpNameJa = _cursor.getString(_cursorIndexOfNameJa);
                        }
                        final String _tmpNameGet;
                        if (_cursor.isNull(_cursorIndexOfNameGet)) {
                            _tmpNameGet = null;
                        } else {
                            _tmpNameGet = _cursor.getString(_cursorIndexOfNameGet);
                        }
                        final String _tmpNameAnalytics;
                        if (_cursor.isNull(_cursorIndexOfNameAnalytics)) {
                            _tmpNameAnalytics = null;
                        } else {
                            _tmpNameAnalytics = _cursor.getString(_cursorIndexOfNameAnalytics);
                        }
                        final String _tmpCategoryCode;
                        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                            _tmpCategoryCode = null;
                        } else {
                            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpAddressJa;
                        if (_cursor.isNull(_cursorIndexOfAddressJa)) {
                            _tmpAddressJa = null;
                        } else {
                            _tmpAddressJa = _cursor.getString(_cursorIndexOfAddressJa);
                        }
                        final String _tmpAddressGet;
                        if (_cursor.isNull(_cursorIndexOfAddressGet)) {
                            _tmpAddressGet = null;
                        } else {
                            _tmpAddressGet = _cursor.getString(_cursorIndexOfAddressGet);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final List<String> _tmpAssociatedPlanIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAssociatedPlanIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAssociatedPlanIds);
                        }
                        // The stored string, or null when the column is NULL, goes to
                        // jsonToStringList, the reverse of the stringListToJson call in the insert
                        // adapter.
                        _tmpAssociatedPlanIds = ContentJson.INSTANCE.jsonToStringList(_tmp);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final long _tmpFavoriteRegisterTime;
                        _tmpFavoriteRegisterTime = _cursor.getLong(_cursorIndexOfFavoriteRegisterTime);
                        // Takes the 22 values in the same order as the INSERT column list.
                        _result = new SavedSpot(_tmpId,_tmpType,_tmpCode,_tmpNodeId,_tmpAddressCode,_tmpAreaCode,_tmpAreaName,_tmpProviderId,_tmpNameJa,_tmpNameGet,_tmpNameAnalytics,_tmpCategoryCode,_tmpCategory,_tmpAddressJa,_tmpAddressGet,_tmpImagePath,_tmpRating,_tmpPrice,_tmpAssociatedPlanIds,_tmpLat,_tmpLon,_tmpFavoriteRegisterTime);
                    } else {
                        _result = null;
                    }
                    // A key with no matching row does not give back null: it becomes an i1.h_2
                    // whose message is the fixed text followed by _statement.a().
                    if (_result == null) {
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
                    }
                    return _result;
                } finally {
                    // Closed here because the cursor was opened inside this Callable call; each
                    // later call opens a new one.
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
    public s_2<SavedSpot> getSavedSpotByAddressCode(final String addressCode) {
        final String _sql = "SELECT * FROM SavedSpot WHERE addressCode = ? LIMIT 1";
        final y_2 _statement = y_2.i(_sql, 1);
        if (addressCode == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, addressCode);
        }
        return c0_2.c(new Callable<SavedSpot>() {
            @Override
            public SavedSpot call() throws Exception {
                // Each call of this Callable opens a new cursor with the statement filled once in
                // the enclosing method.
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfNodeId = a_2.d(_cursor, "nodeId");
                    final int _cursorIndexOfAddressCode = a_2.d(_cursor, "addressCode");
                    final int _cursorIndexOfAreaCode = a_2.d(_cursor, "areaCode");
                    final int _cursorIndexOfAreaName = a_2.d(_cursor, "areaName");
                    final int _cursorIndexOfProviderId = a_2.d(_cursor, "providerId");
                    final int _cursorIndexOfNameJa = a_2.d(_cursor, "nameJa");
                    final int _cursorIndexOfNameGet = a_2.d(_cursor, "nameGet");
                    final int _cursorIndexOfNameAnalytics = a_2.d(_cursor, "nameAnalytics");
                    final int _cursorIndexOfCategoryCode = a_2.d(_cursor, "categoryCode");
                    final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
                    final int _cursorIndexOfAddressJa = a_2.d(_cursor, "addressJa");
                    final int _cursorIndexOfAddressGet = a_2.d(_cursor, "addressGet");
                    final int _cursorIndexOfImagePath = a_2.d(_cursor, "imagePath");
                    final int _cursorIndexOfRating = a_2.d(_cursor, "rating");
                    final int _cursorIndexOfPrice = a_2.d(_cursor, "price");
                    final int _cursorIndexOfAssociatedPlanIds = a_2.d(_cursor, "associatedPlanIds");
                    final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
                    final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
                    final int _cursorIndexOfFavoriteRegisterTime = a_2.d(_cursor, "favoriteRegisterTime");
                    final SavedSpot _result;
                    // The field mapping below matches getSavedSpot's. Renaming a column means
                    // changing it here, in the other two readers and in the insert adapter.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpNodeId;
                        if (_cursor.isNull(_cursorIndexOfNodeId)) {
                            _tmpNodeId = null;
                        } else {
                            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        }
                        final String _tmpAddressCode;
                        if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                            _tmpAddressCode = null;
                        } else {
                            _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
                        }
                        final String _tmpAreaCode;
                        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                            _tmpAreaCode = null;
                        } else {
                            _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
                        }
                        final String _tmpAreaName;
                        if (_cursor.isNull(_cursorIndexOfAreaName)) {
                            _tmpAreaName = null;
                        } else {
                            _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                        }
                        final String _tmpProviderId;
                        if (_cursor.isNull(_cursorIndexOfProviderId)) {
                            _tmpProviderId = null;
                        } else {
                            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
                        }
                        final String _tmpNameJa;
                        if (_cursor.isNull(_cursorIndexOfNameJa)) {
                            _tmpNameJa = null;
                        } else {
                            _tmpNameJa = _cursor.getString(_cursorIndexOfNameJa);
                        }
                        final String _tmpNameGet;
                        if (_cursor.isNull(_cursorIndexOfNameGet)) {
                            _tmpNameGet = null;
                        } else {
                            _tmpNameGet = _cursor.getString(_cursorIndexOfNameGet);
                        }
                        final String _tmpNameAnalytics;
                        if (_cursor.isNull(_cursorIndexOfNameAnalytics)) {
                            _tmpNameAnalytics = null;
                        } else {
                            _tmpNameAnalytics = _cursor.getString(_cursorIndexOfNameAnalytics);
                        }
                        final String _tmpCategoryCode;
                        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                            _tmpCategoryCode = null;
                        } else {
                            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpAddressJa;
                        if (_cursor.isNull(_cursorIndexOfAddressJa)) {
                            _tmpAddressJa = null;
                        } else {
                            _tmpAddressJa = _cursor.getString(_cursorIndexOfAddressJa);
                        }
                        final String _tmpAddressGet;
                        if (_cursor.isNull(_cursorIndexOfAddressGet)) {
                            _tmpAddressGet = null;
                        } else {
                            _tmpAddressGet = _cursor.getString(_cursorIndexOfAddressGet);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final List<String> _tmpAssociatedPlanIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAssociatedPlanIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAssociatedPlanIds);
                        }
                        _tmpAssociatedPlanIds = ContentJson.INSTANCE.jsonToStringList(_tmp);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final long _tmpFavoriteRegisterTime;
                        _tmpFavoriteRegisterTime = _cursor.getLong(_cursorIndexOfFavoriteRegisterTime);
                        _result = new SavedSpot(_tmpId,_tmpType,_tmpCode,_tmpNodeId,_tmpAddressCode,_tmpAreaCode,_tmpAreaName,_tmpProviderId,_tmpNameJa,_tmpNameGet,_tmpNameAnalytics,_tmpCategoryCode,_tmpCategory,_tmpAddressJa,_tmpAddressGet,_tmpImagePath,_tmpRating,_tmpPrice,_tmpAssociatedPlanIds,_tmpLat,_tmpLon,_tmpFavoriteRegisterTime);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // Raised inside call(), so it surfaces wherever the Callable is run, not
                        // when getSavedSpotByAddressCode returns.
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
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

    @Override
    public s_2<SavedSpot> getSavedSpotByCode(final String code) {
        final String _sql = "SELECT * FROM SavedSpot WHERE code = ? LIMIT 1";
        final y_2 _statement = y_2.i(_sql, 1);
        if (code == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, code);
        }
        return c0_2.c(new Callable<SavedSpot>() {
            @Override
            public SavedSpot call() throws Exception {
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfNodeId = a_2.d(_cursor, "nodeId");
                    final int _cursorIndexOfAddressCode = a_2.d(_cursor, "addressCode");
                    final int _cursorIndexOfAreaCode = a_2.d(_cursor, "areaCode");
                    final int _cursorIndexOfAreaName = a_2.d(_cursor, "areaName");
                    final int _cursorIndexOfProviderId = a_2.d(_cursor, "providerId");
                    final int _cursorIndexOfNameJa = a_2.d(_cursor, "nameJa");
                    final int _cursorIndexOfNameGet = a_2.d(_cursor, "nameGet");
                    final int _cursorIndexOfNameAnalytics = a_2.d(_cursor, "nameAnalytics");
                    final int _cursorIndexOfCategoryCode = a_2.d(_cursor, "categoryCode");
                    final int _cursorIndexOfCategory = a_2.d(_cursor, "category");
                    final int _cursorIndexOfAddressJa = a_2.d(_cursor, "addressJa");
                    final int _cursorIndexOfAddressGet = a_2.d(_cursor, "addressGet");
                    final int _cursorIndexOfImagePath = a_2.d(_cursor, "imagePath");
                    final int _cursorIndexOfRating = a_2.d(_cursor, "rating");
                    final int _cursorIndexOfPrice = a_2.d(_cursor, "price");
                    final int _cursorIndexOfAssociatedPlanIds = a_2.d(_cursor, "associatedPlanIds");
                    final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
                    final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
                    final int _cursorIndexOfFavoriteRegisterTime = a_2.d(_cursor, "favoriteRegisterTime");
                    final SavedSpot _result;
                    // Only the first row is mapped; LIMIT 1 already keeps the result to at most
                    // one row.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpNodeId;
                        if (_cursor.isNull(_cursorIndexOfNodeId)) {
                            _tmpNodeId = null;
                        } else {
                            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                        }
                        final String _tmpAddressCode;
                        if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                            _tmpAddressCode = null;
                        } else {
                            _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
                        }
                        final String _tmpAreaCode;
                        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
                            _tmpAreaCode = null;
                        } else {
                            _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
                        }
                        final String _tmpAreaName;
                        if (_cursor.isNull(_cursorIndexOfAreaName)) {
                            _tmpAreaName = null;
                        } else {
                            _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                        }
                        final String _tmpProviderId;
                        if (_cursor.isNull(_cursorIndexOfProviderId)) {
                            _tmpProviderId = null;
                        } else {
                            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
                        }
                        final String _tmpNameJa;
                        if (_cursor.isNull(_cursorIndexOfNameJa)) {
                            _tmpNameJa = null;
                        } else {
                            _tmpNameJa = _cursor.getString(_cursorIndexOfNameJa);
                        }
                        final String _tmpNameGet;
                        if (_cursor.isNull(_cursorIndexOfNameGet)) {
                            _tmpNameGet = null;
                        } else {
                            _tmpNameGet = _cursor.getString(_cursorIndexOfNameGet);
                        }
                        final String _tmpNameAnalytics;
                        if (_cursor.isNull(_cursorIndexOfNameAnalytics)) {
                            _tmpNameAnalytics = null;
                        } else {
                            _tmpNameAnalytics = _cursor.getString(_cursorIndexOfNameAnalytics);
                        }
                        final String _tmpCategoryCode;
                        if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                            _tmpCategoryCode = null;
                        } else {
                            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpAddressJa;
                        if (_cursor.isNull(_cursorIndexOfAddressJa)) {
                            _tmpAddressJa = null;
                        } else {
                            _tmpAddressJa = _cursor.getString(_cursorIndexOfAddressJa);
                        }
                        final String _tmpAddressGet;
                        if (_cursor.isNull(_cursorIndexOfAddressGet)) {
                            _tmpAddressGet = null;
                        } else {
                            _tmpAddressGet = _cursor.getString(_cursorIndexOfAddressGet);
                        }
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final String _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final List<String> _tmpAssociatedPlanIds;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAssociatedPlanIds)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAssociatedPlanIds);
                        }
                        _tmpAssociatedPlanIds = ContentJson.INSTANCE.jsonToStringList(_tmp);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final long _tmpFavoriteRegisterTime;
                        _tmpFavoriteRegisterTime = _cursor.getLong(_cursorIndexOfFavoriteRegisterTime);
                        _result = new SavedSpot(_tmpId,_tmpType,_tmpCode,_tmpNodeId,_tmpAddressCode,_tmpAreaCode,_tmpAreaName,_tmpProviderId,_tmpNameJa,_tmpNameGet,_tmpNameAnalytics,_tmpCategoryCode,_tmpCategory,_tmpAddressJa,_tmpAddressGet,_tmpImagePath,_tmpRating,_tmpPrice,_tmpAssociatedPlanIds,_tmpLat,_tmpLon,_tmpFavoriteRegisterTime);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // With no row for the code, the Callable ends in this exception rather
                        // than returning a SavedSpot.
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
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

    @Override
    public s_2<Long> countSavedNodes(final String nodeId) {
        // COUNT(id) skips rows whose id is NULL. With no GROUP BY, the query yields one row even
        // when nothing matches, so an unknown nodeId reads as 0 rather than raising the exception.
        final String _sql = "SELECT COUNT(id) FROM SavedSpot WHERE nodeId = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        if (nodeId == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, nodeId);
        }
        return c0_2.c(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    final Long _result;
                    // Either an empty cursor or a NULL in column 0 leaves _result null and leads
                    // to the throw below.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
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

    @Override
    public s_2<Long> countSavedSpots(final String code) {
        // A code with no rows gives a count of 0 in the single row that the aggregate returns.
        final String _sql = "SELECT COUNT(id) FROM SavedSpot WHERE code = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        if (code == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, code);
        }
        return c0_2.c(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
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

    @Override
    public s_2<Long> countSavedAddresses(final String addressCode) {
        // For example, three rows sharing one addressCode with non-null ids give 3.
        final String _sql = "SELECT COUNT(id) FROM SavedSpot WHERE addressCode = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        if (addressCode == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, addressCode);
        }
        return c0_2.c(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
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

    @Override
    public io.reactivex.Single<Boolean> existsSavedSpot(final SpotDataType type, final String id) {
        // Uses the interface's default implementation.
        return SavedSpotRepository.DefaultImpls.existsSavedSpot(this, type, id);
    }

    /**
     * Returns the shared immutable list from Collections.emptyList(). ContentJson is called
     * directly in the adapter and the readers rather than listed here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
