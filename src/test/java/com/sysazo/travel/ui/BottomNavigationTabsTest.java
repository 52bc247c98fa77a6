/*
 * Opens BottomNavigationActivity on a chosen tab after an anonymous login and checks what each tab
 * asks of the server and shows. start logs in, stores the tab to open and builds the activity.
 * idle steps the paused main looper while background threads catch up, and shows searches visible
 * text in the window. Data added to the server after start is only picked up when a test reselects
 * the tab, or, for bookings, when it runs the started service by hand. The server request log
 * holds one method-and-path entry per request.
 */
package com.sysazo.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;


import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.repository.UserSessionApi;
import com.sysazo.travel.intent.service.LoadMyReservationService;
import feature.reservation.ReservationTopFragment;
import server.StandInServer;

/**
 * The plan, booking and my-page tabs as BottomNavigationActivity creates them for a user logged in
 * against the stand-in server: each loads its list from the server. Needs the data-binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BottomNavigationTabsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in as the app does and opens the bottom navigation on the given tab (the tab it remembers). */
    private static BottomNavigationActivity start(BottomTabType tab) {
        // Takes the session API from the application's generated component.
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        // Stores the tab's icon id as the remembered selection, so the activity opens on that tab.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(), tab.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Thirty steps of 200 ms, six seconds of looper clock, with 20 ms sleeps so background work
     * can post its results.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first substring search. A view that is not VISIBLE hides its whole subtree, because
     * the check runs on each view on the way down.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String tripId() {
        // The trip id stored by start's login, under which the server data is filed.
        return PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
    }

    @Test
    public void planTabListsTheTripsPlans() {
        BottomNavigationActivity activity = start(BottomTabType.PLAN);
        // Added after the first load, so the plan only shows if reselecting the tab loads the list
        // again.
        server.addPlan(tripId(), "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");

        activity.setSelectedTab(BottomTabType.PLAN);
        idle();

        assertTrue(server.requests().contains("POST my/plan/selectall"));
        assertTrue(shows(activity, "Kyoto in spring"));
    }

    @Test
    public void bookingTabOpensTheBookingWeb() {
        BottomNavigationActivity activity = start(BottomTabType.BOOKING);

        activity.setSelectedTab(BottomTabType.BOOKING);
        idle();
        // The reservation-management button must open the booking web page, seen on the server as
        // a GET.
        activity.findViewById(R.id.menu_management_reservation).performClick();
        idle();
        assertTrue(server.requests().contains("GET rsv/web/top"));
    }

    @Test
    public void bookingTabListsTheReservations() {
        BottomNavigationActivity activity = start(BottomTabType.BOOKING);
        server.addReservation(tripId(), "rsv-1", "HOTEL", "2026-04-01T15:00:00+09:00", "Kyoto Hotel",
                "2026-04-02T10:00:00+09:00");

        // The reservation-list deep link hands the booking tab its list flag.
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ReservationTopFragment.Companion.create(null, null, null, true)).commit();
        idle();
        // Robolectric only records started services: run the one the list started.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LoadMyReservationService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 run onStartCommand as a first start of the service would.
        Robolectric.buildService(LoadMyReservationService.class, started).create().startCommand(0, 1);
        idle();
        // The service's request must reach the server, and the added reservation's hotel name must
        // appear in the list.
        assertTrue(server.requests().contains("POST rsv/get"));
        assertTrue(shows(activity, "Kyoto Hotel"));
    }

    @Test
    public void myPageTabShowsTheAccountAndItsTabs() {
        BottomNavigationActivity activity = start(BottomTabType.MY_PAGE);

        // Only titles are checked: the favorites list title and the reservation label must both be
        // visible.
        assertTrue(shows(activity, activity.getString(R.string.favorites_list_title)));
        assertTrue(shows(activity, activity.getString(R.string.profile_reservation)));
    }
}
