/*
 * Checks the application Robolectric builds from the manifest after its onCreate has run on a
 * fresh install. The injected move-info helper and plan DAO must be set, the app-open count must
 * stand at one, and the saved app version code must be 171. The server is started once before the
 * tests and stopped after them.
 */
package com.sysazo.travel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The manifest's TravelApplication, created by Robolectric: onCreate on a first launch. */
@RunWith(RobolectricTestRunner.class)
public class TravelApplicationTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchIsInjectedCountedAndMigrated() {
        TravelApplication application = (TravelApplication) RuntimeEnvironment.getApplication();

        assertNotNull(application.getAccumulateMoveInfoHelper());
        assertNotNull(application.getPlanDao());
        // Preferences start empty in each Robolectric run, so the single onCreate leaves the open
        // count at one.
        assertEquals(1, application.getPrefTreasureDataStorage().getAppOpenCount());
        assertEquals(171, PrefUserSettingsConfig.getSavedAppVersionCode(application));
    }
}
