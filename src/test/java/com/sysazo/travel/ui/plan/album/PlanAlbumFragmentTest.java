package com.sysazo.travel.ui.plan.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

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
import server.StandInServer;

/**
 * Job 56: the plan album, opened from the top page of a plan the Plan tab loaded, lists the plan's title and, day by day, its
 * spots, from the plan and schedules the app stored.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanAlbumFragmentTest {

    /**
     * One server serves every test in the class, and what a test adds stays for later tests, so
     * each test seeds its own plan id.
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
     * Runs 30 rounds, each advancing the paused main looper by 200 ms (6 s of looper time in all)
     * and sleeping 20 ms of real time (600 ms in all), so replies arriving on other threads can be
     * posted before the next round.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a visible TextView whose text contains the given text. A view that is
     * INVISIBLE or GONE cuts off its whole subtree, so hidden rows never count.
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

    @Test
    public void theAlbumListsThePlanAndItsSpots() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        // The anonymous login's response, taken through b(), supplies the trip id the session
        // keeps.
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        // The user name, as MainViewModel stores it after a login (the plan's top page reads it).
        session.setUserName("Taro");
        // Read back from preferences so the plan is stored on the server under the same trip id
        // the app will ask for.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        // The course type as the server's answer headers give it for a paid user.
        com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(
                RuntimeEnvironment.getApplication(), com.sysazo.travel.constants.MembershipPlan.PRO.getPlanCode());
        // The server is seeded before the activity exists, because the Plan tab fetches its plan
        // list during setup().
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        // Makes the bottom navigation start on the Plan tab, which loads and lists the seeded
        // plan.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        // A paid user's plan top page opens the album.
        app.plan.PlanTopPage.of(app.plan.PlanTopPage.openPlan(activity, "Kyoto in spring")).imageArrow.performClick();
        idle();

        // The plan title must be on screen once the album has opened.
        assertTrue(shows(activity, "Kyoto in spring"));
        // The header, the day's header, then the day's spots: the second spot is the fourth row.
        PlanAlbumFragment album = (PlanAlbumFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // A RecyclerView binds only the rows it lays out, so the row is scrolled into view before
        // its text is searched for.
        album.getBinding().albumList.scrollToPosition(3);
        idle();
        assertTrue(shows(activity, "Ginkakuji"));
    }

    @Test
    public void aPhotoWithoutUrlLeavesTheSpotsOtherPhotosShown() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(
                RuntimeEnvironment.getApplication(), com.sysazo.travel.constants.MembershipPlan.PRO.getPlanCode());
        // A plan id of its own, since the shared server still holds the plan added by the other
        // test.
        server.addPlan(tripId, "plan-2", "Nara in autumn", "2026-10-01", "2026-10-02");
        server.addDay("plan-2", "2026-10-01", 20, "Todaiji", "Kasuga");
        // The second row of photos starts with one that has no url.
        server.addUserImages("plan-2", "2026-10-01", 0, server.baseUrl() + "image/garden.png",
                server.baseUrl() + "image/pavilion.png", null, server.baseUrl() + "image/moss.png");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        app.plan.PlanTopPage.of(app.plan.PlanTopPage.openPlan(activity, "Nara in autumn")).imageArrow.performClick();
        idle();

        // The album is found as the fragment now held in the main container.
        RecyclerView list = ((PlanAlbumFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container)).getBinding().albumList;
        // The header, the day's header, then the spot with the photos.
        list.scrollToPosition(2);
        idle();
        // Only laid-out children are checked. If several rows showed the name, the last one would
        // win; if none did, photos would stay null.
        RecyclerView photos = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.spot_name);
            if (name != null && "Todaiji".contentEquals(name.getText())) {
                photos = list.getChildAt(i).findViewById(R.id.recycler);
            }
        }
        // The start, the first row's two photos and the goal.
        assertEquals(3, photos.getAdapter().getItemCount());
    }
}
