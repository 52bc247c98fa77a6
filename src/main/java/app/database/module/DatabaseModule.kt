/*
 * Wires Room databases and their DAOs into Dagger, and defines the schema steps that take the
 * persistent database from version 1 to 10. Three databases are built. The persistent one is
 * upgraded through nine chained migrations. The cache one has no migrations and is rebuilt empty
 * on a version change. The in-memory one is created once per module instance and then reused. Each
 * DAO provider takes one of these databases as its parameter, so Dagger resolves the database
 * first and then asks it for the DAO.
 */
package app.database.module

import airport.db.AirportRepository
import airport.db.CachedPickupDao
import airport.db.CollectionRepository
import airport.db.MapSearchWordHistoryDao
import airport.db.NearbyCenterHistoryDao
import airport.db.PlanPushDao
import airport.db.PlanRepository
import airport.db.ReservationDao
import airport.db.SavedArticleDao
import airport.db.SavedValroZoDao
import airport.db.SavedSpotRepository
import airport.db.SearchWordHistoryDao
import airport.db.SharedItineraryDao
import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.Defaults
import com.sysazo.travel.db.DiskAppDatabase
import com.sysazo.travel.db.DiskCacheAppDatabase
import com.sysazo.travel.db.InMemoryAppDatabase
import dagger.Module
import dagger.Provides

/**
 * The persistent database lives in the file SysazoTravel-disk and the cache database in
 * SysazoTravel-disk-cache. Wiping the cache on a schema change therefore never touches the
 * migrated data.
 */
@Module
class DatabaseModule {

    /**
     * These nine steps are passed to addMigrations in order and form one chain from version 1 to
     * 10. Room runs only the part of the chain it needs; for example, a database at version 7 gets
     * 7To8, then 8To9, then 9To10. Because no fallback is set for this database, a gap in the
     * chain would make opening an older file fail.
     */
    private val migration1To2 = Migration1To2()
    private val migration2To3 = Migration2To3()
    private val migration3To4 = Migration3To4()
    private val migration4To5 = Migration4To5()
    private val migration5To6 = Migration5To6()
    private val migration6To7 = Migration6To7()
    private val migration7To8 = Migration7To8()
    private val migration8To9 = Migration8To9()
    private val migration9To10 = Migration9To10()

    /**
     * A new Defaults wrapping the injected Context is created for each injection, because this
     * method has no scope.
     */
    @Provides
    fun provideContextHelper(context: Context): Defaults {
        return Defaults(context)
    }

    /**
     * DiskAppDatabaseクラスを生成する。
     *
     * @param context データベース生成に使用するコンテキスト。
     * @return 生成したDB
     */
    @Provides
    fun provideDiskDatabase(context: Context): DiskAppDatabase =
            Room.databaseBuilder(
                    context,
                    DiskAppDatabase::class.java,
                    "SysazoTravel-disk"
            ).addMigrations(
                    migration1To2,
                    migration2To3,
                    migration3To4,
                    migration4To5,
                    migration5To6,
                    migration6To7,
                    migration7To8,
                    migration8To9,
                    migration9To10
            )
                    .build()

    /**
     * DiskCacheAppDatabaseクラスを生成する。
     *
     * @param context データベース生成に使用するコンテキスト。
     * @return 生成したDB
     */
    @Provides
    fun provideDiskCacheDatabase(context: Context): DiskCacheAppDatabase =
            Room.databaseBuilder(
                    context,
                    DiskCacheAppDatabase::class.java,
                    "SysazoTravel-disk-cache"
            ).fallbackToDestructiveMigration()
                    .build()

    /**
     * InMemoryAppDatabaseクラスを生成する。
     *
     * @param context データベース生成に使用するコンテキスト。
     * @return 生成したDB
     */
    @Provides
    @Synchronized
    fun provideInMemoryDatabase(context: Context): InMemoryAppDatabase =
            inMemoryDatabase ?: Room.inMemoryDatabaseBuilder(
                    context,
                    InMemoryAppDatabase::class.java
            ).build().also { inMemoryDatabase = it }

    private var inMemoryDatabase: InMemoryAppDatabase? = null

    /**
     * These DAOs come from the in-memory database, so their rows are lost when the process ends.
     * The bindings carry no scope annotation, so the module keeps the one database it builds and
     * returns it on every injection.
     */
    @Provides
    fun provideAirportRepository(db: InMemoryAppDatabase): AirportRepository = db.cacheEntryDao()

    @Provides
    fun provideSavedValroZoDao(db: InMemoryAppDatabase): SavedValroZoDao = db.settingsDao()

    @Provides
    fun provideSavedArticleDao(db: InMemoryAppDatabase): SavedArticleDao = db.historyDao()

    @Provides
    fun provideSavedSpotRepository(db: InMemoryAppDatabase): SavedSpotRepository = db.searchDao()

    @Provides
    fun provideReservationDao(db: InMemoryAppDatabase): ReservationDao = db.sessionDao()

    /**
     * The two cache-database DAOs lose all their rows whenever that database's schema version is
     * raised. This is because it is built with fallbackToDestructiveMigration and has no
     * migrations.
     */
    @Provides
    fun provideCollectionRepository(db: DiskCacheAppDatabase): CollectionRepository = db.pickupDao()

    @Provides
    fun provideCachedPickupDao(db: DiskCacheAppDatabase): CachedPickupDao = db.collectionDao()

    /**
     * From here on, every DAO reads the persistent database, whose rows survive app upgrades
     * through the migration chain.
     */
    @Provides
    fun providePlanRepository(db: DiskAppDatabase): PlanRepository = db.getPlanDetailDao()

    @Provides
    fun provideNearbyCenterHistoryDao(db: DiskAppDatabase): NearbyCenterHistoryDao =
            db.getNearbyCenterHistoryDao()

    @Provides
    fun provideSearchWordHistoryDao(db: DiskAppDatabase): SearchWordHistoryDao = db.getSearchWordHistoryDao()

    @Provides
    fun provideMapSearchWordHistoryDao(db: DiskAppDatabase): MapSearchWordHistoryDao =
            db.getMapSearchWordHistoryDao()

    @Provides
    fun providePlanPushDao(db: DiskAppDatabase): PlanPushDao = db.getPlanPushDao()

    @Provides
    fun provideSharedItineraryDao(db: DiskAppDatabase): SharedItineraryDao = db.getSharedItineraryDao()

    /**
     * DBバージョン1から2への移行
     *
     * 変更内容
     * 　・[FlightContactInfo]を新規追加。
     */
    private class Migration1To2 : Migration(1, 2) {
        // The table is keyed by contactNumber, so each contact number has at most one row.
        // Migration6To7 drops the table again, so a full upgrade from version 1 creates it only to
        // remove it.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `FlightContactInfo` " +
                            "(" +
                            "`contactNumber` TEXT PRIMARY KEY NOT NULL, " +
                            "`phoneNumber` TEXT NOT NULL, " +
                            "`registerTime` TEXT NOT NULL" +
                            ")"
            )
        }
    }

    /**
     * DBバージョン2から3への移行
     *
     * 変更内容
     * 　・`ChatMessageEntity`を新規追加。
     */
    private class Migration2To3 : Migration(2, 3) {
        /**
         * The table exists only at version 3; Migration3To4 drops it.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only `text`, `imageUrl`, `spot`, `article` and `valroZo` accept NULL.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ChatMessageEntity` " +
                            "(" +
                            "`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`user` TEXT NOT NULL," +
                            "`text` TEXT ," +
                            "`imageUrl` TEXT ," +
                            "`createdAt` TEXT NOT NULL," +
                            "`spot` TEXT," +
                            "`article` TEXT," +
                            "`valroZo` TEXT" +
                            ")"
            )
        }
    }

    /**
     * DBバージョン3から4への移行
     *
     * 変更内容
     * 　・`ChatMessageEntity`を削除。
     */
    private class Migration3To4 : Migration(3, 4) {
        /**
         * A plain DROP TABLE requires the table to exist. On the chain this holds, because
         * Migration2To3 created it.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `ChatMessageEntity`")
        }
    }

    /**
     * DBバージョン4から5への移行
     *
     * 変更内容
     * 　・`PlanDetail`を新規追加。
     * 　・`DaySchedule`を新規追加。
     * 　・`SearchWordHistory`を新規追加。
     * 　・`NearbyCenterHistory`を新規追加。
     */
    private class Migration4To5 : Migration(4, 5) {
        /**
         * After migrating, Room checks the resulting tables against the entities it expects. Each
         * CREATE below, together with the later ALTERs, must therefore match its entity's columns,
         * types, nullability, keys and indices, or opening the database fails.
         */
        override fun migrate(database: SupportSQLiteDatabase) {

            // SQLite has no boolean type, so flag columns such as isViewOnly are declared INTEGER
            // NOT NULL.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PlanDetail` (" +
                            "`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`version` INTEGER NOT NULL, " +
                            "`title` TEXT, " +
                            "`image` TEXT, " +
                            "`move` TEXT, " +
                            "`memo` TEXT, " +
                            "`fromDate` TEXT, " +
                            "`toDate` TEXT, " +
                            "`areas` TEXT, " +
                            "`areaCodes` TEXT, " +
                            "`registerTime` TEXT NOT NULL, " +
                            "`updateTime` TEXT NOT NULL, " +
                            "`isViewOnly` INTEGER NOT NULL" +
                            ") "
            )

            // Each schedule row points at a PlanDetail id. Where SQLite enforces foreign keys,
            // deleting a plan also deletes its schedules. NO ACTION on update rejects a change to
            // a plan id while schedules still reference it.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DaySchedule` (" +
                            "`planId` TEXT NOT NULL, " +
                            " `date` TEXT NOT NULL, " +
                            "`schedule` TEXT NOT NULL, " +
                            "`scheduleId` INTEGER PRIMARY KEY NOT NULL, " +
                            "FOREIGN KEY (`planId`) " +
                            "REFERENCES `PlanDetail` (`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE" +
                            ")"
            )
            // The unique index allows one row per plan and date, so a second row for the same plan
            // on the same date is rejected. Its name follows Room's index_Table_columns pattern,
            // which the schema check compares.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DaySchedule_planId_date` ON `DaySchedule` (`planId`, `date`)")

            // word is the primary key, so each word is stored at most once, and a second insert of
            // the same word conflicts with the first.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SearchWordHistory` (" +
                            "`word` TEXT PRIMARY KEY NOT NULL, " +
                            "`registerDateTime` TEXT NOT NULL" +
                            ")"
            )

            // lat and lon are REAL columns, so coordinates keep their fractional part.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `NearbyCenterHistory` (" +
                            "`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`name` TEXT NOT NULL," +
                            "`lat` REAL NOT NULL," +
                            "`lon` REAL NOT NULL," +
                            "`registerDateTime` TEXT NOT NULL" +
                            ")"
            )
        }
    }

    /**
     * DBバージョン5から6への移行
     * 変更内容
     * 　・`MapSearchWordHistory`を新規追加。
     */
    private class Migration5To6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This table has the same columns as SearchWordHistory but is a separate table, so the
            // two histories are stored apart.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `MapSearchWordHistory` (" +
                            "`word` TEXT PRIMARY KEY NOT NULL, " +
                            "`registerDateTime` TEXT NOT NULL" +
                            ")"
            )
        }
    }

    /**
     * DBバージョン6から7への移行
     * <p>
     * 変更内容
     *   ・[FlightContactInfo]の削除。
     */
    private class Migration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS lets this step succeed even when the table is missing.
            database.execSQL("DROP TABLE IF EXISTS `FlightContactInfo`")
        }
    }

    /**
     * DBバージョン7から8への移行
     * 変更内容
     * 　・`PlanDetail`にカラムを追加。
     */
    private class Migration7To8 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a default when ALTER TABLE adds a NOT NULL column, and existing
            // plans receive that default; for example, isCoediting and isOwner become 0 for every
            // old row. localUpdateTime is nullable and starts as NULL.
            database.execSQL("ALTER TABLE `PlanDetail` ADD COLUMN `shareStatus` TEXT NOT NULL DEFAULT `private`")
            database.execSQL("ALTER TABLE `PlanDetail` ADD COLUMN `isCoediting` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `PlanDetail` ADD COLUMN `isOwner` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `PlanDetail` ADD COLUMN `localUpdateTime` TEXT")
        }
    }

    /**
     * DBバージョン8から9への移行
     * 変更内容
     * 　・`PlanPush`を新規追加。
     */
    private class Migration8To9 : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step creates PlanPushMaster, keyed by planId so that each plan has at most one
            // row, and PlanPush below. Neither table declares a foreign key, so SQLite does not
            // remove their rows when a PlanDetail row is deleted.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PlanPushMaster` (" +
                            "`planId` TEXT PRIMARY KEY NOT NULL, " +
                            "`planTitle` TEXT NOT NULL," +
                            "`fromDate` TEXT NOT NULL," +
                            "`toDate` TEXT NOT NULL," +
                            "`sendMemberEnabled` INTEGER NOT NULL," +
                            "`isRemindEnabled` INTEGER NOT NULL," +
                            "`isCustomEnabled` INTEGER NOT NULL," +
                            "`isActive` INTEGER NOT NULL" +
                            ")"
            )
            // PlanPush rows are keyed by an integer id and hold planId as a plain column, so one
            // plan can own many push rows. title and message may be NULL.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PlanPush` (" +
                            "`id` INTEGER PRIMARY KEY NOT NULL, " +
                            "`planId` TEXT NOT NULL," +
                            "`title` TEXT," +
                            "`message` TEXT," +
                            "`deliveryDate` TEXT NOT NULL," +
                            "`deliveryTime` TEXT NOT NULL," +
                            "`isEnabled` INTEGER NOT NULL," +
                            "`type` TEXT NOT NULL," +
                            "`registerTime` TEXT NOT NULL, " +
                            "`updateTime` TEXT NOT NULL" +
                            ")"
            )
        }
    }

    /**
     * DBバージョン9から10への移行
     * 変更内容
     * 　・`PlanDetail`にカラム(userImage)を追加。
     */
    private class Migration9To10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable and has no default, so every existing plan gets NULL for
            // userImage.
            database.execSQL("ALTER TABLE `PlanDetail` ADD COLUMN `userImage` TEXT")

        }
    }

}
