package com.sysazo.travel.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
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

import app.addeventmenu.PlanDetailFragment;
import app.databinding.ScheduleItemBindingBase;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 44: a plan tapped in the plan tab's list opens PlanDetailFragment, whose pager shows the
 * plan's top page and one ScheduleFragment a day; the first day lists the spots the server holds
 * for it (plan/select, stored in the database the day page observes).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanDetailScheduleTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The visible text view holding text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list that holds view. */
    static RecyclerView listOf(View view) {
        View parent = (View) view.getParent();
        while (!(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        return (RecyclerView) parent;
    }

    /** Logs in as the app does (an account with no user name yet), stores a three-day plan with two spots on its first day and opens it from the plan tab. */
    static BottomNavigationActivity openPlanFromList(StandInServer server) {
        return openPlanFromList(server, "plan-1");
    }

    static BottomNavigationActivity openPlanFromList(StandInServer server, String planId) {
        return openPlanFromList(server, planId, "2026-04-03");
    }

    static BottomNavigationActivity openPlanFromList(StandInServer server, String planId, String toDate) {
        return openPlanFromList(server, planId, toDate, null, "Kinkakuji", "Ginkakuji");
    }

    /** As above, with these spots on the first day, each with an affiliate of this type unless it is null. */
    static BottomNavigationActivity openPlanFromList(StandInServer server, String planId, String toDate,
                                                     String affiliate, String... spots) {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, planId, "Kyoto in spring", "2026-04-01", toDate);
        server.addDay(planId, "2026-04-01", 20, spots);
        if (affiliate != null) {
            server.addDayAffiliates(planId, "2026-04-01", affiliate);
        }
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();

        // The plan's card is the list row that holds its title.
        TextView title = find(activity.getWindow().getDecorView(), "Kyoto in spring");
        for (int i = 0; i < 50 && title == null; i++) {
            idle();
            title = find(activity.getWindow().getDecorView(), "Kyoto in spring");
        }
        assertNotNull(title);
        listOf(title).findContainingItemView(title).performClick();
        idle();
        return activity;
    }

    @Test
    public void aPlanTappedInTheListShowsItsFirstDaysSpots() {
        BottomNavigationActivity activity = openPlanFromList(server);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(PlanDetailFragment.class, shown.getClass());
        assertTrue(server.requests().contains("POST plan/select"));
        assertTrue(shows(activity, "Kinkakuji"));
        // The day's list: a header, then spot, walk, spot; the last spot shows once scrolled to.
        RecyclerView day = listOf(find(activity.getWindow().getDecorView(), "Kinkakuji"));
        assertEquals(4, day.getAdapter().getItemCount());
        day.scrollToPosition(3);
        idle();
        assertTrue(shows(activity, "Ginkakuji"));
    }

    @Test
    public void aReusedRowShowsNoTicketLinkForASpotWithoutOne() {
        // Every stop is a ticket partner's, but only the first spot's ticket page is found.
        server.addSpot("spot-0", "Kinkakuji", 35.0, 135.7);
        server.addTicketAffiliate("spot-0", "https://ticket.example/kinkakuji");
        BottomNavigationActivity activity = openPlanFromList(server, "plan-tickets", "2026-04-03", "ticket",
                "Kinkakuji", "Ginkakuji", "Ryoanji", "Nijo Castle", "Tofukuji", "Kiyomizu-dera", "Heian Shrine");
        for (int i = 0; i < 20 && !server.requests().contains("GET spot/list/by-codes"); i++) {
            idle();
        }
        idle();
        RecyclerView day = listOf(find(activity.getWindow().getDecorView(), "Kinkakuji"));

        // Stops are every second row from row 1; scrolling down reuses the first stop's row.
        for (int position = 1; position < day.getAdapter().getItemCount(); position += 2) {
            day.scrollToPosition(position);
            idle();
            ScheduleItemBindingBase row = DataBindingUtil.getBinding(day.findViewHolderForAdapterPosition(position).itemView);
            boolean ticketed = "Kinkakuji".contentEquals(row.spotNameText.getText());
            assertEquals(row.spotNameText.getText().toString(), ticketed, row.affiliateButton.getVisibility() == View.VISIBLE);
        }
        // Back to the plan list, so the plan's reloads end with this case.
        activity.getSupportFragmentManager().popBackStack();
        idle();
    }

    @Test
    public void aPlanWithNoEndDateShowsADayPage() {
        BottomNavigationActivity activity = openPlanFromList(server, "plan-no-end", null);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(PlanDetailFragment.class, shown.getClass());
        // The pager's page arrives once the plan is read from the database.
        for (int i = 0; i < 10 && shown.getChildFragmentManager().getFragments().isEmpty(); i++) {
            idle();
        }
        assertFalse(shown.getChildFragmentManager().getFragments().isEmpty());
    }
}
