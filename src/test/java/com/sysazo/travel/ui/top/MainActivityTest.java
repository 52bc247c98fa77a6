package com.sysazo.travel.ui.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.intent.service.InitialCheckService;
import com.sysazo.travel.ui.BottomNavigationActivity;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;
import tutorial.JapanTopFragment;

/** Job 1: MainActivity launched from the launcher routes by the terms flag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "ja-rJP")
public class MainActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The application's onCreate initializes WorkManager again for the next test. */
    @After
    public void resetWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    static MainActivity launch() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(application, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void acceptedTermsOpenTheBottomNavigationAndRunTheInitialCheck() throws Exception {
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(RuntimeEnvironment.getApplication(), true);

        MainActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Intent check = shadowOf(activity).getNextStartedService();
        while (!check.getComponent().getClassName().equals(InitialCheckService.class.getName())) {
            check = shadowOf(activity).getNextStartedService();
        }
        Robolectric.buildService(InitialCheckService.class, check).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !server.requests().contains("GET initialcheck"); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.requests().toString(), server.requests().contains("GET initialcheck"));
    }
}
