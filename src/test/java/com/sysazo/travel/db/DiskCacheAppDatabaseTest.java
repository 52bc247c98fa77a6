/*
 * Builds the on-disk cache database through DatabaseModule on a plain Application and saves one
 * collection through its pickup DAO. The collection is read back by id for its title and spot
 * codes, and both spot lookups must find it. All calls run on one worker thread the test waits on,
 * and the database is closed afterwards.
 */
package com.sysazo.travel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.database.module.DatabaseModule;

import airport.db.CollectionRepository;

import com.sysazo.travel.data.server.contents.collection.Collection;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheAppDatabaseTest {

    @Test
    public void savedCollectionIsReadBackAndFoundBySpot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCacheAppDatabase db = new DatabaseModule().provideDiskCacheDatabase(context);
        CollectionRepository collections = db.pickupDao();
        Collection collection = new Collection();
        collection.setCollectionId("c1");
        collection.setTitle("Kyoto");
        // Two spot codes, so the lookup by spot alone can ask for the second one and the lookup
        // within the collection for the first.
        collection.setSpotCodes(Arrays.asList("s1", "s2"));

        // Room refuses queries on the main thread, which the test runs on.
        Executors.newSingleThreadExecutor().submit(() -> {
            collections.saveCollection(collection);
            assertEquals("Kyoto", collections.getCollection("c1").getTitle());
            // The spot list must come back in the order it was saved.
            assertEquals(Arrays.asList("s1", "s2"), collections.getCollection("c1").getSpotCodes());
            assertTrue(collections.existsCollectionContainingSpot("s2").blockingGet());
            assertTrue(collections.existsSpotInCollection("c1", "s1").blockingGet());
            return null;
        }).get();
        db.close();
    }
}
