/*
 * Runs the mail-address login screens of LoginTopActivity in Robolectric, against a StandInServer
 * shared by the class. openLoginTop marks the terms accepted and builds the activity. openSignIn
 * taps through to SignInFragment, and openMailForm goes on to LoginMailAddressFragment; tap finds
 * a shown label, clicks it and idles. Tests fill the form's binding fields, idle, press a button
 * picked by position from buttons, and idle again. They then check the server's requests and rows,
 * the account preferences, the next started activity or whether the activity is finishing.
 * endMaintenance clears the maintenance answer after every test so it cannot reach the next one.
 */
package com.sysazo.travel.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.webview.WebViewActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.login.LoginForgotPasswordFragment;
import app.login.LoginMailAddressFragment;
import app.signup.SignUpFragment;
import login.SignInFragment;
import server.StandInServer;

/**
 * Jobs 4, 6, 8, 12 and 80 from the login screen that settings and every member-only action open
 * (LoginTopActivity): log in with a mail address (which copies the web reservations waiting for an
 * account), open the sign-up page, ask for a password reset, and the maintenance page when the
 * server answers T82.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {

    /**
     * Apart from maintenance, nothing resets the server between tests, so each test registers its
     * own member address.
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

    @After
    public void endMaintenance() {
        server.setMaintenance(null);
    }

    /**
     * Each pass moves the paused main looper 200 ms and sleeps 20 ms of real time so background
     * requests can post their results. The 30 passes add up to 6 seconds of looper time and about
     * 0.6 seconds of wall time.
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

    /**
     * The login screens swap fragments in login_activity_contents, so the fragment there is the
     * screen in view.
     */
    private static Fragment shown(LoginTopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_activity_contents);
    }

    /** The buttons under the view, in layout order. */
    private static List<Button> buttons(View view) {
        // The search is depth-first: a Button is taken without looking inside it and groups are
        // walked child by child, so the index a test uses follows layout order.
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

    /** Taps the enabled view the screen shows with the label, as a user picks it. */
    private static void tap(LoginTopActivity activity, String label) {
        View view = withText(shown(activity).requireView(), label);
        assertNotNull("no " + label, view);
        // performClick is called directly, so isEnabled is checked first to keep the test to taps
        // a user could make.
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }

    private static View withText(View view, String label) {
        // A view matches only on its whole text and only if shown; the loop condition also skips
        // views that are not groups, and the first depth-first match wins.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the login screen as settings does, for a user who accepted the terms on the first launch. */
    private static LoginTopActivity openLoginTop() {
        // The flag is set before the activity is built so its start-up already sees the terms as
        // accepted.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(RuntimeEnvironment.getApplication(), true);
        LoginTopActivity activity = Robolectric.buildActivity(LoginTopActivity.class,
                LoginTopActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, false)).setup().get();
        idle();
        return activity;
    }

    /** Opens the login screen and goes on to the sign-in choices. */
    private static LoginTopActivity openSignIn() {
        LoginTopActivity activity = openLoginTop();
        tap(activity, "ログイン");
        assertTrue(shown(activity) instanceof SignInFragment);
        return activity;
    }

    /** Goes on from the sign-in choices to the mail-address form. */
    private static LoginMailAddressFragment openMailForm(LoginTopActivity activity) {
        tap(activity, "メールアドレスでログイン");
        return (LoginMailAddressFragment) shown(activity);
    }

    @Test
    public void mailLoginSignsInAsTheMember() {
        String tripId = server.addMember("hanako@example.com", "secret-1", "Hanako");
        LoginTopActivity activity = openSignIn();
        LoginMailAddressFragment form = openMailForm(activity);

        form.getBinding().mailAddressInput.setText("hanako@example.com");
        form.getBinding().secondaryInput.setText("secret-1");
        // Idling between typing and pressing lets any work the text changes post run before the
        // button is used.
        idle();
        // Index 0 of the mail form's buttons is the one that sends the login request, as the
        // request check below shows.
        buttons(form.getBinding().getRoot()).get(0).performClick();
        idle();

        assertTrue(server.requests().contains("POST account/travel/login"));
        // The stored trip id must be the one the server gave this member, stored together with the
        // typed address. The activity must then finish with RESULT_OK for the screen that opened
        // it.
        assertEquals(tripId, PrefUserAccountConfig.INSTANCE.getUserTripId(activity));
        assertEquals("hanako@example.com", PrefUserAccountConfig.INSTANCE.getUserMailAddress(activity));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void mailLoginCopiesTheWebReservationsWaitingForAnAccount() {
        String tripId = server.addMember("yuki@example.com", "pw-2", "Yuki");
        server.addWebReservation("S-7", "rsv-web-7", "HOTEL", "2026-06-01T15:00:00+09:00", "Nara Inn",
                "2026-06-02T10:00:00+09:00");
        // Records locally the same sequence S-7 that the web reservation was filed under. After
        // login the reservation must belong to the member's trip and the local sequence must read
        // as empty.
        PrefUserSettingsConfig.addSeqFromWeb(RuntimeEnvironment.getApplication(), "S-7");
        LoginTopActivity activity = openSignIn();
        LoginMailAddressFragment form = openMailForm(activity);

        form.getBinding().mailAddressInput.setText("yuki@example.com");
        form.getBinding().secondaryInput.setText("pw-2");
        idle();
        buttons(form.getBinding().getRoot()).get(0).performClick();
        idle();

        assertEquals(List.of("rsv-web-7"), server.reservations(tripId));
        assertEquals("", PrefUserSettingsConfig.INSTANCE.getSeqFromWeb(activity));
    }

    @Test
    public void wrongPasswordStaysOnTheFormWithTheLoginError() {
        server.addMember("taro@example.com", "right", "Taro");
        LoginTopActivity activity = openSignIn();
        LoginMailAddressFragment form = openMailForm(activity);

        form.getBinding().mailAddressInput.setText("taro@example.com");
        form.getBinding().secondaryInput.setText("wrong");
        idle();
        buttons(form.getBinding().getRoot()).get(0).performClick();
        idle();

        assertFalse(activity.isFinishing());
        // A failed login stores no trip id and shows its error as a dialog tagged
        // dialog_tag_error_back in the form's own child fragment manager.
        assertTrue(android.text.TextUtils.isEmpty(PrefUserAccountConfig.INSTANCE.getUserTripId(activity)));
        assertNotNull(form.getChildFragmentManager().findFragmentByTag("dialog_tag_error_back"));
    }

    @Test
    public void forgottenPasswordSendsTheResetMail() {
        server.addMember("jiro@example.com", "pw", "Jiro");
        LoginTopActivity activity = openSignIn();
        LoginMailAddressFragment form = openMailForm(activity);
        // Index 1 on the mail form leads to the reset screen, whose first button sends the reset
        // request.
        buttons(form.getBinding().getRoot()).get(1).performClick();
        idle();
        LoginForgotPasswordFragment reset = (LoginForgotPasswordFragment) shown(activity);

        reset.getBinding().emailEditText.setText("jiro@example.com");
        idle();
        buttons(reset.getBinding().getRoot()).get(0).performClick();
        idle();

        assertTrue(server.requests().contains("POST account/travel/forgetpass"));
        // passwordResets lists each address the server was asked to reset, so a single entry means
        // exactly one request.
        assertEquals(List.of("jiro@example.com"), server.passwordResets());
    }

    @Test
    public void signUpWithMailOpensTheRegistrationPage() throws IOException {
        // Serves a page at the registration path so the URL the app opens can be fetched for real
        // below.
        server.addPage("travel_android/account/travel/register", "<form>メールアドレスで登録</form>");
        LoginTopActivity activity = openLoginTop();
        tap(activity, "新規登録");
        assertTrue(shown(activity) instanceof SignUpFragment);

        tap(activity, "メールアドレスで登録");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("INTENT_KEY_URL");
        // The URL must be built on the server's base URL, and a real HTTP request confirms the
        // page answers 200.
        assertEquals(server.baseUrl() + "travel_android/account/travel/register", url);
        assertEquals(HttpURLConnection.HTTP_OK, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenancePage() {
        server.addMember("saburo@example.com", "pw", "Saburo");
        // From here the server answers with maintenance pointing at this page until endMaintenance
        // clears it.
        server.setMaintenance(server.baseUrl() + "web/maintenance");
        LoginTopActivity activity = openSignIn();
        LoginMailAddressFragment form = openMailForm(activity);

        form.getBinding().mailAddressInput.setText("saburo@example.com");
        form.getBinding().secondaryInput.setText("pw");
        idle();
        buttons(form.getBinding().getRoot()).get(0).performClick();
        idle();

        // The intent is read from the application's queue of started activities, not the login
        // activity's. It must carry FLAG_ACTIVITY_CLEAR_TASK, while the login activity itself is
        // not finishing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/maintenance", started.getStringExtra("INTENT_KEY_URL"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(activity.isFinishing());
    }
}
