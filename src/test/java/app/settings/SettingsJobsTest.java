/*
 * Exercises the settings screen and My Page against one StandInServer that every test in the class
 * shares. Most tests sign in through the app's own UserSessionApi and build a fresh
 * BottomNavigationActivity on My Page. They reach a screen mostly by tapping views found by their
 * shown text. They then check the server's request log and stored state, the next started intent,
 * a toast, or the fragment in the main container. With the looper paused, idle() follows each step
 * that posts work, so assertions run only after the app's tasks and server replies have.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.billing.BillingPageType;
import com.sysazo.travel.ui.map.HomeEditMapViewModel;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity;
import com.sysazo.travel.ui.billing.PlayBillingActivity;
import com.sysazo.travel.ui.login.LoginTopActivity;
import com.sysazo.travel.ui.webview.WebViewActivity;
import com.sysazo.travel.ui.webview.WebViewFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.databinding.HomeEditMapBaseBinding;
import app.map.HomeEditMapFragment;
import billing.purchase.PurchaseResult;
import app.mypage.MyPagePagerFragment;
import app.push.ui.PlanNotificationSettingTest;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * The settings screen that My Page's menu opens, and My Page's user-name dialog: jobs 6 (register a
 * mail address), 9, 10, 11, 66, 67, 68, 72 and 75.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h2400dp")
public class SettingsJobsTest {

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
     * There are 30 rounds of 200 ms looper time, 6 s in all. Each round also has a 20 ms real
     * sleep, so other threads, such as server calls, can post their results.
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
     * This is the session API from the application's own component, the same one the screens read.
     */
    private static UserSessionApi session() {
        return ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .userSessionApi();
    }

    /** Signs in as the app does: anonymously, or with the member's mail address and password. */
    private static String signIn(String mail, String password) {
        // A null mail signs in anonymously; otherwise the mail address and password are used.
        // Either way, the trip id and mail address from the response are stored on the session,
        // and the trip id is returned for queries on the server's state.
        LoginResponse login = mail == null ? session().loginAnonymously().b()
                : session().loginWithEmail(mail, password).b();
        session().setTripId(login.getTripId());
        session().setEmail(login.getLoginMailAddress());
        return login.getTripId();
    }

    /** Opens My Page on the bottom navigation. */
    private static BottomNavigationActivity openMyPage() {
        // Selecting My Page before the activity is built makes it the tab shown when setup()
        // finishes.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.MY_PAGE.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens My Page and its menu's settings item. */
    private static BottomNavigationActivity openSettings() {
        BottomNavigationActivity activity = openMyPage();
        MyPagePagerFragment myPage = (MyPagePagerFragment) shown(activity);
        // Calls the fragment's menu handler directly with a RoboMenuItem instead of clicking a
        // shown menu.
        myPage.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        return activity;
    }

    private static Fragment shown(BottomNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Returns the first shown match in depth-first order, or null.
     */
    private static TextView withText(View view, String text) {
        List<TextView> found = new ArrayList<>();
        withText(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void withText(View view, String text, List<TextView> found) {
        // isShown() skips views that are hidden themselves or sit under a hidden parent, so
        // matches in collapsed parts of a screen do not count. Every match is collected, not just
        // the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The first view of the type under the view (only one with a click listener when asked). */
    private static <T extends View> T first(View view, Class<T> type, boolean clickable) {
        // The view is checked before its children, so a matching container wins over anything
        // inside it.
        if (type.isInstance(view) && (!clickable || view.hasOnClickListeners())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the settings row whose title is the string. */
    private static void tapRow(BottomNavigationActivity activity, int titleRes) {
        // A title may appear more than once, and each match is tried in order. For each one, the
        // walk climbs from the title toward the fragment's root until it finds a view with a click
        // listener.
        View root = shown(activity).requireView();
        List<TextView> titles = new ArrayList<>();
        withText(root, activity.getString(titleRes), titles);
        for (TextView title : titles) {
            for (View view = title; view != root; view = (View) view.getParent()) {
                // The first clickable ancestor is clicked and the search stops; the root itself is
                // never tested.
                if (view.hasOnClickListeners()) {
                    view.performClick();
                    idle();
                    return;
                }
            }
        }
        // The test fails if there is no such title, or if no match has a clickable ancestor below
        // the root.
        throw new AssertionError("no row " + activity.getString(titleRes));
    }

    private static void tapDialogButton(DialogFragment dialog, int which) {
        // The confirmation may be an AppCompat or a platform AlertDialog. The two share no type
        // that declares getButton, hence the branch.
        if (dialog.getDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        }
        idle();
    }

    @Test
    public void loggedOutSettingsOfferTheLoginScreen() {
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.cmn_login);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginTopActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() {
        String tripId = signIn(null, null);
        BottomNavigationActivity activity = openSettings();
        SettingsFragment settings = (SettingsFragment) shown(activity);

        tapRow(activity, R.string.cmn_logout);
        // The logout confirmation is a child of the settings fragment, found by its tag; its
        // positive button confirms.
        tapDialogButton((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("dialog_tag_sign_put"),
                DialogInterface.BUTTON_POSITIVE);

        assertTrue(server.requests().contains("POST account/travel/logout"));
        // The server dropped the trip's session, and the app cleared the stored trip id.
        assertTrue(!server.hasSession(tripId));
        assertTrue(TextUtils.isEmpty(PrefUserAccountConfig.INSTANCE.getUserTripId(activity)));
        assertEquals(activity.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
    }

    /** Presses Back as the device does: the key goes to the window in front, the dialog's. */
    private static void pressBack(DialogFragment dialog) {
        View window = dialog.getDialog().getWindow().getDecorView();
        // Both key halves are sent because a dialog acts on Back when the key is released after a
        // press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void logoutConfirmationStaysOnBackUntilAButtonIsTapped() {
        String tripId = signIn(null, null);
        BottomNavigationActivity activity = openSettings();
        SettingsFragment settings = (SettingsFragment) shown(activity);

        tapRow(activity, R.string.cmn_logout);
        DialogFragment dialog = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("dialog_tag_sign_put");
        pressBack(dialog);

        // After Back the dialog is still added and showing, so only its buttons close it.
        assertTrue(dialog.isAdded());
        assertTrue(dialog.getDialog().isShowing());
        // Confirming afterwards still logs out, so Back left the dialog working.
        tapDialogButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(!server.hasSession(tripId));
    }

    @Test
    public void userNameDialogRenamesTheAccount() {
        String tripId = signIn(null, null);
        BottomNavigationActivity activity = openMyPage();
        MyPagePagerFragment myPage = (MyPagePagerFragment) shown(activity);

        // The first ImageView with a click listener on My Page opens the user-name dialog.
        first(myPage.requireView(), ImageView.class, true).performClick();
        idle();
        SettingsUserNameDialogFragment dialog = (SettingsUserNameDialogFragment)
                myPage.getChildFragmentManager().findFragmentByTag("tag_settings_user_name_dialog");
        // The name field is the first EditText in the dialog's own window, not among My Page's
        // views.
        first(dialog.getDialog().getWindow().getDecorView(), EditText.class, false).setText("Sakura");
        idle();
        tapDialogButton(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(server.requests().contains("POST account/travel/name/update"));
        assertEquals("Sakura", server.userName(tripId));
        // After the update, the new name shows on My Page without reopening it.
        assertNotNull(withText(myPage.requireView(), "Sakura"));
    }

    @Test
    public void homeAreaIsRegisteredWhereTheMapComesToRest() {
        String tripId = signIn(null, null);
        // Gives the server one address to answer with: a code and name, a latitude and longitude,
        // and a second code and name.
        server.addAddress("13101", "千代田区", 35.6940, 139.7536, "13", "東京都");
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.home_edit_map_tool);
        HomeEditMapFragment home = (HomeEditMapFragment) shown(activity);
        // The map reports where it is twice when it has come to rest there.
        NTGeoLocation rest = new NTGeoLocation(35.6938, 139.7534);
        home.notifyChangeMapPosition(rest, 15f, 0f, 0f);
        home.notifyChangeMapPosition(rest, 15f, 0f, 0f);
        idle();
        // The name the server gave for the spot is shown on the map screen before saving.
        assertNotNull(withText(home.requireView(), "千代田区"));
        // Saving goes straight through the screen's view model rather than a tapped button.
        new ViewModelProvider(home).get(HomeEditMapViewModel.class).saveAddress();
        idle();

        assertTrue(server.requests().contains("POST my/area/home/register"));
        // The server stored the name under this trip, and the app showed the success toast.
        assertEquals("千代田区", server.homeAreaName(tripId));
        assertEquals(activity.getString(R.string.home_edit_map_register_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAreaIsChosenFromTheAddressSearch() {
        signIn(null, null);
        server.addAddress("13101", "千代田区", 35.6940, 139.7536, "13", "東京都");
        BottomNavigationActivity activity = openSettings();
        tapRow(activity, R.string.home_edit_map_tool);

        // The home screen's address line opens the address search; a word is searched from the keyboard.
        HomeEditMapBaseBinding home = DataBindingUtil.getBinding(shown(activity).requireView());
        // The button is reached through the data binding of the home screen's root view.
        home.saveAddressButton.performClick();
        idle();
        EditText word = first(shown(activity).requireView(), EditText.class, false);
        word.setText("千代田");
        // Sends the search as the keyboard's search key would, without a real key event.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = null;
        // The result list lives in a separate fragment in search_result_layout. Up to 20 idle
        // rounds, about 2 minutes of looper time, are allowed for it to appear with the row.
        for (int i = 0; i < 20 && (results == null || withText(results, "千代田区") == null); i++) {
            idle();
            Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.search_result_layout);
            results = list == null ? null : list.getView();
        }

        List<String> rows = PlanNotificationSettingTest.texts(results);
        // The message carries the request log and the row texts, so a failure shows what arrived.
        assertTrue(server.requests() + " " + rows, rows.contains("千代田区"));
        // A row shows nothing the address does not have: no "(null)" review count.
        assertTrue(rows.toString(), rows.stream().noneMatch(text -> text.contains("null")));
        View row = withText(results, "千代田区");
        // Climbs from the matching text to the first ancestor with a click listener, which is the
        // tappable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // Choosing a result returns to the map screen, whose address text is now the chosen name.
        assertTrue(shown(activity) instanceof HomeEditMapFragment);
        assertEquals("千代田区", String.valueOf(((HomeEditMapBaseBinding) DataBindingUtil.getBinding(
                shown(activity).requireView())).addressText.getText()));
    }

    @Test
    public void registerMailAddressOpensTheTripsRegistrationPage() {
        String tripId = signIn(null, null);
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_menu_register_mail_address);

        // The tap both posts to the server and starts WebViewActivity on the register page for
        // this trip id. The page address is built from the server's base URL.
        assertTrue(server.requests().contains("POST account/travel/register/mail/address"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/register?trip_id=" + tripId, started.getStringExtra("INTENT_KEY_URL"));
    }

    /** Taps the general information entry with the label and gives the page its web view opens. */
    private static String openInfoPage(BottomNavigationActivity activity, String label) {
        // General info is a ListView, so a row is picked through performItemClick with its adapter
        // position, as a tap on an item would be.
        android.widget.ListView list = shown(activity).requireView().findViewById(R.id.general_info_lv);
        View row = withText(list, label);
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Each info page opens in WebViewActivity, whose URL is read from INTENT_KEY_URL.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("INTENT_KEY_URL");
    }

    private static int status(String url) throws IOException {
        // Makes a real HTTP request to the URL and returns the status code, so the page is checked
        // on the server, not just its address.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void generalInfoOpensTheTermsAndTheLicencesPages() throws IOException {
        String terms = "walk/contents/html/travel/general/terms/terms_android_ja.html";
        // The terms page must exist on the server for the status check below to answer 200.
        server.addPage(terms, "<p>利用規約</p>");
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();
        tapRow(activity, R.string.general_info);
        assertTrue(shown(activity) instanceof GeneralInfoFragment);

        String termsUrl = openInfoPage(activity, "利用規約");
        assertEquals(server.baseUrl() + terms, termsUrl);
        assertEquals(HttpURLConnection.HTTP_OK, status(termsUrl));

        // The licences page is a bundled asset, not a server page, so its content is read from the
        // app's assets instead.
        assertEquals("file:///android_asset/html/licenses.html", openInfoPage(activity, "オープンソースライセンス"));
        try (InputStream page = activity.getAssets().open("html/licenses.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Retrofit"));
        }
    }

    @Test
    public void helpOpensTheHelpPageInTheBrowser() throws IOException {
        String help = "walk/contents/html/travel/help/help_android_ja.html";
        server.addPage(help, "<p>ヘルプ</p>");
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();
        // Robolectric's package manager resolves no browser by itself. Registering one for https
        // VIEW intents gives the app somewhere to send the help page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), browser);

        tapRow(activity, R.string.help);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The intent is aimed at the registered browser's package.
        assertEquals("org.example.browser", started.getPackage());
        assertEquals(server.baseUrl() + help, started.getDataString());
        // The help page is served by the server, as registered above.
        assertEquals(HttpURLConnection.HTTP_OK, status(started.getDataString()));
    }

    @Test
    public void feedbackOpensTheServersFeedbackForm() {
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_menu_feedback);

        // The tap asks the server for the form and shows it in a WebViewFragment inside this
        // activity, not in a new activity; its URL is in arg_key_url.
        assertTrue(server.requests().contains("GET feedback/opinion"));
        Fragment page = shown(activity);
        assertTrue(page instanceof WebViewFragment);
        assertEquals(server.baseUrl() + "web/feedback?type=opinion", page.requireArguments().getString("arg_key_url"));
    }

    @Test
    public void rateTheAppOpensThePlayStore() {
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_menu_rate_app);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the action and the google_play_uri data are checked; no component or package is.
        assertEquals(activity.getString(R.string.google_play_uri), started.getDataString());
    }

    @Test
    public void currentPlanOpensThePaidCourseOffer() {
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_current_plan);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaidFunctionIntroActivity.class.getName(), started.getComponent().getClassName());
        // The offer is built from the started intent so its own start-up can be checked: a call to
        // user/account/confirm and a page load in its web view.
        PaidFunctionIntroActivity offer = Robolectric.buildActivity(PaidFunctionIntroActivity.class, started).setup().get();
        idle();
        assertTrue(server.requests().contains("GET user/account/confirm"));
        android.webkit.WebView web = offer.findViewById(R.id.webview);
        assertEquals(BillingPageType.GENERAL.getUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /** Job 74: the current plan's button restores a purchase through Play Billing. */
    @Test
    public void restorePurchaseStartsPlayBillingsRestore() {
        signIn(null, null);
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_current_plan_restart);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBillingActivity.class.getName(), started.getComponent().getClassName());
        // The operation handed to PlayBillingActivity is checked only by its type.
        assertTrue(started.getParcelableExtra("extra_key_operation") instanceof PurchaseResult.Completed);
    }

    @Test
    public void paidMemberCancelsThroughPlaySubscriptions() {
        // A mail member is made paid on the server with TRIP_PRO, then signed in with that mail
        // address and password.
        String tripId = server.addMember("pro@example.com", "pw", "Pro");
        server.setCourseType(tripId, "TRIP_PRO");
        signIn("pro@example.com", "pw");
        BottomNavigationActivity activity = openSettings();

        tapRow(activity, R.string.settings_cancel_here);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Cancelling is handed to the google_play_store_subscriptions address through a VIEW
        // intent.
        assertEquals(activity.getString(R.string.google_play_store_subscriptions), started.getDataString());
    }
}
