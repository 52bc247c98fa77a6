/*
 * Signs in anonymously, seeds the server with a plan under the trip id the app stored, and opens
 * the activity on the Plan tab to reach EditPlanFragment through the plan's top page. There it
 * opens the start-date picker by its content description, moves the day and confirms. It then
 * saves and checks both the date the server stored and the toast the screen showed. Loops of up to
 * twenty extra idles wait for the title to load and for the update request to be logged, since
 * both arrive only after further looper rounds.
 */
package app.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 45: a plan's start date moved in EditPlanFragment's date picker and saved goes to the server,
 * and the screen tells that the plan's dates changed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditPlanDatesTest {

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
     * Thirty rounds of 200 ms of looper time each, with a 20 ms real sleep between them so work
     * off the main thread can post back.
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

    @Test
    public void savingNewDatesShowsTheDateAlert() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        // The trip id is read back from preferences after setTripId, so the plan is added under
        // the id the app itself will ask for.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Nara in summer", "2026-07-01", "2026-07-02");
        // The Plan tab is stored as selected so that the activity, built without an intent, opens
        // on it.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        PlanTopPage.of(PlanTopPage.openPlan(activity, "Nara in summer")).imageIcon.performClick();
        idle();
        EditPlanFragment screen = (EditPlanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // A non-empty title shows that the plan's data has reached the screen. The loop idles up
        // to twenty more times for it.
        for (int i = 0; i < 20 && screen.getBinding().editText.getText().length() == 0; i++) {
            idle();
        }

        // The start date moves from July 1 to July 10 in its picker, then the plan is saved.
        ArrayList<View> found = new ArrayList<>();
        // The date control is found by its content description, and the first match is clicked to
        // open the picker.
        screen.requireView().findViewsWithText(found, "開始日", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
        // The latest shown dialog is cast to a date picker. The cast fails if the click opened
        // some other dialog or none.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from zero, so month 6 is the seventh month. The server
        // therefore stores month 07 with day 10.
        picker.updateDate(2026, 6, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.getBinding().button.performClick();
        // Idles until the update request appears in the log, for at most twenty more rounds.
        for (int i = 0; i < 20 && !server.requests().contains("POST my/plan/update"); i++) {
            idle();
        }
        // One more idle after the request is logged lets the response be handled and the toast be
        // shown before it is read.
        idle();

        assertEquals("2026-07-10", server.plan("plan-1").get("from_date").getAsString());
        assertEquals(activity.getString(R.string.plan_edit_date_alert), ShadowToast.getTextOfLatestToast());
    }
}
