/*
 * Builds the on-disk app database through DatabaseModule on a plain Application, so the app's own
 * onCreate does not run. One nearby-center row is inserted through its DAO, read back with its
 * name and longitude, and counted as one. Every DAO call runs on a single worker thread that the
 * test waits on.
 */
package com.sysazo.travel.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.database.module.DatabaseModule;

import airport.db.NearbyCenterHistoryDao;

import com.sysazo.travel.data.entity.history.NearbyCenterHistory;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskAppDatabaseTest {

    @Test
    public void nearbyCenterIsReadBackAndCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskAppDatabase db = new DatabaseModule().provideDiskDatabase(context);
        NearbyCenterHistoryDao history = db.getNearbyCenterHistoryDao();

        // Room refuses queries on the main thread, which the test runs on.
        Executors.newSingleThreadExecutor().submit(() -> {
            // blockingAwait and blockingFirst turn the Rx results into plain blocking calls on the
            // worker thread.
            history.insert(new NearbyCenterHistory("n1", "Kyoto Station", 34.98, 135.75, OffsetDateTime.now()))
                    .blockingAwait();
            List<NearbyCenterHistory> rows = history.getAll().blockingFirst();
            assertEquals(1, rows.size());
            assertEquals("Kyoto Station", rows.get(0).getName());
            assertEquals(135.75, rows.get(0).getLon(), 0.0);
            assertEquals(1, history.count());
            return null;
        }).get();
        db.close();
    }
}
