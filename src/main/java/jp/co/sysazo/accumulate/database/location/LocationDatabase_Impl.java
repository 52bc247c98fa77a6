/*
 * Room database for one table, location, at schema version 1. createOpenHelper supplies a delegate
 * that Room's open helper calls to create, drop, open and validate that table. Each of those steps
 * relays to any registered RoomDatabase.Callback. getLocationDao lazily builds one shared DAO, and
 * the invalidation tracker watches the location table so observers learn of writes. No
 * auto-migrations are declared.
 */
package jp.co.sysazo.accumulate.database.location;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import location.LocationDao;
import location.LocationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LocationDatabase_Impl extends LocationDatabase {
    /**
     * Volatile so that a DAO published inside the lock is fully visible to threads that read the
     * field without locking.
     */
    private volatile LocationDao locationDao;

    @Override // jp.co.sysazo.accumulate.database.location.LocationDatabase
    public LocationDao getLocationDao() {
        LocationDao locationDao;
        // Fast path: once set, the field is returned without taking the lock.
        if (this.locationDao != null) {
            return this.locationDao;
        }
        synchronized (this) {
            // Checked again under the lock so two racing callers still create only one DAO.
            if (this.locationDao == null) {
                this.locationDao = new LocationDao_Impl(this);
            }
            locationDao = this.locationDao;
        }
        return locationDao;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Neither shadow tables nor views are tracked, so both maps stay empty.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "location");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 1; the two trailing strings are the identity
        // hash and the legacy hash that RoomOpenHelper compares with the hash stored in the
        // database file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column types here must match onValidateSchema below; changing one side alone
                // makes validation fail on the next open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `alt` REAL NOT NULL, `lat` INTEGER NOT NULL, `lon` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `battery_level` REAL NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a fixed row, replacing any older one, so the next
                // open can tell whether the schema still matches.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6512f1bb40b560f930a45b6ba18411fd')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the data table only; listeners are then told that a destructive migration
                // happened.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `location`");
                if (LocationDatabase_Impl.this.mCallbacks != null) {
                    int size = LocationDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) LocationDatabase_Impl.this.mCallbacks.get(i10)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (LocationDatabase_Impl.this.mCallbacks != null) {
                    int size = LocationDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) LocationDatabase_Impl.this.mCallbacks.get(i10)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the tracker is initialized and before callbacks run, so
                // both see the open database.
                LocationDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                LocationDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LocationDatabase_Impl.this.mCallbacks != null) {
                    int size = LocationDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) LocationDatabase_Impl.this.mCallbacks.get(i10)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(7);
                // Arguments are name, SQL type, not-null, primary-key position and default; id
                // holds position 1, and every other column has 0, meaning it is outside the key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, 1));
                hashMap.put("lat", new TableInfo.Column("lat", "INTEGER", true, 0, null, 1));
                hashMap.put("lon", new TableInfo.Column("lon", "INTEGER", true, 0, null, 1));
                hashMap.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                hashMap.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, 1));
                // No foreign keys or indices are expected on the table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("location", hashMap, hashSet, hashSet2);
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "location");
                // Validation passes only if the columns read from the file match the expected set,
                // so a file whose lat column is REAL instead of INTEGER fails.
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message prints both the expected and the found shape, so a mismatch
                // can be read off directly.
                return new RoomOpenHelper.ValidationResult(false, "location(jp.co.sysazo.accumulate.database.location.LocationRoomData).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "6512f1bb40b560f930a45b6ba18411fd", "599717172d3bf1fe165e9b0bb4b75220")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared for this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Lists the type converters the DAO requires, so Room can check that they were supplied.
        hashMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
