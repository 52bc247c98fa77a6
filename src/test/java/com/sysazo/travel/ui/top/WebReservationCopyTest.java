/*
 * Checks that opening MainActivity with an https link that wraps a custom-scheme reservation link
 * copies the web reservations for the link's seq into the signed-in account. The test signs in
 * anonymously and registers one hotel reservation under seq S-100 on the server. It then starts
 * the activity with the link and idles. Finally it checks that the server saw the copy request,
 * that the account holds exactly that reservation, and that the stored seq has been emptied.
 */
package com.sysazo.travel.ui.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 12: a dynamic link from the booking web carries the booking's seq; MainActivity copies those
 * reservations into the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebReservationCopyTest {

    /**
     * Shared by the class; started before it and stopped after it.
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

    /**
     * Twenty steps of 200 ms of looper time, four seconds in all, with a 20 ms real sleep between
     * steps so background requests can finish and post back.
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

    @Test
    public void bookingLinkCopiesTheWebReservationsIntoTheAccount() {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        UserSessionApi session = ((AppComponent) ((TravelApplication) application).generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        server.addWebReservation("S-100", "rsv-web-1", "HOTEL", "2026-05-01T15:00:00+09:00", "Osaka Hotel",
                "2026-05-02T10:00:00+09:00");

        // The custom-scheme link is URL-encoded into the link parameter of an https URL.
        // setClassName sends this VIEW intent straight to MainActivity.
        String deepLink = "ntjtravel://reservation/list?seq=S-100&from=booking";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://links.example/?link=" + Uri.encode(deepLink)))
                .setClassName(application, MainActivity.class.getName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();

        assertTrue(server.requests().contains("POST rsv/copy"));
        // The account must hold only the reservation registered under S-100.
        assertEquals(List.of("rsv-web-1"), server.reservations(login.getTripId()));
        // After the copy the stored seq reads as an empty string, not null.
        assertEquals("", PrefUserSettingsConfig.INSTANCE.getSeqFromWeb(application));
    }
}
