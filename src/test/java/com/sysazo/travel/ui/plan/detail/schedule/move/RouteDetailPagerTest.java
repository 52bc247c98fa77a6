package com.sysazo.travel.ui.plan.detail.schedule.move;

import static org.junit.Assert.assertEquals;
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
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.databinding.RouteDetailPagerBinding;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Jobs 50 and 51: the route detail of a day's move, opened as the schedule opens it
 * (RouteDetailPagerFragment in the main container, with the plan, day and move event), loads the day
 * as the plan list stored it, searches the move between its two spots with plan/schedule/route/detail and
 * shows the route the server answered, through its page and the route detail list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RouteDetailPagerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMoveBetweenTwoSpotsShowsTheServersRoute() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setNickname(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, RouteDetailPagerFragment.Companion.newInstance("plan-1",
                        LocalDate.of(2026, 4, 1), 1, "walk", null, 1, false))
                .addToBackStack(null)
                .commit();
        idle();

        assertTrue(server.requests().contains("POST plan/schedule/route/detail"));
        // One route, so the pager's page is the route detail itself: a header, the server's three
        // sections (start, walk, goal) and a footer.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment page = pager.getChildFragmentManager().getFragments().get(0);
        assertEquals(RouteDetailFragment.class, page.getClass());
        RecyclerView list = firstList(page.requireView());
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(3);
        idle();
        assertTrue(shows(activity, "Ginkakuji"));
    }

    @Test
    public void aMoveTypeChosenInTheSheetIsSearchedAndSaved() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setNickname(login.getTripId());
        session.setAvatarUrl("Taro");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-2", "Nara in spring", "2026-04-01", "2026-04-02");
        server.addDay("plan-2", "2026-04-01", 20, "Todaiji", "Kasuga Taisha");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, RouteDetailPagerFragment.Companion.newInstance("plan-2",
                        LocalDate.of(2026, 4, 1), 1, "walk", null, 1, false))
                .addToBackStack(null)
                .commit();
        idle();
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(RouteDetailPagerFragment.class, pager.getClass());

        // The move type in the title opens the sheet; the car row searches the move by car.
        RouteDetailPagerBinding binding = DataBindingUtil.getBinding(pager.requireView());
        binding.titleText.performClick();
        idle();
        MoveTypeBottomSheetFragment sheet = (MoveTypeBottomSheetFragment) pager.getChildFragmentManager()
                .findFragmentByTag("bottom_sheet_tag_select_move_type");
        RecyclerView types = sheet.getBinding().moveTypeList;
        if (types.findViewHolderForAdapterPosition(1) == null) {
            // The sheet's window is not laid out here: lay its list out at a phone's size.
            types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            types.layout(0, 0, 1080, 1920);
        }
        assertEquals(4, types.getAdapter().getItemCount());
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        binding.secondButton.performClick();
        for (int i = 0; i < 20 && !server.requests().contains("POST plan/saveSchedule"); i++) {
            idle();
        }

        assertTrue(server.requests().contains("POST plan/saveSchedule"));
        assertEquals("car", server.plan("plan-2").getAsJsonArray("schedules").get(0).getAsJsonObject()
                .getAsJsonArray("events").get(1).getAsJsonObject().getAsJsonObject("move").get("type").getAsString());
    }
}
