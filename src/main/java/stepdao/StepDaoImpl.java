/*
 * Stores and reads step counts in the step table. insert binds a StepRoomData's time in epoch
 * milliseconds and its step count, and findBetween returns the rows whose time falls in a closed
 * range, sorted by time and rebuilt as StepRoomData.
 */
package stepdao;

import android.database.Cursor;

import app.step.StepRoomData;

import i1.j_2;
import i1.v_2;
import i1.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import m1.m_2;

/**
 * Room implementation of {@link StepDao}; times are stored as epoch milliseconds.
 */
public final class StepDaoImpl implements StepDao {
    private final v_2 __db;

    private final j_2<StepRoomData> __insertionAdapterOfStepRoomData;

    public StepDaoImpl(final v_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfStepRoomData = new j_2<StepRoomData>(__db) {
            @Override
            public String e() {
                // With OR REPLACE, a row that conflicts on a unique column is replaced by the new
                // one instead of failing the insert.
                return "INSERT OR REPLACE INTO `step` (`time`,`step`) VALUES (?,?)";
            }

            @Override
            public void i(final m_2 statement, final StepRoomData entity) {
                statement.j0(1, entity.getTime().getTime());
                statement.j0(2, entity.getSteps());
            }
        };
    }

    @Override
    public void insert(final StepRoomData data) {
        __db.d();
        __db.e();
        // The finally block runs __db.i() whether or not the adapter call throws, while __db.B()
        // is reached only after the insert returns normally.
        try {
            __insertionAdapterOfStepRoomData.k(data);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public List<StepRoomData> findBetween(final Date from, final Date to) {
        // Both bounds are inclusive: a query from 1000 to 2000 ms matches rows at 1000 and at
        // 2000, and an empty match gives an empty list.
        final y_2 _statement = y_2.i("SELECT * FROM step WHERE time BETWEEN ? AND ? ORDER BY time", 2);
        _statement.j0(1, from.getTime());
        _statement.j0(2, to.getTime());
        __db.d();
        final Cursor _cursor = k1.b_2.b(__db, _statement, false, null);
        try {
            final int _time = k1.a_2.d(_cursor, "time");
            final int _step = k1.a_2.d(_cursor, "step");
            final List<StepRoomData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new StepRoomData(new Date(_cursor.getLong(_time)), _cursor.getInt(_step)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
