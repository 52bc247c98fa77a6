/*
 * Keeps a local SQLite cache of map data blobs keyed by mesh code in the "main" table, and one
 * JSON metadata row with a serial in the "meta" table. Every public method locks on the class
 * object, so all instances share one lock and calls through this class never overlap; the private
 * helpers run under the caller's lock. Each insert into main first checks the row count and, once
 * it reaches a limit, deletes the 20% of rows with the oldest timestamps. Each lookup refreshes
 * that row's timestamp, so meshes read recently survive trimming. Errors are swallowed: writes
 * fail silently and lookups return null.
 */
package com.sysazo.components.map3.options.access.loader.online.map.domestic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class NTDomesticMapProvider {

    /**
     * 10485760 bytes, the default cache size.
     */
    private static final int MAIN_TABLE_MAX_DATA_SIZE = 1024 * 1024 * 10;
    /**
     * Bytes assumed per mesh record; setMaxCacheSize divides the cache size by this to get a row
     * limit.
     */
    private static final int BASE_MESH_DATA_SIZE = 10 * 1024;
    /**
     * Lowest row limit, so a small cache size still allows 1000 rows.
     */
    private static final int MIN_RECORD_SIZE = 1000;

    private NTDomesticMapDatabase mOpenHelper;
    /**
     * Only stored and returned by getMaxCacheSize; trimming uses mMaxMainTableRecordSize instead.
     */
    private int mMaxCacheSize;
    /**
     * Row count at which main is trimmed; the default 1024 equals 10485760 / 10240, the value
     * setMaxCacheSize would derive for the default size.
     */
    private int mMaxMainTableRecordSize;

    public NTDomesticMapProvider(Context context) {
        // The class lock is reentrant, so public methods that call other public methods do not
        // deadlock.
        synchronized (NTDomesticMapProvider.class) {
            mOpenHelper = new NTDomesticMapDatabase(context);
            mMaxCacheSize = MAIN_TABLE_MAX_DATA_SIZE;
            mMaxMainTableRecordSize = 1024;
        }
    }

    /**
     * データベースを閉じる
     */
    public void destroy() {
        synchronized (NTDomesticMapProvider.class) {
            try {
                mOpenHelper.getWritableDatabase().close();
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * マップデータテーブルを全て削除する
     */
    public void deleteAllMainData() {
        synchronized (NTDomesticMapProvider.class) {
            try {
                SQLiteDatabase database = mOpenHelper.getWritableDatabase();
                String table = "main";
                // A null where clause deletes every row in the table.
                database.delete(table, null, null);
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * メタデータテーブルを全て削除する
     */
    public void deleteAllMetaData() {
        synchronized (NTDomesticMapProvider.class) {
            try {
                SQLiteDatabase database = mOpenHelper.getWritableDatabase();
                String table = "meta";
                database.delete(table, null, null);
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * マップデータテーブルを削除する
     */
    public void deleteMainDataDatabase() {
        synchronized (NTDomesticMapProvider.class) {
            // 全データの削除を行う
            deleteAllMainData();
        }
    }

    /**
     * メッシュコードに該当するデータの削除を行う
     *
     * @param mesh メッシュコード
     */
    public void deleteMainDataDatabase(String mesh) {
        synchronized (NTDomesticMapProvider.class) {
            try {
                SQLiteDatabase database = mOpenHelper.getWritableDatabase();
                String table = "main";
                String where = "mesh" + " = ?";
                // The mesh code is bound as an argument rather than pasted into the SQL.
                database.delete(table, where, new String[]{mesh});
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * メタデータテーブルを削除する
     */
    public void deleteMetaDataDatabase() {
        synchronized (NTDomesticMapProvider.class) {
            // 全データの削除を行う
            deleteAllMetaData();
        }
    }

    /**
     * マップデータレコードを追加する
     *
     * @param mesh       メッシュコード
     * @param mapVformat Vformat形式のマップデータ
     */
    public void insertMainData(String mesh, byte[] mapVformat) {
        synchronized (NTDomesticMapProvider.class) {
            try {
                // 追加処理前にテーブルデータ数のチェックを行う
                checkMainTableRecordSize();
                SQLiteDatabase database = mOpenHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("mesh", mesh);
                values.put("vformat", mapVformat);
                String table = "main";
                // insert returns -1 on failure rather than throwing, so a failed insert leaves no
                // trace.
                database.insert(table, null, values);
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * メタデータを追加する
     *
     * @param serial  データベースシリアル値
     * @param jsonStr JSON形式のメタデータ
     */
    public void insertMetaData(String serial, String jsonStr) {
        synchronized (NTDomesticMapProvider.class) {
            try {
                // メタデータは、入れ替えを行う形で実装のため
                // 一旦、テーブル内の値を削除する
                deleteMetaDataDatabase();
                SQLiteDatabase database = mOpenHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("serial", serial);
                values.put("meta_json", jsonStr);
                String table = "meta";
                database.insert(table, null, values);
            } catch (Exception e) {
                // 例外は無視する
            }
        }
    }

    /**
     * マップデータ検索処理
     *
     * @param mesh 検索するメッシュコード
     * @return 検索結果 (見つからない場合は、nullが返却される)
     */
    public byte[] findMainData(String mesh) {
        synchronized (NTDomesticMapProvider.class) {
            Cursor cursor = null;
            byte[] result = null;
            try {
                // 対象のレコード取得
                SQLiteDatabase database = mOpenHelper.getReadableDatabase();
                String table = "main";
                String where = "mesh" + "=?";
                cursor = database.rawQuery("SELECT * FROM " + table + " WHERE (" + where + ")",
                        new String[]{mesh});
                int indexVformat = cursor.getColumnIndex("vformat");
                // 対象のレコードが取得できた場合、Vformatデータを取得
                if (cursor.moveToNext()) {
                    result = cursor.getBlob(indexVformat);
                }
                // データベースのタイムスタンプを更新する
                updateTimeStamp(mesh);
            } catch (Exception e) {
                // 例外は無視する
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }
    }

    /**
     * メタデータ検索処理
     *
     * @return 検索結果 (見つからない場合は、nullが返却される)
     */
    public String findMetaData() {
        synchronized (NTDomesticMapProvider.class) {
            Cursor cursor = null;
            String result = null;
            try {
                SQLiteDatabase database = mOpenHelper.getReadableDatabase();
                String table = "meta";
                // No condition is applied; the first row returned is used, and insertMetaData
                // keeps the table to one row.
                cursor = database.rawQuery("SELECT * FROM " + table, null);
                int indexJson = cursor.getColumnIndex("meta_json");
                // 対象のメタデータが見つかった場合
                if (cursor.moveToNext()) {
                    result = cursor.getString(indexJson);
                }
            } catch (Exception e) {
                // 例外は無視する
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }
    }

    /**
     * Derives the row limit from a byte size: 5242880 / 10240 = 512, which is raised to 1000;
     * 20971520 gives 2048.
     */
    public void setMaxCacheSize(int size) {
        synchronized (NTDomesticMapProvider.class) {
            mMaxCacheSize = size;
            mMaxMainTableRecordSize = size / BASE_MESH_DATA_SIZE;
            if (mMaxMainTableRecordSize < MIN_RECORD_SIZE) {
                mMaxMainTableRecordSize = MIN_RECORD_SIZE;
            }
            // Trims at once in case the table already holds more rows than the new limit. Unlike
            // the other callers, this call is outside a try, so a database error reaches the
            // caller.
            checkMainTableRecordSize();
        }

    }

    public int getMaxCacheSize() {
        synchronized (NTDomesticMapProvider.class) {
            return mMaxCacheSize;
        }
    }

    /**
     * マップデータテーブルのレコード数のチェック
     */
    private void checkMainTableRecordSize() {
        SQLiteDatabase database = mOpenHelper.getReadableDatabase();
        long num = DatabaseUtils.queryNumEntries(database, "main");
        if (num >= mMaxMainTableRecordSize) {
            // The cast truncates: 1024 * 0.2 = 204.8 gives 204, and a limit of 1000 gives 200.
            int deleteRecordNum = (int) (mMaxMainTableRecordSize * 0.2);
            deleteMainData(deleteRecordNum);
        }
    }

    /**
     * DBに格納した指定件数のマップデータを削除する
     *
     * @param recordNum 削除するデータ件数
     */
    private void deleteMainData(int recordNum) {
        try {
            SQLiteDatabase database = mOpenHelper.getWritableDatabase();
            String table = "main";
            // Builds "main._id IN (SELECT _id FROM main ORDER BY timestamp LIMIT ?);". Ascending
            // order puts the oldest timestamps first, and SQLite sorts NULL timestamps before all
            // others.
            String where = table + "." + "_id" + " IN ";
            where += "(SELECT " + "_id" + " FROM " + table + " ORDER BY " + "timestamp";
            where += " LIMIT ?);";
            String[] args = {recordNum + ""};
            database.delete(table, where, args);
        } catch (Exception e) {
            // 例外は無視する
        }
    }

    /**
     * マップデータテーブルのタイムスタンプ更新処理
     *
     * @param mesh メッシュコード
     */
    private void updateTimeStamp(String mesh) {
        try {
            SQLiteDatabase database = mOpenHelper.getWritableDatabase();
            // CURRENT_TIMESTAMP is UTC text with one-second resolution, so rows touched within the
            // same second tie when ordered.
            database.execSQL("UPDATE main SET timestamp=CURRENT_TIMESTAMP WHERE mesh=?", new Object[]{mesh});
        } catch (Exception e) {
            // 例外は無視する
        }
    }

}
