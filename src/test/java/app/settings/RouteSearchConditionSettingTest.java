/*
 * Runs the route-search condition row of the settings screen end to end against a StandInServer.
 * One helper signs in anonymously through the app's own UserSessionApi, one opens My Page's
 * settings, and one scrolls the list to the row and taps it. The PRO course type decides what the
 * tap does. With it, the tap shows MoveEditTargetB, which loads and saves the conditions on the
 * server; without it, the tap starts PaidFunctionIntroActivity. With the looper paused, idle()
 * follows each step so posted work and server replies arrive before anything is asserted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveEditTargetB;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel;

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
 * Job 53: a paid user sets the default route-search conditions from the settings; they are saved
 * on the server and read back from it the next time. For other users the row leads to the paid
 * course offer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RouteSearchConditionSettingTest {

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
    public void conditionsAreSavedOnTheServerAndReadBack() {
        String tripId = login();
        // The course type as the server's answer headers give it for a paid user.
        PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(RuntimeEnvironment.getApplication(),
                MembershipPlan.PRO.getPlanCode());
        BottomNavigationActivity activity = openSettings();

        Fragment screen = openRouteCondition(activity);
        assertTrue(screen instanceof MoveEditTargetB);
        // Opening the screen alone sends the fetch of the saved conditions, so the first values
        // come from the server.
        assertTrue(server.requests().contains("POST account/travel/setting/route/search/condition"));
        // Scoped to the screen fragment, the provider hands back the same view model instance the
        // screen itself uses.
        RouteSearchConditionSettingViewModel conditions =
                new ViewModelProvider(screen).get(RouteSearchConditionSettingViewModel.class);
        // A fresh trip starts with this value false.
        assertFalse(conditions.getTrafficConsider().getValue());
        // The user turns on the traffic option and sends the conditions.
        conditions.setUseSightseeing(true);
        // The button is found by its label text; the click sends the update to the server.
        withText(screen.requireView(), "送信").performClick();
        idle();

        assertTrue(server.requests().contains("POST account/travel/setting/route/search/condition/update"));
        // Reads what the server stored for this trip, not what the view model holds.
        assertTrue(server.routeCondition(tripId).get("is_traffic_consider").getAsBoolean());

        // Leaving and reopening the screen makes a new fragment, so the view model read below is a
        // new one that loads the conditions again.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        Fragment again = openRouteCondition(activity);
        assertTrue(new ViewModelProvider(again).get(RouteSearchConditionSettingViewModel.class)
                .getTrafficConsider().getValue());
    }

    @Test
    public void unpaidUserIsOfferedThePaidCourse() {
        login();
        BottomNavigationActivity activity = openSettings();

        openRouteCondition(activity);

        // The offer is started for a result, so it is read from the for-result queue rather than
        // from getNextStartedActivity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaidFunctionIntroActivity.class.getName(), next.getComponent().getClassName());
        // The server holds no conditions for this trip, since the conditions screen was never
        // reached.
        assertEquals(null, server.routeCondition(component().userSessionApi().getTripId()));
    }

    /**
     * Signs in anonymously and stores the trip id on the app's session. It returns the id so tests
     * can query the server's state for that trip.
     */
    private static String login() {
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        return tripId;
    }

    /** Opens My Page and its settings item. */
    private static BottomNavigationActivity openSettings() {
        // Choosing My Page before the activity is built makes it the tab shown on start-up.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.MY_PAGE.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Clicks the menu item through the activity shadow, then checks that the settings fragment
        // now fills the main container.
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SettingsFragment);
        return activity;
    }

    /** Taps the settings row of the route-search conditions, scrolling the list to it. */
    private static Fragment openRouteCondition(BottomNavigationActivity activity) {
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        String title = activity.getString(R.string.settings_route_search_condition);
        RecyclerView list = find(settings.requireView(), RecyclerView.class);
        View row = withText(list, title);
        // RecyclerView binds only rows near the screen, so the row may not exist yet. Up to 40
        // scrolls of 300 px, 12,000 px in all, are tried before giving up.
        for (int i = 0; row == null && i < 40; i++) {
            list.scrollBy(0, 300);
            idle();
            row = withText(list, title);
        }
        assertNotNull(row);
        // The match is the title TextView; climbing to the list's direct child reaches the whole
        // row, which is what gets clicked.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Searches depth-first in child order, checking a view before its children. The view itself
     * counts, and null means no match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // contentEquals compares characters, so styled CharSequence text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AppComponent component() {
        // This is the application's own generated component, so the session used here is the one
        // the screens use.
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /**
     * Each of 30 rounds moves the paused main looper on by 200 ms, 6 s in all. Each round also
     * sleeps 20 ms of real time, so work on other threads, such as server calls, can finish and
     * post back.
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
}
