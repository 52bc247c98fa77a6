/*
 * Keeps travel plans in SQLite through Room: one PlanDetail row per plan, plus DaySchedule rows
 * keyed by planId whose date and schedule are stored as strings made by ContentJson converters.
 * Writes go through two insert-or-replace adapters and two shared delete statements, all built
 * once in the constructor on the single RoomDatabase every method uses, and each write runs in its
 * own transaction. Reads take three forms: blocking methods that return null on a miss, Callables
 * handed to RxRoom.createSingle, and Callables handed to RxRoom.createFlowable together with a
 * table name. Single-value Singles throw EmptyResultSetException when nothing is found, while list
 * reads return an empty list. getSavedPlan is the one read that combines both tables: it collects
 * plan ids, then fills their day schedules through fillSchedules inside one transaction.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.plan.DaySchedule;
import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.data.entity.plan.SavedPlan;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.plan.Schedule;

import app.time.ContentJson;

import i1.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import i1.RxRoom;
import androidx.room.SharedSQLiteStatement;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Implements dao.PlanDetailDao against one RoomDatabase. All fields are final and set in the
 * constructor, so an instance keeps no state that changes between calls. Per-call work lives in
 * local statements and cursors, or in the Callables each deferred method builds.
 */
final public class PlanDetailDaoImpl implements dao.PlanDetailDao {

    /**
     * Every query, cursor and transaction in this class goes through this one object. The blocking
     * methods use it on the caller's thread. The Callables built for createSingle and
     * createFlowable reach it only when their call() runs.
     */
    private final RoomDatabase database;

    /**
     * Writes all 18 PlanDetail columns in the order of its SQL column list. savePlanDetail is the
     * only method here that uses it.
     */
    private final EntityInsertionAdapter<PlanDetail> planDetailInsertAdapter;

    /**
     * Writes DaySchedule rows. saveDaySchedule passes it one row and saveDaySchedules passes it a
     * whole list, each inside its own transaction.
     */
    private final EntityInsertionAdapter<DaySchedule> dayScheduleInsertAdapter;

    /**
     * Reusable statement that deletes a plan row by id. deletePlanById acquires it, binds it, runs
     * it and releases it again in a finally block.
     */
    private final SharedSQLiteStatement planDetailDeleteStatement;

    /**
     * Reusable statement that deletes all day rows of one plan, used only by
     * deleteSchedulesByPlanId.
     */
    private final SharedSQLiteStatement dayScheduleDeleteStatement;

    /**
     * Only builds the two adapters and two shared statements from the given database and runs no
     * query, so constructing the DAO costs no database work.
     */
    public PlanDetailDaoImpl(RoomDatabase database) {
        this.database = database;

        planDetailInsertAdapter = new EntityInsertionAdapter<PlanDetail>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that saving a plan that clashes with a stored row on a primary
                // or unique key removes the old row and inserts this one whole. The 18
                // placeholders map in order to bind() indexes 1 to 18. A new column therefore has
                // to be added to the column list, the VALUES count and bind() together, or values
                // land in the wrong columns.
                return "INSERT OR REPLACE INTO `PlanDetail` (`id`,`version`,`title`,`image`,`userImage`,`move`,`memo`,`fromDate`,`toDate`,`areas`,`areaCodes`,`shareStatus`,`isCoediting`,`isOwner`,`registerTime`,`updateTime`,`isViewOnly`,`localUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlanDetail entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // version is a primitive int widened to long, so it needs no null branch. It is
                // read back with getInt.
                statement.bindLong(2, entity.getVersion());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImage());
                }
                if (entity.getUserImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUserImage());
                }
                if (entity.getMove() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMove());
                }
                if (entity.getMemo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMemo());
                }
                ContentJson contentJson = ContentJson.INSTANCE;
                // Both dates are stored as the strings localDateToString returns, and a null
                // result binds NULL. The readers parse them back with stringToLocalDate.
                // findSchedule and getSchedule bind dates through the same converter, so both
                // sides must change together.
                String _tmp = ContentJson.localDateToString(entity.getFromDate());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                String _tmp_1 = ContentJson.localDateToString(entity.getToDate());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }
                // The whole list of areas goes into one text column as the single string
                // addressAreasToJson produces. Every reader turns it back with jsonToAddressAreas.
                String _tmp_2 = ContentJson.addressAreasToJson(entity.getAreas());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getAreaCodes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAreaCodes());
                }
                if (entity.getShareStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getShareStatus());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. Readers
                // treat any non-zero value as true, so the queries that filter on isViewOnly = 0
                // match exactly the rows saved with isViewOnly false.
                final int _tmp_3 = entity.isCoediting() ? 1 : 0;
                statement.bindLong(13, (long) _tmp_3);
                final int _tmp_4 = entity.isOwner() ? 1 : 0;
                statement.bindLong(14, (long) _tmp_4);
                // The three timestamps share one pattern. offsetDateTimeToString writes each one
                // here, stringToOffsetDateTime reads it back in every reader, and a null result is
                // stored as NULL.
                String _tmp_5 = ContentJson.offsetDateTimeToString(entity.getRegisterTime());
                if (_tmp_5 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_5);
                }
                String _tmp_6 = ContentJson.offsetDateTimeToString(entity.getUpdateTime());
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_6);
                }
                final int _tmp_7 = entity.isViewOnly() ? 1 : 0;
                statement.bindLong(17, (long) _tmp_7);
                String _tmp_8 = ContentJson.offsetDateTimeToString(entity.getLocalUpdateTime());
                if (_tmp_8 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_8);
                }
            }
        };
        this.dayScheduleInsertAdapter = new EntityInsertionAdapter<DaySchedule>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) is standard SQLite. It yields NULL when the bound scheduleId equals
                // 0 and the value itself otherwise, so scheduleId 0 stores NULL and scheduleId 7
                // stores 7. OR REPLACE lets a row that clashes on a primary or unique key replace
                // the stored one.
                return "INSERT OR REPLACE INTO `DaySchedule` (`planId`,`date`,`schedule`,`scheduleId`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DaySchedule entity) {
                // A null planId binds NULL. Rows stored that way are never found by the planId = ?
                // or IN queries, because a comparison with NULL is never true in SQL.
                if (entity.getPlanId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPlanId());
                }
                ContentJson contentJson = ContentJson.INSTANCE;
                // The date is stored as the string that findSchedule and getSchedule also bind in
                // their WHERE date = ? filters. Matching is therefore exact text equality, and
                // both sides depend on localDateToString giving the same text for the same day.
                String _tmp = ContentJson.localDateToString(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // The whole Schedule is stored as one string. fillSchedules, observeSchedules,
                // getSchedules, findSchedule and getSchedule all decode it with jsonToSchedule.
                String _tmp_1 = ContentJson.scheduleToJson(entity.getSchedule());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                // scheduleId is a primitive long bound without a null check. The nullif in the
                // SQL, not this code, decides that 0 is written as NULL.
                statement.bindLong(4, entity.getScheduleId());
            }
        };
        this.planDetailDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes only the PlanDetail row with the given id. Removing that plan's
                // DaySchedule rows is done by the separate statement below.
                return "DELETE FROM PlanDetail WHERE id = ?";
            }
        };
        this.dayScheduleDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every DaySchedule row of one plan in a single statement. If the plan has
                // no rows, nothing is deleted.
                return "DELETE FROM DaySchedule WHERE planId = ?";
            }
        };
    }

    /**
     * Fills, in place, the lists already stored as values of _map with the DaySchedule rows whose
     * planId is a key. It returns nothing and never adds keys, so callers must first put a list
     * under every plan id, as getSavedPlan does. An empty map returns at once without running a
     * query.
     */
    private void fillSchedules(ArrayMap<String, ArrayList<DaySchedule>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into chunks of 999 keys, each loaded separately.
        if (_map.size() > 999) {
            // The inner map holds the same list objects as _map, so rows added during each
            // recursive call end up in the caller's lists. For 2500 keys the loop makes chunks of
            // 999, 999 and finally 502 keys.
            ArrayMap<String, ArrayList<DaySchedule>> _tmpInnerMap = new ArrayMap<String, ArrayList<DaySchedule>>(999) ;
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while(_mapIndex < _map.size()) {
                final String _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a chunk reaches exactly 999 keys it is loaded by the recursive call. A new
                // empty map and a zeroed counter then start the next chunk.
                if (_tmpIndex == 999) {
                    fillSchedules(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<DaySchedule>>(999) ;
                    _tmpIndex = 0;
                }
            }
            // Loads the last, partial chunk. When the key count is an exact multiple of 999 the
            // counter is 0 here and no empty query runs, so 1998 keys make exactly two calls.
            if (_tmpIndex > 0) {
                fillSchedules(_tmpInnerMap);
            }
            // Returns without building the query below, because every key has already been handled
            // by a recursive call with 999 keys or fewer.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Builds one IN list with one placeholder per key, so the SQL text depends on the key
        // count: three keys give IN (?,?,?). The chunking above keeps this count at 999 or lower.
        _stringBuilder.append("SELECT `planId`,`date`,`schedule`,`scheduleId` FROM `DaySchedule` WHERE `planId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no other parameters, so the argument count is exactly the number of keys.
        final int _argCount = 0 + _inputSize ;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, one per placeholder starting at index 1. A
        // null key binds NULL, which no row's planId can match in an IN list.
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is closed in finally, so it is released even when a converter throws while
        // rows are being read.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "planId");
            // If the cursor has no planId column, the rows can't be matched to plans, so the
            // method returns and leaves every list unchanged.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the order of the SELECT list above: planId, date,
            // schedule, scheduleId. Changing that SELECT means changing these numbers too.
            final int _cursorIndexOfPlanId = 0;
            final int _cursorIndexOfDate = 1;
            final int _cursorIndexOfSchedule = 2;
            final int _cursorIndexOfScheduleId = 3;
            while(_cursor.moveToNext()) {
                // Rows with a NULL planId, and rows whose planId has no list in _map, are skipped.
                // Matching rows are appended in cursor order, so a plan with two day rows ends up
                // with a two-element list.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    ArrayList<DaySchedule> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        final String _tmpPlanId;
                        if (_cursor.isNull(_cursorIndexOfPlanId)) {
                            _tmpPlanId = null;
                        } else {
                            _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                        }
                        final LocalDate _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // The date and schedule strings go through the parsing counterparts of the
                        // converters the insert adapter uses, and a NULL column reaches them as
                        // null.
                        _tmpDate = ContentJson.stringToLocalDate(_tmp);
                        final Schedule _tmpSchedule;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSchedule)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSchedule);
                        }
                        _tmpSchedule = ContentJson.jsonToSchedule(_tmp_1);
                        final DaySchedule _item_1;
                        // The entity is built from planId, date and schedule, and scheduleId is
                        // set afterwards through its setter. Here scheduleId is read with getLong
                        // without a null check.
                        _item_1 = new DaySchedule(_tmpPlanId,_tmpDate,_tmpSchedule);
                        _item_1.setScheduleId(_cursor.getLong(_cursorIndexOfScheduleId));
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list, so this DAO declares no required converter classes. The ContentJson
     * conversions are called directly as static methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Boolean isPlanSaved(String planId) {
        final String _sql = "SELECT PlanDetail.isViewOnly FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, planId);
        }
        // Checked before the blocking query, as every blocking method in this class does before it
        // touches the database.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final Boolean _result;
            // Only the first row is read. Any further rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    _result = _tmp != 0;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the acquired query are released in finally, so an exception
            // while reading leaks neither.
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public void deleteSavedPlan(String planId) {
        this.database.beginTransaction();
        try {
            PlanRepository.DefaultImpls.deletePlan(this, planId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSchedulesByPlanId(String planId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in finally, even when the delete throws, so the next caller can acquire it again.
        final SupportSQLiteStatement _stmt = this.dayScheduleDeleteStatement.acquire();
        int _argIndex = 1;
        if (planId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, planId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.dayScheduleDeleteStatement.release(_stmt);
        }
    }

    @Override
    public Single<Long> count() {
        final String _sql = "SELECT COUNT(*) FROM PlanDetail";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is acquired now but read only inside call(). call() never releases it, so the
        // same statement stays ready for any later call() until finalize releases it when the
        // Callable is collected. The other deferred methods below follow the same pattern.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Long _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final Long _tmp;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                    } else {
                        _tmp = null;
                    }
                    if (_tmp == null) {
                        // The exception message includes the SQL text from statement.getSql(), so
                        // failures name the query that came back empty.
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    _result = _tmp;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public PlanDetail getPlanDetail(String planId) {
        // SELECT * is safe with a changed column order because every column is found by name below
        // and never by position.
        final String _sql = "SELECT * FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, planId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
            final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
            final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
            final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
            final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
            final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
            final PlanDetail _result;
            // Only the first matching row is mapped. With no row the result stays null and no
            // column value is read.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpVersion;
                // version and the three flags are read with getInt without a null check, unlike
                // the text and converted columns, which each test isNull first.
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpUserImage;
                if (_cursor.isNull(_cursorIndexOfUserImage)) {
                    _tmpUserImage = null;
                } else {
                    _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                }
                final String _tmpMove;
                if (_cursor.isNull(_cursorIndexOfMove)) {
                    _tmpMove = null;
                } else {
                    _tmpMove = _cursor.getString(_cursorIndexOfMove);
                }
                final String _tmpMemo;
                if (_cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                }
                final LocalDate _tmpFromDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFromDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFromDate);
                }
                // Stored strings are parsed back by the ContentJson counterparts of the converters
                // used in bind(): the two dates, the areas list and the three timestamps are all
                // rebuilt here.
                _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                final LocalDate _tmpToDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfToDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                }
                _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                final List<AddressArea> _tmpAreas;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                }
                _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                final String _tmpAreaCodes;
                if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                    _tmpAreaCodes = null;
                } else {
                    _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                }
                final String _tmpShareStatus;
                if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                    _tmpShareStatus = null;
                } else {
                    _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                }
                final boolean _tmpIsCoediting;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                // Any non-zero integer reads as true. The insert adapter only ever writes 1 or 0,
                // so a saved flag comes back unchanged.
                _tmpIsCoediting = _tmp_3 != 0;
                final boolean _tmpIsOwner;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                _tmpIsOwner = _tmp_4 != 0;
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                final boolean _tmpIsViewOnly;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                _tmpIsViewOnly = _tmp_7 != 0;
                final OffsetDateTime _tmpLocalUpdateTime;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                }
                _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                // The argument order must match the PlanDetail constructor's. The same 18-value
                // mapping is repeated in getPlanDetails, getSavedPlan, observePlanDetail,
                // observePlanDetails, getAllPlanDetails and findPlanDetail, so a new column needs
                // a change in each of them.
                _result = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<PlanDetail> getPlanDetails() {
        // The sort compares the stored toDate strings, so the date order depends on the text
        // format localDateToString produces.
        final String _sql = "SELECT * FROM PlanDetail WHERE isViewOnly = 0 ORDER BY toDate DESC, title";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
            final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
            final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
            final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
            final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
            final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
            // The list is presized to the cursor's row count, and every row goes through the same
            // mapping as getPlanDetail, in the order the query sorted them.
            final List<PlanDetail> _result = new ArrayList<PlanDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PlanDetail _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpUserImage;
                if (_cursor.isNull(_cursorIndexOfUserImage)) {
                    _tmpUserImage = null;
                } else {
                    _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                }
                final String _tmpMove;
                if (_cursor.isNull(_cursorIndexOfMove)) {
                    _tmpMove = null;
                } else {
                    _tmpMove = _cursor.getString(_cursorIndexOfMove);
                }
                final String _tmpMemo;
                if (_cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                }
                final LocalDate _tmpFromDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFromDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFromDate);
                }
                _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                final LocalDate _tmpToDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfToDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                }
                _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                final List<AddressArea> _tmpAreas;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                }
                _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                final String _tmpAreaCodes;
                if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                    _tmpAreaCodes = null;
                } else {
                    _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                }
                final String _tmpShareStatus;
                if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                    _tmpShareStatus = null;
                } else {
                    _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                }
                final boolean _tmpIsCoediting;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                _tmpIsCoediting = _tmp_3 != 0;
                final boolean _tmpIsOwner;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                _tmpIsOwner = _tmp_4 != 0;
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                final boolean _tmpIsViewOnly;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                _tmpIsViewOnly = _tmp_7 != 0;
                final OffsetDateTime _tmpLocalUpdateTime;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                }
                _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                _item = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public Single<SavedPlan> getSavedPlan(String planId) {
        final String _sql = "SELECT * FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createSingle(new Callable<SavedPlan>() {
            @Override
            public SavedPlan call() throws Exception {
                // The transaction spans two queries, the plan query here and the DaySchedule query
                // in fillSchedules, so both read the database in the same state.
                database.beginTransaction();
                try {
                    final SavedPlan _result;
                    final Cursor _cursor = DBUtil.query(database, statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                        final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
                        final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
                        final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                        final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                        final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                        final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
                        final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
                        final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
                        final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
                        final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                        final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                        final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
                        final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                        // First pass over the cursor: every distinct non-null id gets one empty
                        // list, so fillSchedules has keys to match and lists to fill. A repeated
                        // id reuses the list it already has.
                        final ArrayMap<String, ArrayList<DaySchedule>> _collectionSchedules = new ArrayMap<String, ArrayList<DaySchedule>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                ArrayList<DaySchedule> _tmpSchedulesCollection = _collectionSchedules.get(_tmpKey);
                                if (_tmpSchedulesCollection == null) {
                                    _tmpSchedulesCollection = new ArrayList<DaySchedule>();
                                    _collectionSchedules.put(_tmpKey, _tmpSchedulesCollection);
                                }
                            }
                        }
                        // Rewinds the cursor after the first pass, so the second pass starts again
                        // before the first row.
                        _cursor.moveToPosition(-1);
                        // Fills the map's lists with the plan's DaySchedule rows. It must run
                        // while the transaction is open and before the lists are taken from the
                        // map for the SavedPlan below.
                        fillSchedules(_collectionSchedules);
                        final SavedPlan _result_1;
                        // Only the first row becomes the SavedPlan. With no row the result stays
                        // null, and that leads to the exception further down.
                        if (_cursor.moveToFirst()) {
                            final PlanDetail _tmpDetail;
                            // The detail is left null only when every one of its columns is null.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUserImage) && _cursor.isNull(_cursorIndexOfMove) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfAreas) && _cursor.isNull(_cursorIndexOfAreaCodes) && _cursor.isNull(_cursorIndexOfShareStatus) && _cursor.isNull(_cursorIndexOfIsCoediting) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfRegisterTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfIsViewOnly) && _cursor.isNull(_cursorIndexOfLocalUpdateTime))) {
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final int _tmpVersion;
                                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpImage;
                                if (_cursor.isNull(_cursorIndexOfImage)) {
                                    _tmpImage = null;
                                } else {
                                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                                }
                                final String _tmpUserImage;
                                if (_cursor.isNull(_cursorIndexOfUserImage)) {
                                    _tmpUserImage = null;
                                } else {
                                    _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                                }
                                final String _tmpMove;
                                if (_cursor.isNull(_cursorIndexOfMove)) {
                                    _tmpMove = null;
                                } else {
                                    _tmpMove = _cursor.getString(_cursorIndexOfMove);
                                }
                                final String _tmpMemo;
                                if (_cursor.isNull(_cursorIndexOfMemo)) {
                                    _tmpMemo = null;
                                } else {
                                    _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                                }
                                final LocalDate _tmpFromDate;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfFromDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfFromDate);
                                }
                                _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                                final LocalDate _tmpToDate;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfToDate)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                                }
                                _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                                final List<AddressArea> _tmpAreas;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAreas)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                                }
                                _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                                final String _tmpAreaCodes;
                                if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                                    _tmpAreaCodes = null;
                                } else {
                                    _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                                }
                                final String _tmpShareStatus;
                                if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                                    _tmpShareStatus = null;
                                } else {
                                    _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                                }
                                final boolean _tmpIsCoediting;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                                _tmpIsCoediting = _tmp_3 != 0;
                                final boolean _tmpIsOwner;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                                _tmpIsOwner = _tmp_4 != 0;
                                final OffsetDateTime _tmpRegisterTime;
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                                }
                                _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                                final OffsetDateTime _tmpUpdateTime;
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                                }
                                _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                                final boolean _tmpIsViewOnly;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                                _tmpIsViewOnly = _tmp_7 != 0;
                                final OffsetDateTime _tmpLocalUpdateTime;
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                                }
                                _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                                _tmpDetail = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                            } else {
                                _tmpDetail = null;
                            }
                            // SavedPlan is created empty and then given its detail and its
                            // schedules through setters.
                            _result_1 = new SavedPlan();
                            _result_1.setDetail(_tmpDetail);
                            ArrayList<DaySchedule> _tmp_9;
                            // Schedules are looked up by the row's id. A NULL id, or an id without
                            // a list, falls back to a new empty list, so setSchedules always
                            // receives a list, and a plan with no day rows gets an empty one.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                _tmp_9 = _collectionSchedules.get(_tmpKey_1);
                            } else {
                                _tmp_9 = null;
                            }
                            if (_tmp_9 == null) {
                                _tmp_9 = new ArrayList<DaySchedule>();
                            }
                            _result_1.setSchedules(_tmp_9);
                        } else {
                            _result_1 = null;
                        }
                        // Success is marked only for a non-null result. When no row matched, the
                        // exception below is thrown instead, and endTransaction in the outer
                        // finally ends the transaction without a success mark.
                        if (_result_1 != null) {
                            database.setTransactionSuccessful();
                            _result = _result_1;
                        } else {
                            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                        }
                    } finally {
                        _cursor.close();
                    }
                    return _result;
                } finally {
                    // Ends the transaction on every path: after success, after the empty-result
                    // exception, and after any failure while reading or converting.
                    database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Single<PlanDetail> observePlanDetail(String planId) {
        final String _sql = "SELECT * FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createSingle(new Callable<PlanDetail>() {
            @Override
            public PlanDetail call() throws Exception {
                final PlanDetail _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
                    final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
                    final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
                    final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
                    final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
                    final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                    final PlanDetail _result_1;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpUserImage;
                        if (_cursor.isNull(_cursorIndexOfUserImage)) {
                            _tmpUserImage = null;
                        } else {
                            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                        }
                        final String _tmpMove;
                        if (_cursor.isNull(_cursorIndexOfMove)) {
                            _tmpMove = null;
                        } else {
                            _tmpMove = _cursor.getString(_cursorIndexOfMove);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final LocalDate _tmpFromDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                        final LocalDate _tmpToDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                        }
                        _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                        final List<AddressArea> _tmpAreas;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAreas)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                        }
                        _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                        final String _tmpAreaCodes;
                        if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                            _tmpAreaCodes = null;
                        } else {
                            _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                        }
                        final String _tmpShareStatus;
                        if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                            _tmpShareStatus = null;
                        } else {
                            _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                        }
                        final boolean _tmpIsCoediting;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                        _tmpIsCoediting = _tmp_3 != 0;
                        final boolean _tmpIsOwner;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                        _tmpIsOwner = _tmp_4 != 0;
                        final OffsetDateTime _tmpRegisterTime;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                        final OffsetDateTime _tmpUpdateTime;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                        final boolean _tmpIsViewOnly;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                        _tmpIsViewOnly = _tmp_7 != 0;
                        final OffsetDateTime _tmpLocalUpdateTime;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                        }
                        _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                        _result_1 = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                    } else {
                        _result_1 = null;
                    }
                    // The mapped result is null only when no row was found, and that case is
                    // turned into the exception.
                    if (_result_1 != null) {
                        _result = _result_1;
                    } else {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void saveDaySchedule(DaySchedule schedule) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.dayScheduleInsertAdapter.insert(schedule);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<PlanDetail>> observePlanDetails() {
        final String _sql = "SELECT * FROM PlanDetail ORDER BY toDate DESC, title";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<PlanDetail>>() {
            @Override
            public List<PlanDetail> call() throws Exception {
                final List<PlanDetail> _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
                    final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
                    final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
                    final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
                    final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
                    final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                    // Presized to the row count, and filled in the order the query sorted the
                    // rows.
                    final List<PlanDetail> _result_1 = new ArrayList<PlanDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlanDetail _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpUserImage;
                        if (_cursor.isNull(_cursorIndexOfUserImage)) {
                            _tmpUserImage = null;
                        } else {
                            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                        }
                        final String _tmpMove;
                        if (_cursor.isNull(_cursorIndexOfMove)) {
                            _tmpMove = null;
                        } else {
                            _tmpMove = _cursor.getString(_cursorIndexOfMove);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final LocalDate _tmpFromDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                        final LocalDate _tmpToDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                        }
                        _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                        final List<AddressArea> _tmpAreas;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAreas)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                        }
                        _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                        final String _tmpAreaCodes;
                        if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                            _tmpAreaCodes = null;
                        } else {
                            _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                        }
                        final String _tmpShareStatus;
                        if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                            _tmpShareStatus = null;
                        } else {
                            _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                        }
                        final boolean _tmpIsCoediting;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                        _tmpIsCoediting = _tmp_3 != 0;
                        final boolean _tmpIsOwner;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                        _tmpIsOwner = _tmp_4 != 0;
                        final OffsetDateTime _tmpRegisterTime;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                        final OffsetDateTime _tmpUpdateTime;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                        final boolean _tmpIsViewOnly;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                        _tmpIsViewOnly = _tmp_7 != 0;
                        final OffsetDateTime _tmpLocalUpdateTime;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                        }
                        _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                        _item = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                        _result_1.add(_item);
                    }
                    _result = _result_1;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public zl.h_2<List<Schedule>> observeSchedules(String planId) {
        // Selects only the schedule column, so the dates and ids of the rows are not part of the
        // result.
        final String _sql = "SELECT DaySchedule.schedule FROM DaySchedule WHERE planId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"DaySchedule"}, new Callable<List<Schedule>>() {
            @Override
            public List<Schedule> call() throws Exception {
                final List<Schedule> _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    _result = new ArrayList<Schedule>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Schedule _item;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // A NULL column reaches jsonToSchedule as null, and whatever it returns,
                        // null included, is added to the list without a check.
                        _item = ContentJson.jsonToSchedule(_tmp);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Single<List<Schedule>> getSchedules(String planId) {
        final String _sql = "SELECT DaySchedule.schedule FROM DaySchedule WHERE planId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createSingle(new Callable<List<Schedule>>() {
            @Override
            public List<Schedule> call() throws Exception {
                final List<Schedule> _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    _result = new ArrayList<Schedule>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Schedule _item;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _item = ContentJson.jsonToSchedule(_tmp);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Single<List<PlanDetail>> getAllPlanDetails() {
        final String _sql = "SELECT * FROM PlanDetail WHERE isViewOnly = 0 ORDER BY toDate DESC, title";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<PlanDetail>>() {
            @Override
            public List<PlanDetail> call() throws Exception {
                final List<PlanDetail> _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
                    final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
                    final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
                    final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
                    final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
                    final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                    final List<PlanDetail> _result_1 = new ArrayList<PlanDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlanDetail _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpUserImage;
                        if (_cursor.isNull(_cursorIndexOfUserImage)) {
                            _tmpUserImage = null;
                        } else {
                            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                        }
                        final String _tmpMove;
                        if (_cursor.isNull(_cursorIndexOfMove)) {
                            _tmpMove = null;
                        } else {
                            _tmpMove = _cursor.getString(_cursorIndexOfMove);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final LocalDate _tmpFromDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                        final LocalDate _tmpToDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                        }
                        _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                        final List<AddressArea> _tmpAreas;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAreas)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                        }
                        _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                        final String _tmpAreaCodes;
                        if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                            _tmpAreaCodes = null;
                        } else {
                            _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                        }
                        final String _tmpShareStatus;
                        if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                            _tmpShareStatus = null;
                        } else {
                            _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                        }
                        final boolean _tmpIsCoediting;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                        _tmpIsCoediting = _tmp_3 != 0;
                        final boolean _tmpIsOwner;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                        _tmpIsOwner = _tmp_4 != 0;
                        final OffsetDateTime _tmpRegisterTime;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                        final OffsetDateTime _tmpUpdateTime;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                        final boolean _tmpIsViewOnly;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                        _tmpIsViewOnly = _tmp_7 != 0;
                        final OffsetDateTime _tmpLocalUpdateTime;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                        }
                        _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                        _item = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                        _result_1.add(_item);
                    }
                    _result = _result_1;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Single<Boolean> existsPlan(String planId) {
        final String _sql = "SELECT PlanDetail.isCoediting FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Boolean _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final Boolean _tmp;
                    // Only the first row's value counts, and a NULL value is treated the same as a
                    // missing row.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp_1;
                        if (_cursor.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(0);
                        }
                        if (_tmp_1 == null) {
                            _tmp = null;
                        } else {
                            _tmp = _tmp_1 != 0;
                        }
                    } else {
                        _tmp = null;
                    }
                    if (_tmp == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    _result = _tmp;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public zl.h_2<Schedule> findSchedule(String planId, LocalDate date) {
        final String _sql = "SELECT DaySchedule.schedule FROM DaySchedule WHERE planId = ? AND date = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        _argIndex = 2;
        // If the converter returns null, the date binds NULL. date = NULL never matches in SQL, so
        // call() then returns null.
        String _tmp = ContentJson.localDateToString(date);
        if (_tmp == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, _tmp);
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"DaySchedule"}, new Callable<Schedule>() {
            @Override
            public Schedule call() throws Exception {
                final Schedule _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Only the first matching row is decoded, and any later rows for the same plan
                    // and date are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = ContentJson.jsonToSchedule(_tmp);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void savePlanDetail(PlanDetail planDetail) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.planDetailInsertAdapter.insert(planDetail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<Schedule> getSchedule(String planId, LocalDate date) {
        final String _sql = "SELECT DaySchedule.schedule FROM DaySchedule WHERE planId = ? AND date = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        _argIndex = 2;
        String _tmp = ContentJson.localDateToString(date);
        if (_tmp == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, _tmp);
        }
        return RxRoom.createSingle(new Callable<Schedule>() {
            @Override
            public Schedule call() throws Exception {
                final Schedule _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final Schedule _tmp;
                    if (_cursor.moveToFirst()) {
                        final String _tmp_1;
                        if (_cursor.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(0);
                        }
                        _tmp = ContentJson.jsonToSchedule(_tmp_1);
                    } else {
                        _tmp = null;
                    }
                    // A decoded null schedule is treated exactly like a missing row.
                    if (_tmp == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    _result = _tmp;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void saveDaySchedules(List<DaySchedule> schedule) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.dayScheduleInsertAdapter.insert(schedule);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deletePlanById(String planId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.planDetailDeleteStatement.acquire();
        int _argIndex = 1;
        if (planId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, planId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.planDetailDeleteStatement.release(_stmt);
        }
    }

    @Override
    public zl.h_2<PlanDetail> findPlanDetail(String planId) {
        final String _sql = "SELECT * FROM PlanDetail WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, planId);
        }
        return RxRoom.createFlowable(this.database, false, new String[]{"PlanDetail"}, new Callable<PlanDetail>() {
            @Override
            public PlanDetail call() throws Exception {
                final PlanDetail _result;
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
                    final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
                    final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
                    final int _cursorIndexOfAreaCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCodes");
                    final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
                    final int _cursorIndexOfIsCoediting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoediting");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfIsViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnly");
                    final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUpdateTime");
                    final PlanDetail _result_1;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpUserImage;
                        if (_cursor.isNull(_cursorIndexOfUserImage)) {
                            _tmpUserImage = null;
                        } else {
                            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
                        }
                        final String _tmpMove;
                        if (_cursor.isNull(_cursorIndexOfMove)) {
                            _tmpMove = null;
                        } else {
                            _tmpMove = _cursor.getString(_cursorIndexOfMove);
                        }
                        final String _tmpMemo;
                        if (_cursor.isNull(_cursorIndexOfMemo)) {
                            _tmpMemo = null;
                        } else {
                            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        }
                        final LocalDate _tmpFromDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        _tmpFromDate = ContentJson.stringToLocalDate(_tmp);
                        final LocalDate _tmpToDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfToDate);
                        }
                        _tmpToDate = ContentJson.stringToLocalDate(_tmp_1);
                        final List<AddressArea> _tmpAreas;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAreas)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAreas);
                        }
                        _tmpAreas = ContentJson.jsonToAddressAreas(_tmp_2);
                        final String _tmpAreaCodes;
                        if (_cursor.isNull(_cursorIndexOfAreaCodes)) {
                            _tmpAreaCodes = null;
                        } else {
                            _tmpAreaCodes = _cursor.getString(_cursorIndexOfAreaCodes);
                        }
                        final String _tmpShareStatus;
                        if (_cursor.isNull(_cursorIndexOfShareStatus)) {
                            _tmpShareStatus = null;
                        } else {
                            _tmpShareStatus = _cursor.getString(_cursorIndexOfShareStatus);
                        }
                        final boolean _tmpIsCoediting;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoediting);
                        _tmpIsCoediting = _tmp_3 != 0;
                        final boolean _tmpIsOwner;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
                        _tmpIsOwner = _tmp_4 != 0;
                        final OffsetDateTime _tmpRegisterTime;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        _tmpRegisterTime = ContentJson.stringToOffsetDateTime(_tmp_5);
                        final OffsetDateTime _tmpUpdateTime;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_6);
                        final boolean _tmpIsViewOnly;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsViewOnly);
                        _tmpIsViewOnly = _tmp_7 != 0;
                        final OffsetDateTime _tmpLocalUpdateTime;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfLocalUpdateTime);
                        }
                        _tmpLocalUpdateTime = ContentJson.stringToOffsetDateTime(_tmp_8);
                        _result_1 = new PlanDetail(_tmpId,_tmpVersion,_tmpTitle,_tmpImage,_tmpUserImage,_tmpMove,_tmpMemo,_tmpFromDate,_tmpToDate,_tmpAreas,_tmpAreaCodes,_tmpShareStatus,_tmpIsCoediting,_tmpIsOwner,_tmpRegisterTime,_tmpUpdateTime,_tmpIsViewOnly,_tmpLocalUpdateTime);
                    } else {
                        _result_1 = null;
                    }
                    // The mapped plan, or null when the id matched nothing, is what call()
                    // returns; no exception is raised for a missing row.
                    _result = _result_1;
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
