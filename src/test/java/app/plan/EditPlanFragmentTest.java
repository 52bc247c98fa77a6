/*
 * Signs in anonymously, seeds a plan under the trip id the app stored, starts the activity on the
 * Plan tab and opens the plan's edit screen from its top page. It checks that the title field and
 * the two date labels show the plan's stored values. It then changes the title, saves, and waits
 * for the update request and for a different fragment to take the main container. Polling loops of
 * up to twenty idles cover work whose results arrive over several looper rounds.
 */
package app.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import java.util.ArrayList;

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
 * Job 45: a signed-in user's plan, opened from the Plan tab, opens from its top page's edit button
 * in EditPlanFragment in the bottom navigation's main container; a new title saved there goes to the server as my/plan/update
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditPlanFragmentTest {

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
     * Each call advances the paused main looper by thirty 200 ms steps, with a short real sleep
     * between steps so background results can post back.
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

    /** The text of the view that follows the control described as the label. */
    private static String besideLabel(Fragment screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.requireView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ViewGroup parent = (ViewGroup) found.get(0).getParent();
        return String.valueOf(((TextView) parent.getChildAt(parent.indexOfChild(found.get(0)) + 1)).getText());
    }

    @Test
    public void savingANewTitleUpdatesThePlanOnTheServer() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        // The trip id is read back after setTripId, so the seeded plan belongs to the account the
        // app will list plans for.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");
        // The Plan tab is stored as selected so that the activity, built without an intent, opens
        // on it.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        // The plan's card opens the plan; the edit button of its top page opens the edit screen.
        PlanTopPage.of(PlanTopPage.openPlan(activity, "Kyoto in spring")).imageIcon.performClick();
        idle();
        EditPlanFragment screen = (EditPlanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        EditText title = screen.getBinding().editText;
        // The title field stays empty until the plan's data arrives, so the loop idles until it
        // has text or twenty rounds pass.
        for (int i = 0; i < 20 && title.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Kyoto in spring", title.getText().toString());
        // Each date shows beside its own label.
        assertTrue(besideLabel(screen, "開始日").startsWith("2026/04/01"));
        assertTrue(besideLabel(screen, "終了日").startsWith("2026/04/03"));

        title.setText("Kyoto in autumn");
        screen.getBinding().button.performClick();
        for (int i = 0; i < 20 && !server.requests().contains("POST my/plan/update"); i++) {
            idle();
        }

        // The request is asserted again after the loop, because the loop ends quietly when its
        // twenty rounds run out.
        assertTrue(server.requests().contains("POST my/plan/update"));
        assertEquals("Kyoto in autumn", server.plan("plan-1").get("title").getAsString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The screen closing is checked by identity. The loop refreshes the shown fragment each
        // round until a different one appears or twenty rounds pass.
        for (int i = 0; i < 20 && shown == screen; i++) {
            idle();
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        }
        assertNotSame(screen, shown);
    }
}
