/*
 * Drives location tracking from switch-on to a stored record, with the main looper paused. A
 * StandInServer runs for the whole class. The app's generated component supplies the session and
 * the tracking controller, and shadows grant permissions and enable GPS. Turning tracking on only
 * records a service start, so the test builds that service from the recorded intent itself. It
 * then pushes a simulated GPS location and queries the repository off the main thread. Every step
 * is followed by idle(), because nothing posted to the paused main looper runs until it is
 * advanced.
 */
package jp.co.sysazo.accumulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;

import java.io.IOException;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.common.LocationUtils;
import app.location.permission.FragmentHost;
import app.repository.UserSessionApi;
import location.LocationRepository;
import location.LocationRoomData;
import server.StandInServer;

/**
 * Recording the travel log (job 70): once tracking is switched on the way the permission result
 * does it, the tracking service records the fixes the location provider delivers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocationTrackingTest {

    /**
     * Shared by the class: started once before any test and stopped after the last.
     */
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
    public void theTrackingServiceRecordsADeliveredFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cast holds only if the application Robolectric created is a TravelApplication; its
        // component hands out the session API and the tracking controller used below.
        AppComponent component = (AppComponent) ((TravelApplication) app).generatedComponent();
        UserSessionApi session = component.userSessionApi();
        // The trip id, the accepted terms, both permissions and the enabled GPS provider are all
        // set before setRetained, so they are in place when tracking starts.
        session.setTripId(session.loginAnonymously().b().getTripId());
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        FragmentHost tracking = component.trackingController();
        tracking.setRetained(true);
        assertTrue(tracking.isEnabled());
        // Robolectric only records started services: run the one tracking started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TrackingService.class.getName(), started.getComponent().getClassName());
        // Creates the service from the recorded intent and calls onStartCommand with flags 0 and
        // start id 1, as for a first start.
        Robolectric.buildService(TrackingService.class, started).create().startCommand(0, 1);
        idle();

        // The query window runs from one second before the location is sent to one second after
        // the query, so the record falls inside it whatever millisecond it is stamped with.
        Date before = new Date(System.currentTimeMillis() - 1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.681236);
        fix.setLongitude(139.767125);
        fix.setTime(System.currentTimeMillis());
        // The idle that follows lets main-looper delivery and any background write finish before
        // the read.
        shadowOf(locationManager).simulateLocation(fix);
        idle();

        // Room rejects queries on the main thread, which the test runs on; get() blocks until the
        // query ends and rethrows a failure wrapped in ExecutionException.
        List<LocationRoomData> rows = Executors.newSingleThreadExecutor().submit(() ->
                LocationRepository.Companion.getInstance(app).getRecordsBetween(before,
                        new Date(System.currentTimeMillis() + 1000))).get();
        assertEquals(1, rows.size());
        // The stored coordinates must equal degreesToMicro of the simulated degrees exactly, not
        // approximately.
        assertEquals(LocationUtils.degreesToMicro(35.681236), rows.get(0).getLat());
        assertEquals(LocationUtils.degreesToMicro(139.767125), rows.get(0).getLon());
    }

    /**
     * Twenty rounds advance the paused main looper 200 ms each, 4 s of simulated time in all, with
     * 20 ms of real sleep per round (400 ms total) so other threads can finish and post back; an
     * interrupt fails the test.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
