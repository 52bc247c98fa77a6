/*
 * Tests the location log map screen reached from My Page. Each test logs in anonymously to get a
 * trip id, sometimes seeds the server with log points for that trip, then opens My Page in
 * BottomNavigationActivity and clicks its location-log menu item. The screen's
 * LocationLogMapViewModel is then read for its points and its message. The first test also checks
 * layout: the activity's map view must be shown, and at its centre the log page must lie on top
 * without painting an opaque background over that point. idle moves the paused looper forward in
 * time while giving other threads short chances to run.
 */
package app.locationlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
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
 * Job 70 (seeing the log): My Page's travel-log item opens the location log map, which loads the
 * user's log of yesterday from the server and puts its points on the map, which shows under the page,
 * or says the day has none.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocationLogMapTest {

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
    public void travelLogShowsYesterdaysPoints() {
        // The trip id from login keys the seeded logs, so the screen's request for this session
        // finds them.
        String tripId = login();
        // Yesterday gets three latitude/longitude pairs and the day before gets one point; the
        // count of three then shows that only yesterday's points are loaded.
        server.addLocationLog(tripId, LocalDate.now().minusDays(1).toString(),
                35.681236, 139.767125, 35.658581, 139.745433, 35.710063, 139.8107);
        server.addLocationLog(tripId, LocalDate.now().minusDays(2).toString(), 34.0, 135.0);

        Fragment log = openTravelLog();

        // The request log entry is the method plus the path.
        assertTrue(server.requests().contains("POST location/log/zip"));
        // getValue must already be set here; a null would fail with an exception rather than an
        // assertion.
        List<NTGeoLocation> points = new ViewModelProvider(log).get(LocationLogMapViewModel.class)
                .getLogsLiveData().getValue().peekContent();
        assertEquals(3, points.size());
        // Index 1 is the second pair seeded for yesterday, so the server's point order must be
        // kept; the 1e-5 tolerance allows for floating-point rounding.
        assertEquals(35.658581, points.get(1).getLatitude(), 1e-5);
        // No message means the screen did not take the empty-day path.
        assertEquals(null, new ViewModelProvider(log).get(LocationLogMapViewModel.class).getMessageLiveData().getValue());
        // The points go onto the activity's map, which the page leaves visible beneath it.
        View map = log.requireActivity().findViewById(R.id.map_fragment);
        assertTrue(map.isShown());
        // The map's centre in window coordinates; for example, a map at (0, 100) that is 1080 by
        // 1800 gives (540, 1000).
        int[] at = new int[2];
        map.getLocationInWindow(at);
        int x = at[0] + map.getWidth() / 2;
        int y = at[1] + map.getHeight() / 2;
        // The log page must lie over that point yet paint nothing opaque there, so the map stays
        // visible through it.
        assertTrue(covers(log.getView(), x, y));
        assertFalse(paintsOver(log.getView(), x, y));
    }

    private static boolean covers(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open, so a point on the right or bottom edge is outside; a view that is
        // not shown never covers anything.
        return view.isShown() && x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }

    /** Whether a shown view at the point (window coordinates) has an opaque background. */
    private static boolean paintsOver(View view, int x, int y) {
        // A view that does not cover the point is skipped together with its whole subtree.
        if (!covers(view, x, y)) {
            return false;
        }
        // Any background whose opacity is not TRANSPARENT counts, translucent ones included.
        if (view.getBackground() != null && view.getBackground().getOpacity() != PixelFormat.TRANSPARENT) {
            return true;
        }
        // Depth-first over the children; the first covering descendant with such a background ends
        // the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (paintsOver(((ViewGroup) view).getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void dayWithoutLogSaysSo() {
        // No log is added for this session's trip, so the requested day has no points.
        login();

        Fragment log = openTravelLog();

        LocationLogMapViewModel logs = new ViewModelProvider(log).get(LocationLogMapViewModel.class);
        // The list is empty rather than null: the view model still publishes a value for a day
        // without points.
        assertTrue(logs.getLogsLiveData().getValue().peekContent().isEmpty());
        // The screen is told to say the day has no log (a short snackbar).
        assertEquals(Integer.valueOf(R.string.travel_log_empty_warning), logs.getMessageLiveData().getValue().peekContent());
    }

    private static String login() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        // Storing the trip id in the session makes the screen's later requests use this trip.
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        return tripId;
    }

    /** Opens My Page and picks its travel-log menu item. */
    private static Fragment openTravelLog() {
        // Choosing My Page's tab before the activity is built makes it open on that page, where
        // the menu item lives.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.MY_PAGE.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Robolectric routes this through the activity's menu-item selection callback, as a real
        // tap would.
        shadowOf(activity).clickMenuItem(R.id.location_log);
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof LocationLogMapFragment);
        return shown;
    }

    private static void idle() {
        // Thirty rounds of 200 ms move the looper clock six seconds in all, with a 20 ms real
        // sleep each round so other threads can deliver their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
