/*
 * UI tests that drive a Robolectric-hosted BottomNavigationActivity against a local HTTP server
 * started once for the class, then check what the server holds or was asked. Each test logs in
 * anonymously, seeds its own plan, and idles the paused main looper after each step. It then
 * reaches a day-order, spot-order or spot-deletion screen through taps, popup menu callbacks or a
 * direct fragment transaction. find and listOf locate rows in the view tree. touch and
 * dragSecondRowToTop feed raw MotionEvents to a RecyclerView. Assertions read the server's request
 * log or its stored spot order.
 */
package app.plan.changedate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

import app.databinding.ScheduleItemBindingBase;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 48: the day-order screen of a plan the Plan tab loaded saves the plan's days once the user
 * confirms: a day with a move goes through plan/schedule/optimize/v2, the others through
 * plan/saveSchedule. A day's spot order, reached from the day page's sort menu, shows the day's
 * spots and saves the order a row's handle drags them into.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeDateOrderFragmentTest {

    /**
     * Shared by all tests and kept between them, so each test seeds a plan under its own plan id,
     * and the request log collects the requests of earlier tests.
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
     * 30 rounds of 200 ms give the paused main looper 6 s of clock time, and the 20 ms real
     * sleeps, 0.6 s in all, let network and database threads finish and post back.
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

    /** The visible text view holding text, or null. */
    private static TextView find(View view, String text) {
        // Only the view's own visibility flag is checked, so an INVISIBLE or GONE subtree is
        // skipped whole, even if it holds matching text.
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

    /**
     * The view must sit inside a RecyclerView; the walk goes up one parent at a time and returns
     * the nearest list.
     */
    private static RecyclerView listOf(View view) {
        View parent = (View) view.getParent();
        while (!(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        return (RecyclerView) parent;
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0; the event is
        // recycled once the list has handled it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the second row by its handle above the first and waits for the day's save. */
    private static void dragSecondRowToTop(RecyclerView rows) {
        // Row 1 must already be laid out, or findViewHolderForAdapterPosition returns null; the
        // row's rightIcon serves as the drag handle.
        View handle = ((SpotOrderAdapter.SpotOrderViewHolder) rows.findViewHolderForAdapterPosition(1))
                .getBinding().rightIcon;
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        rows.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // Window coordinates of the list and the handle are subtracted to get the handle's centre
        // in the list's own coordinates, the frame dispatchTouchEvent on the list expects.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // The drag distance is one row height plus 10 px, so the dragged row's centre ends past
        // the first row's; with a 100 px row the moves go up 27.5, 55, 82.5 and 110 px.
        float rowHeight = rows.getChildAt(1).getHeight();
        // The save count before the drag is the baseline, so the wait below ends on this drag's
        // save, not on saves already logged by earlier tests.
        int saves = Collections.frequency(server.requests(), "POST plan/saveSchedule");
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            // Four intermediate moves let the touch handling see a gradual drag instead of a
            // single jump.
            touch(rows, MotionEvent.ACTION_MOVE, x, y - step * (rowHeight + 10) / 4);
        }
        touch(rows, MotionEvent.ACTION_UP, x, y - rowHeight - 10);
        // Waits up to 20 idles, about 2 minutes of clock time, until a new saveSchedule request
        // appears; if none comes, the assertion that follows reports the order the server still
        // holds.
        for (int i = 0; i < 20 && Collections.frequency(server.requests(), "POST plan/saveSchedule") == saves; i++) {
            idle();
        }
    }

    @Test
    public void spotsDraggedIntoANewOrderAreSaved() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        // The login result's trip id is set on the session before any screen opens, so the plans
        // seeded below belong to the trip the app lists.
        session.setTripId(session.loginAnonymously().b().getTripId());
        session.setUserName("Taro");
        // The trip id is read back from the app's stored account preference, which is the id the
        // app's requests carry.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-2", "Nara in autumn", "2026-10-01", "2026-10-03");
        server.addDay("plan-2", "2026-10-01", 20, "Todaiji", "Kasuga Taisha");
        // Choosing the Plan tab's icon in the settings before the activity is built makes it start
        // on that tab; setSelectedTab below selects it again once the activity is up.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        TextView card = find(activity.getWindow().getDecorView(), "Nara in autumn");
        // The click goes to the RecyclerView row holding the card's text, not the text view
        // itself, since the row carries the click handler.
        listOf(card).findContainingItemView(card).performClick();
        idle();

        // The day page's sort button offers the spot order.
        ScheduleFragment day = FragmentManager.findFragment(listOf(find(activity.getWindow().getDecorView(), "Todaiji")));
        // The day page is the fragment owning the list that shows the day's first spot. Clicking
        // its button shows a popup, and the test calls that popup's click listener directly with
        // the spot_sort item, skipping the popup's own rendering.
        day.getBinding().closeButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.spot_sort));
        idle();
        // Choosing the menu item replaces main_container with the spot order screen.
        ChangeSpotOrderFragment order = (ChangeSpotOrderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        RecyclerView rows = order.getBinding().recyclerView;
        // The rows must show the spots in the order they were seeded before the drag changes it.
        assertTrue(find(rows.getChildAt(0), "Todaiji") != null);
        assertTrue(find(rows.getChildAt(1), "Kasuga Taisha") != null);

        // The second row's handle drags it above the first.
        dragSecondRowToTop(rows);

        // The expected order puts the second seeded spot's id before the first's, the swap the
        // drag made.
        assertEquals(List.of("spot-1", "spot-0"), server.planSpots("plan-2", "2026-10-01"));
    }

    @Test
    public void spotsWithNoMoveBetweenThemAreSavedOnceEachAndTheNewFirstTakesTheDayStart() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        session.setTripId(session.loginAnonymously().b().getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-4", "Kobe in winter", "2026-12-01", "2026-12-01");
        server.addDay("plan-4", "2026-12-01", 20, "Harborland", "Kitano", "Meriken Park");
        // The day holds its first two spots next to each other, without the move between them.
        server.plan(tripId, "plan-4").getAsJsonArray("schedules").get(0).getAsJsonObject()
                .getAsJsonArray("events").remove(1);
        // Removing the seeded schedule's event at index 1 leaves the first two spots adjacent, the
        // case this test covers.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        TextView card = find(activity.getWindow().getDecorView(), "Kobe in winter");
        listOf(card).findContainingItemView(card).performClick();
        idle();
        ScheduleFragment day = FragmentManager.findFragment(listOf(find(activity.getWindow().getDecorView(), "Harborland")));
        day.getBinding().closeButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.spot_sort));
        idle();
        ChangeSpotOrderFragment order = (ChangeSpotOrderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);

        dragSecondRowToTop(order.getBinding().recyclerView);

        // The third spot keeps its place, and only the first two change places.
        assertEquals(List.of("spot-1", "spot-0", "spot-2"), server.planSpots("plan-4", "2026-12-01"));
        // The new first spot starts when the day started.
        JsonObject first = server.plan(tripId, "plan-4").getAsJsonArray("schedules").get(0).getAsJsonObject()
                .getAsJsonArray("events").get(0).getAsJsonObject();
        // The assertion message is the stored start time, so a failure shows the time the save
        // gave the new first spot.
        assertTrue(first.get("start_time").getAsString(), first.get("start_time").getAsString().startsWith("2026-12-01T09:00"));
    }

    @Test
    public void spotDeletedFromTheDayIsSavedWithoutIt() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        session.setTripId(session.loginAnonymously().b().getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-3", "Osaka in summer", "2026-07-01", "2026-07-01");
        server.addDay("plan-3", "2026-07-01", 20, "Osaka Castle", "Dotonbori", "Umeda Sky");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        TextView card = find(activity.getWindow().getDecorView(), "Osaka in summer");
        listOf(card).findContainingItemView(card).performClick();
        idle();

        // The first stop's menu offers its deletion, which opens the spot deletion with it chosen.
        TextView stop = find(activity.getWindow().getDecorView(), "Osaka Castle");
        // The row binding comes from the RecyclerView row holding the spot's text; its
        // actionButton opens the row's popup menu.
        ScheduleItemBindingBase row = DataBindingUtil.getBinding(listOf(stop).findContainingItemView(stop));
        row.actionButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.poi_delete));
        idle();
        SpotDeleteFragment deletion = (SpotDeleteFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // Tapping the title is what shows the delete confirmation here, looked up below by its tag
        // in the deletion screen's child fragment manager.
        deletion.getBinding().textTitle.performClick();
        idle();
        DialogFragment confirm = (DialogFragment) deletion.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_delete_confirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save takes the plan's co-editing lock first, which the app releases after a while.
        for (int i = 0; i < 10 && server.planSpots("plan-3", "2026-07-01").contains("spot-0"); i++) {
            idle();
        }

        // Deleting a spot must go through the optimize endpoint, and the remaining spots keep
        // their relative order.
        assertTrue(server.requests().contains("POST plan/schedule/optimize/v2"));
        assertEquals(List.of("spot-1", "spot-2"), server.planSpots("plan-3", "2026-07-01"));
    }

    @Test
    public void confirmingTheOrderSavesTheDays() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-02");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        server.addDay("plan-1", "2026-04-02", 20, "Fushimi Inari");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        // The day-order screen is opened directly for plan-1 rather than through the menus, and it
        // is put on the back stack as the app's own navigation does.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ChangeDateOrderFragment.Companion.newInstance("plan-1"))
                .addToBackStack(null)
                .commit();
        idle();
        ChangeDateOrderFragment screen = (ChangeDateOrderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // The button is found by its exact label text within the screen's visible views; find
        // returns null if the label is hidden, and the click would then fail.
        find(screen.requireView(), "決定").performClick();
        idle();
        // The confirmation is a DialogFragment under that tag in the screen's child fragment
        // manager, and its AlertDialog's positive button starts the saves.
        DialogFragment confirm = (DialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_sort_date_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // plan-1 has a two-spot day and a one-spot day, and both endpoints are expected among the
        // requests; each failure message prints the whole request log.
        assertTrue(String.valueOf(server.requests()), server.requests().contains("POST plan/schedule/optimize/v2"));
        assertTrue(String.valueOf(server.requests()), server.requests().contains("POST plan/saveSchedule"));
    }
}
