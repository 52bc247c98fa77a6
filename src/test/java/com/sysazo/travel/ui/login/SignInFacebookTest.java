/*
 * Runs one flow on LoginTopActivity under a paused Robolectric looper. On LoginTopFragment the
 * signUpButton opens SignInFragment, and then that fragment's loginButton is pressed, with idle
 * after each step so queued work and background calls can finish. The checks then read the
 * fragment in login_activity_contents, whether the activity is finishing, the StandInServer's
 * recorded requests and the activity's fragment manager for an error dialog.
 */
package com.sysazo.travel.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;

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

import login.SignInFragment;
import server.StandInServer;

/**
 * Job 5: the Facebook button of the sign-in screen hands over to Facebook sign-in, which the
 * stand-in answers cancelled: the sign-in screen stays, shows no error and sends nothing to the
 * server's social login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInFacebookTest {

    /**
     * Started so that any request the sign-in screen sends has a server to reach and is recorded
     * in requests.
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

    @Test
    public void cancelledFacebookSignInLeavesTheSignInScreen() {
        LoginTopActivity activity = Robolectric.buildActivity(LoginTopActivity.class,
                LoginTopActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        idle();
        ((LoginTopFragment) shown(activity)).getBinding().signUpButton.performClick();
        idle();
        SignInFragment signIn = (SignInFragment) shown(activity);

        signIn.getBinding().loginButton.performClick();
        idle();

        assertTrue(shown(activity) instanceof SignInFragment);
        assertFalse(activity.isFinishing());
        // The absence of a social-login POST shows the cancelled hand-off never reached the
        // server, and no error dialog may be registered under the tag the login screens use.
        assertFalse(server.requests().contains("POST account/travel/sociallogin"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_tag_error_back"));
    }

    private static Fragment shown(LoginTopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_activity_contents);
    }

    /**
     * The same stepping as the login tests: 30 passes of 200 ms looper time with 20 ms real
     * sleeps, about 6 seconds of looper time in all.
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
