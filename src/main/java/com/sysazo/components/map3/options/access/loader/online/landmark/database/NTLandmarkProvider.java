/*
 * Caches landmark binary data and a single metadata JSON record in NTLandmarkDatabase, catching
 * and discarding exceptions so callers see null or no effect on failure. Reading main data
 * refreshes the matching rows' timestamps, and inserting first trims the table once it reaches 100
 * rows by deleting the 20 with the oldest timestamps, so recently read or written entries survive
 * longest. Metadata is replaced by deleting all rows before inserting. Public methods are
 * synchronized on the provider, so one instance serializes its own database access.
 */
package com.sysazo.components.map3.options.access.loader.online.landmark.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sysazo.components.map3.options.access.loader.common.value.landmark.NTLandmarkKey;

public class NTLandmarkProvider {

    /** メインテーブルの最大レコード数. */
    private static final int MAIN_TABLE_RECORD_MAX = 100;

    private NTLandmarkDatabase mOpenHelper;

    public NTLandmarkProvider(Context context) {
        mOpenHelper = new NTLandmarkDatabase(context);
    }

    /**
     * getWritableDatabase opens the database if it is not already open, so that it can be closed;
     * any failure is ignored.
     */
    public synchronized void destroy() {
        try {
            mOpenHelper.getWritableDatabase().close();
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * Returns the data of the first row whose name matches, or null when none matches or any step
     * fails.
     */
    public synchronized byte[] findMainData(NTLandmarkKey contentsKey, String landmarkName) {
        byte[] image = null;
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM " + NTLandmarkDatabase.Tables.MAIN + " WHERE (" + NTLandmarkDatabase.MainColumns.LANDMARK_NAME + "=?)";
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{landmarkName});
            int keyLength = cursor.getColumnIndex(NTLandmarkDatabase.MainColumns.DATA);
            // Only the first row is read; inserts never replace rows, so one name can have
            // several.
            if (cursor.moveToNext()) {
                image = cursor.getBlob(keyLength);
            }
            // Refreshing the timestamp on every lookup moves these rows to the back of the
            // eviction order; with no matching row it updates nothing.
            updateTimeStamp(contentsKey, landmarkName);
        } catch (Exception e) {
            // do nothing.
        } finally {
            // Closed in finally so the cursor is released even when reading it throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return image;
    }

    /**
     * The eviction check shares this try block, so if counting fails the new row is not inserted
     * either. Worked example: with 100 rows, 20 are deleted, leaving 80, and the insert makes 81.
     */
    public synchronized void insertMainData(NTLandmarkKey contentsKey, String landmarkName, byte[] image) {
        try {
            checkMainTableRecordSize();

            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(NTLandmarkDatabase.MainColumns.LANDMARK_NAME, landmarkName);
            values.put(NTLandmarkDatabase.MainColumns.DATA, image);
            // The timestamp is left to the column default; an existing row with the same name is
            // kept, not replaced.
            db.insert(NTLandmarkDatabase.Tables.MAIN, null, values);
        } catch (Exception e) {
            // do nothing.
        }
    }

    public synchronized void deleteMainDataDatabase(NTLandmarkKey contentsKey, String landmarkName) {
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            // Removes every row with this name; when none exists nothing changes.
            db.delete(NTLandmarkDatabase.Tables.MAIN, NTLandmarkDatabase.MainColumns.LANDMARK_NAME + " = ?", new String[]{landmarkName});
        } catch (Exception e) {
            // do nothing.
        }
    }

    public synchronized void deleteAllMainData() {
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.delete(NTLandmarkDatabase.Tables.MAIN, null, null);
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * Returns the JSON of the first meta row, or null when the table is empty or the query fails;
     * insertMetaData leaves at most one row.
     */
    public synchronized String findMetaData() {
        String json = null;
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM " + NTLandmarkDatabase.Tables.META;
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            int keyLength = cursor.getColumnIndex(NTLandmarkDatabase.MetaColumns.META_JSON);
            if (cursor.moveToNext()) {
                json = cursor.getString(keyLength);
            }
        } catch (Exception e) {
            // do nothing.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return json;
    }

    public synchronized void insertMetaData(String serial, String json) {
        try {
            // Failures inside the delete are caught there, so the insert below still runs.
            deleteMetaDataDatabase();

            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(NTLandmarkDatabase.MetaColumns.SERIAL, serial);
            values.put(NTLandmarkDatabase.MetaColumns.META_JSON, json);
            // serial is NOT NULL, so passing null stores no row.
            db.insert(NTLandmarkDatabase.Tables.META, null, values);
        } catch (Exception e) {
            // do nothing.
        }
    }

    public synchronized void deleteMetaDataDatabase() {
        deleteAllMetaData();
    }

    public synchronized void deleteAllMetaData() {
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.delete(NTLandmarkDatabase.Tables.META, null, null);
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * Called only from synchronized methods, so the provider lock is already held.
     */
    private void updateTimeStamp(NTLandmarkKey contentsKey, String landmarkName) {
        try {
            final String sql = "UPDATE " + NTLandmarkDatabase.Tables.MAIN + " SET " + NTLandmarkDatabase.MainColumns.TIMESTAMP + "=CURRENT_TIMESTAMP WHERE " + NTLandmarkDatabase.MainColumns.LANDMARK_NAME + "=?";
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.execSQL(sql, new Object[]{landmarkName});
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * Has no try block of its own; an exception here propagates to insertMainData's catch.
     */
    private void checkMainTableRecordSize() {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        if (DatabaseUtils.queryNumEntries(db, NTLandmarkDatabase.Tables.MAIN) >= MAIN_TABLE_RECORD_MAX) {
            deleteMainData(MAIN_TABLE_RECORD_MAX / 5);
        }
    }

    private void deleteMainData(int count) {
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            // The subquery takes the _IDs of the count rows with the smallest timestamps, and the
            // LIMIT is bound as a string. CURRENT_TIMESTAMP has one-second resolution, so the
            // order among rows stamped in the same second is not defined.
            db.delete(NTLandmarkDatabase.Tables.MAIN, NTLandmarkDatabase.Tables.MAIN + "." + NTLandmarkDatabase.Main._ID + " IN (" + "SELECT " + NTLandmarkDatabase.Main._ID + " FROM " + NTLandmarkDatabase.Tables.MAIN + " ORDER BY " + NTLandmarkDatabase.MainColumns.TIMESTAMP + " LIMIT ?);", new String[]{count + ""});
        } catch (Exception e) {
            // do nothing.
        }
    }
}
