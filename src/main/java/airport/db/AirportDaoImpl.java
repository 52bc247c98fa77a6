/*
 * Stores Airport objects in one SQLite table named Airport and reads them back, flattening each
 * Airport's coordinate, prefecture and four GeneralCode groups (detail, area, country, city) into
 * 21 columns and rebuilding them on every read. The two writes, save and clear, use helpers built
 * once in the constructor, and both wrap their work in the same sequence on db: d, e, the work, B,
 * then i in a finally block. findByCode and findByName wrap a single-row Callable in c0_2.c and
 * throw h_2 when no row matches. The four list queries hand a Callable and the table name Airport
 * to db.l().d and return the LiveData it gives back. Arrivals and departures live in the table as
 * JSON text produced and parsed through ContentJson.
 */
package airport.db;

import android.database.Cursor;

import com.sysazo.travel.data.entity.flight.Airport;
import com.sysazo.travel.data.server.contents.Prefecture;
import com.sysazo.travel.data.server.mocha.Coordinate;
import com.sysazo.travel.data.server.mocha.GeneralCode;

import app.time.ContentJson;
import i1.c0_2;
import i1.f0_2;
import i1.h_2;
import i1.j_2;
import i1.v_2;
import i1.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import k1.a_2;
import k1.b_2;
import k1.d_2;
import m1.m_2;
import zl.s_2;

/**
 * Implements AirportRepository over the db handle passed to the constructor and holds no rows of
 * its own. Each read builds a fresh y_2 statement per call, while the insert and delete helpers
 * are created once and reused.
 */
public final class AirportDaoImpl implements AirportRepository {
  /**
   * Shared by every method: clear and save call its d, e, B and i, every read callable passes it
   * to b_2.b, and the list queries reach db.l() through it.
   */
  private final v_2 db;

  /**
   * Created once in the constructor. Its e gives the 21-column insert text, its i fills one row's
   * slots from an Airport, and save hands it a whole list through j.
   */
  private final j_2<Airport> insertionAdapter;

  /**
   * Carries the DELETE FROM Airport text. clear takes a statement from it with b and passes that
   * statement back to its h when done.
   */
  private final f0_2 deleteAllStatement;

  /**
   * Keeps the handle and builds both write helpers against that same handle, so writes and reads
   * all target one database.
   */
  public AirportDaoImpl(v_2 __db) {
    this.db = __db;
    // The e and i overrides must stay in step: i binds by slot number into the placeholders that e
    // lists, so adding or moving a column means changing both.
    this.insertionAdapter = new j_2<Airport>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE is SQLite's replace-on-conflict form. A new row that clashes with an
        // existing one on whatever unique key the table defines replaces that row instead of
        // failing, so saving the same airport twice overwrites it. The column order fixes the slot
        // numbers: node 1, address 2, major 3, arrivals 4, departures 5, lat 6, lon 7, prefecture
        // 8–9, then detail 10–12, area 13–15, country 16–18 and city 19–21.
        return "INSERT OR REPLACE INTO `Airport` (`node`,`address`,`major`,`arrivals`,`departures`,`lat`,`lon`,`prefecture_addressCode`,`prefecture_name`,`airport_detail_code`,`airport_detail_name`,`airport_detail_ruby`,`airport_area_code`,`airport_area_name`,`airport_area_ruby`,`airport_country_code`,`airport_country_name`,`airport_country_ruby`,`airport_city_code`,`airport_city_name`,`airport_city_ruby`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement, Airport value) {
        if (value.getNode() == null) {
          statement.w0(1);
        } else {
          statement.Y(1, value.getNode());
        }
        if (value.getAddress() == null) {
          statement.w0(2);
        } else {
          statement.Y(2, value.getAddress());
        }
        // major is written as 1 for true and 0 for false. getAllAirports selects major = 1, so
        // only airports saved with major true reach it, and the readers turn any nonzero value
        // back into true.
        final int _tmp = value.getMajor() ? 1 : 0;
        statement.j0(3, _tmp);
        // Arrivals go to slot 4 as the JSON text from stringListToJson. The readers pass the
        // stored text, or null for a NULL column, to jsonToStringList, so the two ContentJson
        // methods have to stay inverse to each other for lists to round-trip.
        final String _tmp_1 = ContentJson.INSTANCE.stringListToJson(value.getArrivals());
        if (_tmp_1 == null) {
          statement.w0(4);
        } else {
          statement.Y(4, _tmp_1);
        }
        // Departures use the same JSON encoding in slot 5 and are decoded the same way on reading.
        final String _tmp_2 = ContentJson.INSTANCE.stringListToJson(value.getDepartures());
        if (_tmp_2 == null) {
          statement.w0(5);
        } else {
          statement.Y(5, _tmp_2);
        }
        // lat and lon are always handled as a pair: both come from the Coordinate, or both take
        // the w0 branch when it is null. For example, a Coordinate of (35.55, 139.78) puts 35.55
        // in slot 6 and 139.78 in slot 7.
        final Coordinate _tmpCoord = value.getCoord();
        if (_tmpCoord != null) {
          statement.s(6, _tmpCoord.getLat());
          statement.s(7, _tmpCoord.getLon());
        } else {
          statement.w0(6);
          statement.w0(7);
        }
        // A null Prefecture and a Prefecture whose two fields are both null make the same w0 calls
        // on slots 8 and 9, so the stored row cannot tell those two cases apart.
        final Prefecture _tmpPrefecture = value.getPrefecture();
        if (_tmpPrefecture != null) {
          if (_tmpPrefecture.getAddressCode() == null) {
            statement.w0(8);
          } else {
            statement.Y(8, _tmpPrefecture.getAddressCode());
          }
          if (_tmpPrefecture.getName() == null) {
            statement.w0(9);
          } else {
            statement.Y(9, _tmpPrefecture.getName());
          }
        } else {
          statement.w0(8);
          statement.w0(9);
        }
        // The detail group fills slots 10–12 in code, name, ruby order. Its code column is the one
        // findByCode, getAirportsByCodes and searchByKeywordAndCodes compare against, so the code
        // written here is the lookup key for those three methods.
        final GeneralCode _tmpDetail = value.getDetail();
        if (_tmpDetail != null) {
          if (_tmpDetail.code == null) {
            statement.w0(10);
          } else {
            statement.Y(10, _tmpDetail.code);
          }
          if (_tmpDetail.name == null) {
            statement.w0(11);
          } else {
            statement.Y(11, _tmpDetail.name);
          }
          if (_tmpDetail.ruby == null) {
            statement.w0(12);
          } else {
            statement.Y(12, _tmpDetail.ruby);
          }
        } else {
          statement.w0(10);
          statement.w0(11);
          statement.w0(12);
        }
        // Area takes slots 13–15. No query in this class filters on the area columns; they are
        // only stored and rebuilt.
        final GeneralCode _tmpArea = value.getArea();
        if (_tmpArea != null) {
          if (_tmpArea.code == null) {
            statement.w0(13);
          } else {
            statement.Y(13, _tmpArea.code);
          }
          if (_tmpArea.name == null) {
            statement.w0(14);
          } else {
            statement.Y(14, _tmpArea.name);
          }
          if (_tmpArea.ruby == null) {
            statement.w0(15);
          } else {
            statement.Y(15, _tmpArea.ruby);
          }
        } else {
          statement.w0(13);
          statement.w0(14);
          statement.w0(15);
        }
        // Country takes slots 16–18 and follows the same per-field and whole-group null handling
        // as detail and area. Like area, no query here filters on it.
        final GeneralCode _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.code == null) {
            statement.w0(16);
          } else {
            statement.Y(16, _tmpCountry.code);
          }
          if (_tmpCountry.name == null) {
            statement.w0(17);
          } else {
            statement.Y(17, _tmpCountry.name);
          }
          if (_tmpCountry.ruby == null) {
            statement.w0(18);
          } else {
            statement.Y(18, _tmpCountry.ruby);
          }
        } else {
          statement.w0(16);
          statement.w0(17);
          statement.w0(18);
        }
        // City takes the last three slots, 19–21. Its name, ruby and code columns are three of the
        // seven LIKE targets in both keyword searches.
        final GeneralCode _tmpCity = value.getCity();
        if (_tmpCity != null) {
          if (_tmpCity.code == null) {
            statement.w0(19);
          } else {
            statement.Y(19, _tmpCity.code);
          }
          if (_tmpCity.name == null) {
            statement.w0(20);
          } else {
            statement.Y(20, _tmpCity.name);
          }
          if (_tmpCity.ruby == null) {
            statement.w0(21);
          } else {
            statement.Y(21, _tmpCity.ruby);
          }
        } else {
          statement.w0(19);
          statement.w0(20);
          statement.w0(21);
        }
      }
    };
    // Built against the same db. Its e returns a DELETE with no WHERE clause, so each run removes
    // every row of Airport.
    this.deleteAllStatement = new f0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM Airport";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list. The JSON conversion for arrivals and departures is called inline
   * through ContentJson in this class rather than supplied as a separate converter type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes every airport. db.d() runs before the statement is taken from b(), the delete runs
   * between e() and i(), and B() is reached only when r() returns normally. The finally block runs
   * i() and passes the statement to h even when r() throws, so each b() is matched by an h().
   */
  @Override
  public void clear() {
    this.db.d();
    final m_2 _stmt = this.deleteAllStatement.b();
    this.db.e();
    try {
      _stmt.r();
      this.db.B();
    } finally {
      this.db.i();
      this.deleteAllStatement.h(_stmt);
    }
  }

  /**
   * Writes the whole list inside one e()/i() pair, so every per-row bind done by
   * insertionAdapter.i happens under the same wrapping. If j throws partway through, B() is
   * skipped and i() still runs from the finally block. Rows that clash on the table's unique key
   * replace the stored ones, as the INSERT OR REPLACE text directs.
   */
  @Override
  public void save(final List<Airport> list) {
    this.db.d();
    this.db.e();
    try {
      this.insertionAdapter.j(list);
      this.db.B();
    } finally {
      this.db.i();
    }
  }

  /**
   * Looks up the airport whose airport_detail_code equals code exactly, with no LIKE matching. The
   * result comes back wrapped by c0_2.c.
   */
  @Override
  public s_2<Airport> findByCode(final String code) {
    final String _sql = "SELECT * FROM Airport WHERE airport_detail_code = ?";
    // The statement is created and bound here, while findByCode runs, with code in slot 1. The
    // callable below only reads from it.
    final y_2 _statement = y_2.i(_sql, 1);
    if (code == null) {
      _statement.w0(1);
    } else {
      _statement.Y(1, code);
    }
    // findByCode itself opens no cursor. The table is read only when the wrapped callable's call
    // runs.
    return c0_2.c(new Callable<Airport>() {
      @Override
      public Airport call() throws Exception {
        // Opens a cursor on the shared db for the bound statement. The finally below closes it
        // whether mapping succeeds or throws.
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the mapping
          // does not depend on the column order that SELECT * returns.
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          final Airport _result;
          // Only the first row is used. If several rows share the detail code the others are
          // ignored, and when there are no rows _result stays null for the check below.
          if (_cursor.moveToFirst()) {
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            // major is read as an int, and any nonzero value counts as true: 1 gives true and 0
            // gives false.
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            // A NULL arrivals column reaches jsonToStringList as null, so how an absent list reads
            // back depends entirely on that method.
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            // Coordinate is null only when lat and lon are both NULL. If either column has a
            // value, a Coordinate is built from both getDouble reads.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            // Prefecture follows the same rule: it is null only when both columns are NULL.
            // Otherwise it is built from whatever is present; for example, an address code with a
            // NULL name gives a Prefecture whose name is null.
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            // Each GeneralCode group is null only when all three of its columns are NULL. A single
            // non-NULL column is enough to build one, with the missing parts left null.
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              final String name;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name = null;
              } else {
                name = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_1, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_2, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_3, ruby_3);
            }
            // The constructor order differs from the column order: coord, prefecture and the four
            // groups come before arrivals and departures, which go last. Any reordering here has
            // to follow the Airport constructor, not the table.
            _result = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
          } else {
            _result = null;
          }
          // call never returns null. An empty result throws h_2 with a message that appends
          // _statement.a() to the fixed text.
          if(_result == null) {
            throw new h_2("Query returned empty result set: " + _statement.a());
          }
          return _result;
        } finally {
          // Runs on the normal path and on the h_2 path alike, so no cursor is left open after
          // call ends.
          _cursor.close();
        }
      }

      // finalize runs only when the garbage collector finalizes this callable. That ties the
      // statement's o() to the callable's lifetime, not to any single call.
      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * Builds the SQL at call time because the length of the IN list depends on codes.size(). A null
   * codes list throws NullPointerException at that size() call.
   */
  @Override
  public LiveData<List<Airport>> searchByKeywordAndCodes(final String keyword,
      final List<String> codes) {
    final StringBuilder _stringBuilder = d_2.b();
    _stringBuilder.append("SELECT * FROM Airport WHERE airport_detail_code IN (");
    final int _inputSize = codes.size();
    // d_2.a receives the list size. The binding loop below fills exactly _inputSize slots starting
    // at 1, so the text written here must contain that many placeholders.
    d_2.a(_stringBuilder, _inputSize);
    // SQL evaluates AND before OR, so this reads as (code IN list AND detail name LIKE ?) OR
    // detail ruby LIKE ? OR … OR prefecture_name LIKE ?. The codes only narrow the detail-name
    // test. With codes ["HND"] and keyword "%Osaka%", a row with code ITM whose city name is Osaka
    // still matches through the city-name term.
    _stringBuilder.append(") AND airport_detail_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR airport_detail_ruby LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR airport_detail_code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR airport_city_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR airport_city_ruby LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR airport_city_code LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR prefecture_name LIKE ");
    _stringBuilder.append("?");
    // The keyword is bound as given, so any % or _ wildcards must come from the caller. Without
    // them each LIKE compares the whole column value, ignoring ASCII case under SQLite's default
    // LIKE.
    final String _sql = _stringBuilder.toString();
    // One slot per code plus seven for the keyword. With three codes that makes 10: codes fill
    // slots 1–3 and the keyword fills 4–10.
    final int _argCount = 0 + _inputSize + 7;
    final y_2 _statement = y_2.i(_sql, _argCount);
    int _argIndex = 1;
    // Codes are bound in list order from slot 1, one slot per element, duplicates included.
    for (String _item : codes) {
      if (_item == null) {
        _statement.w0(_argIndex);
      } else {
        _statement.Y(_argIndex, _item);
      }
      _argIndex++;
    }
    // Keyword slots start right after the last code slot. Each of the seven LIKE terms gets its
    // own copy of the same keyword.
    _argIndex = 1 + _inputSize;
    // The same null check repeats for each of the seven slots, so a null keyword is handled
    // identically in every LIKE term.
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 2 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 3 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 4 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 5 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 6 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    _argIndex = 7 + _inputSize;
    if (keyword == null) {
      _statement.w0(_argIndex);
    } else {
      _statement.Y(_argIndex, keyword);
    }
    // Hands the table name Airport and the callable to db.l().d and returns the LiveData it
    // produces. Every run of call reuses this one statement, bound with these codes and this
    // keyword.
    return db.l().d(new String[]{"Airport"}, false, new Callable<List<Airport>>() {
      @Override
      public List<Airport> call() throws Exception {
        // Each run of call opens a fresh cursor on that same bound statement and closes it in the
        // finally below.
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<Airport> _result = new ArrayList<Airport>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in the
          // order SQLite returns them. With no ORDER BY in the query, that order is not fixed.
          while (_cursor.moveToNext()) {
            final Airport _item;
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            // Arrivals are decoded from the stored JSON text with the same converter the
            // single-row readers use.
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            // Same pair rule as in the single-row readers: a Coordinate is built whenever lat or
            // lon is non-NULL.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            // An airport stored with detail code, name and ruby all NULL comes back here with a
            // null detail, even though detail is the group this query filters on.
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              final String name;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name = null;
              } else {
                name = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_1, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_2, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_3, ruby_3);
            }
            // Arrivals and departures are passed after city, matching the Airport constructor, not
            // the table order.
            _item = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released through o() only when this callable is finalized, because that
      // one statement serves every run.
      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * Despite its name, returns only rows with major = 1, meaning airports saved with major true, as
   * LiveData.
   */
  @Override
  public LiveData<List<Airport>> getAllAirports() {
    final String _sql = "SELECT * FROM Airport WHERE major = 1";
    // The query has no placeholders, so the statement is created with an argument count of 0 and
    // nothing is bound.
    final y_2 _statement = y_2.i(_sql, 0);
    // Passes the table name Airport with the callable. Every run executes the same fixed query.
    return db.l().d(new String[]{"Airport"}, false, new Callable<List<Airport>>() {
      @Override
      public List<Airport> call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          // An empty table, or one with no major airports, yields an empty list.
          final List<Airport> _result = new ArrayList<Airport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Airport _item;
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            // Because the WHERE clause keeps only major = 1, this read gives true for every row
            // returned by this query.
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            // Departures and arrivals are decoded per row, so an invalid JSON value in one row
            // affects only what jsonToStringList does for that row.
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              final String name;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name = null;
              } else {
                name = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_1, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_2, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_3, ruby_3);
            }
            // Builds one Airport per row and adds it in cursor order.
            _item = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the zero-argument statement through o() when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * Returns, as LiveData, the rows whose detail code exactly equals one of the given codes.
   */
  @Override
  public LiveData<List<Airport>> getAirportsByCodes(final List<String> codes) {
    final StringBuilder _stringBuilder = d_2.b();
    _stringBuilder.append("SELECT * FROM Airport WHERE airport_detail_code IN (");
    // The list size sets both the number of placeholders and the argument count. A null list
    // throws here.
    final int _inputSize = codes.size();
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no other parameters, so the argument count equals the list size. For ["HND",
    // "ITM"] it is 2.
    final int _argCount = 0 + _inputSize;
    final y_2 _statement = y_2.i(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound one slot each in list order. A row whose airport_detail_code is NULL
    // never matches, because NULL IN (...) is not true in SQL.
    for (String _item : codes) {
      if (_item == null) {
        _statement.w0(_argIndex);
      } else {
        _statement.Y(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same LiveData wiring as the other list queries. The bound codes stay fixed for every run
    // of this callable.
    return db.l().d(new String[]{"Airport"}, false, new Callable<List<Airport>>() {
      @Override
      public List<Airport> call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          // Duplicate codes in the input do not duplicate rows: IN matches a row once however many
          // times its code appears.
          final List<Airport> _result = new ArrayList<Airport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Airport _item_1;
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            // lat and lon are read as doubles only when at least one of them is non-NULL.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              final String name;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name = null;
              } else {
                name = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_1, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_2, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_3, ruby_3);
            }
            // The Airport is assembled with arrivals and departures last, the same order used in
            // every reader here.
            _item_1 = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the code-bound statement through o() at finalization of this callable.
      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * Matches the same seven columns as searchByKeywordAndCodes but with no code filter, so a row is
   * returned when any one of the seven LIKE terms holds.
   */
  @Override
  public LiveData<List<Airport>> searchByKeyword(final String keyword) {
    final String _sql = "SELECT * FROM Airport WHERE airport_detail_name LIKE ? OR airport_detail_ruby LIKE ? OR airport_detail_code LIKE ? OR airport_city_name LIKE ? OR airport_city_ruby LIKE ? OR airport_city_code LIKE ? OR prefecture_name LIKE ?";
    // Seven placeholders, all filled with the same keyword, one per LIKE term in the order they
    // appear in the SQL.
    final y_2 _statement = y_2.i(_sql, 7);
    // keyword is used verbatim. For example, "%Tokyo%" matches any of the seven columns containing
    // Tokyo, while "Tokyo" matches only a column equal to it, ignoring ASCII case.
    if (keyword == null) {
      _statement.w0(1);
    } else {
      _statement.Y(1, keyword);
    }
    if (keyword == null) {
      _statement.w0(2);
    } else {
      _statement.Y(2, keyword);
    }
    if (keyword == null) {
      _statement.w0(3);
    } else {
      _statement.Y(3, keyword);
    }
    if (keyword == null) {
      _statement.w0(4);
    } else {
      _statement.Y(4, keyword);
    }
    if (keyword == null) {
      _statement.w0(5);
    } else {
      _statement.Y(5, keyword);
    }
    if (keyword == null) {
      _statement.w0(6);
    } else {
      _statement.Y(6, keyword);
    }
    if (keyword == null) {
      _statement.w0(7);
    } else {
      _statement.Y(7, keyword);
    }
    // Returns LiveData over the Airport table, and each run reuses the seven bound keyword slots.
    return db.l().d(new String[]{"Airport"}, false, new Callable<List<Airport>>() {
      @Override
      public List<Airport> call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          // Presized to the row count. No match gives an empty list rather than null.
          final List<Airport> _result = new ArrayList<Airport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Airport _item;
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            // Coordinate stays null only when both columns are NULL, as in the other readers.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            // A detail group with all three columns NULL becomes null. Otherwise it is built with
            // whichever parts are present.
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              final String name;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name = null;
              } else {
                name = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_1, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_2, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_3, ruby_3);
            }
            // Arrivals and departures are again the last two constructor arguments.
            _item = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the keyword-bound statement through o() when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  /**
   * Despite the parameter name, matches the node column exactly, not any of the name columns. Like
   * findByCode, it yields one Airport or an h_2 error.
   */
  @Override
  public s_2<Airport> findByName(final String name) {
    final String _sql = "SELECT * FROM Airport WHERE node = ?";
    // One placeholder, bound here with name before the callable is wrapped.
    final y_2 _statement = y_2.i(_sql, 1);
    if (name == null) {
      _statement.w0(1);
    } else {
      _statement.Y(1, name);
    }
    // No cursor is opened while findByName runs; the read happens when the wrapped callable's call
    // runs.
    return c0_2.c(new Callable<Airport>() {
      @Override
      public Airport call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfNode = a_2.d(_cursor, "node");
          final int _cursorIndexOfAddress = a_2.d(_cursor, "address");
          final int _cursorIndexOfMajor = a_2.d(_cursor, "major");
          final int _cursorIndexOfArrivals = a_2.d(_cursor, "arrivals");
          final int _cursorIndexOfDepartures = a_2.d(_cursor, "departures");
          final int _cursorIndexOfLat = a_2.d(_cursor, "lat");
          final int _cursorIndexOfLon = a_2.d(_cursor, "lon");
          final int _cursorIndexOfAddressCode = a_2.d(_cursor, "prefecture_addressCode");
          final int _cursorIndexOfName = a_2.d(_cursor, "prefecture_name");
          final int _cursorIndexOfCode = a_2.d(_cursor, "airport_detail_code");
          final int _cursorIndexOfName_1 = a_2.d(_cursor, "airport_detail_name");
          final int _cursorIndexOfRuby = a_2.d(_cursor, "airport_detail_ruby");
          final int _cursorIndexOfCode_1 = a_2.d(_cursor, "airport_area_code");
          final int _cursorIndexOfName_2 = a_2.d(_cursor, "airport_area_name");
          final int _cursorIndexOfRuby_1 = a_2.d(_cursor, "airport_area_ruby");
          final int _cursorIndexOfCode_2 = a_2.d(_cursor, "airport_country_code");
          final int _cursorIndexOfName_3 = a_2.d(_cursor, "airport_country_name");
          final int _cursorIndexOfRuby_2 = a_2.d(_cursor, "airport_country_ruby");
          final int _cursorIndexOfCode_3 = a_2.d(_cursor, "airport_city_code");
          final int _cursorIndexOfName_4 = a_2.d(_cursor, "airport_city_name");
          final int _cursorIndexOfRuby_3 = a_2.d(_cursor, "airport_city_ruby");
          final Airport _result;
          // First row only. If several rows share this node value, only the first one returned is
          // mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpNode;
            if (_cursor.isNull(_cursorIndexOfNode)) {
              _tmpNode = null;
            } else {
              _tmpNode = _cursor.getString(_cursorIndexOfNode);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpMajor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMajor);
            _tmpMajor = _tmp != 0;
            final List<String> _tmpArrivals;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivals);
            }
            _tmpArrivals = ContentJson.INSTANCE.jsonToStringList(_tmp_1);
            final List<String> _tmpDepartures;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartures)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartures);
            }
            _tmpDepartures = ContentJson.INSTANCE.jsonToStringList(_tmp_2);
            final Coordinate _tmpCoord;
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoord = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoord = new Coordinate(_tmpLat, _tmpLon);
            }
            final Prefecture _tmpPrefecture;
            if (_cursor.isNull(_cursorIndexOfAddressCode) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpPrefecture = null;
            } else {
              final String _tmpAddressCode;
              if (_cursor.isNull(_cursorIndexOfAddressCode)) {
                _tmpAddressCode = null;
              } else {
                _tmpAddressCode = _cursor.getString(_cursorIndexOfAddressCode);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpPrefecture = new Prefecture(_tmpAddressCode, _tmpName);
            }
            final GeneralCode _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRuby)) {
              _tmpDetail = null;
            } else {
              final String code;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                code = null;
              } else {
                code = _cursor.getString(_cursorIndexOfCode);
              }
              // The locals are numbered name_1 to name_4 here because the parameter already uses
              // the identifier name. They map to the same columns as name to name_3 in the other
              // readers.
              final String name_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                name_1 = null;
              } else {
                name_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String ruby;
              if (_cursor.isNull(_cursorIndexOfRuby)) {
                ruby = null;
              } else {
                ruby = _cursor.getString(_cursorIndexOfRuby);
              }
              _tmpDetail = new GeneralCode(code, name_1, ruby);
            }
            final GeneralCode _tmpArea;
            if (_cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfRuby_1)) {
              _tmpArea = null;
            } else {
              final String code_1;
              if (_cursor.isNull(_cursorIndexOfCode_1)) {
                code_1 = null;
              } else {
                code_1 = _cursor.getString(_cursorIndexOfCode_1);
              }
              final String name_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                name_2 = null;
              } else {
                name_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String ruby_1;
              if (_cursor.isNull(_cursorIndexOfRuby_1)) {
                ruby_1 = null;
              } else {
                ruby_1 = _cursor.getString(_cursorIndexOfRuby_1);
              }
              _tmpArea = new GeneralCode(code_1, name_2, ruby_1);
            }
            final GeneralCode _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCode_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfRuby_2)) {
              _tmpCountry = null;
            } else {
              final String code_2;
              if (_cursor.isNull(_cursorIndexOfCode_2)) {
                code_2 = null;
              } else {
                code_2 = _cursor.getString(_cursorIndexOfCode_2);
              }
              final String name_3;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                name_3 = null;
              } else {
                name_3 = _cursor.getString(_cursorIndexOfName_3);
              }
              final String ruby_2;
              if (_cursor.isNull(_cursorIndexOfRuby_2)) {
                ruby_2 = null;
              } else {
                ruby_2 = _cursor.getString(_cursorIndexOfRuby_2);
              }
              _tmpCountry = new GeneralCode(code_2, name_3, ruby_2);
            }
            final GeneralCode _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCode_3) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfRuby_3)) {
              _tmpCity = null;
            } else {
              final String code_3;
              if (_cursor.isNull(_cursorIndexOfCode_3)) {
                code_3 = null;
              } else {
                code_3 = _cursor.getString(_cursorIndexOfCode_3);
              }
              final String name_4;
              if (_cursor.isNull(_cursorIndexOfName_4)) {
                name_4 = null;
              } else {
                name_4 = _cursor.getString(_cursorIndexOfName_4);
              }
              final String ruby_3;
              if (_cursor.isNull(_cursorIndexOfRuby_3)) {
                ruby_3 = null;
              } else {
                ruby_3 = _cursor.getString(_cursorIndexOfRuby_3);
              }
              _tmpCity = new GeneralCode(code_3, name_4, ruby_3);
            }
            _result = new Airport(_tmpNode, _tmpAddress, _tmpMajor, _tmpCoord, _tmpPrefecture, _tmpDetail, _tmpArea, _tmpCountry, _tmpCity, _tmpArrivals, _tmpDepartures);
          } else {
            _result = null;
          }
          // When no row has this node value, call throws h_2 instead of returning null, with
          // _statement.a() in the message.
          if(_result == null) {
            throw new h_2("Query returned empty result set: " + _statement.a());
          }
          return _result;
        } finally {
          // Closes the cursor on both the success path and the h_2 path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the node-bound statement through o() once the garbage collector finalizes this
        // callable.
        _statement.o();
      }
    });
  }
}
