/*
 * Builds and checks the on-disk SQLite schema for the app database, and hands out one lazily
 * created DAO for each group of tables. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates eight tables at schema version 10, then builds the platform
 * open helper from the caller's configuration. The DAO getters all lock on this instance and cache
 * each DAO in a volatile field, so every caller receives the same object. The table list in
 * createInvalidationTracker and the DAO keys in getRequiredTypeConverters must stay in step with
 * the schema code and the getters.
 */
package com.sysazo.travel.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import airport.db.MapSearchWordHistoryDao;
import airport.db.MapSearchWordHistoryDaoImpl;
import airport.db.NearbyCenterHistoryDao;
import airport.db.NearbyCenterHistoryDaoImpl;
import dao.PlanDetailDao;
import airport.db.PlanDetailDaoImpl;
import airport.db.PlanPushDao;
import airport.db.PlanPushDaoImpl;
import airport.db.SearchWordHistoryDao;
import airport.db.SearchWordHistoryStore;
import airport.db.SharedItineraryDao;
import airport.db.SharedItineraryStore;

/**
 * Answers each abstract DAO getter from DiskAppDatabase. The inherited fields mCallbacks and
 * mDatabase are read and written by the open-helper delegate below.
 */
public final class DiskAppDatabase_Impl extends DiskAppDatabase {
    /**
     * Cached DAO instances, one per getter. Each starts null and is set once under the lock. They
     * are volatile so that a thread taking the unlocked fast path sees an object fully published
     * by another thread.
     */
    private volatile SharedItineraryDao _sharedItineraryDao;

    private volatile PlanDetailDao _planDetailDao;

    private volatile SearchWordHistoryDao _searchWordHistoryDao;

    private volatile NearbyCenterHistoryDao _nearbyCenterHistoryDao;

    private volatile MapSearchWordHistoryDao _mapSearchWordHistoryDao;

    private volatile PlanPushDao _planPushDao;

    /**
     * The version number, createAllTables and onValidateSchema all describe the same schema.
     * Changing a table in one of them without the others makes validation fail when the file is
     * next opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(10) declares schema version 10. RoomOpenHelper compares it with the version
        // stored in the file to choose between onCreate and a migration path. It also compares the
        // first hash argument below with the value kept in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each table is created with IF NOT EXISTS, so the statements do no harm on a file
                // where some tables already exist. planId is the single-column primary key, and
                // image, startDate and endDate accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SharedItinerary` (`planId` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`planId`))");
                // PlanDetail is keyed on its text id. isCoediting, isOwner and isViewOnly are
                // INTEGER NOT NULL, so an entity must always supply a value for them.
                // localUpdateTime and the descriptive text columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanDetail` (`id` TEXT NOT NULL, `version` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `userImage` TEXT, `move` TEXT, `memo` TEXT, `fromDate` TEXT, `toDate` TEXT, `areas` TEXT, `areaCodes` TEXT, `shareStatus` TEXT NOT NULL, `isCoediting` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `registerTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `isViewOnly` INTEGER NOT NULL, `localUpdateTime` TEXT, PRIMARY KEY(`id`))");
                // Each DaySchedule row points at one PlanDetail through planId. ON DELETE CASCADE
                // removes a plan's schedule rows when the plan row is deleted, but only while
                // foreign_keys is ON, which onOpen sets on every open. scheduleId is an
                // autoincrement key, so an insert may leave it null and get a generated value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DaySchedule` (`planId` TEXT NOT NULL, `date` TEXT NOT NULL, `schedule` TEXT NOT NULL, `scheduleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`planId`) REFERENCES `PlanDetail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique index allows at most one schedule row for each plan and date. For
                // example, inserting two rows with planId p1 and the same date fails with a
                // constraint error on the second, unless the insert uses a replace or ignore
                // conflict rule.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DaySchedule_planId_date` ON `DaySchedule` (`planId`, `date`)");
                // word is the primary key, so each search word is stored once. Storing it again
                // needs replace or update semantics to refresh registerDateTime.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchWordHistory` (`word` TEXT NOT NULL, `registerDateTime` TEXT NOT NULL, PRIMARY KEY(`word`))");
                // History rows keyed by a text id, with lat and lon stored as REAL NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NearbyCenterHistory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `registerDateTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Same shape as SearchWordHistory but a separate table, so the two word histories
                // never share rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MapSearchWordHistory` (`word` TEXT NOT NULL, `registerDateTime` TEXT NOT NULL, PRIMARY KEY(`word`))");
                // PlanPush is keyed by its own autoincrement integer id rather than planId, and it
                // has no foreign key. Several rows can share one planId, and they are not removed
                // when a PlanDetail row is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanPush` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planId` TEXT NOT NULL, `title` TEXT, `message` TEXT, `deliveryDate` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `registerTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL)");
                // PlanPushMaster is keyed on planId, so it holds at most one row per plan, unlike
                // PlanPush.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanPushMaster` (`planId` TEXT NOT NULL, `planTitle` TEXT NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `sendMemberEnabled` INTEGER NOT NULL, `isRemindEnabled` INTEGER NOT NULL, `isCustomEnabled` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`planId`))");
                // room_master_table stores the identity hash under the fixed id 42. INSERT OR
                // REPLACE overwrites any earlier row, so a recreated schema records the same hash
                // that is passed to the helper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a7965fd4b8b97ce227621c168810698')");
            }

            // Runs when the stored schema is discarded. It drops all eight app tables and then
            // notifies each registered callback through onDestructiveMigration. room_master_table
            // is left in place, and the INSERT OR REPLACE in createAllTables overwrites its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `SharedItinerary`");
                _db.execSQL("DROP TABLE IF EXISTS `PlanDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `DaySchedule`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchWordHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `NearbyCenterHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `MapSearchWordHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `PlanPush`");
                _db.execSQL("DROP TABLE IF EXISTS `PlanPushMaster`");
                // mCallbacks is null when no callbacks were registered. The indexed loop visits
                // the callbacks in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after the tables are first created. It only forwards the event to the
            // registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // mDatabase is assigned first, so the base class already holds the open connection
            // before the tracker is initialised and before any callback runs.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection for the tables listed in
                // createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // No work is done before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After migrations this removes FTS synchronisation triggers. The schema here declares
            // no FTS tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's expected structure with the structure read from the file, in a
            // fixed order. It returns a failed result naming the first table that differs, with
            // both descriptions, and returns success only when all eight tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, SQL type, not-null flag, primary-key position (0
                // for none, 1 for the first key column), default value and origin. For example,
                // planId here is TEXT, not null, position 1, which matches PRIMARY KEY(`planId`)
                // in createAllTables. Each map's capacity equals its column count.
                final HashMap<String, TableInfo.Column> _columnsSharedItinerary = new HashMap<String, TableInfo.Column>(5);
                _columnsSharedItinerary.put("planId", new TableInfo.Column("planId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedItinerary.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedItinerary.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedItinerary.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedItinerary.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty foreign-key set and an empty index set mean the file must have none on
                // this table. An index added to the file by other means would make the comparison
                // fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSharedItinerary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSharedItinerary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSharedItinerary = new TableInfo("SharedItinerary", _columnsSharedItinerary, _foreignKeysSharedItinerary, _indicesSharedItinerary);
                final TableInfo _existingSharedItinerary = TableInfo.read(_db, "SharedItinerary");
                if (! _infoSharedItinerary.equals(_existingSharedItinerary)) {
                    // The message names the entity class and prints the expected and found
                    // descriptions, so the failure shows which columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "SharedItinerary(com.sysazo.travel.data.entity.plan.SharedItinerary).\n"
                            + " Expected:\n" + _infoSharedItinerary + "\n"
                            + " Found:\n" + _existingSharedItinerary);
                }
                // These 18 columns match the PlanDetail CREATE statement one for one. A column
                // added in one place but not the other fails validation on the next open.
                final HashMap<String, TableInfo.Column> _columnsPlanDetail = new HashMap<String, TableInfo.Column>(18);
                _columnsPlanDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("move", new TableInfo.Column("move", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("areas", new TableInfo.Column("areas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("areaCodes", new TableInfo.Column("areaCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("shareStatus", new TableInfo.Column("shareStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("isCoediting", new TableInfo.Column("isCoediting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("registerTime", new TableInfo.Column("registerTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("isViewOnly", new TableInfo.Column("isViewOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanDetail.put("localUpdateTime", new TableInfo.Column("localUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlanDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanDetail = new TableInfo("PlanDetail", _columnsPlanDetail, _foreignKeysPlanDetail, _indicesPlanDetail);
                final TableInfo _existingPlanDetail = TableInfo.read(_db, "PlanDetail");
                if (! _infoPlanDetail.equals(_existingPlanDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanDetail(com.sysazo.travel.data.entity.plan.PlanDetail).\n"
                            + " Expected:\n" + _infoPlanDetail + "\n"
                            + " Found:\n" + _existingPlanDetail);
                }
                // scheduleId has primary-key position 1 and planId has position 0. The key is the
                // autoincrement id, and planId appears only in the foreign key and the index.
                final HashMap<String, TableInfo.Column> _columnsDaySchedule = new HashMap<String, TableInfo.Column>(4);
                _columnsDaySchedule.put("planId", new TableInfo.Column("planId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaySchedule.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaySchedule.put("schedule", new TableInfo.Column("schedule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaySchedule.put("scheduleId", new TableInfo.Column("scheduleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaySchedule = new HashSet<TableInfo.ForeignKey>(1);
                // The ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns. This mirrors ON
                // DELETE CASCADE ON UPDATE NO ACTION from planId to PlanDetail.id.
                _foreignKeysDaySchedule.add(new TableInfo.ForeignKey("PlanDetail", "CASCADE", "NO ACTION", Arrays.asList("planId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDaySchedule = new HashSet<TableInfo.Index>(1);
                // Mirrors the unique index: its name, the unique flag set to true, and the columns
                // planId then date, each ascending. A difference in name or column order fails
                // validation.
                _indicesDaySchedule.add(new TableInfo.Index("index_DaySchedule_planId_date", true, Arrays.asList("planId", "date"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoDaySchedule = new TableInfo("DaySchedule", _columnsDaySchedule, _foreignKeysDaySchedule, _indicesDaySchedule);
                final TableInfo _existingDaySchedule = TableInfo.read(_db, "DaySchedule");
                if (! _infoDaySchedule.equals(_existingDaySchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "DaySchedule(com.sysazo.travel.data.entity.plan.DaySchedule).\n"
                            + " Expected:\n" + _infoDaySchedule + "\n"
                            + " Found:\n" + _existingDaySchedule);
                }
                // SearchWordHistory and MapSearchWordHistory below have identical column sets and
                // differ only in table name.
                final HashMap<String, TableInfo.Column> _columnsSearchWordHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsSearchWordHistory.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchWordHistory.put("registerDateTime", new TableInfo.Column("registerDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchWordHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchWordHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchWordHistory = new TableInfo("SearchWordHistory", _columnsSearchWordHistory, _foreignKeysSearchWordHistory, _indicesSearchWordHistory);
                final TableInfo _existingSearchWordHistory = TableInfo.read(_db, "SearchWordHistory");
                if (! _infoSearchWordHistory.equals(_existingSearchWordHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchWordHistory(com.sysazo.travel.data.entity.history.SearchWordHistory).\n"
                            + " Expected:\n" + _infoSearchWordHistory + "\n"
                            + " Found:\n" + _existingSearchWordHistory);
                }
                // lat and lon are REAL and not null, matching the table definition.
                final HashMap<String, TableInfo.Column> _columnsNearbyCenterHistory = new HashMap<String, TableInfo.Column>(5);
                _columnsNearbyCenterHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNearbyCenterHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNearbyCenterHistory.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNearbyCenterHistory.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNearbyCenterHistory.put("registerDateTime", new TableInfo.Column("registerDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNearbyCenterHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNearbyCenterHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNearbyCenterHistory = new TableInfo("NearbyCenterHistory", _columnsNearbyCenterHistory, _foreignKeysNearbyCenterHistory, _indicesNearbyCenterHistory);
                final TableInfo _existingNearbyCenterHistory = TableInfo.read(_db, "NearbyCenterHistory");
                if (! _infoNearbyCenterHistory.equals(_existingNearbyCenterHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "NearbyCenterHistory(com.sysazo.travel.data.entity.history.NearbyCenterHistory).\n"
                            + " Expected:\n" + _infoNearbyCenterHistory + "\n"
                            + " Found:\n" + _existingNearbyCenterHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsMapSearchWordHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsMapSearchWordHistory.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapSearchWordHistory.put("registerDateTime", new TableInfo.Column("registerDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapSearchWordHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapSearchWordHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapSearchWordHistory = new TableInfo("MapSearchWordHistory", _columnsMapSearchWordHistory, _foreignKeysMapSearchWordHistory, _indicesMapSearchWordHistory);
                final TableInfo _existingMapSearchWordHistory = TableInfo.read(_db, "MapSearchWordHistory");
                if (! _infoMapSearchWordHistory.equals(_existingMapSearchWordHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "MapSearchWordHistory(com.sysazo.travel.data.entity.history.MapSearchWordHistory).\n"
                            + " Expected:\n" + _infoMapSearchWordHistory + "\n"
                            + " Found:\n" + _existingMapSearchWordHistory);
                }
                // Ten columns. title and message are the only nullable ones, and id is the INTEGER
                // key at position 1.
                final HashMap<String, TableInfo.Column> _columnsPlanPush = new HashMap<String, TableInfo.Column>(10);
                _columnsPlanPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("planId", new TableInfo.Column("planId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("deliveryDate", new TableInfo.Column("deliveryDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("deliveryTime", new TableInfo.Column("deliveryTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("registerTime", new TableInfo.Column("registerTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPush.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanPush = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlanPush = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanPush = new TableInfo("PlanPush", _columnsPlanPush, _foreignKeysPlanPush, _indicesPlanPush);
                final TableInfo _existingPlanPush = TableInfo.read(_db, "PlanPush");
                if (! _infoPlanPush.equals(_existingPlanPush)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanPush(com.sysazo.travel.data.entity.push.PlanPush).\n"
                            + " Expected:\n" + _infoPlanPush + "\n"
                            + " Found:\n" + _existingPlanPush);
                }
                // Every PlanPushMaster column is not null, so all eight fields must be set on
                // insert.
                final HashMap<String, TableInfo.Column> _columnsPlanPushMaster = new HashMap<String, TableInfo.Column>(8);
                _columnsPlanPushMaster.put("planId", new TableInfo.Column("planId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("planTitle", new TableInfo.Column("planTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("sendMemberEnabled", new TableInfo.Column("sendMemberEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("isRemindEnabled", new TableInfo.Column("isRemindEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("isCustomEnabled", new TableInfo.Column("isCustomEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlanPushMaster.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanPushMaster = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlanPushMaster = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanPushMaster = new TableInfo("PlanPushMaster", _columnsPlanPushMaster, _foreignKeysPlanPushMaster, _indicesPlanPushMaster);
                final TableInfo _existingPlanPushMaster = TableInfo.read(_db, "PlanPushMaster");
                if (! _infoPlanPushMaster.equals(_existingPlanPushMaster)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanPushMaster(com.sysazo.travel.data.entity.push.PlanPushMaster).\n"
                            + " Expected:\n" + _infoPlanPushMaster + "\n"
                            + " Found:\n" + _existingPlanPushMaster);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4a7965fd4b8b97ce227621c168810698", "35fc9722cd28460799d8b6b0839540b1");
        // The configuration takes the database file name and the context from the caller's
        // configuration, and attaches the open callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory carried by the caller's configuration decides which concrete helper is
        // built, and that helper is returned as is.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No automatic migrations are declared, so this returns an empty list whatever spec map is
     * passed in.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * To match the empty migration list, no auto-migration spec classes are required.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the converter classes reported by the class that implements it.
     * The six keys match the six getters below.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SharedItineraryDao and SearchWordHistoryDao are implemented by Store classes; the other
        // four DAOs are implemented by DaoImpl classes.
        _typeConvertersMap.put(SharedItineraryDao.class, SharedItineraryStore.getRequiredConverters());
        _typeConvertersMap.put(PlanDetailDao.class, PlanDetailDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchWordHistoryDao.class, SearchWordHistoryStore.getRequiredConverters());
        _typeConvertersMap.put(MapSearchWordHistoryDao.class, MapSearchWordHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NearbyCenterHistoryDao.class, NearbyCenterHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlanPushDao.class, PlanPushDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The first null check skips the lock once the DAO exists. The
     * second check, inside synchronized(this), stops two threads that both saw null from building
     * two instances. All six getters lock the same monitor, so first-time creation of different
     * DAOs runs one at a time.
     */
    @Override
    public SharedItineraryDao getSharedItineraryDao() {
        if (_sharedItineraryDao != null) {
            return _sharedItineraryDao;
        } else {
            synchronized(this) {
                if(_sharedItineraryDao == null) {
                    // SharedItineraryStore is the implementation returned for SharedItineraryDao,
                    // built with this database instance.
                    _sharedItineraryDao = new SharedItineraryStore(this);
                }
                return _sharedItineraryDao;
            }
        }
    }

    /**
     * Same pattern as getSharedItineraryDao. The result is a PlanDetailDaoImpl, taken from a
     * different package than the PlanDetailDao interface.
     */
    @Override
    public PlanDetailDao getPlanDetailDao() {
        if (_planDetailDao != null) {
            return _planDetailDao;
        } else {
            synchronized(this) {
                if(_planDetailDao == null) {
                    _planDetailDao = new PlanDetailDaoImpl(this);
                }
                return _planDetailDao;
            }
        }
    }

    /**
     * Same pattern. SearchWordHistoryStore implements this DAO.
     */
    @Override
    public SearchWordHistoryDao getSearchWordHistoryDao() {
        if (_searchWordHistoryDao != null) {
            return _searchWordHistoryDao;
        } else {
            synchronized(this) {
                if(_searchWordHistoryDao == null) {
                    _searchWordHistoryDao = new SearchWordHistoryStore(this);
                }
                return _searchWordHistoryDao;
            }
        }
    }

    /**
     * Same pattern, backed by NearbyCenterHistoryDaoImpl.
     */
    @Override
    public NearbyCenterHistoryDao getNearbyCenterHistoryDao() {
        if (_nearbyCenterHistoryDao != null) {
            return _nearbyCenterHistoryDao;
        } else {
            synchronized(this) {
                if(_nearbyCenterHistoryDao == null) {
                    _nearbyCenterHistoryDao = new NearbyCenterHistoryDaoImpl(this);
                }
                return _nearbyCenterHistoryDao;
            }
        }
    }

    /**
     * Same pattern, backed by MapSearchWordHistoryDaoImpl.
     */
    @Override
    public MapSearchWordHistoryDao getMapSearchWordHistoryDao() {
        if (_mapSearchWordHistoryDao != null) {
            return _mapSearchWordHistoryDao;
        } else {
            synchronized(this) {
                if(_mapSearchWordHistoryDao == null) {
                    _mapSearchWordHistoryDao = new MapSearchWordHistoryDaoImpl(this);
                }
                return _mapSearchWordHistoryDao;
            }
        }
    }

    /**
     * Same pattern, backed by PlanPushDaoImpl.
     */
    @Override
    public PlanPushDao getPlanPushDao() {
        if (_planPushDao != null) {
            return _planPushDao;
        } else {
            synchronized(this) {
                if(_planPushDao == null) {
                    _planPushDao = new PlanPushDaoImpl(this);
                }
                return _planPushDao;
            }
        }
    }

    /**
     * Registers the eight table names whose changes the tracker watches. There are no shadow or
     * view tables, so both maps are empty. A new table must be added here as well as in
     * createAllTables, or observers of queries on that table are not notified of its changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SharedItinerary","PlanDetail","DaySchedule","SearchWordHistory","NearbyCenterHistory","MapSearchWordHistory","PlanPush","PlanPushMaster");
    }
}
