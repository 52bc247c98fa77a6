/*
 * Defines the SQLite schema of a Room database with five tables and hands out one data-access
 * object per table. createOpenHelper builds a RoomOpenHelper whose delegate creates the tables on
 * a new file, drops them on a destructive migration, and checks each table's layout against the
 * expected one when the file is opened. An identity hash is written into room_master_table and is
 * also passed to the helper, so Room can tell whether a file on disk was built from this schema.
 * createInvalidationTracker lists the same five tables so that writes made through the DAOs reach
 * observers. The five DAO getters each build one implementation on first use and share it across
 * threads through a volatile field and a lock on the database object.
 */
package com.sysazo.travel.db;

import airport.db.AirportDaoImpl;
import airport.db.AirportRepository;
import airport.db.ReservationDao;
import airport.db.ReservationDaoImpl;
import airport.db.SavedArticleDao;
import airport.db.SavedArticleDaoImpl;
import airport.db.SavedValroZoDao;
import airport.db.SavedValroZoDaoImpl;
import airport.db.SavedSpotDaoImpl;
import airport.db.SavedSpotRepository;

import androidx.room.DatabaseConfiguration;
import room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that Room instantiates. It supplies the open helper, the invalidation
 * tracker and the converter and migration lists that InMemoryAppDatabase leaves abstract, and it
 * caches the DAO instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InMemoryAppDatabase_Impl extends InMemoryAppDatabase {
  // Each DAO field is volatile because the getters read it outside the lock; without volatile, a
  // thread could see a non-null reference to an object that is not yet fully constructed. The
  // getter names differ from the field names: historyDao fills this field, settingsDao fills
  // savedValroZoDao, searchDao fills savedSpotDao, sessionDao fills reservationDao, and
  // cacheEntryDao fills airportDao.
  private volatile SavedArticleDao savedArticleDao;

  private volatile SavedValroZoDao savedValroZoDao;

  private volatile SavedSpotRepository savedSpotDao;

  private volatile ReservationDao reservationDao;

  private volatile AirportRepository airportDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to decide whether to create the tables, run a migration, or accept the file as it is.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables without
        // failing. The index statement for SavedValroZo comes after that table's CREATE because
        // the index needs the table to exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedArticle` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row. lat and lon are REAL
        // NOT NULL here, while in Airport they may be null; the validation below repeats that
        // difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSpot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `code` TEXT, `nodeId` TEXT, `addressCode` TEXT, `areaCode` TEXT, `areaName` TEXT, `providerId` TEXT, `nameJa` TEXT, `nameGet` TEXT, `nameAnalytics` TEXT, `categoryCode` TEXT, `category` TEXT, `addressJa` TEXT, `addressGet` TEXT, `imagePath` TEXT, `rating` TEXT, `price` TEXT, `associatedPlanIds` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `favoriteRegisterTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedValroZo` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `titleImage` TEXT, `areaList` TEXT NOT NULL, `associatedPlanIds` TEXT NOT NULL, `favoriteRegisterTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedValroZo_favoriteRegisterTime` ON `SavedValroZo` (`favoriteRegisterTime`)");
        // node is the text primary key. The prefixed column names must be spelled exactly the same
        // in onValidateSchema, or the table fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Airport` (`node` TEXT NOT NULL, `address` TEXT, `major` INTEGER NOT NULL, `arrivals` TEXT, `departures` TEXT, `lat` REAL, `lon` REAL, `prefecture_addressCode` TEXT, `prefecture_name` TEXT, `airport_detail_code` TEXT, `airport_detail_name` TEXT, `airport_detail_ruby` TEXT, `airport_area_code` TEXT, `airport_area_name` TEXT, `airport_area_ruby` TEXT, `airport_country_code` TEXT, `airport_country_name` TEXT, `airport_country_ruby` TEXT, `airport_city_code` TEXT, `airport_city_name` TEXT, `airport_city_ruby` TEXT, PRIMARY KEY(`node`))");
        // Boolean-like and numeric fields such as cost and the two is-prefixed flags are stored as
        // INTEGER NOT NULL. Most of the other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reservation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rsvId` TEXT, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT, `lang` TEXT, `startTime` TEXT NOT NULL, `startName` TEXT NOT NULL, `startCoord` TEXT, `endTime` TEXT NOT NULL, `endName` TEXT, `endCoord` TEXT, `cfmNo` TEXT, `cost` INTEGER NOT NULL, `costCode` TEXT, `note` TEXT, `provId` TEXT, `isSysazoReserve` INTEGER NOT NULL, `registerTime` TEXT, `updateTime` TEXT, `isOwn` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `name` TEXT, `code` TEXT, `address` TEXT, `phone` TEXT, `startCode` TEXT, `startNode` TEXT, `endCode` TEXT, `endNode` TEXT, `seatInfo` TEXT, `corpName` TEXT, `flightNo` TEXT, `startTerminal` TEXT, `startGage` TEXT, `endTerminal` TEXT, `endGage` TEXT, `startAddress` TEXT, `endAddress` TEXT, `carType` TEXT, `lineName` TEXT, `trainName` TEXT, `trainNo` TEXT, `destName` TEXT, `busName` TEXT, `headCount` TEXT)");
        // Room's bookkeeping table. It is created last so that it is written only after every
        // entity table exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. The hash written here must
        // equal the first hash passed to the helper at the end of createOpenHelper; if the two
        // differ, Room treats the file as built from another schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdb0c750974ef52bec6750c4f1ae381c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped. room_master_table stays, and the INSERT OR
        // REPLACE in createAllTables overwrites its row when Room recreates the tables after this
        // method.
        _db.execSQL("DROP TABLE IF EXISTS `SavedArticle`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSpot`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedValroZo`");
        _db.execSQL("DROP TABLE IF EXISTS `Airport`");
        _db.execSQL("DROP TABLE IF EXISTS `Reservation`");
        // mCallbacks is null when no callbacks were registered. When it is set, each callback is
        // told about the destructive migration only after all five drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a newly created file, so any registered callback can
        // already use every table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before any callback runs, because
        // both may reach the database through this object.
        mDatabase = _db;
        // Prepares change tracking on this connection, so that queries observed through the
        // tracker built in createInvalidationTracker are told when the five tables change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration runs. None of the five
        // tables here is declared as a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to be rebuilt after a migration: there are no views and no full-text tables to
      // restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, not-null flag, primary-key position (1 for the
        // first key column, 0 when the column is not part of the key) and default value. For
        // example, the DDL "`id` TEXT NOT NULL, PRIMARY KEY(`id`)" becomes ("id", "TEXT", true, 1,
        // null).
        final HashMap<String, TableInfo.Column> _columnsSavedArticle = new HashMap<String, TableInfo.Column>(1);
        _columnsSavedArticle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedArticle = new TableInfo("SavedArticle", _columnsSavedArticle, _foreignKeysSavedArticle, _indicesSavedArticle);
        // TableInfo.read builds the same kind of description from what SQLite reports about the
        // table in the file. If the table does not exist, the result has no columns, so the
        // comparison below fails.
        final TableInfo _existingSavedArticle = TableInfo.read(_db, "SavedArticle");
        // The first table that does not match ends the check, so tables further down are not
        // examined. The message gives the entity class name and both layouts, and Room uses it
        // when it rejects the file.
        if (!_infoSavedArticle.equals(_existingSavedArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedArticle(com.sysazo.travel.data.entity.saved.SavedArticle).\n"
                  + " Expected:\n" + _infoSavedArticle + "\n"
                  + " Found:\n" + _existingSavedArticle);
        }
        // The initial capacity of 22 is the number of SavedSpot columns. It only sizes the map and
        // is not checked against anything.
        final HashMap<String, TableInfo.Column> _columnsSavedSpot = new HashMap<String, TableInfo.Column>(22);
        // The INTEGER key is not-null with key position 1. This matches the id INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in the DDL.
        _columnsSavedSpot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("nodeId", new TableInfo.Column("nodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("addressCode", new TableInfo.Column("addressCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("providerId", new TableInfo.Column("providerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("nameJa", new TableInfo.Column("nameJa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("nameGet", new TableInfo.Column("nameGet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("nameAnalytics", new TableInfo.Column("nameAnalytics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("addressJa", new TableInfo.Column("addressJa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("addressGet", new TableInfo.Column("addressGet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // associatedPlanIds is not-null TEXT, as it is in SavedValroZo.
        _columnsSavedSpot.put("associatedPlanIds", new TableInfo.Column("associatedPlanIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lat and lon are not-null here but nullable in Airport. Changing either side without
        // changing the DDL breaks validation.
        _columnsSavedSpot.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSpot.put("favoriteRegisterTime", new TableInfo.Column("favoriteRegisterTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSpot = new HashSet<TableInfo.ForeignKey>(0);
        // SavedSpot declares no index, unlike SavedValroZo, even though both tables have a
        // favoriteRegisterTime column.
        final HashSet<TableInfo.Index> _indicesSavedSpot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSpot = new TableInfo("SavedSpot", _columnsSavedSpot, _foreignKeysSavedSpot, _indicesSavedSpot);
        final TableInfo _existingSavedSpot = TableInfo.read(_db, "SavedSpot");
        if (!_infoSavedSpot.equals(_existingSavedSpot)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSpot(com.sysazo.travel.data.entity.saved.SavedSpot).\n"
                  + " Expected:\n" + _infoSavedSpot + "\n"
                  + " Found:\n" + _existingSavedSpot);
        }
        // Six columns: the text key id plus five others. title, areaList, associatedPlanIds and
        // favoriteRegisterTime are not-null, and titleImage may be null.
        final HashMap<String, TableInfo.Column> _columnsSavedValroZo = new HashMap<String, TableInfo.Column>(6);
        _columnsSavedValroZo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedValroZo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedValroZo.put("titleImage", new TableInfo.Column("titleImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedValroZo.put("areaList", new TableInfo.Column("areaList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedValroZo.put("associatedPlanIds", new TableInfo.Column("associatedPlanIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedValroZo.put("favoriteRegisterTime", new TableInfo.Column("favoriteRegisterTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedValroZo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedValroZo = new HashSet<TableInfo.Index>(1);
        // This must match the index created in createAllTables: the same name, non-unique (false),
        // the single column favoriteRegisterTime, ascending. A different name or order makes the
        // index set unequal and fails validation for SavedValroZo.
        _indicesSavedValroZo.add(new TableInfo.Index("index_SavedValroZo_favoriteRegisterTime", false, Arrays.asList("favoriteRegisterTime"), Arrays.asList("ASC")));
        final TableInfo _infoSavedValroZo = new TableInfo("SavedValroZo", _columnsSavedValroZo, _foreignKeysSavedValroZo, _indicesSavedValroZo);
        // Reads the live layout, including its index list, so the favoriteRegisterTime index must
        // exist in the file for this table to pass.
        final TableInfo _existingSavedValroZo = TableInfo.read(_db, "SavedValroZo");
        if (!_infoSavedValroZo.equals(_existingSavedValroZo)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedValroZo(com.sysazo.travel.data.entity.saved.SavedValroZo).\n"
                  + " Expected:\n" + _infoSavedValroZo + "\n"
                  + " Found:\n" + _existingSavedValroZo);
        }
        // Twenty-one columns. The prefixed ones are four groups of code, name and ruby columns
        // plus a prefecture pair, for example airport_city_code, airport_city_name and
        // airport_city_ruby.
        final HashMap<String, TableInfo.Column> _columnsAirport = new HashMap<String, TableInfo.Column>(21);
        // node is the only key column (position 1) and is not-null. Every other column except
        // major may be null.
        _columnsAirport.put("node", new TableInfo.Column("node", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // major is a not-null INTEGER, the only required column besides the key.
        _columnsAirport.put("major", new TableInfo.Column("major", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("arrivals", new TableInfo.Column("arrivals", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("departures", new TableInfo.Column("departures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("prefecture_addressCode", new TableInfo.Column("prefecture_addressCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("prefecture_name", new TableInfo.Column("prefecture_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_detail_code", new TableInfo.Column("airport_detail_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_detail_name", new TableInfo.Column("airport_detail_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_detail_ruby", new TableInfo.Column("airport_detail_ruby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_area_code", new TableInfo.Column("airport_area_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_area_name", new TableInfo.Column("airport_area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_area_ruby", new TableInfo.Column("airport_area_ruby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_country_code", new TableInfo.Column("airport_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_country_name", new TableInfo.Column("airport_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_country_ruby", new TableInfo.Column("airport_country_ruby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_city_code", new TableInfo.Column("airport_city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_city_name", new TableInfo.Column("airport_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("airport_city_ruby", new TableInfo.Column("airport_city_ruby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirport = new HashSet<TableInfo.Index>(0);
        // No foreign keys and no indices are expected for Airport.
        final TableInfo _infoAirport = new TableInfo("Airport", _columnsAirport, _foreignKeysAirport, _indicesAirport);
        final TableInfo _existingAirport = TableInfo.read(_db, "Airport");
        if (!_infoAirport.equals(_existingAirport)) {
          return new RoomOpenHelper.ValidationResult(false, "Airport(com.sysazo.travel.data.entity.flight.Airport).\n"
                  + " Expected:\n" + _infoAirport + "\n"
                  + " Found:\n" + _existingAirport);
        }
        // Forty-seven columns, the largest table here. Only id, type, userId, startTime,
        // startName, endTime, cost and the two is-prefixed flags are not-null.
        final HashMap<String, TableInfo.Column> _columnsReservation = new HashMap<String, TableInfo.Column>(47);
        // The auto-increment id is the only key column. rsvId is a separate nullable TEXT column
        // and is not part of the key.
        _columnsReservation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("rsvId", new TableInfo.Column("rsvId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startName", new TableInfo.Column("startName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startCoord", new TableInfo.Column("startCoord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endName", new TableInfo.Column("endName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endCoord", new TableInfo.Column("endCoord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("cfmNo", new TableInfo.Column("cfmNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cost is a not-null INTEGER, while costCode next to it is nullable TEXT.
        _columnsReservation.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("costCode", new TableInfo.Column("costCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("provId", new TableInfo.Column("provId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("isSysazoReserve", new TableInfo.Column("isSysazoReserve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("registerTime", new TableInfo.Column("registerTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("isOwn", new TableInfo.Column("isOwn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startCode", new TableInfo.Column("startCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startNode", new TableInfo.Column("startNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endCode", new TableInfo.Column("endCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endNode", new TableInfo.Column("endNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("seatInfo", new TableInfo.Column("seatInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("corpName", new TableInfo.Column("corpName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("flightNo", new TableInfo.Column("flightNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startTerminal", new TableInfo.Column("startTerminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startGage", new TableInfo.Column("startGage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endTerminal", new TableInfo.Column("endTerminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endGage", new TableInfo.Column("endGage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("carType", new TableInfo.Column("carType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("lineName", new TableInfo.Column("lineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("trainName", new TableInfo.Column("trainName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("trainNo", new TableInfo.Column("trainNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("destName", new TableInfo.Column("destName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("busName", new TableInfo.Column("busName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservation.put("headCount", new TableInfo.Column("headCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReservation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReservation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReservation = new TableInfo("Reservation", _columnsReservation, _foreignKeysReservation, _indicesReservation);
        final TableInfo _existingReservation = TableInfo.read(_db, "Reservation");
        // If any Reservation column differs in name, affinity, nullability or key position from
        // the DDL in createAllTables, opening the database fails here.
        if (!_infoReservation.equals(_existingReservation)) {
          return new RoomOpenHelper.ValidationResult(false, "Reservation(com.sysazo.travel.data.server.contents.reservation.Reservation).\n"
                  + " Expected:\n" + _infoReservation + "\n"
                  + " Found:\n" + _existingReservation);
        }
        // Reached only after all five tables have matched. The null message means there is no
        // error to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bdb0c750974ef52bec6750c4f1ae381c", "b9d237e869ee836d19714f86ad239215");
    // The configuration name becomes the SQLite database name. With the platform helper, a null
    // name opens an in-memory database instead of a file. The RoomOpenHelper is the callback, so
    // the create, open and migrate steps above run through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    // The helper comes from the factory carried in the configuration, so the code that built the
    // configuration decides which SQLite implementation is used.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. A table missing from this list would
    // never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedArticle","SavedSpot","SavedValroZo","Airport","Reservation");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for. Room compares
    // these against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SavedSpotRepository.class, SavedSpotDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavedArticleDao.class, SavedArticleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavedValroZoDao.class, SavedValroZoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AirportRepository.class, AirportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReservationDao.class, ReservationDaoImpl.getEntityClasses());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for version 1, so an empty list is returned.
    return Arrays.asList();
  }

  // Returns the Airport implementation. After the first call, the volatile read lets later calls
  // return without taking the lock.
  @Override
  public AirportRepository cacheEntryDao() {
    if (airportDao != null) {
      return airportDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // building an instance. Only the first thread to get the lock constructs one.
      synchronized(this) {
        if(airportDao == null) {
          // The implementation receives this database object, so it runs its queries against the
          // connection set up in onOpen.
          airportDao = new AirportDaoImpl(this);
        }
        return airportDao;
      }
    }
  }

  @Override
  public ReservationDao sessionDao() {
    // Reservation implementation, built lazily with the same double-checked locking.
    if (reservationDao != null) {
      return reservationDao;
    } else {
      synchronized(this) {
        if(reservationDao == null) {
          // At most one ReservationDaoImpl exists for each database object.
          reservationDao = new ReservationDaoImpl(this);
        }
        return reservationDao;
      }
    }
  }

  @Override
  public SavedArticleDao historyDao() {
    // SavedArticle implementation, built lazily on first call.
    if (savedArticleDao != null) {
      return savedArticleDao;
    } else {
      synchronized(this) {
        if(savedArticleDao == null) {
          // Constructed inside the lock, so a concurrent caller waits and then returns this same
          // instance.
          savedArticleDao = new SavedArticleDaoImpl(this);
        }
        return savedArticleDao;
      }
    }
  }

  @Override
  public SavedValroZoDao settingsDao() {
    // Same double-checked pattern; at most one SavedValroZoDaoImpl is built per database object.
    if (savedValroZoDao != null) {
      return savedValroZoDao;
    } else {
      synchronized(this) {
        if(savedValroZoDao == null) {
          savedValroZoDao = new SavedValroZoDaoImpl(this);
        }
        return savedValroZoDao;
      }
    }
  }

  @Override
  public SavedSpotRepository searchDao() {
    // SavedSpot implementation, returned without locking once it has been built.
    if (savedSpotDao != null) {
      return savedSpotDao;
    } else {
      synchronized(this) {
        if(savedSpotDao == null) {
          // Built at most once for each database object, like the other four DAOs.
          savedSpotDao = new SavedSpotDaoImpl(this);
        }
        return savedSpotDao;
      }
    }
  }
}
