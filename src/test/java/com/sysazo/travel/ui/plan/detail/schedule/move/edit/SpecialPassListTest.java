package com.sysazo.travel.ui.plan.detail.schedule.move.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.SpecialPassItem;
import com.sysazo.travel.ui.BottomNavigationActivity;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/**
 * Job 52: the special rail pass list, opened as the move's search-condition screen opens it, lists
 * the passes of route/pass/list and hands the chosen one back to its opener.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpecialPassListTest {

    /**
     * Must equal the key the list publishes its result under; otherwise the listener never fires
     * and result stays null.
     */
    private static final String REQUEST_KEY = "REQUEST_KEY_SPECIAL_PASS_LIST_FRAGMENT";

    private static StandInServer server;
    /**
     * Filled by the fragment result listener. JUnit creates a new instance for each test, so it
     * starts null every time.
     */
    private Bundle result;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noPasses() {
        // Passes live on the server shared by the class, so each test starts with none. The
        // server-error test relies on the list staying empty.
        server.clearSpecialPasses();
    }

    /** Opens the list over the home screen as MoveEditTargetB does, with no pass chosen yet. */
    private BottomNavigationActivity openPassList() {
        BottomNavigationActivity activity = startPassList();
        idle();
        return activity;
    }

    /**
     * Commits the list without idling afterwards, so a caller can watch the earliest looper steps,
     * before a short-lived message disappears.
     */
    private BottomNavigationActivity startPassList() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // With the activity as lifecycle owner, the listener delivers results while the activity
        // is started.
        activity.getSupportFragmentManager().setFragmentResultListener(REQUEST_KEY, activity,
                (key, bundle) -> result = bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, SpecialPassListFragment.Companion.newInstance(
                        new SpecialPassItem(null, "指定なし", null)))
                .addToBackStack(null)
                .commit();
        return activity;
    }

    /**
     * Twenty rounds of 200 ms, 4 s of looper time, with at least 400 ms of real time for server
     * replies.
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

    /**
     * Pre-order search for the first view of the given class, including the start view itself.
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

    /**
     * Needs the whole text to match, not just part of it, and isShown() requires the view and
     * every ancestor to be visible and attached.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) {
        View row = withText(root, text);
        // The text view itself usually has no listener, so the search climbs to the nearest
        // ancestor that has one. The text must be shown inside such an ancestor.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static SpecialPassListFragment shown(BottomNavigationActivity activity) {
        return (SpecialPassListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void chosenPassGoesBackToTheOpener() {
        server.addSpecialPass("kansai_wide", "関西ワイドパス", "特急も乗れます");
        server.addSpecialPass("hokuriku_arch", "北陸アーチパス", null);
        BottomNavigationActivity activity = openPassList();
        View list = activity.findViewById(R.id.main_container);

        assertTrue(server.requests().contains("GET route/pass/list"));
        assertNotNull(withText(list, "指定なし"));
        assertNotNull(withText(list, "特急も乗れます"));
        // The preset no-pass item plus the two passes from the server make three rows.
        assertEquals(3, find(list, RecyclerView.class).getAdapter().getItemCount());

        tapRow(list, "関西ワイドパス");
        // Tapping a row only selects it; the pass is handed back when the save button is pressed.
        withText(list, "保存").performClick();
        idle();

        // The selection arrives as a parcel in the result bundle under this key.
        SpecialPassItem chosen = result.getParcelable("RESULT_KEY_SPECIAL_PASS");
        assertEquals("kansai_wide", chosen.getId());
        assertEquals("関西ワイドパス", chosen.getName());
        // After saving, the list is no longer the main container's fragment.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof SpecialPassListFragment);
    }

    @Test
    public void aYouth18PassAsksForConfirmation() {
        server.addSpecialPass("youth18_summer", "青春18きっぷ", null);
        server.addSpecialPass("kansai_wide", "関西ワイドパス", null);
        BottomNavigationActivity activity = openPassList();
        View list = activity.findViewById(R.id.main_container);

        // An ordinary pass is tapped first, which shows that the dialog does not appear for every
        // choice.
        tapRow(list, "関西ワイドパス");
        assertNull(shown(activity).getChildFragmentManager().findFragmentByTag("USER_CONFIRMATION_DIALOG"));

        tapRow(list, "青春18きっぷ");
        assertNotNull(shown(activity).getChildFragmentManager().findFragmentByTag("USER_CONFIRMATION_DIALOG"));
    }

    @Test
    public void noPassesFromTheServerShowsTheServerError() {
        // No passes were added, so the load fails. startPassList does not idle, which lets the
        // loop below catch the snackbar before it times out.
        BottomNavigationActivity activity = startPassList();
        String message = activity.getString(R.string.cmn_server_error_message);
        // The message is a short snackbar: look for it while it shows.
        boolean shown = false;
        // At most 40 steps of 100 ms, 4 s of looper time, stopping at the first step where the
        // message is visible.
        for (int i = 0; i < 40 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = withText(activity.getWindow().getDecorView(), message) != null;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        assertTrue(server.requests().contains("GET route/pass/list"));
        assertTrue(shown);
        // The preset item is absent, so the list was never filled after the failed load.
        assertNull(withText(activity.findViewById(R.id.main_container), "指定なし"));
    }
}
