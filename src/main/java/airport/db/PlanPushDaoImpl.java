/*
 * Stores and reads push rows for plans in two tables: PlanPush holds single messages with delivery
 * date, time, type, enabled flag and two timestamps, and PlanPushMaster holds one settings row per
 * plan with three switches and an active flag. The constructor builds two insert binders and
 * twelve fixed-SQL statement holders over the shared __db. The methods either bind arguments into
 * one of those holders or build SQL with an IN list sized to the input. Reads map each cursor row
 * into an entity, turning 0/1 integers into booleans and timestamp text into OffsetDateTime
 * through ContentJson. Every method calls d() on __db first, and every write then runs e(),
 * execution, B(), and i() in finally, in that order.
 */
package airport.db;

import android.database.Cursor;

import app.time.ContentJson;

import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.data.entity.push.PlanPushMaster;

import i1.f0_2;
import i1.j_2;
import i1.v_2;
import i1.y_2;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k1.d_2;

import m1.m_2;

/**
 * All state sits in final fields assigned once in the constructor; per-call work uses local
 * statements and cursors, and __db is the one object that every method and every binder reaches.
 */
public final class PlanPushDaoImpl implements PlanPushDao {
    /**
     * Passed to every binder and statement holder in the constructor and called by every method;
     * each method calls d() on it before running its query or write, and each write places
     * execution between e() and i().
     */
    private final v_2 __db;

    /**
     * Binder for PlanPushMaster rows; its SQL skips rows that clash, and insertMaster is the only
     * method that uses it.
     */
    private final j_2<PlanPushMaster> __insertionAdapterOfPlanPushMaster;

    /**
     * Binder for PlanPush rows with replace-on-clash SQL; insertPlanPushes is the only method that
     * uses it.
     */
    private final j_2<PlanPush> __insertionAdapterOfPlanPush;

    /**
     * Holds the three-switch UPDATE with seven bind positions; updateFlags fills it.
     */
    private final f0_2 __preparedStmtOfUpdateMasterSettings;

    private final f0_2 __preparedStmtOfDeleteMaster;

    /**
     * Holds the enable/disable UPDATE keyed by plan and exact type; updateByKeys uses it.
     */
    private final f0_2 __preparedStmtOfUpdatePushEnabledByPlan;

    /**
     * Holds the deliveryTime UPDATE over a plan's REMIND-prefixed rows; updateTimeByKeys uses it.
     */
    private final f0_2 __preparedStmtOfUpdateRemindPushTime;

    /**
     * Holds the deliveryDate UPDATE for one REMIND-prefixed row by id; updateTimeByPlanId uses it.
     */
    private final f0_2 __preparedStmtOfUpdateRemindPushDate;

    /**
     * Holds the deliveryDate UPDATE for one PROMOTION_ALBUM row by id; updateTimeById uses it.
     */
    private final f0_2 __preparedStmtOfUpdatePlanPushPromotionDate;

    /**
     * Holds the UPDATE of a master's fromDate and toDate; deletePlanPushesByKeys uses it.
     */
    private final f0_2 __preparedStmtOfUpdateMaster;

    /**
     * Holds the planTitle UPDATE; updateStatus uses it.
     */
    private final f0_2 __preparedStmtOfUpdateMasterTitle;

    /**
     * Holds the DELETE of all PlanPush rows of one plan; deleteByUser uses it.
     */
    private final f0_2 __preparedStmtOfDeletePushesByPlan;

    private final f0_2 __preparedStmtOfDeleteCustomPush;

    /**
     * Holds the UPDATE that sets isActive to 0 for one plan; deleteMasterById uses it.
     */
    private final f0_2 __preparedStmtOfUpdateMasterActiveState;

    /**
     * Holds the UPDATE that sets isActive to 0 on every master row; deleteAllPlanPushes uses it.
     */
    private final f0_2 __preparedStmtOfDeleteAll;

    /**
     * Stores __db and creates the anonymous binder and holder objects, each overriding e() to
     * return its SQL text; the methods later call b() on a holder and pass the statement to h() in
     * finally.
     */
    public PlanPushDaoImpl(final v_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlanPushMaster = new j_2<PlanPushMaster>(__db) {
            // Returns the SQL text. OR IGNORE makes the database skip a row that clashes on a
            // primary or unique key, so an existing master row stays as stored, its flags and
            // isActive included.
            @Override
            public String e() {
                return "INSERT OR IGNORE INTO `PlanPushMaster` (`planId`,`planTitle`,`fromDate`,`toDate`,`sendMemberEnabled`,`isRemindEnabled`,`isCustomEnabled`,`isActive`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Fills the eight placeholders in the order of the column list. The four strings go at
            // 1 to 4, each null one taking the w0 branch, and the four booleans go at 5 to 8 as
            // integers. Renaming or reordering a column in the SQL needs the same change in these
            // positions.
            @Override
            public void i(final m_2 statement,
                    final PlanPushMaster entity) {
                if (entity.getPlanId() == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.getPlanId());
                }
                if (entity.getPlanTitle() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getPlanTitle());
                }
                if (entity.getFromDate() == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.getFromDate());
                }
                if (entity.getToDate() == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, entity.getToDate());
                }
                final int _tmp;
                // true is stored as 1 and false as 0; the readers turn any nonzero value back into
                // true.
                _tmp = entity.getSendMemberEnabled() ? 1 : 0;
                statement.j0(5, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isRemindEnabled() ? 1 : 0;
                statement.j0(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.isCustomEnabled() ? 1 : 0;
                statement.j0(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.isActive() ? 1 : 0;
                statement.j0(8, _tmp_3);
            }
        };
        this.__insertionAdapterOfPlanPush = new j_2<PlanPush>(__db) {
            // Returns the SQL text. nullif(?, 0) makes an entity with id 0 be written with a NULL
            // id rather than 0. Example: id 0 gives nullif(0, 0) = NULL, while id 42 stays 42 and,
            // under OR REPLACE, overwrites a stored row that clashes with it on a unique key
            // instead of failing.
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `PlanPush` (`id`,`planId`,`title`,`message`,`deliveryDate`,`deliveryTime`,`isEnabled`,`type`,`registerTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Binds ten positions in column order: the id as a long, the string fields with nulls
            // on the w0 branch, isEnabled as 1 or 0, and the two timestamps as text from
            // ContentJson.
            @Override
            public void i(final m_2 statement,
                    final PlanPush entity) {
                // Bound without a null check because the id is a primitive long; the SQL handles
                // the 0 case through nullif.
                statement.j0(1, entity.getId());
                if (entity.getPlanId() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getPlanId());
                }
                if (entity.getTitle() == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.getTitle());
                }
                if (entity.getMessage() == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, entity.getMessage());
                }
                if (entity.getDeliveryDate() == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, entity.getDeliveryDate());
                }
                if (entity.getDeliveryTime() == null) {
                    statement.w0(6);
                } else {
                    statement.Y(6, entity.getDeliveryTime());
                }
                final int _tmp;
                _tmp = entity.isEnabled() ? 1 : 0;
                statement.j0(7, _tmp);
                if (entity.getType() == null) {
                    statement.w0(8);
                } else {
                    statement.Y(8, entity.getType());
                }
                final String _tmp_1;
                // The timestamp goes through ContentJson first; if that yields null, position 9
                // takes the null branch like any other missing value.
                _tmp_1 = ContentJson.INSTANCE.offsetDateTimeToString(entity.getRegisterTime());
                if (_tmp_1 == null) {
                    statement.w0(9);
                } else {
                    statement.Y(9, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = ContentJson.INSTANCE.offsetDateTimeToString(entity.getUpdateTime());
                if (_tmp_2 == null) {
                    statement.w0(10);
                } else {
                    statement.Y(10, _tmp_2);
                }
            }
        };
        this.__preparedStmtOfUpdateMasterSettings = new f0_2(__db) {
            @Override
            public String e() {
                // Each switch appears as CASE WHEN ? IS NOT NULL THEN ? ELSE column, so its value
                // is bound twice, at 1-2, 3-4 and 5-6, and planId goes at 7. A NULL pair leaves
                // that column as stored, so one call can change any subset of the three switches.
                final String _query = "UPDATE PlanPushMaster SET sendMemberEnabled = CASE WHEN ? IS NOT NULL THEN ? ELSE sendMemberEnabled END,isRemindEnabled = CASE WHEN ? IS NOT NULL THEN ? ELSE isRemindEnabled END,isCustomEnabled = CASE WHEN ? IS NOT NULL THEN ? ELSE isCustomEnabled END WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMaster = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM PlanPushMaster WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePushEnabledByPlan = new f0_2(__db) {
            @Override
            public String e() {
                // Positions are 1 isEnabled, 2 updateTime, 3 planId and 4 type. The type test is
                // exact equality, so it does not match prefixes the way the LIKE 'REMIND%'
                // statements do.
                final String _query = "UPDATE PlanPush SET isEnabled = ?, updateTime = ? WHERE planId = ? AND type = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRemindPushTime = new f0_2(__db) {
            @Override
            public String e() {
                // LIKE 'REMIND%' matches any type starting with REMIND, and SQLite's LIKE ignores
                // ASCII case by default, so every such row of the plan gets the same deliveryTime.
                final String _query = "UPDATE PlanPush SET deliveryTime = ?, updateTime = ? WHERE planId = ? AND type LIKE 'REMIND%'";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRemindPushDate = new f0_2(__db) {
            @Override
            public String e() {
                // Keyed by id, yet it changes the row only when its type also starts with REMIND;
                // a matching id of another type is left alone.
                final String _query = "UPDATE PlanPush SET deliveryDate = ?, updateTime = ? WHERE id = ? AND type LIKE 'REMIND%'";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePlanPushPromotionDate = new f0_2(__db) {
            @Override
            public String e() {
                // This LIKE has no %, so the whole type must match. However, _ in a LIKE pattern
                // stands for any single character, and ASCII case is ignored by default.
                final String _query = "UPDATE PlanPush SET deliveryDate = ?, updateTime = ? WHERE id = ? AND type LIKE 'PROMOTION_ALBUM'";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMaster = new f0_2(__db) {
            @Override
            public String e() {
                // Positions are 1 fromDate, 2 toDate and 3 planId.
                final String _query = "UPDATE PlanPushMaster SET fromDate = ?, toDate = ? WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMasterTitle = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "UPDATE PlanPushMaster SET planTitle = ? WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePushesByPlan = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM PlanPush WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCustomPush = new f0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM PlanPush WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMasterActiveState = new f0_2(__db) {
            @Override
            public String e() {
                // Flags one plan's master row as inactive instead of removing it, so the row stays
                // readable through getMasterById.
                final String _query = "UPDATE PlanPushMaster set isActive = 0 WHERE planId = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new f0_2(__db) {
            @Override
            public String e() {
                // With no WHERE clause, every master row becomes inactive; PlanPush rows are not
                // touched.
                final String _query = "UPDATE PlanPushMaster set isActive = 0";
                return _query;
            }
        };
    }

    /**
     * Returns the immutable empty list from Collections, so no converter class is listed; the
     * timestamp conversion in this class calls ContentJson.INSTANCE directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the PlanPush rows of one plan whose type equals the second argument; the value
     * passed as deliveryDate is matched against the type column, not deliveryDate. For ("p1",
     * "CUSTOM") it yields p1's CUSTOM rows, whatever their date.
     */
    @Override
    public List<PlanPush> getPlanPushesByRange(final String planId,
            final String deliveryDate) {
        final String _sql = "SELECT * FROM PlanPush WHERE planId = ? AND type = ?";
        // The number passed with the SQL equals its placeholder count, 2 here, as in the other
        // queries, which pass 1, 3, 0 or the list size.
        final y_2 _statement = y_2.i(_sql, 2);
        int _argIndex = 1;
        // A null planId is bound as SQL NULL, and planId = NULL is never true, so null yields an
        // empty list rather than rows with a null planId.
        if (planId == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planId);
        }
        _argIndex = 2;
        if (deliveryDate == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, deliveryDate);
        }
        // d() runs after binding and before the query, the same order that every read in this
        // class uses.
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and each row is then
            // read by index.
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            // getCount() sizes the list up front. Rows are appended in the order the cursor
            // returns them, since the SQL has no ORDER BY.
            final List<PlanPush> _result = new ArrayList<PlanPush>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlanPush _item;
                final long _tmpId;
                // Read with getLong and no null check, because the entity takes a primitive long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                // Any nonzero integer reads as true: a stored 1 or 2 gives true, and 0 gives
                // false.
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                // The text column goes back through ContentJson to an OffsetDateTime; a NULL
                // column hands null to the converter.
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                // The arguments are positional, in the same order as the columns of the insert
                // binder. A change to PlanPush's constructor needs the same change in all six
                // readers that build PlanPush.
                _item = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally closes the cursor and calls o() on the statement whether mapping
            // finishes or throws.
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Looks up one PlanPush by id. Only the first row is read, and null comes back when no row
     * matches.
     */
    @Override
    public PlanPush getPlanPushById(final long id) {
        final String _sql = "SELECT * FROM PlanPush WHERE id = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long; a primitive has no null case.
        _statement.j0(_argIndex, id);
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final PlanPush _result;
            // moveToFirst returns false on an empty result, which leads to the null branch below.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _result = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
            } else {
                // Callers must handle null for an unknown id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Sets deliveryDate, not deliveryTime, to the value passed as deliveryTime, and sets
     * updateTime to the given time. It changes only the row with this id whose type passes LIKE
     * 'PROMOTION_ALBUM'; a row of any other type stays as it was.
     */
    @Override
    public int updateTimeById(final long id, final String deliveryTime,
            final OffsetDateTime updateTime) {
        __db.d();
        // The statement comes from the holder's b() and is passed back to h() in finally, so h
        // runs even when r() throws.
        final m_2 _stmt = __preparedStmtOfUpdatePlanPushPromotionDate.b();
        int _argIndex = 1;
        if (deliveryTime == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, deliveryTime);
        }
        // Positions follow the SQL: 1 the new deliveryDate, 2 the updateTime text, 3 the id.
        _argIndex = 2;
        final String _tmp;
        _tmp = ContentJson.INSTANCE.offsetDateTimeToString(updateTime);
        if (_tmp == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.j0(_argIndex, id);
        __db.e();
        try {
            // B() is reached only if r() returns, and the int from r() is returned after B(). On
            // an exception, B() is skipped and i() still runs in finally.
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdatePlanPushPromotionDate.h(_stmt);
        }
    }

    /**
     * Writes the whole list through the PlanPush binder in one j() call placed between e() and
     * B(). Entities with id 0 are written with a NULL id, and others replace any rows they clash
     * with.
     */
    @Override
    public void insertPlanPushes(final List<PlanPush> planPushList) {
        __db.d();
        __db.e();
        try {
            // If j() throws, B() is skipped, and the exception leaves after i() runs in finally.
            __insertionAdapterOfPlanPush.j(planPushList);
            __db.B();
        } finally {
            __db.i();
        }
    }

    /**
     * Deletes the PlanPush rows whose id is in the list. The SQL is built on each call because the
     * number of placeholders depends on the list size.
     */
    @Override
    public void deleteByIds(final List<Long> idList) {
        __db.d();
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("DELETE FROM PlanPush WHERE id IN (");
        // A null list throws NullPointerException here, before the statement is built.
        final int _inputSize = idList.size();
        // d_2.a is handed the element count. The loop below then binds positions 1 to n, one per
        // element in list order, so for ids [3, 7] position 1 gets 3 and position 2 gets 7.
        d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled through __db.f from the built text rather than taken from a holder, so nothing
        // is passed to h() afterwards.
        final m_2 _stmt = __db.f(_sql);
        int _argIndex = 1;
        for (final Long _item : idList) {
            // A null element is bound as SQL NULL, which an IN test never matches, so it deletes
            // nothing.
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.j0(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    /**
     * Returns the enabled PlanPush rows of one plan that have an exact delivery date and time;
     * rows with isEnabled 0 are left out.
     */
    @Override
    public List<PlanPush> getPlanPushesByKeys(final String planId,
            final String planDate, final String pushTime) {
        // The text comparison is exact, so "9:00" does not match a stored "09:00"; callers must
        // pass the same format that was stored.
        final String _sql = "SELECT * FROM PlanPush WHERE planId = ? AND deliveryDate = ? AND deliveryTime = ? AND isEnabled = 1";
        final y_2 _statement = y_2.i(_sql, 3);
        // Positions are 1 planId, 2 planDate against deliveryDate, and 3 pushTime against
        // deliveryTime; a null in any of them makes the result empty.
        int _argIndex = 1;
        if (planId == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planId);
        }
        _argIndex = 2;
        if (planDate == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planDate);
        }
        _argIndex = 3;
        if (pushTime == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, pushTime);
        }
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final List<PlanPush> _result = new ArrayList<PlanPush>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlanPush _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _item = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Returns all PlanPush rows whose planId is in the list, whatever their type or enabled state.
     */
    @Override
    public List<PlanPush> getPlanPushesByPlanIds(final List<String> planIdList) {
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("SELECT * FROM PlanPush WHERE planId IN (");
        final int _inputSize = planIdList.size();
        d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This SQL has no fixed placeholders, so the argument count is just the list size: for
        // three ids it is 0 + 3 = 3.
        final int _argCount = 0 + _inputSize;
        final y_2 _statement = y_2.i(_sql, _argCount);
        int _argIndex = 1;
        // Binds positions 1 to n in list order. A duplicate id uses an extra placeholder, but each
        // matching row still appears once, since IN only tests membership.
        for (final String _item : planIdList) {
            if (_item == null) {
                _statement.w0(_argIndex);
            } else {
                _statement.Y(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final List<PlanPush> _result = new ArrayList<PlanPush>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Named _item_1 because _item is already the loop variable over planIdList in this
                // method.
                final PlanPush _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _item_1 = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Writes to PlanPushMaster, not PlanPush: it sets fromDate to planDate and toDate to pushTime
     * on the master row of planId, and returns the int from r(). Nothing is deleted.
     */
    @Override
    public int deletePlanPushesByKeys(final String planId,
            final String planDate, final String pushTime) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdateMaster.b();
        int _argIndex = 1;
        if (planDate == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planDate);
        }
        _argIndex = 2;
        if (pushTime == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, pushTime);
        }
        // planId is the first parameter but is bound last, because it sits in the WHERE clause at
        // position 3.
        _argIndex = 3;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdateMaster.h(_stmt);
        }
    }

    /**
     * Sets isActive to 0 on every master row, and removes no row from either table. After this,
     * getAllMasters returns an empty list until rows are made active again, for instance by
     * deleteByKeys, while getMasterById still finds them.
     */
    @Override
    public void deleteAllPlanPushes() {
        __db.d();
        // This statement has no placeholders, so it runs with nothing bound.
        final m_2 _stmt = __preparedStmtOfDeleteAll.b();
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfDeleteAll.h(_stmt);
        }
    }

    /**
     * Removes the PlanPushMaster rows whose planId is in the list outright, unlike
     * deleteMasterById and deleteAllPlanPushes, which only clear isActive.
     */
    @Override
    public void deleteByPlanIds(final List<String> planIdList) {
        __db.d();
        final StringBuilder _stringBuilder = d_2.b();
        _stringBuilder.append("DELETE FROM PlanPushMaster WHERE planId IN (");
        final int _inputSize = planIdList.size();
        d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final m_2 _stmt = __db.f(_sql);
        int _argIndex = 1;
        // Binds the same way as deleteByIds: positions 1 to n in list order, with null elements
        // bound as NULL and matching nothing.
        for (final String _item : planIdList) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    /**
     * Sets deliveryTime to pushTime, and sets updateTime, on every row of the plan whose type
     * starts with REMIND, with ASCII case ignored; rows of other types keep their time.
     */
    @Override
    public int updateTimeByKeys(final String planId, final String pushTime,
            final OffsetDateTime updateTime) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdateRemindPushTime.b();
        // Positions are 1 pushTime, 2 the updateTime text and 3 planId, which differs from the
        // order of the parameters in the signature.
        int _argIndex = 1;
        if (pushTime == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, pushTime);
        }
        _argIndex = 2;
        final String _tmp;
        _tmp = ContentJson.INSTANCE.offsetDateTimeToString(updateTime);
        if (_tmp == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdateRemindPushTime.h(_stmt);
        }
    }

    /**
     * Sets isEnabled and updateTime on the plan's rows whose type equals the value passed as
     * registerTime. For ("p1", false, "CUSTOM", t), every CUSTOM row of p1 gets isEnabled 0 and
     * updateTime t.
     */
    @Override
    public int updateByKeys(final String planId, final boolean isEnabled,
            final String registerTime, final OffsetDateTime updateTime) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdatePushEnabledByPlan.b();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isEnabled ? 1 : 0;
        _stmt.j0(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = ContentJson.INSTANCE.offsetDateTimeToString(updateTime);
        if (_tmp_1 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        // The registerTime string lands at position 4, the type test. Unlike updateTime, it is not
        // converted through ContentJson.
        _argIndex = 4;
        if (registerTime == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, registerTime);
        }
        __db.e();
        try {
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdatePushEnabledByPlan.h(_stmt);
        }
    }

    /**
     * Returns every master row with isActive = 1, in cursor order; inactive masters are reachable
     * only through getMasterById.
     */
    @Override
    public List<PlanPushMaster> getAllMasters() {
        final String _sql = "SELECT * FROM PlanPushMaster WHERE isActive = 1";
        // The SQL has no placeholders, so nothing is bound and the count passed is 0.
        final y_2 _statement = y_2.i(_sql, 0);
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfPlanTitle = k1.a_2.d(_cursor, "planTitle");
            final int _cursorIndexOfFromDate = k1.a_2.d(_cursor, "fromDate");
            final int _cursorIndexOfToDate = k1.a_2.d(_cursor, "toDate");
            final int _cursorIndexOfSendMemberEnabled = k1.a_2.d(_cursor, "sendMemberEnabled");
            final int _cursorIndexOfIsRemindEnabled = k1.a_2.d(_cursor, "isRemindEnabled");
            final int _cursorIndexOfIsCustomEnabled = k1.a_2.d(_cursor, "isCustomEnabled");
            final int _cursorIndexOfIsActive = k1.a_2.d(_cursor, "isActive");
            final List<PlanPushMaster> _result = new ArrayList<PlanPushMaster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlanPushMaster _item;
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpPlanTitle;
                if (_cursor.isNull(_cursorIndexOfPlanTitle)) {
                    _tmpPlanTitle = null;
                } else {
                    _tmpPlanTitle = _cursor.getString(_cursorIndexOfPlanTitle);
                }
                final String _tmpFromDate;
                if (_cursor.isNull(_cursorIndexOfFromDate)) {
                    _tmpFromDate = null;
                } else {
                    _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                }
                final String _tmpToDate;
                if (_cursor.isNull(_cursorIndexOfToDate)) {
                    _tmpToDate = null;
                } else {
                    _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                }
                // The PlanPushMaster constructor takes only the four strings, so the four switches
                // are set afterwards through setters. isActive is read as stored, which under this
                // WHERE is 1 and so true.
                _item = new PlanPushMaster(_tmpPlanId,_tmpPlanTitle,_tmpFromDate,_tmpToDate);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSendMemberEnabled);
                _item.setSendMemberEnabled(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemindEnabled);
                _item.setRemindEnabled(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomEnabled);
                _item.setCustomEnabled(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _item.setActive(_tmp_3 != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Changes any subset of the three switches on one master, and a null Boolean leaves its column
     * as stored. For (p1, true, null, false) the positions become 1, 1, NULL, NULL, 0, 0, p1, so
     * sendMemberEnabled becomes 1, isRemindEnabled is unchanged and isCustomEnabled becomes 0.
     */
    @Override
    public int updateFlags(final String planId, final Boolean sendMemberEnabled,
            final Boolean isRemindEnabled, final Boolean isCustomEnabled) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdateMasterSettings.b();
        int _argIndex = 1;
        // Each Boolean becomes 1, 0 or null, and the same value is computed again for the second
        // position of its CASE; both copies must agree for the CASE to behave as described.
        final Integer _tmp_2;
        if (sendMemberEnabled == null) {
            _tmp_2 = null;
        } else {
            final int _tmp;
            _tmp = sendMemberEnabled ? 1 : 0;
            _tmp_2 = _tmp;
        }
        if (_tmp_2 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_2);
        }
        _argIndex = 2;
        final Integer _tmp_3;
        if (sendMemberEnabled == null) {
            _tmp_3 = null;
        } else {
            final int _tmp_1;
            _tmp_1 = sendMemberEnabled ? 1 : 0;
            _tmp_3 = _tmp_1;
        }
        if (_tmp_3 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_3);
        }
        _argIndex = 3;
        final Integer _tmp_5;
        if (isRemindEnabled == null) {
            _tmp_5 = null;
        } else {
            final int _tmp_4;
            _tmp_4 = isRemindEnabled ? 1 : 0;
            _tmp_5 = _tmp_4;
        }
        if (_tmp_5 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_5);
        }
        _argIndex = 4;
        final Integer _tmp_7;
        if (isRemindEnabled == null) {
            _tmp_7 = null;
        } else {
            final int _tmp_6;
            _tmp_6 = isRemindEnabled ? 1 : 0;
            _tmp_7 = _tmp_6;
        }
        if (_tmp_7 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_7);
        }
        _argIndex = 5;
        final Integer _tmp_9;
        if (isCustomEnabled == null) {
            _tmp_9 = null;
        } else {
            final int _tmp_8;
            _tmp_8 = isCustomEnabled ? 1 : 0;
            _tmp_9 = _tmp_8;
        }
        if (_tmp_9 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_9);
        }
        _argIndex = 6;
        final Integer _tmp_11;
        if (isCustomEnabled == null) {
            _tmp_11 = null;
        } else {
            final int _tmp_10;
            _tmp_10 = isCustomEnabled ? 1 : 0;
            _tmp_11 = _tmp_10;
        }
        if (_tmp_11 == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.j0(_argIndex, _tmp_11);
        }
        // planId is the seventh and last position, in the WHERE clause.
        _argIndex = 7;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            // Returns the int from r() after B(); this call does not change the master row's
            // isActive.
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdateMasterSettings.h(_stmt);
        }
    }

    /**
     * Deletes every PlanPush row of the plan, whatever its type, and leaves the master row
     * untouched.
     */
    @Override
    public void deleteByUser(final String planId) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfDeletePushesByPlan.b();
        int _argIndex = 1;
        // A null planId matches no row, since planId = NULL is never true, so nothing is deleted.
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfDeletePushesByPlan.h(_stmt);
        }
    }

    /**
     * Returns the plan's PlanPush rows whose type is exactly CUSTOM, whether enabled or not.
     */
    @Override
    public List<PlanPush> getPlanPushesByPlan(final String planId) {
        // The test is equality, not LIKE, so under the default comparison case must match exactly
        // and a type such as CUSTOM_2 is not returned.
        final String _sql = "SELECT * FROM PlanPush WHERE planId = ? AND type = 'CUSTOM'";
        final y_2 _statement = y_2.i(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planId);
        }
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final List<PlanPush> _result = new ArrayList<PlanPush>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlanPush _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _item = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Rewrites isActive on every master row, since the SQL has no WHERE: rows whose planId is in
     * the list get 1 and all others get 0. With masters A, B and C and the list [A, C], A and C
     * end up active and B inactive; nothing is deleted.
     */
    @Override
    public void deleteByKeys(final List<String> planIdList) {
        __db.d();
        final StringBuilder _stringBuilder = d_2.b();
        // planID is written with a capital D but refers to the planId column, because SQLite
        // matches column names without regard to case.
        _stringBuilder.append("UPDATE PlanPushMaster SET isActive = CASE WHEN planID IN (");
        final int _inputSize = planIdList.size();
        d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" THEN 1 ELSE 0 END");
        final String _sql = _stringBuilder.toString();
        final m_2 _stmt = __db.f(_sql);
        int _argIndex = 1;
        // Positions 1 to n are bound in list order; a null element matches no row, so it activates
        // nothing.
        for (final String _item : planIdList) {
            if (_item == null) {
                _stmt.w0(_argIndex);
            } else {
                _stmt.Y(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
        }
    }

    /**
     * Sets planTitle on the master row of planId and nothing else; isActive and the switches keep
     * their values.
     */
    @Override
    public void updateStatus(final String planId, final String planTitle) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdateMasterTitle.b();
        // Positions are 1 planTitle and 2 planId.
        int _argIndex = 1;
        if (planTitle == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planTitle);
        }
        _argIndex = 2;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfUpdateMasterTitle.h(_stmt);
        }
    }

    /**
     * Inserts one master through the binder's k(). Because of OR IGNORE, a clash on a unique key
     * leaves the stored row unchanged, so an existing master keeps its title, dates, switches and
     * isActive. Changes to an existing master must go through the UPDATE methods instead.
     */
    @Override
    public void insertMaster(final PlanPushMaster planPushMaster) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPlanPushMaster.k(planPushMaster);
            __db.B();
        } finally {
            __db.i();
        }
    }

    /**
     * Returns the plan's PlanPush rows whose type starts with REMIND, with ASCII case ignored and
     * whether enabled or not; these are the rows that updateTimeByKeys and updateTimeByPlanId
     * change.
     */
    @Override
    public List<PlanPush> getPlanPushesByUser(final String planId) {
        final String _sql = "SELECT * FROM PlanPush WHERE planId = ? AND type LIKE 'REMIND%'";
        final y_2 _statement = y_2.i(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planId);
        }
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = k1.a_2.d(_cursor, "id");
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
            final int _cursorIndexOfMessage = k1.a_2.d(_cursor, "message");
            final int _cursorIndexOfDeliveryDate = k1.a_2.d(_cursor, "deliveryDate");
            final int _cursorIndexOfDeliveryTime = k1.a_2.d(_cursor, "deliveryTime");
            final int _cursorIndexOfIsEnabled = k1.a_2.d(_cursor, "isEnabled");
            final int _cursorIndexOfType = k1.a_2.d(_cursor, "type");
            final int _cursorIndexOfRegisterTime = k1.a_2.d(_cursor, "registerTime");
            final int _cursorIndexOfUpdateTime = k1.a_2.d(_cursor, "updateTime");
            final List<PlanPush> _result = new ArrayList<PlanPush>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlanPush _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpDeliveryDate;
                if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                    _tmpDeliveryDate = null;
                } else {
                    _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                }
                final String _tmpDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryTime)) {
                    _tmpDeliveryTime = null;
                } else {
                    _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
                }
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final OffsetDateTime _tmpRegisterTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfRegisterTime);
                }
                _tmpRegisterTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_1);
                final OffsetDateTime _tmpUpdateTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = ContentJson.INSTANCE.stringToOffsetDateTime(_tmp_2);
                _item = new PlanPush(_tmpId,_tmpPlanId,_tmpTitle,_tmpMessage,_tmpDeliveryDate,_tmpDeliveryTime,_tmpIsEnabled,_tmpType,_tmpRegisterTime,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * Matches by row id, not by plan: it sets deliveryDate to eventDate, and sets updateTime, on
     * the row with this id, but only when its type starts with REMIND.
     */
    @Override
    public int updateTimeByPlanId(final long id, final String eventDate,
            final OffsetDateTime updateTime) {
        __db.d();
        final m_2 _stmt = __preparedStmtOfUpdateRemindPushDate.b();
        int _argIndex = 1;
        if (eventDate == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, eventDate);
        }
        _argIndex = 2;
        final String _tmp;
        _tmp = ContentJson.INSTANCE.offsetDateTimeToString(updateTime);
        if (_tmp == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, _tmp);
        }
        // The id goes to position 3 and is bound as a long, with no null case.
        _argIndex = 3;
        _stmt.j0(_argIndex, id);
        __db.e();
        try {
            final int _result = _stmt.r();
            __db.B();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfUpdateRemindPushDate.h(_stmt);
        }
    }

    /**
     * Clears isActive on the master row of planId. The row and the plan's PlanPush rows stay, so
     * getMasterById still returns it while getAllMasters no longer does.
     */
    @Override
    public void deleteMasterById(final String planId) {
        __db.d();
        // The one placeholder is the planId; a null binds NULL and so changes no row.
        final m_2 _stmt = __preparedStmtOfUpdateMasterActiveState.b();
        int _argIndex = 1;
        if (planId == null) {
            _stmt.w0(_argIndex);
        } else {
            _stmt.Y(_argIndex, planId);
        }
        __db.e();
        try {
            _stmt.r();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfUpdateMasterActiveState.h(_stmt);
        }
    }

    /**
     * Returns the master row of planId whatever its isActive, or null when none matches; if
     * several rows matched, only the first would be read.
     */
    @Override
    public PlanPushMaster getMasterById(final String planId) {
        final String _sql = "SELECT * FROM PlanPushMaster WHERE planId = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _statement.w0(_argIndex);
        } else {
            _statement.Y(_argIndex, planId);
        }
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
            final int _cursorIndexOfPlanTitle = k1.a_2.d(_cursor, "planTitle");
            final int _cursorIndexOfFromDate = k1.a_2.d(_cursor, "fromDate");
            final int _cursorIndexOfToDate = k1.a_2.d(_cursor, "toDate");
            final int _cursorIndexOfSendMemberEnabled = k1.a_2.d(_cursor, "sendMemberEnabled");
            final int _cursorIndexOfIsRemindEnabled = k1.a_2.d(_cursor, "isRemindEnabled");
            final int _cursorIndexOfIsCustomEnabled = k1.a_2.d(_cursor, "isCustomEnabled");
            final int _cursorIndexOfIsActive = k1.a_2.d(_cursor, "isActive");
            final PlanPushMaster _result;
            if (_cursor.moveToFirst()) {
                final String _tmpPlanId;
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _tmpPlanId = null;
                } else {
                    _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final String _tmpPlanTitle;
                if (_cursor.isNull(_cursorIndexOfPlanTitle)) {
                    _tmpPlanTitle = null;
                } else {
                    _tmpPlanTitle = _cursor.getString(_cursorIndexOfPlanTitle);
                }
                final String _tmpFromDate;
                if (_cursor.isNull(_cursorIndexOfFromDate)) {
                    _tmpFromDate = null;
                } else {
                    _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                }
                final String _tmpToDate;
                if (_cursor.isNull(_cursorIndexOfToDate)) {
                    _tmpToDate = null;
                } else {
                    _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                }
                // Built the same way as in getAllMasters, with four strings through the
                // constructor and the switches and isActive through setters; here isActive can
                // read false.
                _result = new PlanPushMaster(_tmpPlanId,_tmpPlanTitle,_tmpFromDate,_tmpToDate);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSendMemberEnabled);
                _result.setSendMemberEnabled(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemindEnabled);
                _result.setRemindEnabled(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomEnabled);
                _result.setCustomEnabled(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _result.setActive(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }
}
