/*
 * Stores Reservation objects in one SQL table named Reservation and reads them back. Each
 * reservation's optional ReservationDetail is flattened into 24 extra columns, and coordinates,
 * seat lists and dates are turned into text through ContentJson. Writes use one insert-or-replace
 * adapter and two delete statements, all built once in the constructor. Every write method calls d
 * and e on the shared database before its work, calls B only after the work returns normally, and
 * calls i in a finally block. Read methods bind their arguments at once but put the query in a
 * Callable handed to c0_2; each run of that callable opens a cursor, rebuilds every row column by
 * column and closes the cursor. Four of the five row queries keep only rows whose isOwn column is
 * 1, while the lookup by rsvId and the row count do not.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.data.server.contents.reservation.ReservationDetail;
import com.sysazo.travel.data.server.contents.reservation.SeatInfo;
import com.sysazo.travel.data.server.mocha.Coordinate;

import app.time.ContentJson;
import i1.c0_2;
import i1.f0_2;
import i1.j_2;
import i1.v_2;
import i1.y_2;
import k1.a_2;
import k1.b_2;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ReservationDao. Its only state is four final references set in the constructor and
 * never reassigned. The insert adapter and both delete statements are therefore reused across
 * calls rather than rebuilt each time.
 */
public final class ReservationDaoImpl implements ReservationDao {
    /**
     * Shared database object. It is handed to the adapter, to both delete holders, to every cursor
     * opened through b_2.b, and to c0_2.a in the observing queries. Each write method calls d, e,
     * B and i on it in the same order. The query callables read this field through the enclosing
     * instance each time they run, not when they are built.
     */
    private final v_2 database;

    /**
     * Insert adapter built once in the constructor. Its e override supplies the INSERT OR REPLACE
     * text, and its i override fills all 47 positions for one Reservation. Both insertReservation
     * and insertReservations go through this object, so a change to the column list has to be made
     * in the SQL string and in i together, with matching position numbers.
     */
    private final j_2<Reservation> insertionAdapter;

    /**
     * Holder for the DELETE statement that has no parameters. deleteAllReservations takes a
     * statement from it with b and always gives the statement back with h, so the holder outlives
     * each call and the same SQL text is reused.
     */
    private final f0_2 deleteAllStatement;

    /**
     * Holder for the DELETE statement with one placeholder. deleteReservation fills that
     * placeholder with rsvId before it calls e on the database, and gives the statement back with
     * h in finally.
     */
    private final f0_2 deleteByRsvIdStatement;

    /**
     * Builds the three write helpers from the same database object. No SQL runs here. The
     * anonymous classes only state which text to use and, for the adapter, how to fill it from an
     * entity. None of the three assignments reads another, so their order does not matter.
     */
    public ReservationDaoImpl(final v_2 database) {
        this.database = database;
        // Anonymous j_2 subclass bound to this database. It overrides only e for the SQL text and
        // i for the bindings, and everything else is inherited.
        this.insertionAdapter = new j_2<Reservation>(database) {
            @Override
            public String e() {
                // The order of this column list fixes the numbers used in i below: id is 1, rsvId
                // is 2, and so on up to headCount at 47. The placeholder count must stay equal to
                // the column count. Under INSERT OR REPLACE, a row that clashes on a unique or
                // primary key is removed and the new row is inserted, so the insert does not fail.
                // nullif(?, 0) turns an id of 0 into SQL NULL; any other id, for example 7, is
                // stored unchanged.
                return "INSERT OR REPLACE INTO `Reservation` (`id`,`rsvId`,`type`,`userId`,`userType`,`lang`,`startTime`,`startName`,`startCoord`,`endTime`,`endName`,`endCoord`,`cfmNo`,`cost`,`costCode`,`note`,`provId`,`isSysazoReserve`,`registerTime`,`updateTime`,`isOwn`,`startDate`,`endDate`,`name`,`code`,`address`,`phone`,`startCode`,`startNode`,`endCode`,`endNode`,`seatInfo`,`corpName`,`flightNo`,`startTerminal`,`startGage`,`endTerminal`,`endGage`,`startAddress`,`endAddress`,`carType`,`lineName`,`trainName`,`trainNo`,`destName`,`busName`,`headCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final m1.m_2 statement, final Reservation entity) {
                // id is a primitive int, so there is no null branch. The SQL's nullif handles the
                // zero case: a new Reservation with id 0 reaches the table as NULL, while id 12 is
                // written as 12.
                statement.j0(1, entity.getId());
                // Nullable strings all use this test-then-bind shape. The null test must come
                // before Y, because a null value has to take the w0 call for this position
                // instead. Each position number here must match the column's place in the SQL
                // text.
                if (entity.getRsvId() == null) {
                    statement.w0(2);
                } else {
                    statement.Y(2, entity.getRsvId());
                }
                if (entity.getType() == null) {
                    statement.w0(3);
                } else {
                    statement.Y(3, entity.getType());
                }
                if (entity.getUserId() == null) {
                    statement.w0(4);
                } else {
                    statement.Y(4, entity.getUserId());
                }
                if (entity.getUserType() == null) {
                    statement.w0(5);
                } else {
                    statement.Y(5, entity.getUserType());
                }
                if (entity.getLang() == null) {
                    statement.w0(6);
                } else {
                    statement.Y(6, entity.getLang());
                }
                // startTime and endTime are plain strings passed through unchanged. They are
                // separate from startDate and endDate, which go through a converter and are the
                // only columns the date queries filter on.
                if (entity.getStartTime() == null) {
                    statement.w0(7);
                } else {
                    statement.Y(7, entity.getStartTime());
                }
                if (entity.getStartName() == null) {
                    statement.w0(8);
                } else {
                    statement.Y(8, entity.getStartName());
                }
                // The start coordinate is stored as text produced by coordinateToJson. The null
                // test runs on the converted string, not on the Coordinate itself, so what that
                // converter returns for a given input decides between w0 and Y at position 9.
                final String tmpStartCoord = ContentJson.INSTANCE.coordinateToJson(entity.getStartCoord());
                if (tmpStartCoord == null) {
                    statement.w0(9);
                } else {
                    statement.Y(9, tmpStartCoord);
                }
                if (entity.getEndTime() == null) {
                    statement.w0(10);
                } else {
                    statement.Y(10, entity.getEndTime());
                }
                if (entity.getEndName() == null) {
                    statement.w0(11);
                } else {
                    statement.Y(11, entity.getEndName());
                }
                // The end coordinate at position 12 uses the same converter. The read paths call
                // jsonToCoordinate, so the two converters must agree on the string form for a
                // coordinate to come back equal.
                final String tmpEndCoord = ContentJson.INSTANCE.coordinateToJson(entity.getEndCoord());
                if (tmpEndCoord == null) {
                    statement.w0(12);
                } else {
                    statement.Y(12, tmpEndCoord);
                }
                // cfmNo, costCode, note and provId below all follow the same nullable-string
                // pattern. Only their position numbers, 13, 15, 16 and 17, tie them to the column
                // list.
                if (entity.getCfmNo() == null) {
                    statement.w0(13);
                } else {
                    statement.Y(13, entity.getCfmNo());
                }
                // cost is an int bound through j0 with no null branch, and every read path uses
                // getInt, so it makes the round trip as an int: 1500 is written and read back as
                // 1500.
                statement.j0(14, entity.getCost());
                if (entity.getCostCode() == null) {
                    statement.w0(15);
                } else {
                    statement.Y(15, entity.getCostCode());
                }
                if (entity.getNote() == null) {
                    statement.w0(16);
                } else {
                    statement.Y(16, entity.getNote());
                }
                if (entity.getProvId() == null) {
                    statement.w0(17);
                } else {
                    statement.Y(17, entity.getProvId());
                }
                // The boolean at position 18 is written as 1 for true and 0 for false. Readers
                // treat any non-zero value as true.
                final int _tmp = entity.isSysazoReserve() ? 1 : 0;
                statement.j0(18, _tmp);
                // registerTime and updateTime are stored as given strings with no converter, and
                // no query in this class filters or sorts on them.
                if (entity.getRegisterTime() == null) {
                    statement.w0(19);
                } else {
                    statement.Y(19, entity.getRegisterTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.w0(20);
                } else {
                    statement.Y(20, entity.getUpdateTime());
                }
                // isOwn is read from a field, not through a getter, and written as 1 or 0. The
                // list queries keep only rows with isOwn = 1, so a Reservation saved with isOwn
                // false is stored but left out of those results.
                final int _tmp_1 = entity.isOwn ? 1 : 0;
                statement.j0(21, _tmp_1);
                // startDate is turned into text by localDateToString before binding. The date
                // queries compare these stored strings inside SQL, so the text form decides which
                // rows match. The query methods use the same converter for their arguments so that
                // both sides have the same form.
                final String _tmp_2 = ContentJson.INSTANCE.localDateToString(entity.startDate);
                if (_tmp_2 == null) {
                    statement.w0(22);
                } else {
                    statement.Y(22, _tmp_2);
                }
                // endDate at position 23 is converted the same way. Only getReservationsOn reads
                // it in a WHERE clause, as the upper bound of its BETWEEN test; the two range
                // queries ignore it.
                final String _tmp_3 = ContentJson.INSTANCE.localDateToString(entity.endDate);
                if (_tmp_3 == null) {
                    statement.w0(23);
                } else {
                    statement.Y(23, _tmp_3);
                }
                // The detail is optional. A non-null detail fills positions 24 to 47 field by
                // field; a null one goes to the else branch, which still gives each of those 24
                // positions a call.
                final ReservationDetail reservationDetail = entity.getDetail();
                if (reservationDetail != null) {
                    // Positions 24 through 47 follow the column order of the SQL text exactly.
                    // Adding a detail field in the middle would shift every later number here, in
                    // the placeholder list and in the read paths.
                    final String tmpName = reservationDetail.getName();
                    if (tmpName == null) {
                        statement.w0(24);
                    } else {
                        statement.Y(24, tmpName);
                    }
                    final String tmpCode = reservationDetail.getCode();
                    if (tmpCode == null) {
                        statement.w0(25);
                    } else {
                        statement.Y(25, tmpCode);
                    }
                    final String tmpAddress = reservationDetail.getAddress();
                    if (tmpAddress == null) {
                        statement.w0(26);
                    } else {
                        statement.Y(26, tmpAddress);
                    }
                    final String tmpPhone = reservationDetail.getPhone();
                    if (tmpPhone == null) {
                        statement.w0(27);
                    } else {
                        statement.Y(27, tmpPhone);
                    }
                    final String tmpStartCode = reservationDetail.getStartCode();
                    if (tmpStartCode == null) {
                        statement.w0(28);
                    } else {
                        statement.Y(28, tmpStartCode);
                    }
                    final String tmpStartNode = reservationDetail.getStartNode();
                    if (tmpStartNode == null) {
                        statement.w0(29);
                    } else {
                        statement.Y(29, tmpStartNode);
                    }
                    final String tmpEndCode = reservationDetail.getEndCode();
                    if (tmpEndCode == null) {
                        statement.w0(30);
                    } else {
                        statement.Y(30, tmpEndCode);
                    }
                    final String tmpEndNode = reservationDetail.getEndNode();
                    if (tmpEndNode == null) {
                        statement.w0(31);
                    } else {
                        statement.Y(31, tmpEndNode);
                    }
                    // The whole seat list is converted at once by seatInfosToJson and stored in
                    // one text column at position 32. The null test is on the converted string, so
                    // a list the converter maps to null takes w0.
                    final String _tmp_4 = ContentJson.INSTANCE.seatInfosToJson(reservationDetail.getSeatInfo());
                    if (_tmp_4 == null) {
                        statement.w0(32);
                    } else {
                        statement.Y(32, _tmp_4);
                    }
                    final String tmpCorpName = reservationDetail.getCorpName();
                    if (tmpCorpName == null) {
                        statement.w0(33);
                    } else {
                        statement.Y(33, tmpCorpName);
                    }
                    final String tmpFlightNo = reservationDetail.getFlightNo();
                    if (tmpFlightNo == null) {
                        statement.w0(34);
                    } else {
                        statement.Y(34, tmpFlightNo);
                    }
                    final String tmpStartTerminal = reservationDetail.getStartTerminal();
                    if (tmpStartTerminal == null) {
                        statement.w0(35);
                    } else {
                        statement.Y(35, tmpStartTerminal);
                    }
                    // Start and end values for terminal, Gage and address take positions 35 to 40
                    // in pairs, always start before end, matching the column list.
                    final String tmpStartGage = reservationDetail.getStartGage();
                    if (tmpStartGage == null) {
                        statement.w0(36);
                    } else {
                        statement.Y(36, tmpStartGage);
                    }
                    final String tmpEndTerminal = reservationDetail.getEndTerminal();
                    if (tmpEndTerminal == null) {
                        statement.w0(37);
                    } else {
                        statement.Y(37, tmpEndTerminal);
                    }
                    final String tmpEndGage = reservationDetail.getEndGage();
                    if (tmpEndGage == null) {
                        statement.w0(38);
                    } else {
                        statement.Y(38, tmpEndGage);
                    }
                    final String tmpStartAddress = reservationDetail.getStartAddress();
                    if (tmpStartAddress == null) {
                        statement.w0(39);
                    } else {
                        statement.Y(39, tmpStartAddress);
                    }
                    final String tmpEndAddress = reservationDetail.getEndAddress();
                    if (tmpEndAddress == null) {
                        statement.w0(40);
                    } else {
                        statement.Y(40, tmpEndAddress);
                    }
                    final String tmpCarType = reservationDetail.getCarType();
                    if (tmpCarType == null) {
                        statement.w0(41);
                    } else {
                        statement.Y(41, tmpCarType);
                    }
                    final String tmpLineName = reservationDetail.getLineName();
                    if (tmpLineName == null) {
                        statement.w0(42);
                    } else {
                        statement.Y(42, tmpLineName);
                    }
                    final String tmpTrainName = reservationDetail.getTrainName();
                    if (tmpTrainName == null) {
                        statement.w0(43);
                    } else {
                        statement.Y(43, tmpTrainName);
                    }
                    final String tmpTrainNo = reservationDetail.getTrainNo();
                    if (tmpTrainNo == null) {
                        statement.w0(44);
                    } else {
                        statement.Y(44, tmpTrainNo);
                    }
                    final String tmpDestName = reservationDetail.getDestName();
                    if (tmpDestName == null) {
                        statement.w0(45);
                    } else {
                        statement.Y(45, tmpDestName);
                    }
                    final String tmpBusName = reservationDetail.getBusName();
                    if (tmpBusName == null) {
                        statement.w0(46);
                    } else {
                        statement.Y(46, tmpBusName);
                    }
                    // headCount is handled as a String, not an int, so it uses the same null-or-Y
                    // branch as the other text fields. It fills position 47, the last placeholder.
                    final String tmpHeadCount = reservationDetail.getHeadCount();
                    if (tmpHeadCount == null) {
                        statement.w0(47);
                    } else {
                        statement.Y(47, tmpHeadCount);
                    }
                } else {
                    // With no detail, each embedded position from 24 to 47 still receives a call,
                    // here w0. The read paths rebuild a null detail only when all 24 of these
                    // columns read back as null.
                    statement.w0(24);
                    statement.w0(25);
                    statement.w0(26);
                    statement.w0(27);
                    statement.w0(28);
                    statement.w0(29);
                    statement.w0(30);
                    statement.w0(31);
                    statement.w0(32);
                    statement.w0(33);
                    statement.w0(34);
                    statement.w0(35);
                    statement.w0(36);
                    statement.w0(37);
                    statement.w0(38);
                    statement.w0(39);
                    statement.w0(40);
                    statement.w0(41);
                    statement.w0(42);
                    statement.w0(43);
                    statement.w0(44);
                    statement.w0(45);
                    statement.w0(46);
                    statement.w0(47);
                }
            }
        };
        // The SQL has no WHERE clause, so it removes every row whatever its isOwn value. The list
        // queries, by contrast, only ever return rows with isOwn = 1.
        this.deleteAllStatement = new f0_2(database) {
            @Override
            public String e() {
                // The text is returned from e each time it is asked for; nothing in this class
                // caches it.
                final String query = "DELETE FROM Reservation";
                return query;
            }
        };
        // One placeholder for rsvId. Every row with a matching rsvId is removed, so rows that
        // share an rsvId are all deleted together.
        this.deleteByRsvIdStatement = new f0_2(database) {
            @Override
            public String e() {
                final String query = "DELETE FROM Reservation WHERE rsvId = ?";
                return query;
            }
        };
    }

    /**
     * Returns Collections.emptyList(), an immutable empty list; a caller that tries to add to it
     * gets UnsupportedOperationException.
     */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }

    @Override
    public zl.s_2<List<Reservation>> getReservationsBetween(final LocalDate from, final LocalDate to) {
        // Using >= and <= makes both ends inclusive: with from = D and to = D + 6, rows starting
        // on D and on D + 6 are both returned. If from sorts after to, no row can meet both tests
        // and the list is empty.
        final String _sql = "SELECT * FROM Reservation WHERE startDate >= ? AND startDate <= ? AND isOwn = 1";
        // The second argument equals the number of placeholders in the SQL: 2 here, 1 in
        // getReservationById and getReservationsOn, and 0 in the count query and
        // getAllReservations.
        final y_2 _statement = y_2.i(_sql, 2);
        // from is converted with the same localDateToString used on insert, so the bound text and
        // the stored text have the same form. The converted result decides between w0 and Y for
        // position 1, just as to does for position 2.
        final String _tmp = ContentJson.INSTANCE.localDateToString(from);
        if (_tmp == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, _tmp);
        }
        final String _tmp_1 = ContentJson.INSTANCE.localDateToString(to);
        if (_tmp_1 == null) {
            _statement.w0(2);
        } else {
            _statement.Y(2, _tmp_1);
        }
        // c0_2.c wraps the Callable, and nothing inside call runs yet. Each time call runs, it
        // queries the database afresh with the arguments bound above, opening and closing its own
        // cursor, so no state is kept between runs.
        return c0_2.c(new Callable<List<Reservation>>() {
            @Override
            public List<Reservation> call() throws Exception {
                // Opens a cursor over the prepared statement. The try/finally closes the cursor
                // even when a column lookup, a converter or a constructor throws part way through
                // the rows.
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run rather than once per row.
                    // The mapping therefore does not depend on the column order that SELECT *
                    // returns, only on the names.
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfRsvId = a_2.d(_cursor, "rsvId");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfUserId = a_2.d(_cursor, "userId");
                    final int _cursorIndexOfUserType = a_2.d(_cursor, "userType");
                    final int _cursorIndexOfLang = a_2.d(_cursor, "lang");
                    final int _cursorIndexOfStartTime = a_2.d(_cursor, "startTime");
                    final int _cursorIndexOfStartName = a_2.d(_cursor, "startName");
                    final int _cursorIndexOfStartCoord = a_2.d(_cursor, "startCoord");
                    final int _cursorIndexOfEndTime = a_2.d(_cursor, "endTime");
                    final int _cursorIndexOfEndName = a_2.d(_cursor, "endName");
                    final int _cursorIndexOfEndCoord = a_2.d(_cursor, "endCoord");
                    final int _cursorIndexOfCfmNo = a_2.d(_cursor, "cfmNo");
                    final int _cursorIndexOfCost = a_2.d(_cursor, "cost");
                    final int _cursorIndexOfCostCode = a_2.d(_cursor, "costCode");
                    final int _cursorIndexOfNote = a_2.d(_cursor, "note");
                    final int _cursorIndexOfProvId = a_2.d(_cursor, "provId");
                    final int _cursorIndexOfIsSysazoReserve = a_2.d(_cursor, "isSysazoReserve");
                    final int _cursorIndexOfRegisterTime = a_2.d(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = a_2.d(_cursor, "updateTime");
                    final int _cursorIndexOfIsOwn = a_2.d(_cursor, "isOwn");
                    // startDate and endDate are looked up here with the other top-level columns,
                    // but they are applied to the object only after the Reservation constructor,
                    // because that constructor does not take them.
                    final int _cursorIndexOfStartDate = a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = a_2.d(_cursor, "endDate");
                    // The 24 lookups from name through headCount are the embedded detail columns,
                    // in the same order as positions 24 to 47 of the insert.
                    final int _cursorIndexOfName = a_2.d(_cursor, "name");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
                    final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
                    final int _cursorIndexOfStartCode = a_2.d(_cursor, "startCode");
                    final int _cursorIndexOfStartNode = a_2.d(_cursor, "startNode");
                    final int _cursorIndexOfEndCode = a_2.d(_cursor, "endCode");
                    final int _cursorIndexOfEndNode = a_2.d(_cursor, "endNode");
                    final int _cursorIndexOfSeatInfo = a_2.d(_cursor, "seatInfo");
                    final int _cursorIndexOfCorpName = a_2.d(_cursor, "corpName");
                    final int _cursorIndexOfFlightNo = a_2.d(_cursor, "flightNo");
                    final int _cursorIndexOfStartTerminal = a_2.d(_cursor, "startTerminal");
                    final int _cursorIndexOfStartGage = a_2.d(_cursor, "startGage");
                    final int _cursorIndexOfEndTerminal = a_2.d(_cursor, "endTerminal");
                    final int _cursorIndexOfEndGage = a_2.d(_cursor, "endGage");
                    final int _cursorIndexOfStartAddress = a_2.d(_cursor, "startAddress");
                    final int _cursorIndexOfEndAddress = a_2.d(_cursor, "endAddress");
                    final int _cursorIndexOfCarType = a_2.d(_cursor, "carType");
                    final int _cursorIndexOfLineName = a_2.d(_cursor, "lineName");
                    final int _cursorIndexOfTrainName = a_2.d(_cursor, "trainName");
                    final int _cursorIndexOfTrainNo = a_2.d(_cursor, "trainNo");
                    final int _cursorIndexOfDestName = a_2.d(_cursor, "destName");
                    final int _cursorIndexOfBusName = a_2.d(_cursor, "busName");
                    final int _cursorIndexOfHeadCount = a_2.d(_cursor, "headCount");
                    // getCount is used only as the list's starting capacity: with 3 matching rows
                    // the list starts with room for 3 and ends with 3 entries.
                    final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext moves onto each row in
                    // turn. An empty result skips the loop, and the method returns an empty list
                    // rather than null.
                    while (_cursor.moveToNext()) {
                        final Reservation _item;
                        final int _tmpId;
                        // id is read with getInt and no null test, matching the primitive int the
                        // Reservation constructor takes.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpRsvId;
                        // Each nullable text column is checked with isNull before getString, so a
                        // SQL NULL becomes a Java null rather than whatever getString would give
                        // for it.
                        if (_cursor.isNull(_cursorIndexOfRsvId)) {
                            _tmpRsvId = null;
                        } else {
                            _tmpRsvId = _cursor.getString(_cursorIndexOfRsvId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        final String _tmpStartName;
                        if (_cursor.isNull(_cursorIndexOfStartName)) {
                            _tmpStartName = null;
                        } else {
                            _tmpStartName = _cursor.getString(_cursorIndexOfStartName);
                        }
                        // The start coordinate is read as a nullable string and always passed to
                        // jsonToCoordinate, even when it is null. That converter therefore decides
                        // what a missing coordinate becomes.
                        final Coordinate _tmpStartCoord;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartCoord)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartCoord);
                        }
                        _tmpStartCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_1);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        final String _tmpEndName;
                        if (_cursor.isNull(_cursorIndexOfEndName)) {
                            _tmpEndName = null;
                        } else {
                            _tmpEndName = _cursor.getString(_cursorIndexOfEndName);
                        }
                        final Coordinate _tmpEndCoord;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndCoord)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEndCoord);
                        }
                        _tmpEndCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_2);
                        final String _tmpCfmNo;
                        if (_cursor.isNull(_cursorIndexOfCfmNo)) {
                            _tmpCfmNo = null;
                        } else {
                            _tmpCfmNo = _cursor.getString(_cursorIndexOfCfmNo);
                        }
                        final int _tmpCost;
                        // cost is read with getInt and no isNull test, so a NULL in this column
                        // becomes whatever getInt returns for it.
                        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final String _tmpCostCode;
                        if (_cursor.isNull(_cursorIndexOfCostCode)) {
                            _tmpCostCode = null;
                        } else {
                            _tmpCostCode = _cursor.getString(_cursorIndexOfCostCode);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpProvId;
                        if (_cursor.isNull(_cursorIndexOfProvId)) {
                            _tmpProvId = null;
                        } else {
                            _tmpProvId = _cursor.getString(_cursorIndexOfProvId);
                        }
                        final boolean _tmpIsSysazoReserve;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSysazoReserve);
                        // Any non-zero value becomes true: stored 1 or 2 both give true, and only
                        // 0 gives false.
                        _tmpIsSysazoReserve = _tmp_3 != 0;
                        final String _tmpRegisterTime;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmpRegisterTime = null;
                        } else {
                            _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        final ReservationDetail _tmpDetail;
                        // The embedded detail is absent only when all of its columns are null
                        if (_cursor.isNull(_cursorIndexOfName)
                                && _cursor.isNull(_cursorIndexOfCode)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)
                                && _cursor.isNull(_cursorIndexOfStartCode)
                                && _cursor.isNull(_cursorIndexOfStartNode)
                                && _cursor.isNull(_cursorIndexOfEndCode)
                                && _cursor.isNull(_cursorIndexOfEndNode)
                                && _cursor.isNull(_cursorIndexOfSeatInfo)
                                && _cursor.isNull(_cursorIndexOfCorpName)
                                && _cursor.isNull(_cursorIndexOfFlightNo)
                                && _cursor.isNull(_cursorIndexOfStartTerminal)
                                && _cursor.isNull(_cursorIndexOfStartGage)
                                && _cursor.isNull(_cursorIndexOfEndTerminal)
                                && _cursor.isNull(_cursorIndexOfEndGage)
                                && _cursor.isNull(_cursorIndexOfStartAddress)
                                && _cursor.isNull(_cursorIndexOfEndAddress)
                                && _cursor.isNull(_cursorIndexOfCarType)
                                && _cursor.isNull(_cursorIndexOfLineName)
                                && _cursor.isNull(_cursorIndexOfTrainName)
                                && _cursor.isNull(_cursorIndexOfTrainNo)
                                && _cursor.isNull(_cursorIndexOfDestName)
                                && _cursor.isNull(_cursorIndexOfBusName)
                                && _cursor.isNull(_cursorIndexOfHeadCount)) {
                            _tmpDetail = null;
                        } else {
                            // Reaching this branch needs only one non-null embedded column. A row
                            // with just flightNo set, for example, yields a detail whose other 23
                            // fields are null.
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpStartCode;
                            if (_cursor.isNull(_cursorIndexOfStartCode)) {
                                _tmpStartCode = null;
                            } else {
                                _tmpStartCode = _cursor.getString(_cursorIndexOfStartCode);
                            }
                            final String _tmpStartNode;
                            if (_cursor.isNull(_cursorIndexOfStartNode)) {
                                _tmpStartNode = null;
                            } else {
                                _tmpStartNode = _cursor.getString(_cursorIndexOfStartNode);
                            }
                            final String _tmpEndCode;
                            if (_cursor.isNull(_cursorIndexOfEndCode)) {
                                _tmpEndCode = null;
                            } else {
                                _tmpEndCode = _cursor.getString(_cursorIndexOfEndCode);
                            }
                            final String _tmpEndNode;
                            if (_cursor.isNull(_cursorIndexOfEndNode)) {
                                _tmpEndNode = null;
                            } else {
                                _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
                            }
                            final List<SeatInfo> _tmpSeatInfo;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSeatInfo);
                            }
                            // jsonToSeatInfos is called even when the seatInfo column is null.
                            // Once a detail is built at all, its seat list is whatever that
                            // converter returns for null.
                            _tmpSeatInfo = ContentJson.INSTANCE.jsonToSeatInfos(_tmp_4);
                            final String _tmpCorpName;
                            if (_cursor.isNull(_cursorIndexOfCorpName)) {
                                _tmpCorpName = null;
                            } else {
                                _tmpCorpName = _cursor.getString(_cursorIndexOfCorpName);
                            }
                            final String _tmpFlightNo;
                            if (_cursor.isNull(_cursorIndexOfFlightNo)) {
                                _tmpFlightNo = null;
                            } else {
                                _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
                            }
                            final String _tmpStartTerminal;
                            if (_cursor.isNull(_cursorIndexOfStartTerminal)) {
                                _tmpStartTerminal = null;
                            } else {
                                _tmpStartTerminal = _cursor.getString(_cursorIndexOfStartTerminal);
                            }
                            final String _tmpStartGage;
                            if (_cursor.isNull(_cursorIndexOfStartGage)) {
                                _tmpStartGage = null;
                            } else {
                                _tmpStartGage = _cursor.getString(_cursorIndexOfStartGage);
                            }
                            final String _tmpEndTerminal;
                            if (_cursor.isNull(_cursorIndexOfEndTerminal)) {
                                _tmpEndTerminal = null;
                            } else {
                                _tmpEndTerminal = _cursor.getString(_cursorIndexOfEndTerminal);
                            }
                            final String _tmpEndGage;
                            if (_cursor.isNull(_cursorIndexOfEndGage)) {
                                _tmpEndGage = null;
                            } else {
                                _tmpEndGage = _cursor.getString(_cursorIndexOfEndGage);
                            }
                            final String _tmpStartAddress;
                            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                                _tmpStartAddress = null;
                            } else {
                                _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            }
                            final String _tmpEndAddress;
                            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                                _tmpEndAddress = null;
                            } else {
                                _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                            }
                            final String _tmpCarType;
                            if (_cursor.isNull(_cursorIndexOfCarType)) {
                                _tmpCarType = null;
                            } else {
                                _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
                            }
                            final String _tmpLineName;
                            if (_cursor.isNull(_cursorIndexOfLineName)) {
                                _tmpLineName = null;
                            } else {
                                _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                            }
                            final String _tmpTrainName;
                            if (_cursor.isNull(_cursorIndexOfTrainName)) {
                                _tmpTrainName = null;
                            } else {
                                _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                            }
                            final String _tmpTrainNo;
                            if (_cursor.isNull(_cursorIndexOfTrainNo)) {
                                _tmpTrainNo = null;
                            } else {
                                _tmpTrainNo = _cursor.getString(_cursorIndexOfTrainNo);
                            }
                            final String _tmpDestName;
                            if (_cursor.isNull(_cursorIndexOfDestName)) {
                                _tmpDestName = null;
                            } else {
                                _tmpDestName = _cursor.getString(_cursorIndexOfDestName);
                            }
                            final String _tmpBusName;
                            if (_cursor.isNull(_cursorIndexOfBusName)) {
                                _tmpBusName = null;
                            } else {
                                _tmpBusName = _cursor.getString(_cursorIndexOfBusName);
                            }
                            final String _tmpHeadCount;
                            if (_cursor.isNull(_cursorIndexOfHeadCount)) {
                                _tmpHeadCount = null;
                            } else {
                                _tmpHeadCount = _cursor.getString(_cursorIndexOfHeadCount);
                            }
                            // The argument order must match the ReservationDetail constructor. The
                            // 24 values come in the same order as columns 24 to 47 in the INSERT.
                            _tmpDetail = new ReservationDetail(_tmpName,_tmpCode,_tmpAddress,_tmpPhone,_tmpStartCode,_tmpStartNode,_tmpEndCode,_tmpEndNode,_tmpSeatInfo,_tmpCorpName,_tmpFlightNo,_tmpStartTerminal,_tmpStartGage,_tmpEndTerminal,_tmpEndGage,_tmpStartAddress,_tmpEndAddress,_tmpCarType,_tmpLineName,_tmpTrainName,_tmpTrainNo,_tmpDestName,_tmpBusName,_tmpHeadCount);
                        }
                        // The Reservation constructor takes 21 values, and the detail is passed
                        // between the reserve flag and registerTime. isOwn, startDate and endDate
                        // are not among them, so they are assigned to the new object's fields
                        // right after it is built.
                        _item = new Reservation(_tmpId,_tmpRsvId,_tmpType,_tmpUserId,_tmpUserType,_tmpLang,_tmpStartTime,_tmpStartName,_tmpStartCoord,_tmpEndTime,_tmpEndName,_tmpEndCoord,_tmpCfmNo,_tmpCost,_tmpCostCode,_tmpNote,_tmpProvId,_tmpIsSysazoReserve,_tmpDetail,_tmpRegisterTime,_tmpUpdateTime);
                        final boolean _tmpIsOwn;
                        final int _tmp_5;
                        // isOwn is read as an int and turned into a boolean the same way as the
                        // reserve flag, before it is written to the public field.
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwn);
                        _tmpIsOwn = _tmp_5 != 0;
                        _item.isOwn = _tmpIsOwn;
                        final LocalDate _tmpStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        // stringToLocalDate receives null when the column is null, so that
                        // converter decides the resulting LocalDate. endDate below is handled the
                        // same way.
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_6);
                        _item.startDate = _tmpStartDate;
                        final LocalDate _tmpEndDate;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_7);
                        _item.endDate = _tmpEndDate;
                        // Rows are added in cursor order. The SQL has no ORDER BY, so callers
                        // should not rely on any particular order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including after an exception has been
                    // thrown from inside the loop.
                    _cursor.close();
                }
            }

            // When the garbage collector finalizes the callable, o is invoked on the statement it
            // captured. Until then the callable keeps the statement and its bound arguments
            // reachable, which lets every run reuse them.
            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    @Override
    public void deleteAllReservations() {
        this.database.d();
        // The statement is taken before e and outside the try, so the h call in finally always has
        // a statement to give back, even when r throws.
        final m1.m_2 _stmt = this.deleteAllStatement.b();
        this.database.e();
        try {
            // If r throws, B is skipped, but the finally block still runs i and h before the
            // exception leaves the method.
            _stmt.r();
            this.database.B();
        } finally {
            // i runs first and the statement is then given back with h. Both run on success and on
            // failure, in this order.
            this.database.i();
            this.deleteAllStatement.h(_stmt);
        }
    }

    @Override
    public void insertReservations(final List<Reservation> reservations) {
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.j(reservations);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public zl.s_2<Reservation> getReservationById(final String rsvId) {
        // Only the first row is used. The query has no ORDER BY, so when rsvIds are duplicated,
        // the database decides which row comes first.
        final String _sql = "SELECT * From Reservation WHERE rsvId = ?";
        final y_2 _statement = y_2.i(_sql, 1);
        // A null rsvId takes the w0 branch for position 1, and a non-null one is passed to Y, the
        // same way deleteReservation fills its statement.
        if (rsvId == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, rsvId);
        }
        return c0_2.c(new Callable<Reservation>() {
            @Override
            public Reservation call() throws Exception {
                // As in the list queries, a fresh cursor is opened on each run. The mapping below
                // reads at most one row.
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfRsvId = a_2.d(_cursor, "rsvId");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfUserId = a_2.d(_cursor, "userId");
                    final int _cursorIndexOfUserType = a_2.d(_cursor, "userType");
                    final int _cursorIndexOfLang = a_2.d(_cursor, "lang");
                    final int _cursorIndexOfStartTime = a_2.d(_cursor, "startTime");
                    final int _cursorIndexOfStartName = a_2.d(_cursor, "startName");
                    final int _cursorIndexOfStartCoord = a_2.d(_cursor, "startCoord");
                    final int _cursorIndexOfEndTime = a_2.d(_cursor, "endTime");
                    final int _cursorIndexOfEndName = a_2.d(_cursor, "endName");
                    final int _cursorIndexOfEndCoord = a_2.d(_cursor, "endCoord");
                    final int _cursorIndexOfCfmNo = a_2.d(_cursor, "cfmNo");
                    final int _cursorIndexOfCost = a_2.d(_cursor, "cost");
                    final int _cursorIndexOfCostCode = a_2.d(_cursor, "costCode");
                    final int _cursorIndexOfNote = a_2.d(_cursor, "note");
                    final int _cursorIndexOfProvId = a_2.d(_cursor, "provId");
                    final int _cursorIndexOfIsSysazoReserve = a_2.d(_cursor, "isSysazoReserve");
                    final int _cursorIndexOfRegisterTime = a_2.d(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = a_2.d(_cursor, "updateTime");
                    final int _cursorIndexOfIsOwn = a_2.d(_cursor, "isOwn");
                    final int _cursorIndexOfStartDate = a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = a_2.d(_cursor, "endDate");
                    final int _cursorIndexOfName = a_2.d(_cursor, "name");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
                    final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
                    final int _cursorIndexOfStartCode = a_2.d(_cursor, "startCode");
                    final int _cursorIndexOfStartNode = a_2.d(_cursor, "startNode");
                    final int _cursorIndexOfEndCode = a_2.d(_cursor, "endCode");
                    final int _cursorIndexOfEndNode = a_2.d(_cursor, "endNode");
                    final int _cursorIndexOfSeatInfo = a_2.d(_cursor, "seatInfo");
                    final int _cursorIndexOfCorpName = a_2.d(_cursor, "corpName");
                    final int _cursorIndexOfFlightNo = a_2.d(_cursor, "flightNo");
                    final int _cursorIndexOfStartTerminal = a_2.d(_cursor, "startTerminal");
                    final int _cursorIndexOfStartGage = a_2.d(_cursor, "startGage");
                    final int _cursorIndexOfEndTerminal = a_2.d(_cursor, "endTerminal");
                    final int _cursorIndexOfEndGage = a_2.d(_cursor, "endGage");
                    final int _cursorIndexOfStartAddress = a_2.d(_cursor, "startAddress");
                    final int _cursorIndexOfEndAddress = a_2.d(_cursor, "endAddress");
                    final int _cursorIndexOfCarType = a_2.d(_cursor, "carType");
                    final int _cursorIndexOfLineName = a_2.d(_cursor, "lineName");
                    final int _cursorIndexOfTrainName = a_2.d(_cursor, "trainName");
                    final int _cursorIndexOfTrainNo = a_2.d(_cursor, "trainNo");
                    final int _cursorIndexOfDestName = a_2.d(_cursor, "destName");
                    final int _cursorIndexOfBusName = a_2.d(_cursor, "busName");
                    final int _cursorIndexOfHeadCount = a_2.d(_cursor, "headCount");
                    final Reservation _result;
                    // moveToFirst returns false on an empty cursor. In that case _result is set to
                    // null here so that the check below can raise the error.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpRsvId;
                        if (_cursor.isNull(_cursorIndexOfRsvId)) {
                            _tmpRsvId = null;
                        } else {
                            _tmpRsvId = _cursor.getString(_cursorIndexOfRsvId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        final String _tmpStartName;
                        if (_cursor.isNull(_cursorIndexOfStartName)) {
                            _tmpStartName = null;
                        } else {
                            _tmpStartName = _cursor.getString(_cursorIndexOfStartName);
                        }
                        final Coordinate _tmpStartCoord;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartCoord)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartCoord);
                        }
                        _tmpStartCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_1);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        final String _tmpEndName;
                        if (_cursor.isNull(_cursorIndexOfEndName)) {
                            _tmpEndName = null;
                        } else {
                            _tmpEndName = _cursor.getString(_cursorIndexOfEndName);
                        }
                        final Coordinate _tmpEndCoord;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndCoord)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEndCoord);
                        }
                        _tmpEndCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_2);
                        final String _tmpCfmNo;
                        if (_cursor.isNull(_cursorIndexOfCfmNo)) {
                            _tmpCfmNo = null;
                        } else {
                            _tmpCfmNo = _cursor.getString(_cursorIndexOfCfmNo);
                        }
                        final int _tmpCost;
                        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final String _tmpCostCode;
                        if (_cursor.isNull(_cursorIndexOfCostCode)) {
                            _tmpCostCode = null;
                        } else {
                            _tmpCostCode = _cursor.getString(_cursorIndexOfCostCode);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpProvId;
                        if (_cursor.isNull(_cursorIndexOfProvId)) {
                            _tmpProvId = null;
                        } else {
                            _tmpProvId = _cursor.getString(_cursorIndexOfProvId);
                        }
                        final boolean _tmpIsSysazoReserve;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSysazoReserve);
                        _tmpIsSysazoReserve = _tmp_3 != 0;
                        final String _tmpRegisterTime;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmpRegisterTime = null;
                        } else {
                            _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        final ReservationDetail _tmpDetail;
                        // The detail test is the same all-24-columns-null rule used by the list
                        // queries, applied to this single row.
                        if (_cursor.isNull(_cursorIndexOfName)
                                && _cursor.isNull(_cursorIndexOfCode)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)
                                && _cursor.isNull(_cursorIndexOfStartCode)
                                && _cursor.isNull(_cursorIndexOfStartNode)
                                && _cursor.isNull(_cursorIndexOfEndCode)
                                && _cursor.isNull(_cursorIndexOfEndNode)
                                && _cursor.isNull(_cursorIndexOfSeatInfo)
                                && _cursor.isNull(_cursorIndexOfCorpName)
                                && _cursor.isNull(_cursorIndexOfFlightNo)
                                && _cursor.isNull(_cursorIndexOfStartTerminal)
                                && _cursor.isNull(_cursorIndexOfStartGage)
                                && _cursor.isNull(_cursorIndexOfEndTerminal)
                                && _cursor.isNull(_cursorIndexOfEndGage)
                                && _cursor.isNull(_cursorIndexOfStartAddress)
                                && _cursor.isNull(_cursorIndexOfEndAddress)
                                && _cursor.isNull(_cursorIndexOfCarType)
                                && _cursor.isNull(_cursorIndexOfLineName)
                                && _cursor.isNull(_cursorIndexOfTrainName)
                                && _cursor.isNull(_cursorIndexOfTrainNo)
                                && _cursor.isNull(_cursorIndexOfDestName)
                                && _cursor.isNull(_cursorIndexOfBusName)
                                && _cursor.isNull(_cursorIndexOfHeadCount)) {
                            _tmpDetail = null;
                        } else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpStartCode;
                            if (_cursor.isNull(_cursorIndexOfStartCode)) {
                                _tmpStartCode = null;
                            } else {
                                _tmpStartCode = _cursor.getString(_cursorIndexOfStartCode);
                            }
                            final String _tmpStartNode;
                            if (_cursor.isNull(_cursorIndexOfStartNode)) {
                                _tmpStartNode = null;
                            } else {
                                _tmpStartNode = _cursor.getString(_cursorIndexOfStartNode);
                            }
                            final String _tmpEndCode;
                            if (_cursor.isNull(_cursorIndexOfEndCode)) {
                                _tmpEndCode = null;
                            } else {
                                _tmpEndCode = _cursor.getString(_cursorIndexOfEndCode);
                            }
                            final String _tmpEndNode;
                            if (_cursor.isNull(_cursorIndexOfEndNode)) {
                                _tmpEndNode = null;
                            } else {
                                _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
                            }
                            final List<SeatInfo> _tmpSeatInfo;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSeatInfo);
                            }
                            _tmpSeatInfo = ContentJson.INSTANCE.jsonToSeatInfos(_tmp_4);
                            final String _tmpCorpName;
                            if (_cursor.isNull(_cursorIndexOfCorpName)) {
                                _tmpCorpName = null;
                            } else {
                                _tmpCorpName = _cursor.getString(_cursorIndexOfCorpName);
                            }
                            final String _tmpFlightNo;
                            if (_cursor.isNull(_cursorIndexOfFlightNo)) {
                                _tmpFlightNo = null;
                            } else {
                                _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
                            }
                            final String _tmpStartTerminal;
                            if (_cursor.isNull(_cursorIndexOfStartTerminal)) {
                                _tmpStartTerminal = null;
                            } else {
                                _tmpStartTerminal = _cursor.getString(_cursorIndexOfStartTerminal);
                            }
                            final String _tmpStartGage;
                            if (_cursor.isNull(_cursorIndexOfStartGage)) {
                                _tmpStartGage = null;
                            } else {
                                _tmpStartGage = _cursor.getString(_cursorIndexOfStartGage);
                            }
                            final String _tmpEndTerminal;
                            if (_cursor.isNull(_cursorIndexOfEndTerminal)) {
                                _tmpEndTerminal = null;
                            } else {
                                _tmpEndTerminal = _cursor.getString(_cursorIndexOfEndTerminal);
                            }
                            final String _tmpEndGage;
                            if (_cursor.isNull(_cursorIndexOfEndGage)) {
                                _tmpEndGage = null;
                            } else {
                                _tmpEndGage = _cursor.getString(_cursorIndexOfEndGage);
                            }
                            final String _tmpStartAddress;
                            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                                _tmpStartAddress = null;
                            } else {
                                _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            }
                            final String _tmpEndAddress;
                            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                                _tmpEndAddress = null;
                            } else {
                                _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                            }
                            final String _tmpCarType;
                            if (_cursor.isNull(_cursorIndexOfCarType)) {
                                _tmpCarType = null;
                            } else {
                                _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
                            }
                            final String _tmpLineName;
                            if (_cursor.isNull(_cursorIndexOfLineName)) {
                                _tmpLineName = null;
                            } else {
                                _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                            }
                            final String _tmpTrainName;
                            if (_cursor.isNull(_cursorIndexOfTrainName)) {
                                _tmpTrainName = null;
                            } else {
                                _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                            }
                            final String _tmpTrainNo;
                            if (_cursor.isNull(_cursorIndexOfTrainNo)) {
                                _tmpTrainNo = null;
                            } else {
                                _tmpTrainNo = _cursor.getString(_cursorIndexOfTrainNo);
                            }
                            final String _tmpDestName;
                            if (_cursor.isNull(_cursorIndexOfDestName)) {
                                _tmpDestName = null;
                            } else {
                                _tmpDestName = _cursor.getString(_cursorIndexOfDestName);
                            }
                            final String _tmpBusName;
                            if (_cursor.isNull(_cursorIndexOfBusName)) {
                                _tmpBusName = null;
                            } else {
                                _tmpBusName = _cursor.getString(_cursorIndexOfBusName);
                            }
                            final String _tmpHeadCount;
                            if (_cursor.isNull(_cursorIndexOfHeadCount)) {
                                _tmpHeadCount = null;
                            } else {
                                _tmpHeadCount = _cursor.getString(_cursorIndexOfHeadCount);
                            }
                            _tmpDetail = new ReservationDetail(_tmpName,_tmpCode,_tmpAddress,_tmpPhone,_tmpStartCode,_tmpStartNode,_tmpEndCode,_tmpEndNode,_tmpSeatInfo,_tmpCorpName,_tmpFlightNo,_tmpStartTerminal,_tmpStartGage,_tmpEndTerminal,_tmpEndGage,_tmpStartAddress,_tmpEndAddress,_tmpCarType,_tmpLineName,_tmpTrainName,_tmpTrainNo,_tmpDestName,_tmpBusName,_tmpHeadCount);
                        }
                        // Built the same way as the list items: the 21 constructor arguments
                        // first, then isOwn and the two dates set on the object.
                        _result = new Reservation(_tmpId,_tmpRsvId,_tmpType,_tmpUserId,_tmpUserType,_tmpLang,_tmpStartTime,_tmpStartName,_tmpStartCoord,_tmpEndTime,_tmpEndName,_tmpEndCoord,_tmpCfmNo,_tmpCost,_tmpCostCode,_tmpNote,_tmpProvId,_tmpIsSysazoReserve,_tmpDetail,_tmpRegisterTime,_tmpUpdateTime);
                        final boolean _tmpIsOwn;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwn);
                        _tmpIsOwn = _tmp_5 != 0;
                        // isOwn is filled in even though this query does not filter on it, so a
                        // caller can see whether the row it found is one the list queries would
                        // return.
                        _result.isOwn = _tmpIsOwn;
                        final LocalDate _tmpStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_6);
                        _result.startDate = _tmpStartDate;
                        final LocalDate _tmpEndDate;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_7);
                        _result.endDate = _tmpEndDate;
                    } else {
                        _result = null;
                    }
                    // Turns a missing row into an exception. Its message is the fixed text
                    // followed by _statement.a(), so the caller receives an error instead of a
                    // null value.
                    if (_result == null) {
                        throw new i1.h_2("Query returned empty result set: " + _statement.a());
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the exception above propagates, because the
                    // throw is inside the try.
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
    public zl.s_2<List<Reservation>> getReservationsOn(final LocalDate date) {
        // BETWEEN is inclusive: for a stay from D to D + 2, the dates D, D + 1 and D + 2 all match
        // and D + 3 does not. A row with either bound NULL never matches, because BETWEEN with a
        // NULL operand is never true.
        final String _sql = "SELECT * FROM Reservation WHERE ? BETWEEN startDate AND endDate AND isOwn = 1";
        final y_2 _statement = y_2.i(_sql, 1);
        // date is converted with the same localDateToString as the stored values, so the BETWEEN
        // test compares like with like.
        final String _tmp = ContentJson.INSTANCE.localDateToString(date);
        if (_tmp == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, _tmp);
        }
        return c0_2.c(new Callable<List<Reservation>>() {
            @Override
            public List<Reservation> call() throws Exception {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    // This is the same row mapping as in getReservationsBetween. Any change to the
                    // columns or to the Reservation constructor must be repeated in all five
                    // mapping blocks of this class.
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfRsvId = a_2.d(_cursor, "rsvId");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfUserId = a_2.d(_cursor, "userId");
                    final int _cursorIndexOfUserType = a_2.d(_cursor, "userType");
                    final int _cursorIndexOfLang = a_2.d(_cursor, "lang");
                    final int _cursorIndexOfStartTime = a_2.d(_cursor, "startTime");
                    final int _cursorIndexOfStartName = a_2.d(_cursor, "startName");
                    final int _cursorIndexOfStartCoord = a_2.d(_cursor, "startCoord");
                    final int _cursorIndexOfEndTime = a_2.d(_cursor, "endTime");
                    final int _cursorIndexOfEndName = a_2.d(_cursor, "endName");
                    final int _cursorIndexOfEndCoord = a_2.d(_cursor, "endCoord");
                    final int _cursorIndexOfCfmNo = a_2.d(_cursor, "cfmNo");
                    final int _cursorIndexOfCost = a_2.d(_cursor, "cost");
                    final int _cursorIndexOfCostCode = a_2.d(_cursor, "costCode");
                    final int _cursorIndexOfNote = a_2.d(_cursor, "note");
                    final int _cursorIndexOfProvId = a_2.d(_cursor, "provId");
                    final int _cursorIndexOfIsSysazoReserve = a_2.d(_cursor, "isSysazoReserve");
                    final int _cursorIndexOfRegisterTime = a_2.d(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = a_2.d(_cursor, "updateTime");
                    final int _cursorIndexOfIsOwn = a_2.d(_cursor, "isOwn");
                    final int _cursorIndexOfStartDate = a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = a_2.d(_cursor, "endDate");
                    final int _cursorIndexOfName = a_2.d(_cursor, "name");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
                    final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
                    final int _cursorIndexOfStartCode = a_2.d(_cursor, "startCode");
                    final int _cursorIndexOfStartNode = a_2.d(_cursor, "startNode");
                    final int _cursorIndexOfEndCode = a_2.d(_cursor, "endCode");
                    final int _cursorIndexOfEndNode = a_2.d(_cursor, "endNode");
                    final int _cursorIndexOfSeatInfo = a_2.d(_cursor, "seatInfo");
                    final int _cursorIndexOfCorpName = a_2.d(_cursor, "corpName");
                    final int _cursorIndexOfFlightNo = a_2.d(_cursor, "flightNo");
                    final int _cursorIndexOfStartTerminal = a_2.d(_cursor, "startTerminal");
                    final int _cursorIndexOfStartGage = a_2.d(_cursor, "startGage");
                    final int _cursorIndexOfEndTerminal = a_2.d(_cursor, "endTerminal");
                    final int _cursorIndexOfEndGage = a_2.d(_cursor, "endGage");
                    final int _cursorIndexOfStartAddress = a_2.d(_cursor, "startAddress");
                    final int _cursorIndexOfEndAddress = a_2.d(_cursor, "endAddress");
                    final int _cursorIndexOfCarType = a_2.d(_cursor, "carType");
                    final int _cursorIndexOfLineName = a_2.d(_cursor, "lineName");
                    final int _cursorIndexOfTrainName = a_2.d(_cursor, "trainName");
                    final int _cursorIndexOfTrainNo = a_2.d(_cursor, "trainNo");
                    final int _cursorIndexOfDestName = a_2.d(_cursor, "destName");
                    final int _cursorIndexOfBusName = a_2.d(_cursor, "busName");
                    final int _cursorIndexOfHeadCount = a_2.d(_cursor, "headCount");
                    // As in the other list queries, the capacity comes from getCount and an empty
                    // cursor gives an empty list.
                    final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Reservation _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpRsvId;
                        if (_cursor.isNull(_cursorIndexOfRsvId)) {
                            _tmpRsvId = null;
                        } else {
                            _tmpRsvId = _cursor.getString(_cursorIndexOfRsvId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        final String _tmpStartName;
                        if (_cursor.isNull(_cursorIndexOfStartName)) {
                            _tmpStartName = null;
                        } else {
                            _tmpStartName = _cursor.getString(_cursorIndexOfStartName);
                        }
                        final Coordinate _tmpStartCoord;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartCoord)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartCoord);
                        }
                        _tmpStartCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_1);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        final String _tmpEndName;
                        if (_cursor.isNull(_cursorIndexOfEndName)) {
                            _tmpEndName = null;
                        } else {
                            _tmpEndName = _cursor.getString(_cursorIndexOfEndName);
                        }
                        final Coordinate _tmpEndCoord;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndCoord)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEndCoord);
                        }
                        _tmpEndCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_2);
                        final String _tmpCfmNo;
                        if (_cursor.isNull(_cursorIndexOfCfmNo)) {
                            _tmpCfmNo = null;
                        } else {
                            _tmpCfmNo = _cursor.getString(_cursorIndexOfCfmNo);
                        }
                        final int _tmpCost;
                        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final String _tmpCostCode;
                        if (_cursor.isNull(_cursorIndexOfCostCode)) {
                            _tmpCostCode = null;
                        } else {
                            _tmpCostCode = _cursor.getString(_cursorIndexOfCostCode);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpProvId;
                        if (_cursor.isNull(_cursorIndexOfProvId)) {
                            _tmpProvId = null;
                        } else {
                            _tmpProvId = _cursor.getString(_cursorIndexOfProvId);
                        }
                        final boolean _tmpIsSysazoReserve;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSysazoReserve);
                        _tmpIsSysazoReserve = _tmp_3 != 0;
                        final String _tmpRegisterTime;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmpRegisterTime = null;
                        } else {
                            _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        final ReservationDetail _tmpDetail;
                        // A row with every embedded column null gets a null detail here too,
                        // matching the rows the insert writes when it has no detail.
                        if (_cursor.isNull(_cursorIndexOfName)
                                && _cursor.isNull(_cursorIndexOfCode)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)
                                && _cursor.isNull(_cursorIndexOfStartCode)
                                && _cursor.isNull(_cursorIndexOfStartNode)
                                && _cursor.isNull(_cursorIndexOfEndCode)
                                && _cursor.isNull(_cursorIndexOfEndNode)
                                && _cursor.isNull(_cursorIndexOfSeatInfo)
                                && _cursor.isNull(_cursorIndexOfCorpName)
                                && _cursor.isNull(_cursorIndexOfFlightNo)
                                && _cursor.isNull(_cursorIndexOfStartTerminal)
                                && _cursor.isNull(_cursorIndexOfStartGage)
                                && _cursor.isNull(_cursorIndexOfEndTerminal)
                                && _cursor.isNull(_cursorIndexOfEndGage)
                                && _cursor.isNull(_cursorIndexOfStartAddress)
                                && _cursor.isNull(_cursorIndexOfEndAddress)
                                && _cursor.isNull(_cursorIndexOfCarType)
                                && _cursor.isNull(_cursorIndexOfLineName)
                                && _cursor.isNull(_cursorIndexOfTrainName)
                                && _cursor.isNull(_cursorIndexOfTrainNo)
                                && _cursor.isNull(_cursorIndexOfDestName)
                                && _cursor.isNull(_cursorIndexOfBusName)
                                && _cursor.isNull(_cursorIndexOfHeadCount)) {
                            _tmpDetail = null;
                        } else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpStartCode;
                            if (_cursor.isNull(_cursorIndexOfStartCode)) {
                                _tmpStartCode = null;
                            } else {
                                _tmpStartCode = _cursor.getString(_cursorIndexOfStartCode);
                            }
                            final String _tmpStartNode;
                            if (_cursor.isNull(_cursorIndexOfStartNode)) {
                                _tmpStartNode = null;
                            } else {
                                _tmpStartNode = _cursor.getString(_cursorIndexOfStartNode);
                            }
                            final String _tmpEndCode;
                            if (_cursor.isNull(_cursorIndexOfEndCode)) {
                                _tmpEndCode = null;
                            } else {
                                _tmpEndCode = _cursor.getString(_cursorIndexOfEndCode);
                            }
                            final String _tmpEndNode;
                            if (_cursor.isNull(_cursorIndexOfEndNode)) {
                                _tmpEndNode = null;
                            } else {
                                _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
                            }
                            final List<SeatInfo> _tmpSeatInfo;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSeatInfo);
                            }
                            _tmpSeatInfo = ContentJson.INSTANCE.jsonToSeatInfos(_tmp_4);
                            final String _tmpCorpName;
                            if (_cursor.isNull(_cursorIndexOfCorpName)) {
                                _tmpCorpName = null;
                            } else {
                                _tmpCorpName = _cursor.getString(_cursorIndexOfCorpName);
                            }
                            final String _tmpFlightNo;
                            if (_cursor.isNull(_cursorIndexOfFlightNo)) {
                                _tmpFlightNo = null;
                            } else {
                                _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
                            }
                            final String _tmpStartTerminal;
                            if (_cursor.isNull(_cursorIndexOfStartTerminal)) {
                                _tmpStartTerminal = null;
                            } else {
                                _tmpStartTerminal = _cursor.getString(_cursorIndexOfStartTerminal);
                            }
                            final String _tmpStartGage;
                            if (_cursor.isNull(_cursorIndexOfStartGage)) {
                                _tmpStartGage = null;
                            } else {
                                _tmpStartGage = _cursor.getString(_cursorIndexOfStartGage);
                            }
                            final String _tmpEndTerminal;
                            if (_cursor.isNull(_cursorIndexOfEndTerminal)) {
                                _tmpEndTerminal = null;
                            } else {
                                _tmpEndTerminal = _cursor.getString(_cursorIndexOfEndTerminal);
                            }
                            final String _tmpEndGage;
                            if (_cursor.isNull(_cursorIndexOfEndGage)) {
                                _tmpEndGage = null;
                            } else {
                                _tmpEndGage = _cursor.getString(_cursorIndexOfEndGage);
                            }
                            final String _tmpStartAddress;
                            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                                _tmpStartAddress = null;
                            } else {
                                _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            }
                            final String _tmpEndAddress;
                            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                                _tmpEndAddress = null;
                            } else {
                                _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                            }
                            final String _tmpCarType;
                            if (_cursor.isNull(_cursorIndexOfCarType)) {
                                _tmpCarType = null;
                            } else {
                                _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
                            }
                            final String _tmpLineName;
                            if (_cursor.isNull(_cursorIndexOfLineName)) {
                                _tmpLineName = null;
                            } else {
                                _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                            }
                            final String _tmpTrainName;
                            if (_cursor.isNull(_cursorIndexOfTrainName)) {
                                _tmpTrainName = null;
                            } else {
                                _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                            }
                            final String _tmpTrainNo;
                            if (_cursor.isNull(_cursorIndexOfTrainNo)) {
                                _tmpTrainNo = null;
                            } else {
                                _tmpTrainNo = _cursor.getString(_cursorIndexOfTrainNo);
                            }
                            final String _tmpDestName;
                            if (_cursor.isNull(_cursorIndexOfDestName)) {
                                _tmpDestName = null;
                            } else {
                                _tmpDestName = _cursor.getString(_cursorIndexOfDestName);
                            }
                            final String _tmpBusName;
                            if (_cursor.isNull(_cursorIndexOfBusName)) {
                                _tmpBusName = null;
                            } else {
                                _tmpBusName = _cursor.getString(_cursorIndexOfBusName);
                            }
                            final String _tmpHeadCount;
                            if (_cursor.isNull(_cursorIndexOfHeadCount)) {
                                _tmpHeadCount = null;
                            } else {
                                _tmpHeadCount = _cursor.getString(_cursorIndexOfHeadCount);
                            }
                            _tmpDetail = new ReservationDetail(_tmpName,_tmpCode,_tmpAddress,_tmpPhone,_tmpStartCode,_tmpStartNode,_tmpEndCode,_tmpEndNode,_tmpSeatInfo,_tmpCorpName,_tmpFlightNo,_tmpStartTerminal,_tmpStartGage,_tmpEndTerminal,_tmpEndGage,_tmpStartAddress,_tmpEndAddress,_tmpCarType,_tmpLineName,_tmpTrainName,_tmpTrainNo,_tmpDestName,_tmpBusName,_tmpHeadCount);
                        }
                        // The same constructor call and follow-up field assignments as the other
                        // list queries, so items from every query have the same shape.
                        _item = new Reservation(_tmpId,_tmpRsvId,_tmpType,_tmpUserId,_tmpUserType,_tmpLang,_tmpStartTime,_tmpStartName,_tmpStartCoord,_tmpEndTime,_tmpEndName,_tmpEndCoord,_tmpCfmNo,_tmpCost,_tmpCostCode,_tmpNote,_tmpProvId,_tmpIsSysazoReserve,_tmpDetail,_tmpRegisterTime,_tmpUpdateTime);
                        final boolean _tmpIsOwn;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwn);
                        _tmpIsOwn = _tmp_5 != 0;
                        _item.isOwn = _tmpIsOwn;
                        final LocalDate _tmpStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_6);
                        _item.startDate = _tmpStartDate;
                        final LocalDate _tmpEndDate;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_7);
                        _item.endDate = _tmpEndDate;
                        _result.add(_item);
                    }
                    // The list is returned after the loop, and the finally block then closes the
                    // cursor.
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
    public void deleteReservation(final String rsvId) {
        this.database.d();
        // The statement comes from the holder on each call, so position 1 is bound afresh every
        // time, before e is called on the database.
        final m1.m_2 _stmt = this.deleteByRsvIdStatement.b();
        if (rsvId == null) {
            _stmt.w0(1);
        } else {
            _stmt.Y(1, rsvId);
        }
        this.database.e();
        try {
            // r runs the DELETE. If it throws, B is skipped, and the statement still goes back to
            // the holder through h in finally.
            _stmt.r();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteByRsvIdStatement.h(_stmt);
        }
    }

    @Override
    public void insertReservation(final Reservation reservation) {
        this.database.d();
        this.database.e();
        try {
            // B follows only if k returns normally, and i in finally runs either way.
            this.insertionAdapter.k(reservation);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public zl.h_2<List<Reservation>> observeReservationsBetween(final LocalDate from,
            final LocalDate to) {
        final String _sql = "SELECT * FROM Reservation WHERE startDate >= ? AND startDate <= ? AND isOwn = 1";
        // Both dates are bound once, here, so every run of the callable uses the same from and to
        // that were passed to this method.
        final y_2 _statement = y_2.i(_sql, 2);
        final String _tmp = ContentJson.INSTANCE.localDateToString(from);
        if (_tmp == null) {
            _statement.w0(1);
        } else {
            _statement.Y(1, _tmp);
        }
        final String _tmp_1 = ContentJson.INSTANCE.localDateToString(to);
        if (_tmp_1 == null) {
            _statement.w0(2);
        } else {
            _statement.Y(2, _tmp_1);
        }
        // The String array names only Reservation, the one table this query reads from.
        return c0_2.a(this.database, false, new String[] {"Reservation"}, new Callable<List<Reservation>>() {
            @Override
            public List<Reservation> call() throws Exception {
                // Each run of call opens its own cursor and closes it in finally, so running the
                // callable again holds nothing over from the previous run.
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfRsvId = a_2.d(_cursor, "rsvId");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfUserId = a_2.d(_cursor, "userId");
                    final int _cursorIndexOfUserType = a_2.d(_cursor, "userType");
                    final int _cursorIndexOfLang = a_2.d(_cursor, "lang");
                    final int _cursorIndexOfStartTime = a_2.d(_cursor, "startTime");
                    final int _cursorIndexOfStartName = a_2.d(_cursor, "startName");
                    final int _cursorIndexOfStartCoord = a_2.d(_cursor, "startCoord");
                    final int _cursorIndexOfEndTime = a_2.d(_cursor, "endTime");
                    final int _cursorIndexOfEndName = a_2.d(_cursor, "endName");
                    final int _cursorIndexOfEndCoord = a_2.d(_cursor, "endCoord");
                    final int _cursorIndexOfCfmNo = a_2.d(_cursor, "cfmNo");
                    final int _cursorIndexOfCost = a_2.d(_cursor, "cost");
                    final int _cursorIndexOfCostCode = a_2.d(_cursor, "costCode");
                    final int _cursorIndexOfNote = a_2.d(_cursor, "note");
                    final int _cursorIndexOfProvId = a_2.d(_cursor, "provId");
                    final int _cursorIndexOfIsSysazoReserve = a_2.d(_cursor, "isSysazoReserve");
                    final int _cursorIndexOfRegisterTime = a_2.d(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = a_2.d(_cursor, "updateTime");
                    final int _cursorIndexOfIsOwn = a_2.d(_cursor, "isOwn");
                    final int _cursorIndexOfStartDate = a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = a_2.d(_cursor, "endDate");
                    final int _cursorIndexOfName = a_2.d(_cursor, "name");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
                    final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
                    final int _cursorIndexOfStartCode = a_2.d(_cursor, "startCode");
                    final int _cursorIndexOfStartNode = a_2.d(_cursor, "startNode");
                    final int _cursorIndexOfEndCode = a_2.d(_cursor, "endCode");
                    final int _cursorIndexOfEndNode = a_2.d(_cursor, "endNode");
                    final int _cursorIndexOfSeatInfo = a_2.d(_cursor, "seatInfo");
                    final int _cursorIndexOfCorpName = a_2.d(_cursor, "corpName");
                    final int _cursorIndexOfFlightNo = a_2.d(_cursor, "flightNo");
                    final int _cursorIndexOfStartTerminal = a_2.d(_cursor, "startTerminal");
                    final int _cursorIndexOfStartGage = a_2.d(_cursor, "startGage");
                    final int _cursorIndexOfEndTerminal = a_2.d(_cursor, "endTerminal");
                    final int _cursorIndexOfEndGage = a_2.d(_cursor, "endGage");
                    final int _cursorIndexOfStartAddress = a_2.d(_cursor, "startAddress");
                    final int _cursorIndexOfEndAddress = a_2.d(_cursor, "endAddress");
                    final int _cursorIndexOfCarType = a_2.d(_cursor, "carType");
                    final int _cursorIndexOfLineName = a_2.d(_cursor, "lineName");
                    final int _cursorIndexOfTrainName = a_2.d(_cursor, "trainName");
                    final int _cursorIndexOfTrainNo = a_2.d(_cursor, "trainNo");
                    final int _cursorIndexOfDestName = a_2.d(_cursor, "destName");
                    final int _cursorIndexOfBusName = a_2.d(_cursor, "busName");
                    final int _cursorIndexOfHeadCount = a_2.d(_cursor, "headCount");
                    // The list is built new on each run, so results from separate runs never share
                    // a list object.
                    final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Reservation _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpRsvId;
                        if (_cursor.isNull(_cursorIndexOfRsvId)) {
                            _tmpRsvId = null;
                        } else {
                            _tmpRsvId = _cursor.getString(_cursorIndexOfRsvId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        final String _tmpStartName;
                        if (_cursor.isNull(_cursorIndexOfStartName)) {
                            _tmpStartName = null;
                        } else {
                            _tmpStartName = _cursor.getString(_cursorIndexOfStartName);
                        }
                        final Coordinate _tmpStartCoord;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartCoord)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartCoord);
                        }
                        _tmpStartCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_1);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        final String _tmpEndName;
                        if (_cursor.isNull(_cursorIndexOfEndName)) {
                            _tmpEndName = null;
                        } else {
                            _tmpEndName = _cursor.getString(_cursorIndexOfEndName);
                        }
                        final Coordinate _tmpEndCoord;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndCoord)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEndCoord);
                        }
                        _tmpEndCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_2);
                        final String _tmpCfmNo;
                        if (_cursor.isNull(_cursorIndexOfCfmNo)) {
                            _tmpCfmNo = null;
                        } else {
                            _tmpCfmNo = _cursor.getString(_cursorIndexOfCfmNo);
                        }
                        final int _tmpCost;
                        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final String _tmpCostCode;
                        if (_cursor.isNull(_cursorIndexOfCostCode)) {
                            _tmpCostCode = null;
                        } else {
                            _tmpCostCode = _cursor.getString(_cursorIndexOfCostCode);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpProvId;
                        if (_cursor.isNull(_cursorIndexOfProvId)) {
                            _tmpProvId = null;
                        } else {
                            _tmpProvId = _cursor.getString(_cursorIndexOfProvId);
                        }
                        final boolean _tmpIsSysazoReserve;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSysazoReserve);
                        _tmpIsSysazoReserve = _tmp_3 != 0;
                        final String _tmpRegisterTime;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmpRegisterTime = null;
                        } else {
                            _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        final ReservationDetail _tmpDetail;
                        if (_cursor.isNull(_cursorIndexOfName)
                                && _cursor.isNull(_cursorIndexOfCode)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)
                                && _cursor.isNull(_cursorIndexOfStartCode)
                                && _cursor.isNull(_cursorIndexOfStartNode)
                                && _cursor.isNull(_cursorIndexOfEndCode)
                                && _cursor.isNull(_cursorIndexOfEndNode)
                                && _cursor.isNull(_cursorIndexOfSeatInfo)
                                && _cursor.isNull(_cursorIndexOfCorpName)
                                && _cursor.isNull(_cursorIndexOfFlightNo)
                                && _cursor.isNull(_cursorIndexOfStartTerminal)
                                && _cursor.isNull(_cursorIndexOfStartGage)
                                && _cursor.isNull(_cursorIndexOfEndTerminal)
                                && _cursor.isNull(_cursorIndexOfEndGage)
                                && _cursor.isNull(_cursorIndexOfStartAddress)
                                && _cursor.isNull(_cursorIndexOfEndAddress)
                                && _cursor.isNull(_cursorIndexOfCarType)
                                && _cursor.isNull(_cursorIndexOfLineName)
                                && _cursor.isNull(_cursorIndexOfTrainName)
                                && _cursor.isNull(_cursorIndexOfTrainNo)
                                && _cursor.isNull(_cursorIndexOfDestName)
                                && _cursor.isNull(_cursorIndexOfBusName)
                                && _cursor.isNull(_cursorIndexOfHeadCount)) {
                            _tmpDetail = null;
                        } else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpStartCode;
                            if (_cursor.isNull(_cursorIndexOfStartCode)) {
                                _tmpStartCode = null;
                            } else {
                                _tmpStartCode = _cursor.getString(_cursorIndexOfStartCode);
                            }
                            final String _tmpStartNode;
                            if (_cursor.isNull(_cursorIndexOfStartNode)) {
                                _tmpStartNode = null;
                            } else {
                                _tmpStartNode = _cursor.getString(_cursorIndexOfStartNode);
                            }
                            final String _tmpEndCode;
                            if (_cursor.isNull(_cursorIndexOfEndCode)) {
                                _tmpEndCode = null;
                            } else {
                                _tmpEndCode = _cursor.getString(_cursorIndexOfEndCode);
                            }
                            final String _tmpEndNode;
                            if (_cursor.isNull(_cursorIndexOfEndNode)) {
                                _tmpEndNode = null;
                            } else {
                                _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
                            }
                            final List<SeatInfo> _tmpSeatInfo;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSeatInfo);
                            }
                            _tmpSeatInfo = ContentJson.INSTANCE.jsonToSeatInfos(_tmp_4);
                            final String _tmpCorpName;
                            if (_cursor.isNull(_cursorIndexOfCorpName)) {
                                _tmpCorpName = null;
                            } else {
                                _tmpCorpName = _cursor.getString(_cursorIndexOfCorpName);
                            }
                            final String _tmpFlightNo;
                            if (_cursor.isNull(_cursorIndexOfFlightNo)) {
                                _tmpFlightNo = null;
                            } else {
                                _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
                            }
                            final String _tmpStartTerminal;
                            if (_cursor.isNull(_cursorIndexOfStartTerminal)) {
                                _tmpStartTerminal = null;
                            } else {
                                _tmpStartTerminal = _cursor.getString(_cursorIndexOfStartTerminal);
                            }
                            final String _tmpStartGage;
                            if (_cursor.isNull(_cursorIndexOfStartGage)) {
                                _tmpStartGage = null;
                            } else {
                                _tmpStartGage = _cursor.getString(_cursorIndexOfStartGage);
                            }
                            final String _tmpEndTerminal;
                            if (_cursor.isNull(_cursorIndexOfEndTerminal)) {
                                _tmpEndTerminal = null;
                            } else {
                                _tmpEndTerminal = _cursor.getString(_cursorIndexOfEndTerminal);
                            }
                            final String _tmpEndGage;
                            if (_cursor.isNull(_cursorIndexOfEndGage)) {
                                _tmpEndGage = null;
                            } else {
                                _tmpEndGage = _cursor.getString(_cursorIndexOfEndGage);
                            }
                            final String _tmpStartAddress;
                            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                                _tmpStartAddress = null;
                            } else {
                                _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            }
                            final String _tmpEndAddress;
                            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                                _tmpEndAddress = null;
                            } else {
                                _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                            }
                            final String _tmpCarType;
                            if (_cursor.isNull(_cursorIndexOfCarType)) {
                                _tmpCarType = null;
                            } else {
                                _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
                            }
                            final String _tmpLineName;
                            if (_cursor.isNull(_cursorIndexOfLineName)) {
                                _tmpLineName = null;
                            } else {
                                _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                            }
                            final String _tmpTrainName;
                            if (_cursor.isNull(_cursorIndexOfTrainName)) {
                                _tmpTrainName = null;
                            } else {
                                _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                            }
                            final String _tmpTrainNo;
                            if (_cursor.isNull(_cursorIndexOfTrainNo)) {
                                _tmpTrainNo = null;
                            } else {
                                _tmpTrainNo = _cursor.getString(_cursorIndexOfTrainNo);
                            }
                            final String _tmpDestName;
                            if (_cursor.isNull(_cursorIndexOfDestName)) {
                                _tmpDestName = null;
                            } else {
                                _tmpDestName = _cursor.getString(_cursorIndexOfDestName);
                            }
                            final String _tmpBusName;
                            if (_cursor.isNull(_cursorIndexOfBusName)) {
                                _tmpBusName = null;
                            } else {
                                _tmpBusName = _cursor.getString(_cursorIndexOfBusName);
                            }
                            final String _tmpHeadCount;
                            if (_cursor.isNull(_cursorIndexOfHeadCount)) {
                                _tmpHeadCount = null;
                            } else {
                                _tmpHeadCount = _cursor.getString(_cursorIndexOfHeadCount);
                            }
                            _tmpDetail = new ReservationDetail(_tmpName,_tmpCode,_tmpAddress,_tmpPhone,_tmpStartCode,_tmpStartNode,_tmpEndCode,_tmpEndNode,_tmpSeatInfo,_tmpCorpName,_tmpFlightNo,_tmpStartTerminal,_tmpStartGage,_tmpEndTerminal,_tmpEndGage,_tmpStartAddress,_tmpEndAddress,_tmpCarType,_tmpLineName,_tmpTrainName,_tmpTrainNo,_tmpDestName,_tmpBusName,_tmpHeadCount);
                        }
                        _item = new Reservation(_tmpId,_tmpRsvId,_tmpType,_tmpUserId,_tmpUserType,_tmpLang,_tmpStartTime,_tmpStartName,_tmpStartCoord,_tmpEndTime,_tmpEndName,_tmpEndCoord,_tmpCfmNo,_tmpCost,_tmpCostCode,_tmpNote,_tmpProvId,_tmpIsSysazoReserve,_tmpDetail,_tmpRegisterTime,_tmpUpdateTime);
                        final boolean _tmpIsOwn;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwn);
                        _tmpIsOwn = _tmp_5 != 0;
                        _item.isOwn = _tmpIsOwn;
                        final LocalDate _tmpStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_6);
                        _item.startDate = _tmpStartDate;
                        final LocalDate _tmpEndDate;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_7);
                        _item.endDate = _tmpEndDate;
                        _result.add(_item);
                    }
                    // The rows are mapped exactly as in getReservationsBetween, including the rule
                    // that leaves the detail null.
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
    public zl.s_2<List<Reservation>> getAllReservations() {
        final String _sql = "SELECT * FROM Reservation WHERE isOwn = 1";
        // 0 matches a query with no placeholders, so nothing is bound before the callable is
        // built.
        final y_2 _statement = y_2.i(_sql, 0);
        return c0_2.c(new Callable<List<Reservation>>() {
            @Override
            public List<Reservation> call() throws Exception {
                // Each run reads the whole set of rows with isOwn = 1, so the list size grows with
                // the number of stored reservations.
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.d(_cursor, "id");
                    final int _cursorIndexOfRsvId = a_2.d(_cursor, "rsvId");
                    final int _cursorIndexOfType = a_2.d(_cursor, "type");
                    final int _cursorIndexOfUserId = a_2.d(_cursor, "userId");
                    final int _cursorIndexOfUserType = a_2.d(_cursor, "userType");
                    final int _cursorIndexOfLang = a_2.d(_cursor, "lang");
                    final int _cursorIndexOfStartTime = a_2.d(_cursor, "startTime");
                    final int _cursorIndexOfStartName = a_2.d(_cursor, "startName");
                    final int _cursorIndexOfStartCoord = a_2.d(_cursor, "startCoord");
                    final int _cursorIndexOfEndTime = a_2.d(_cursor, "endTime");
                    final int _cursorIndexOfEndName = a_2.d(_cursor, "endName");
                    final int _cursorIndexOfEndCoord = a_2.d(_cursor, "endCoord");
                    final int _cursorIndexOfCfmNo = a_2.d(_cursor, "cfmNo");
                    final int _cursorIndexOfCost = a_2.d(_cursor, "cost");
                    final int _cursorIndexOfCostCode = a_2.d(_cursor, "costCode");
                    final int _cursorIndexOfNote = a_2.d(_cursor, "note");
                    final int _cursorIndexOfProvId = a_2.d(_cursor, "provId");
                    final int _cursorIndexOfIsSysazoReserve = a_2.d(_cursor, "isSysazoReserve");
                    final int _cursorIndexOfRegisterTime = a_2.d(_cursor, "registerTime");
                    final int _cursorIndexOfUpdateTime = a_2.d(_cursor, "updateTime");
                    final int _cursorIndexOfIsOwn = a_2.d(_cursor, "isOwn");
                    final int _cursorIndexOfStartDate = a_2.d(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = a_2.d(_cursor, "endDate");
                    final int _cursorIndexOfName = a_2.d(_cursor, "name");
                    final int _cursorIndexOfCode = a_2.d(_cursor, "code");
                    final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
                    final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
                    final int _cursorIndexOfStartCode = a_2.d(_cursor, "startCode");
                    final int _cursorIndexOfStartNode = a_2.d(_cursor, "startNode");
                    final int _cursorIndexOfEndCode = a_2.d(_cursor, "endCode");
                    final int _cursorIndexOfEndNode = a_2.d(_cursor, "endNode");
                    final int _cursorIndexOfSeatInfo = a_2.d(_cursor, "seatInfo");
                    final int _cursorIndexOfCorpName = a_2.d(_cursor, "corpName");
                    final int _cursorIndexOfFlightNo = a_2.d(_cursor, "flightNo");
                    final int _cursorIndexOfStartTerminal = a_2.d(_cursor, "startTerminal");
                    final int _cursorIndexOfStartGage = a_2.d(_cursor, "startGage");
                    final int _cursorIndexOfEndTerminal = a_2.d(_cursor, "endTerminal");
                    final int _cursorIndexOfEndGage = a_2.d(_cursor, "endGage");
                    final int _cursorIndexOfStartAddress = a_2.d(_cursor, "startAddress");
                    final int _cursorIndexOfEndAddress = a_2.d(_cursor, "endAddress");
                    final int _cursorIndexOfCarType = a_2.d(_cursor, "carType");
                    final int _cursorIndexOfLineName = a_2.d(_cursor, "lineName");
                    final int _cursorIndexOfTrainName = a_2.d(_cursor, "trainName");
                    final int _cursorIndexOfTrainNo = a_2.d(_cursor, "trainNo");
                    final int _cursorIndexOfDestName = a_2.d(_cursor, "destName");
                    final int _cursorIndexOfBusName = a_2.d(_cursor, "busName");
                    final int _cursorIndexOfHeadCount = a_2.d(_cursor, "headCount");
                    // As in the other list methods, the result is never null: an empty table or no
                    // rows with isOwn = 1 gives an empty list.
                    final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Reservation _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpRsvId;
                        if (_cursor.isNull(_cursorIndexOfRsvId)) {
                            _tmpRsvId = null;
                        } else {
                            _tmpRsvId = _cursor.getString(_cursorIndexOfRsvId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        final String _tmpStartName;
                        if (_cursor.isNull(_cursorIndexOfStartName)) {
                            _tmpStartName = null;
                        } else {
                            _tmpStartName = _cursor.getString(_cursorIndexOfStartName);
                        }
                        final Coordinate _tmpStartCoord;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartCoord)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartCoord);
                        }
                        _tmpStartCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_1);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        final String _tmpEndName;
                        if (_cursor.isNull(_cursorIndexOfEndName)) {
                            _tmpEndName = null;
                        } else {
                            _tmpEndName = _cursor.getString(_cursorIndexOfEndName);
                        }
                        final Coordinate _tmpEndCoord;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEndCoord)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfEndCoord);
                        }
                        _tmpEndCoord = ContentJson.INSTANCE.jsonToCoordinate(_tmp_2);
                        final String _tmpCfmNo;
                        if (_cursor.isNull(_cursorIndexOfCfmNo)) {
                            _tmpCfmNo = null;
                        } else {
                            _tmpCfmNo = _cursor.getString(_cursorIndexOfCfmNo);
                        }
                        final int _tmpCost;
                        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final String _tmpCostCode;
                        if (_cursor.isNull(_cursorIndexOfCostCode)) {
                            _tmpCostCode = null;
                        } else {
                            _tmpCostCode = _cursor.getString(_cursorIndexOfCostCode);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpProvId;
                        if (_cursor.isNull(_cursorIndexOfProvId)) {
                            _tmpProvId = null;
                        } else {
                            _tmpProvId = _cursor.getString(_cursorIndexOfProvId);
                        }
                        final boolean _tmpIsSysazoReserve;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSysazoReserve);
                        _tmpIsSysazoReserve = _tmp_3 != 0;
                        final String _tmpRegisterTime;
                        if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
                            _tmpRegisterTime = null;
                        } else {
                            _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
                        }
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        final ReservationDetail _tmpDetail;
                        if (_cursor.isNull(_cursorIndexOfName)
                                && _cursor.isNull(_cursorIndexOfCode)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)
                                && _cursor.isNull(_cursorIndexOfStartCode)
                                && _cursor.isNull(_cursorIndexOfStartNode)
                                && _cursor.isNull(_cursorIndexOfEndCode)
                                && _cursor.isNull(_cursorIndexOfEndNode)
                                && _cursor.isNull(_cursorIndexOfSeatInfo)
                                && _cursor.isNull(_cursorIndexOfCorpName)
                                && _cursor.isNull(_cursorIndexOfFlightNo)
                                && _cursor.isNull(_cursorIndexOfStartTerminal)
                                && _cursor.isNull(_cursorIndexOfStartGage)
                                && _cursor.isNull(_cursorIndexOfEndTerminal)
                                && _cursor.isNull(_cursorIndexOfEndGage)
                                && _cursor.isNull(_cursorIndexOfStartAddress)
                                && _cursor.isNull(_cursorIndexOfEndAddress)
                                && _cursor.isNull(_cursorIndexOfCarType)
                                && _cursor.isNull(_cursorIndexOfLineName)
                                && _cursor.isNull(_cursorIndexOfTrainName)
                                && _cursor.isNull(_cursorIndexOfTrainNo)
                                && _cursor.isNull(_cursorIndexOfDestName)
                                && _cursor.isNull(_cursorIndexOfBusName)
                                && _cursor.isNull(_cursorIndexOfHeadCount)) {
                            _tmpDetail = null;
                        } else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpCode;
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null;
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            final String _tmpStartCode;
                            if (_cursor.isNull(_cursorIndexOfStartCode)) {
                                _tmpStartCode = null;
                            } else {
                                _tmpStartCode = _cursor.getString(_cursorIndexOfStartCode);
                            }
                            final String _tmpStartNode;
                            if (_cursor.isNull(_cursorIndexOfStartNode)) {
                                _tmpStartNode = null;
                            } else {
                                _tmpStartNode = _cursor.getString(_cursorIndexOfStartNode);
                            }
                            final String _tmpEndCode;
                            if (_cursor.isNull(_cursorIndexOfEndCode)) {
                                _tmpEndCode = null;
                            } else {
                                _tmpEndCode = _cursor.getString(_cursorIndexOfEndCode);
                            }
                            final String _tmpEndNode;
                            if (_cursor.isNull(_cursorIndexOfEndNode)) {
                                _tmpEndNode = null;
                            } else {
                                _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
                            }
                            final List<SeatInfo> _tmpSeatInfo;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSeatInfo);
                            }
                            _tmpSeatInfo = ContentJson.INSTANCE.jsonToSeatInfos(_tmp_4);
                            final String _tmpCorpName;
                            if (_cursor.isNull(_cursorIndexOfCorpName)) {
                                _tmpCorpName = null;
                            } else {
                                _tmpCorpName = _cursor.getString(_cursorIndexOfCorpName);
                            }
                            final String _tmpFlightNo;
                            if (_cursor.isNull(_cursorIndexOfFlightNo)) {
                                _tmpFlightNo = null;
                            } else {
                                _tmpFlightNo = _cursor.getString(_cursorIndexOfFlightNo);
                            }
                            final String _tmpStartTerminal;
                            if (_cursor.isNull(_cursorIndexOfStartTerminal)) {
                                _tmpStartTerminal = null;
                            } else {
                                _tmpStartTerminal = _cursor.getString(_cursorIndexOfStartTerminal);
                            }
                            final String _tmpStartGage;
                            if (_cursor.isNull(_cursorIndexOfStartGage)) {
                                _tmpStartGage = null;
                            } else {
                                _tmpStartGage = _cursor.getString(_cursorIndexOfStartGage);
                            }
                            final String _tmpEndTerminal;
                            if (_cursor.isNull(_cursorIndexOfEndTerminal)) {
                                _tmpEndTerminal = null;
                            } else {
                                _tmpEndTerminal = _cursor.getString(_cursorIndexOfEndTerminal);
                            }
                            final String _tmpEndGage;
                            if (_cursor.isNull(_cursorIndexOfEndGage)) {
                                _tmpEndGage = null;
                            } else {
                                _tmpEndGage = _cursor.getString(_cursorIndexOfEndGage);
                            }
                            final String _tmpStartAddress;
                            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                                _tmpStartAddress = null;
                            } else {
                                _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            }
                            final String _tmpEndAddress;
                            if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                                _tmpEndAddress = null;
                            } else {
                                _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                            }
                            final String _tmpCarType;
                            if (_cursor.isNull(_cursorIndexOfCarType)) {
                                _tmpCarType = null;
                            } else {
                                _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
                            }
                            final String _tmpLineName;
                            if (_cursor.isNull(_cursorIndexOfLineName)) {
                                _tmpLineName = null;
                            } else {
                                _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                            }
                            final String _tmpTrainName;
                            if (_cursor.isNull(_cursorIndexOfTrainName)) {
                                _tmpTrainName = null;
                            } else {
                                _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                            }
                            final String _tmpTrainNo;
                            if (_cursor.isNull(_cursorIndexOfTrainNo)) {
                                _tmpTrainNo = null;
                            } else {
                                _tmpTrainNo = _cursor.getString(_cursorIndexOfTrainNo);
                            }
                            final String _tmpDestName;
                            if (_cursor.isNull(_cursorIndexOfDestName)) {
                                _tmpDestName = null;
                            } else {
                                _tmpDestName = _cursor.getString(_cursorIndexOfDestName);
                            }
                            final String _tmpBusName;
                            if (_cursor.isNull(_cursorIndexOfBusName)) {
                                _tmpBusName = null;
                            } else {
                                _tmpBusName = _cursor.getString(_cursorIndexOfBusName);
                            }
                            final String _tmpHeadCount;
                            if (_cursor.isNull(_cursorIndexOfHeadCount)) {
                                _tmpHeadCount = null;
                            } else {
                                _tmpHeadCount = _cursor.getString(_cursorIndexOfHeadCount);
                            }
                            _tmpDetail = new ReservationDetail(_tmpName,_tmpCode,_tmpAddress,_tmpPhone,_tmpStartCode,_tmpStartNode,_tmpEndCode,_tmpEndNode,_tmpSeatInfo,_tmpCorpName,_tmpFlightNo,_tmpStartTerminal,_tmpStartGage,_tmpEndTerminal,_tmpEndGage,_tmpStartAddress,_tmpEndAddress,_tmpCarType,_tmpLineName,_tmpTrainName,_tmpTrainNo,_tmpDestName,_tmpBusName,_tmpHeadCount);
                        }
                        _item = new Reservation(_tmpId,_tmpRsvId,_tmpType,_tmpUserId,_tmpUserType,_tmpLang,_tmpStartTime,_tmpStartName,_tmpStartCoord,_tmpEndTime,_tmpEndName,_tmpEndCoord,_tmpCfmNo,_tmpCost,_tmpCostCode,_tmpNote,_tmpProvId,_tmpIsSysazoReserve,_tmpDetail,_tmpRegisterTime,_tmpUpdateTime);
                        final boolean _tmpIsOwn;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwn);
                        _tmpIsOwn = _tmp_5 != 0;
                        _item.isOwn = _tmpIsOwn;
                        final LocalDate _tmpStartDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_6);
                        _item.startDate = _tmpStartDate;
                        final LocalDate _tmpEndDate;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = ContentJson.INSTANCE.stringToLocalDate(_tmp_7);
                        _item.endDate = _tmpEndDate;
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

    @Override
    public zl.h_2<Long> observeReservationCount() {
        final String _sql = "SELECT COUNT(*) FROM Reservation";
        // No placeholders, so the statement is built with 0 and nothing is bound.
        final y_2 _statement = y_2.i(_sql, 0);
        // As in observeReservationsBetween, the callable is passed to c0_2.a with the database,
        // false and the single table name Reservation.
        return c0_2.a(this.database, false, new String[] {"Reservation"}, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final Long _result;
                    // COUNT(*) with no GROUP BY always yields exactly one row with a non-null
                    // value, so moveToFirst succeeds and the getLong branch runs. The null
                    // branches only cover the general shape of the result.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // Column 0 is the only column in the result. The count is read as a
                            // long and boxed into a Long.
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in every query callable here, o is invoked on the captured statement only
                // when the callable itself is finalized.
                _statement.o();
            }
        });
    }
}
