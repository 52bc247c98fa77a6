/*
 * Launches MainActivity under Robolectric with Japanese resources and checks where it routes. With
 * the terms flag unset it shows the tutorial; skipping to its last page lets the user accept the
 * terms, open the terms and privacy pages, and go on. With the flag set it starts
 * BottomNavigationActivity and InitialCheckService. Other tests follow a push notification's tap
 * intent back into MainActivity and through the anonymous auto-login, and use a platform account
 * token that leads to seamless sign-in. Robolectric only records started services, so tests build
 * them from the recorded intents and poll the shared server's request log for the calls they
 * expect.
 */
package com.sysazo.travel.ui.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.firebase.TravelFirebaseMessagingService;
import com.sysazo.travel.intent.service.AutoLoginService;
import com.sysazo.travel.intent.service.InitialCheckService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.login.LoginTopFragment;
import com.sysazo.travel.ui.login.SeamlessLoginFragment;
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel;
import com.sysazo.travel.ui.webview.WebViewActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;
import tutorial.JapanTopFragment;

/** Jobs 1, 2 and 7: MainActivity launched from the launcher routes by the terms flag and the platform account; job 76: a push tap reaches it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "ja-rJP")
public class MainActivityTest {

    /**
     * Shared by all tests, so its request log builds up across them; checks use contains rather
     * than exact counts.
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
     * Builds the MAIN/LAUNCHER intent the home screen sends and runs setup through resume. It then
     * advances the paused main looper by two seconds, so posted fragment transactions and activity
     * starts have happened before the caller inspects the activity.
     */
    static MainActivity launch() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(application, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Robolectric keeps started services in a queue. This takes entries from it until one's
     * component class matches the type; the entries before it are consumed, so a later call cannot
     * see them.
     */
    static Intent startedService(MainActivity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(activity).getNextStartedService();
        }
        return intent;
    }

    @Test
    public void firstLaunchShowsTheTutorial() {
        MainActivity activity = launch();

        // Without the terms flag the content container holds the tutorial top, and no other
        // activity has been started.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_contents);
        assertTrue(String.valueOf(top), top instanceof JapanTopFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The tutorial's last page, the login top with the terms. */
    static LoginTopFragment skipToTheTerms(MainActivity activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_contents);
        Fragment tutorial = top.getChildFragmentManager().findFragmentById(R.id.top_page_contents);
        // The tutorial sits one level down, in the top fragment's child manager. Calling skip on
        // its view model jumps to the last page, and the looper time lets that page be added
        // before the search.
        new ViewModelProvider(tutorial).get(TutorialContainerPageViewModel.class).skip();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginTopFragment login = null;
        // Keeps the last LoginTopFragment among the tutorial's children; the result stays null if
        // there is none.
        for (Fragment page : tutorial.getChildFragmentManager().getFragments()) {
            if (page instanceof LoginTopFragment) {
                login = (LoginTopFragment) page;
            }
        }
        return login;
    }

    /** Taps the enabled view the page shows with the label, as a user picks it. */
    static void tap(Fragment page, String label) {
        // Fails with the label in the message when no shown text view carries it or when it is
        // disabled, so a test stops at the missing control instead of somewhere later.
        View view = withText(page.requireView(), label);
        assertNotNull("no " + label, view);
        assertTrue(label, view.isEnabled());
        view.performClick();
        // Two seconds of looper time let the click's posted work, such as fragment changes or
        // activity starts, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Pre-order search for a shown TextView, buttons included, whose text equals the label
     * exactly; a partial match does not count. contentEquals compares with the CharSequence as it
     * is.
     */
    static View withText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The loop condition rechecks ViewGroup on each pass, so a leaf view ends at once with
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 2: on the tutorial's last page, agreeing to the terms stores it and "start now" moves on. */
    @Test
    public void acceptingTheTermsMovesOn() {
        MainActivity activity = launch();
        LoginTopFragment login = skipToTheTerms(activity);

        // Agreement is tapped and its stored flag checked before the start button; tap also
        // requires that button to be enabled.
        tap(login, "利用規約に同意する");
        assertTrue(PrefUserSettingsConfig.isTermAccepted(activity));
        tap(login, "今すぐはじめる");

        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: the terms and the personal-information page that the login top links open the server's pages. */
    @Test
    public void termsAndPersonalInformationOpenTheirPages() throws IOException {
        // Paths relative to the server's base URL. The server is given both pages so that the
        // opened URLs can really be fetched.
        String terms = "walk/contents/html/travel/general/terms/terms_android_ja.html";
        String privacy = "walk/contents/html/travel/general/privacy/privacy_android_ja.html";
        server.addPage(terms, "<p>利用規約</p>");
        server.addPage(privacy, "<p>個人情報の取り扱い</p>");
        MainActivity activity = launch();
        LoginTopFragment login = skipToTheTerms(activity);
        tap(login, "利用規約に同意する");

        tap(login, "利用規約");
        assertEquals(server.baseUrl() + terms, pageOpened(activity));
        tap(login, "個人情報の取り扱い");
        assertEquals(server.baseUrl() + privacy, pageOpened(activity));
    }

    /** The page the web view activity that started last opens, once the server has answered it. */
    static String pageOpened(MainActivity activity) throws IOException {
        // Takes the next started activity, so each call uses up one entry; called right after each
        // tap, it pairs every link with its page. The URL comes from the intent extra, and a real
        // HTTP GET on it must return 200, proving the server serves that path.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("INTENT_KEY_URL");
        assertEquals(HttpURLConnection.HTTP_OK, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        return url;
    }

    @Test
    public void acceptedTermsOpenTheBottomNavigationAndRunTheInitialCheck() throws Exception {
        // With the flag set before launch, the activity goes straight to the bottom navigation and
        // finishes itself.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(RuntimeEnvironment.getApplication(), true);

        MainActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Building the service from its recorded intent and calling startCommand is what actually
        // runs it. Its request is made off the main thread, so the loop checks the server log
        // every 100 ms for up to ten seconds.
        Robolectric.buildService(InitialCheckService.class, startedService(activity, InitialCheckService.class))
                .create().startCommand(0, 1);
        for (int i = 0; i < 100 && !server.requests().contains("GET initialcheck"); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.requests().toString(), server.requests().contains("GET initialcheck"));
    }

    /** Job 76, the tap path, with job 3's link: the push's account link logs in anonymously. */
    @Test
    public void pushTapOpensTheLinkThroughMainActivity() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // The messaging service receives a raw intent with a notification title and an account
        // link as data, as a push would arrive. The notification it posts carries a PendingIntent
        // whose saved intent is what a tap sends.
        Robolectric.buildService(TravelFirebaseMessagingService.class).create().get().handleIntent(new Intent()
                .putExtra("gcm.notification.title", "title").putExtra("url", "ntjtravel://account"));
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // Takes the first posted notification's content intent; the package manager must resolve
        // it to MainActivity.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(),
                application.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

        // Starting MainActivity with that intent replays the tap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs the AutoLoginService that MainActivity started for the account link, then waits up
        // to ten seconds for a trip id to be stored.
        Robolectric.buildService(AutoLoginService.class, startedService(activity, AutoLoginService.class))
                .create().startCommand(0, 1);
        for (int i = 0; i < 100 && PrefUserAccountConfig.INSTANCE.getUserTripId(application) == null; i++) {
            Thread.sleep(100);
        }
        assertTrue(server.requests().contains("POST account/travel/autologin"));
        // The stored trip id must carry the trip- prefix, not just be non-null.
        assertTrue(PrefUserAccountConfig.INSTANCE.getUserTripId(application).startsWith("trip-"));
        // Job 81: the session token the answer carried is kept for the next calls.
        assertNotNull(PrefHeaderPeriodicAuthenticationConfig.INSTANCE.getAuthToken(application));

        // The next start from the launcher runs, as Android would, every service it starts; the plan
        // loader among them fetches the account's plans.
        MainActivity again = launch();
        // Each recorded service is loaded by its intent's class name and run, until
        // getNextStartedService returns null.
        for (Intent started = shadowOf(again).getNextStartedService(); started != null;
                started = shadowOf(again).getNextStartedService()) {
            run(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started);
        }
        // Waits up to ten seconds for the plan request one of those services makes.
        for (int i = 0; i < 100 && !server.requests().contains("POST my/plan/selectall"); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.requests().contains("POST my/plan/selectall"));
    }

    /**
     * The generic bound lets a Class found from an intent's class name be passed to buildService.
     * Calling create and then startCommand with flags 0 and start id 1 performs one start.
     */
    private static <T extends Service> void run(Class<T> type, Intent intent) {
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** Job 7: the token another app of the platform left in the AccountManager signs in seamlessly. */
    @Test
    public void platformAccountSignsInSeamlessly() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // An anonymous auto-login first stores a trip id and a token id. That id is then put in
        // the AccountManager as another app's token while the trip id is cleared, so the next
        // launch finds a platform account but no signed-in session.
        Robolectric.buildService(AutoLoginService.class, new Intent(application, AutoLoginService.class))
                .create().startCommand(0, 1);
        for (int i = 0; i < 100 && PrefUserAccountConfig.INSTANCE.getUserTripId(application) == null; i++) {
            Thread.sleep(100);
        }
        String encryptId = PrefHeaderPeriodicAuthenticationConfig.INSTANCE.getTokenJti(application);
        PrefUserAccountConfig.INSTANCE.setUserTripId(application, null);
        Account account = new Account("user", "com.sysazo.account");
        shadowOf(AccountManager.get(application)).addAccount(account);
        AccountManager.get(application).setAuthToken(account, "sys_id_v1", encryptId);

        MainActivity activity = launch();
        // The page only appears after the account lookup finishes off the main thread. The loop
        // sleeps and idles the looper until a fragment fills the container, for up to ten seconds.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_contents);
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            page = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_contents);
        }
        assertTrue(String.valueOf(page), page instanceof SeamlessLoginFragment);
        // The first Button in pre-order on the seamless page is clicked. The loop then waits for
        // the trip id the seamless login stores, and two more seconds let the navigation post.
        firstButton(page.requireView()).performClick();
        for (int i = 0; i < 100 && PrefUserAccountConfig.INSTANCE.getUserTripId(application) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(server.requests().contains("POST account/travel/seamlesslogin"));
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pre-order search that returns the first Button, shown or not, or null.
     */
    static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = firstButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
