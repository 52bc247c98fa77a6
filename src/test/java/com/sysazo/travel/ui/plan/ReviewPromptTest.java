/*
 * Checks that, after the use count is raised three times, opening the plan tab shows the review
 * prompt dialog and stores its date. It also checks that the prompt's third shown button loads the
 * feedback page from the server. The test bumps the count, logs in anonymously, selects the plan
 * tab and builds BottomNavigationActivity, idling the paused main looper so server replies can
 * land.
 */
package com.sysazo.travel.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefElsaNexConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.webview.WebViewFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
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
 * Job 68, the in-app prompt: after three uses the plan tab asks for a review once, and its
 * feedback choice opens the server's feedback form.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReviewPromptTest {

    /**
     * Started once for the class and stopped after its last test.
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

    private static void idle() {
        // Thirty rounds give 30 × 200 ms = 6 s of looper time, with a 20 ms real sleep each round
        // so network threads can post their replies back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Collects every Button under the view, depth first and in child order, hidden ones included.
     * A Button's own children are not searched.
     */
    private static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void thirdUseAsksForAReviewAndOffersFeedback() {
        Application application = RuntimeEnvironment.getApplication();
        // Each call counts one use; the counts are stored before the activity exists, so the tab
        // sees all three when it starts.
        for (int i = 0; i < 3; i++) {
            PrefElsaNexConfig.INSTANCE.setUseAppCount(application);
        }
        UserSessionApi session = ((AppComponent) ((TravelApplication) application).generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        // The returned trip id becomes the session's before the activity starts.
        session.setTripId(login.getTripId());
        // The plan tab is chosen in preferences so setup() opens on it.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(application, BottomTabType.PLAN.getIconResId());

        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("review_promotion_dialog");
        assertNotNull(prompt);
        // Showing the prompt also stores its date.
        assertNotNull(PrefElsaNexConfig.INSTANCE.getLastElsaNexDate(application));

        // The prompt's buttons: review, later, and feedback.
        buttons(prompt.getDialog().getWindow().getDecorView()).stream()
                .filter(View::isShown).skip(2).findFirst().get().performClick();
        // Buttons are filtered by isShown before skip(2), so the click above hits the third shown
        // one, and get() fails the test if fewer than three are shown. Idling then lets the
        // feedback request finish.
        idle();

        // The feedback page is requested from the server, and the screen that opens in the main
        // container must be a WebViewFragment.
        assertTrue(server.requests().contains("GET feedback/opinion"));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(WebViewFragment.class, page.getClass());
    }
}
