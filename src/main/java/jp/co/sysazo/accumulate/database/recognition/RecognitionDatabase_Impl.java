/*
 * Room database for one table, activity_recognition, at schema version 1. Its open-helper delegate
 * creates, drops, opens and validates that table, and it forwards each of those events to the
 * registered RoomDatabase callbacks. getRecognitionDao builds one DAO lazily and shares it. The
 * invalidation tracker watches activity_recognition so that observers see writes. Neither
 * migrations nor required auto-migration specs are declared.
 */
package jp.co.sysazo.accumulate.database.recognition;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import recognition.RecognitionDao;
import recognition.RecognitionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class RecognitionDatabase_Impl extends RecognitionDatabase {
    /**
     * Volatile so a DAO created under the lock is seen fully built by callers that skip the lock.
     */
    private volatile RecognitionDao activityDao;

    @Override // jp.co.sysazo.accumulate.database.recognition.RecognitionDatabase
    public RecognitionDao getRecognitionDao() {
        RecognitionDao activityDao;
        // Once the DAO exists, callers return here without locking.
        if (this.activityDao != null) {
            return this.activityDao;
        }
        synchronized (this) {
            // The second check under the lock stops two first callers from each creating a DAO.
            if (this.activityDao == null) {
                this.activityDao = new RecognitionDao_Impl(this);
            }
            activityDao = this.activityDao;
        }
        return activityDao;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps: no shadow tables and no views take part in tracking.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "activity_recognition");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the trailing identity and legacy hashes are what RoomOpenHelper checks
        // against the hash kept in the database file before choosing to create, validate or
        // migrate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The four columns declared here must stay in step with onValidateSchema, or every
                // later open reports a mismatch.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `activity_recognition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_time` INTEGER NOT NULL, `activity_type` INTEGER NOT NULL, `activity_confidence` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash in a fixed row of the master table, overwriting
                // any earlier value.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b12adc2360b41cddd0a38c7c37854887')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the data table is dropped; the master table is kept, and callbacks then
                // hear of the destructive migration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `activity_recognition`");
                if (RecognitionDatabase_Impl.this.mCallbacks != null) {
                    int size = RecognitionDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) RecognitionDatabase_Impl.this.mCallbacks.get(i10)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (RecognitionDatabase_Impl.this.mCallbacks != null) {
                    int size = RecognitionDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) RecognitionDatabase_Impl.this.mCallbacks.get(i10)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database handle is stored first because the tracker and the onOpen callbacks
                // both work through it.
                RecognitionDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                RecognitionDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (RecognitionDatabase_Impl.this.mCallbacks != null) {
                    int size = RecognitionDatabase_Impl.this.mCallbacks.size();
                    for (int i10 = 0; i10 < size; i10++) {
                        ((RoomDatabase.Callback) RecognitionDatabase_Impl.this.mCallbacks.get(i10)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears any full-text-search sync triggers ahead of a migration.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                // Only id carries primary-key position 1; the other three columns use 0 and are
                // all NOT NULL integers.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("activity_time", new TableInfo.Column("activity_time", "INTEGER", true, 0, null, 1));
                hashMap.put("activity_type", new TableInfo.Column("activity_type", "INTEGER", true, 0, null, 1));
                hashMap.put("activity_confidence", new TableInfo.Column("activity_confidence", "INTEGER", true, 0, null, 1));
                // The table is expected to have no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("activity_recognition", hashMap, hashSet, hashSet2);
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "activity_recognition");
                // Passes only when the table read from the file has exactly these columns, so a
                // file where activity_confidence is nullable or missing fails.
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message shows both the expected and the found table layout to make a
                // mismatch easy to locate.
                return new RoomOpenHelper.ValidationResult(false, "activity_recognition(jp.co.sysazo.accumulate.database.recognition.RecognitionRoomData).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "b12adc2360b41cddd0a38c7c37854887", "55916159c4dcedd93145d6af78cd872a")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list: no auto-migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Registers the converters the DAO needs so Room can verify that they were provided.
        hashMap.put(RecognitionDao.class, RecognitionDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
