/*
 * Checks that an in-memory SettingsDatabase opens, creates its settings_t table empty and hands
 * out a settings DAO.
 */
package jp.co.sysazo.accumulate.database.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsDatabaseTest {

    @Test
    public void opensWithItsSettingsTableAndDao() throws Exception {
        SettingsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                SettingsDatabase.class).build();

        // Room refuses queries on the main thread, which the test runs on.
        int count = Executors.newSingleThreadExecutor().submit(() -> {
            // The raw query names the table, so it throws if no table called settings_t was
            // created.
            try (Cursor cursor = db.query("SELECT * FROM settings_t", null)) {
                return cursor.getCount();
            }
        }).get();

        // A fresh in-memory database has zero rows.
        assertEquals(0, count);
        assertNotNull(db.getSettingsDao());
        db.close();
    }
}
