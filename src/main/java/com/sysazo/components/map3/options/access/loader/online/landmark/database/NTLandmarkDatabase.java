/*
 * Defines the SQLite schema for a local landmark cache: a meta table holding a serial with a JSON
 * text, and a main table holding named binary data stamped with a time. Table and column names sit
 * in nested interfaces so SQL elsewhere in the package can share them, and Meta and Main add
 * BaseColumns to supply the _ID key. Both tables are built in onCreate, and any version change, up
 * or down, drops and rebuilds them, losing every cached row.
 */
package com.sysazo.components.map3.options.access.loader.online.landmark.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class NTLandmarkDatabase extends SQLiteOpenHelper {

    interface Tables {
        /** メタデータテーブル名 */
        String META = "meta";
        /** メインデータテーブル名 */
        String MAIN = "main";
    }

    interface MetaColumns {
        /** シリアル */
        String SERIAL = "serial";
        /** JSON */
        String META_JSON = "meta_json";
    }

    interface MainColumns {
        /** タイムスタンプ */
        String TIMESTAMP = "timestamp";
        /** ランドマーク名 */
        String LANDMARK_NAME = "landmark_name";
        /** データ */
        String DATA = "data";
    }

    public static class Meta implements MetaColumns, BaseColumns {
    }

    public static class Main implements MainColumns, BaseColumns {
    }

    /** データベースファイル名 */
    private static final String DATABASE_NAME = "landmark.db";

    /** データベースのバージョン */
    private static final int DB_VERSION = 1;

    public NTLandmarkDatabase(Context context) {
        // The null argument selects the default cursor factory; changing DB_VERSION is what
        // triggers onUpgrade or onDowngrade on the next open.
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(Tables.META);
        builder.append(" (");
        builder.append(Meta._ID).append(" INTEGER PRIMARY KEY,");
        builder.append(Meta.SERIAL).append(" TEXT NOT NULL,");
        builder.append(Meta.META_JSON).append(" TEXT");
        builder.append(")");
        db.execSQL(builder.toString());

        // Resetting the builder to length zero keeps the first CREATE statement out of the second.
        builder.setLength(0);
        builder.append("CREATE TABLE ").append(Tables.MAIN);
        builder.append(" (");
        builder.append(Main._ID).append(" INTEGER PRIMARY KEY,");
        // Inserts that omit this column, as the provider's inserts do, get the insertion time; the
        // provider sorts on it to choose rows to evict.
        builder.append(Main.TIMESTAMP).append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,");
        builder.append(Main.LANDMARK_NAME).append(" TEXT,");
        builder.append(Main.DATA).append(" BLOB");
        builder.append(")");
        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped before onCreate runs, since creating a table that still exists would
        // throw.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.META);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.MAIN);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overridden because SQLiteOpenHelper's default onDowngrade throws; here a downgrade
        // simply rebuilds empty tables like an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.META);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.MAIN);
        onCreate(db);
    }

}
