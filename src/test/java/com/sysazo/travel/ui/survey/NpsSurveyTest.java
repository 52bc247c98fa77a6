/*
 * Drives the NPS survey end to end under Robolectric with a paused main looper. Each test serves a
 * survey through Remote Config whose period runs from three days ago to three days ahead, marks
 * the terms accepted, records an early first open and three app opens, signs in anonymously and
 * selects the plan tab before it builds BottomNavigationActivity. After idling, the test finds the
 * dialog by its fragment tag, clicks a score radio button and then the first shown image view. It
 * then searches the log entries under the event tag for the survey id and the score. One server is
 * started for the whole class and stopped after it.
 */
package com.sysazo.travel.ui.survey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorageImpl;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 69: while Remote Config serves a survey in its period, a user who opened the app often enough
 * since a week ago gets the NPS survey on the bottom navigation, and the score goes to the event log.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h2400dp")
public class NpsSurveyTest {

    /**
     * Shared by both tests; started once before the class and stopped after every test has run.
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
     * The paused looper runs nothing on its own. This advances it by 200 ms thirty times, six
     * seconds of posted work in all. A 20 ms real sleep between steps lets work on other threads
     * finish and post its result back.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first, pre-order search that returns the first matching view, or null when nothing
     * matches. With a null text only the type and visibility count; otherwise the view must also
     * be a TextView whose text equals the given text exactly.
     */
    private static <T extends View> T first(View view, Class<T> type, String text) {
        // isShown needs the view and every ancestor to be visible, so hidden parts of the dialog
        // are skipped. RadioButton is a TextView, so the label check applies to the score buttons.
        if (type.isInstance(view) && view.isShown() && (text == null
                || (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void surveyInItsPeriodAsksAndLogsTheScore() {
        Application application = RuntimeEnvironment.getApplication();
        // The dates are computed from today, so today always falls inside the period whenever the
        // test runs. The three questions carry two answers, one answer and no answer list.
        FirebaseRemoteConfig.getInstance().serve("survey", "{\"survey_id\": 7, "
                + "\"start_date\": \"" + LocalDate.now().minusDays(3) + "\", \"end_date\": \"" + LocalDate.now().plusDays(3)
                + "\", \"title\": \"Tell us\", \"message\": \"A minute\", \"questions\": ["
                + "{\"title\": \"Q1\", \"answers\": [\"a\", \"b\"]}, {\"title\": \"Q2\", \"answers\": [\"c\"]},"
                + " {\"title\": \"Q3\"}]}");
        // Activates the served value before the activity is built, so the activity sees the survey
        // as soon as it starts.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        PrefTreasureDataStorageImpl usage = new PrefTreasureDataStorageImpl(application);
        // A first open ten days back and an open count of three are the usage figures the
        // eligibility check reads.
        usage.setFirstOpenDate(LocalDate.now().minusDays(10));
        usage.setAppOpenCount(3);
        // The session API comes from the application's generated component; the activity starts as
        // a user signed in anonymously, with the returned trip id stored.
        UserSessionApi session = ((AppComponent) ((TravelApplication) application).generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        // The stored icon id of the plan tab makes the bottom navigation open on that tab.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(application, BottomTabType.PLAN.getIconResId());

        // setup runs create, start and resume, but the dialog only appears after idle has run the
        // posted work.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        DialogFragment survey = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_survey_dialog");
        assertNotNull(survey);
        // A non-null display date shows that the app recorded that it offered the survey.
        assertTrue(usage.getNpsSurveyDisplayDate() != null);

        // The dialog has its own window, so the search starts at that window's decor view and not
        // at the activity's views.
        View page = survey.getDialog().getWindow().getDecorView();
        first(page, RadioButton.class, "4").performClick();
        idle();
        // The first shown ImageView in pre-order is clicked once a score has been chosen; the
        // asserts below expect the dialog to be removed and the score to be logged.
        first(page, ImageView.class, null).performClick();
        idle();

        assertFalse(survey.isAdded());
        // Any log message under that tag passes if it contains the event name, survey id 7 and the
        // chosen score 4.
        assertTrue(ShadowLog.getLogsForTag("TreasureData").stream().anyMatch(log -> log.msg.contains("travel_app_survey")
                && log.msg.contains("nt_survey_id=7") && log.msg.contains("nt_nps_score=4")));
    }

    @Test
    public void scoreAboveFiveCanBeGiven() {
        Application application = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().serve("survey", "{\"survey_id\": 8, "
                + "\"start_date\": \"" + LocalDate.now().minusDays(3) + "\", \"end_date\": \"" + LocalDate.now().plusDays(3)
                + "\", \"title\": \"T\", \"message\": \"M\", \"questions\": [{\"title\": \"Q1\"}, {\"title\": \"Q2\"}, {\"title\": \"Q3\"}]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        PrefTreasureDataStorageImpl usage = new PrefTreasureDataStorageImpl(application);
        usage.setFirstOpenDate(LocalDate.now().minusDays(10));
        usage.setAppOpenCount(3);
        UserSessionApi session = ((AppComponent) ((TravelApplication) application).generatedComponent()).userSessionApi();
        session.setTripId(session.loginAnonymously().b().getTripId());
        PrefUserSettingsConfig.setSelectedBottomNavItemId(application, BottomTabType.PLAN.getIconResId());

        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        DialogFragment survey = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_survey_dialog");
        View page = survey.getDialog().getWindow().getDecorView();
        first(page, RadioButton.class, "9").performClick();
        idle();
        first(page, ImageView.class, null).performClick();
        idle();

        assertTrue(ShadowLog.getLogsForTag("TreasureData").stream().anyMatch(log -> log.msg.contains("nt_survey_id=8")
                && log.msg.contains("nt_nps_score=9")));
    }
}
