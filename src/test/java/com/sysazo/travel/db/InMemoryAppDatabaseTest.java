/*
 * Builds the in-memory database and its saved-plan DAO through DatabaseModule on a plain
 * Application. One plan is inserted, must read back equal to the object inserted and be counted
 * once, and after deleting it by id the count must drop to zero. Every DAO call runs on a worker
 * thread the test waits on.
 */
package com.sysazo.travel.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import airport.db.SavedValroZoDao;

import app.database.module.DatabaseModule;

import com.sysazo.travel.data.entity.saved.SavedValroZo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InMemoryAppDatabaseTest {

    @Test
    public void savedModelPlanIsReadBackAndCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseModule module = new DatabaseModule();
        InMemoryAppDatabase db = module.provideInMemoryDatabase(context);
        SavedValroZoDao saved = module.provideSavedValroZoDao(db);

        SavedValroZo plan = new SavedValroZo();
        plan.id = "vz1";
        plan.title = "Two days in Kyoto";
        // Added to in place, so areaList must already hold a list when the entity is constructed.
        plan.areaList.addAll(Arrays.asList("Kyoto", "Nara"));
        plan.favoriteRegisterTime = 1700000000L;

        // Room refuses queries on the main thread, which the test runs on.
        Executors.newSingleThreadExecutor().submit(() -> {
            saved.insert(plan);
            List<SavedValroZo> rows = saved.fetchAll().blockingGet();
            assertEquals(1, rows.size());
            assertEquals(plan, rows.get(0));
            // countById answers a boxed number, unboxed to long for the comparison.
            assertEquals(1L, (long) saved.countById("vz1").blockingGet());
            saved.deleteById("vz1");
            // Same query after the delete: zero shows the row is gone.
            assertEquals(0L, (long) saved.countById("vz1").blockingGet());
            return null;
        }).get();
        db.close();
    }
}
