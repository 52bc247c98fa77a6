/*
 * SQLite helper for the local cache of domestic map data: table meta holds metadata JSON with its
 * serial, and table main holds one vformat blob per mesh row with a creation timestamp.
 */
package com.sysazo.components.map3.options.access.loader.online.map.domestic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The on-disk cache of domestic map meshes (table main) and their metadata (table meta). */
public class NTDomesticMapDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "domestic_map.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops both tables along
     * with every cached row.
     */
    private static final int DB_VERSION = 1;

    public NTDomesticMapDatabase(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, serial TEXT, meta_json TEXT)");
        // timestamp defaults to Unix epoch seconds at insert time, from strftime('%s','now').
        db.execSQL("CREATE TABLE main (_id INTEGER PRIMARY KEY AUTOINCREMENT, mesh TEXT, vformat BLOB,"
                + " timestamp INTEGER DEFAULT (strftime('%s','now')))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS meta");
        db.execSQL("DROP TABLE IF EXISTS main");
        onCreate(db);
    }
}
