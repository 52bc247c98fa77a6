/*
 * Reads shared itineraries from the SharedItinerary table with the latest start date first. Each
 * SharedItinerary is built from five columns, and its two dates are parsed by ContentJson. The
 * constructor also prepares an INSERT OR REPLACE adapter that reads the entity's public fields
 * directly, plus a delete-by-planId statement. getAll puts its cursor work in a Callable passed to
 * i1.c0_2.c, so the query runs only when that Callable is called, and each call reuses the same
 * statement.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.plan.SharedItinerary;

import app.time.ContentJson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharedItineraryStore implements SharedItineraryDao {
    private final i1.v_2 database;

    /**
     * e() lists planId, title, image, startDate and endDate, and i() binds them in that order,
     * turning the two LocalDate fields into text with localDateToString.
     */
    private final i1.j_2<SharedItinerary> insertionAdapter;

    /**
     * Holds a DELETE of rows whose planId equals its single placeholder; a NULL bound there would
     * match no row.
     */
    private final i1.f0_2 deleteByPlanIdStatement;

    public SharedItineraryStore(i1.v_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.j_2<SharedItinerary>(database) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `SharedItinerary` (`planId`,`title`,`image`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(m1.m_2 statement, SharedItinerary entity) {
                // Fields are read directly rather than through getters, and each null value is
                // bound with w0 at its placeholder.
                if (entity.planId == null) {
                    statement.w0(1);
                } else {
                    statement.Y(1, entity.planId);
                }
                if (entity.title == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.title);
                }
                if (entity.image == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.image);
                }
                // Dates are stored as localDateToString text, and that text is what getAll's ORDER
                // BY compares.
                final String _tmp = ContentJson.INSTANCE.localDateToString(entity.startDate);
                if (_tmp == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, _tmp);
                }
                final String _tmp_1 = ContentJson.INSTANCE.localDateToString(entity.endDate);
                if (_tmp_1 == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, _tmp_1);
                }
            }
        };
        this.deleteByPlanIdStatement = new i1.f0_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM SharedItinerary WHERE planId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list every time; date conversion is done inline with ContentJson.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public zl.s_2<List<SharedItinerary>> getAll() {
        // DESC on the stored date text puts the latest start first; rows with a NULL startDate
        // come last, since SQLite treats NULL as smallest, and ties have no declared order.
        final String _sql = "SELECT * FROM SharedItinerary ORDER BY startDate DESC";
        final i1.y_2 _statement = i1.y_2.i(_sql, 0);
        return i1.c0_2.c(new Callable<List<SharedItinerary>>() {
            @Override
            public List<SharedItinerary> call() throws Exception {
                final Cursor _cursor = k1.b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPlanId = k1.a_2.d(_cursor, "planId");
                    final int _cursorIndexOfTitle = k1.a_2.d(_cursor, "title");
                    final int _cursorIndexOfImage = k1.a_2.d(_cursor, "image");
                    final int _cursorIndexOfStartDate = k1.a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = k1.a_2.d(_cursor, "endDate");
                    // Sized from the row count, so an empty table gives an empty list.
                    final List<SharedItinerary> _result = new ArrayList<SharedItinerary>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SharedItinerary _item;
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
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final LocalDate _tmpStartDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        // A NULL startDate reaches stringToLocalDate as null, and the result is
                        // whatever ContentJson returns; endDate below works the same way.
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp);
                        final LocalDate _tmpEndDate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_1);
                        // Constructor arguments follow the column order: planId, title, image,
                        // startDate, endDate.
                        _item = new SharedItinerary(_tmpPlanId,_tmpTitle,_tmpImage,_tmpStartDate,_tmpEndDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a failing date parse does not leave the cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is reused by every call(), so o() is deferred to finalize.
                _statement.o();
            }
        });
    }
}
