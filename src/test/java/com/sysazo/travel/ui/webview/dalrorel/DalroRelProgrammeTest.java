/*
 * Exercises the travel-trigger programme under Robolectric against one shared server. It covers
 * terms and join handling around login and logout, the join call made through the web page's
 * JavaScript interface, push token registration only inside the programme period, spot and article
 * evaluation, the free-word recommendation page, and the newwebview and nativecontents links.
 * Links enter through MainActivity as VIEW intents. Robolectric only records the
 * BottomNavigationActivity or DalroRelWebViewActivity starts that follow, so tests build those
 * activities from the recorded intents and read the WebView's last loaded URL. idle lets
 * background work finish by alternating looper time with real sleeps.
 */
package com.sysazo.travel.ui.webview.dalrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.data.config.entity.OpeningDialogItem;
import com.sysazo.travel.ui.article.ArticleDetailFragment;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;
import com.sysazo.travel.intent.service.InitialCheckService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.OpeningDialogFragment;
import com.sysazo.travel.ui.top.MainActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import analytics.PageType;
import analytics.Rating;
import analytics.SectionType;
import app.common.UiResult;
import app.dalrorel.di.FreeWordSpotListFragment;
import app.databinding.ArticleDetailBinding;
import app.explore.ExploreFragment;
import app.mypage.MyPagePagerFragment;
import app.repository.UserSessionApi;
import app.spot.detail.SpotDetailSummaryFragment;
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel;
import kotlin.Unit;
import server.StandInServer;
import linking.LinkingUrl;
import webview.WebPageType;

/**
 * Job 71, the travel-trigger programme: a login offers its terms page, the newwebview and
 * nativecontents links open the programme's pages and tabs, and joining on a page registers the
 * push token with the programme's server, which a logout removes again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DalroRelProgrammeTest {

    /**
     * Shared by every test, so its request log and partner token list carry over; the period test
     * sets the period back to off when it ends.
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
     * Reads the session API from the application's generated component on each call.
     */
    private static UserSessionApi session() {
        return ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
    }

    /**
     * Four seconds of looper time in 200 ms steps, with 20 ms real sleeps between them so work on
     * other threads can post back.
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

    /** The activities the given one started, the first of them of the class, or null. */
    private static Intent started(android.app.Activity activity, Class<?> type) {
        // Takes the recorded activity starts in order and skips intents with no component or with
        // another class. Skipped intents are used up, and null means no start of that type was
        // left.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Pre-order search for the first view of the type, with no visibility check; null when none.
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
     * True when a shown TextView at or below the view contains the text as a substring. A hidden
     * view ends the search for its whole subtree.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the web page screen with the intent the app built, and gives its web view. */
    private static WebView openPage(Intent intent) {
        // setup runs the page through resume, and idle lets its loading run before the WebView is
        // read.
        DalroRelWebViewActivity page = Robolectric.buildActivity(DalroRelWebViewActivity.class, intent).setup().get();
        idle();
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    /** Follows a custom-scheme link as MainActivity does, into BottomNavigationActivity. */
    private static BottomNavigationActivity followLink(String link) {
        // With the terms flag set first, MainActivity passes straight on to the bottom navigation.
        // The link's scheme is read from the custom_scheme string resource.
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://" + link))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        idle();
        // The recorded intent that carries the link is used to build and set up the bottom
        // navigation here.
        Intent home = started(main, BottomNavigationActivity.class);
        assertNotNull(home);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, home).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the first fragment of the type in the activity's top-level manager, or null;
     * fragments inside child managers are not searched.
     */
    private static Fragment tab(BottomNavigationActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void loginOpensTheTermsPageAndJoiningThereRegistersThePushToken() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // As the travel-trigger login screen marks it before the user signs in.
        DalroRelPrefConfig.INSTANCE.setNeedShowTtTermsOfService(application, true);
        // The terms marker and the period flag are both set before the activity exists, so the
        // login that follows finds them.
        DalroRelPrefConfig.INSTANCE.setDurationOfDalroRelPoc(application, true);
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        // The trip id is set while the activity is alive. The push token must then be registered
        // under that trip, and the terms page must have been started.
        LoginResponse login = session().loginAnonymously().b();
        session().setTripId(login.getTripId());
        idle();

        // Reads the token from Firebase Messaging's task result directly and compares it with what
        // the server stores for the trip.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, server.pushToken(login.getTripId()));
        Intent terms = started(home, DalroRelWebViewActivity.class);
        assertNotNull(terms);
        WebView web = openPage(terms);
        // The page must load the WebPageType terms URL, which lies under the server's base URL,
        // and the marker must be cleared once the page has been offered.
        assertEquals(WebPageType.TERMS.getUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(WebPageType.TERMS.getUrl().startsWith(server.baseUrl()));
        assertFalse(DalroRelPrefConfig.INSTANCE.needShowTtTermsOfService(application));

        // Fetches the page's JavaScript interface object by the name it was added under and calls
        // save by reflection with the JSON a join sends. setAccessible allows the call even when
        // that class is not public.
        Object page = shadowOf(web).getJavascriptInterface("nissantt");
        Method save = page.getClass().getMethod("save", String.class);
        save.setAccessible(true);
        save.invoke(page, "{\"is_join\": true, \"is_first\": true}");
        idle();

        assertTrue(DalroRelPrefConfig.INSTANCE.isAcceptJoinDalroRelPoc(application));
        assertTrue(server.requests().contains("POST push/token"));
        // Joining stores the accept flag, posts the token, and leaves it in the server's partner
        // token list.
        assertTrue(server.partnerPushTokens().contains(token));

        // An empty trip id acts as a logout: the token must be deleted from the partner list and
        // the accept flag cleared.
        session().setTripId("");
        idle();

        assertTrue(server.requests().contains("DELETE push/token"));
        assertFalse(server.partnerPushTokens().contains(token));
        assertFalse(DalroRelPrefConfig.INSTANCE.isAcceptJoinDalroRelPoc(application));
    }

    @Test
    public void freeWordSearchsTriggerPageListsTheProgrammesRecommendations() {
        // Of the two recommended spots, only the one whose name contains the query word is
        // expected on the page.
        server.addRecommendedSpot("s-arima", "有馬温泉");
        server.addRecommendedSpot("s-himeji", "姫路城");
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // The page the free-word search's pager makes for its travel-trigger tab.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, FreeWordSpotListFragment.Companion.newInstance("温泉"))
                .commit();
        idle();

        // shows only counts shown views, so hidden pages under the container are ignored.
        View page = home.findViewById(R.id.main_container);
        assertTrue(server.requests().contains("GET recommend/freeword"));
        assertTrue(shows(page, "有馬温泉"));
        assertFalse(shows(page, "姫路城"));
    }

    /** Starts the app as the launcher does and runs the initial check it starts. */
    private static BottomNavigationActivity launch() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // The initial-check count taken before the launch lets the wait below tell this launch's
        // request apart from earlier ones in the shared log.
        int checks = java.util.Collections.frequency(server.requests(), "GET initialcheck");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(application, MainActivity.class.getName()))
                .setup().get();
        idle();
        Intent check;
        // Takes recorded services until InitialCheckService; the other start-up services before it
        // are discarded and not run.
        while (!(check = shadowOf(main).getNextStartedService()).getComponent().getClassName()
                .equals(InitialCheckService.class.getName())) {
            // the other start-up services
        }
        Robolectric.buildService(InitialCheckService.class, check).create().startCommand(0, 1);
        // Waits up to ten seconds for one more GET initialcheck than before.
        for (int i = 0; i < 100 && java.util.Collections.frequency(server.requests(), "GET initialcheck") == checks; i++) {
            Thread.sleep(100);
        }
        idle();
        // The bottom navigation is built from MainActivity's recorded start only after the check
        // has finished.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class,
                started(main, BottomNavigationActivity.class)).setup().get();
        idle();
        return home;
    }

    /** Shows a travel-trigger opening dialog as BottomNavigationActivity does and taps its detail button. */
    private static WebView openInductionPage(BottomNavigationActivity home) {
        // The item carries a newwebview link with a relative campaign url for the dialog's detail
        // button to follow.
        OpeningDialogItem item = new OpeningDialogItem("トラベルトリガー", "参加しませんか",
                "nissantt://newwebview?url=campaign", null, 1, true, null, true, false);
        OpeningDialogFragment dialog = OpeningDialogFragment.Companion.newInstance(item);
        dialog.show(home.getSupportFragmentManager(), "tag_opening_dialog");
        idle();
        // The dialog's detail button is the one beside its close button.
        View close = dialog.requireDialog().findViewById(R.id.close);
        ViewGroup buttons = (ViewGroup) close.getParent();
        // Clicks the first Button among the close button's siblings, other than close itself, and
        // stops.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button instanceof Button && button != close) {
                button.performClick();
                break;
            }
        }
        idle();

        Intent page = started(home, DalroRelWebViewActivity.class);
        assertNotNull(page);
        // After the tap the activity's openingDialogShown field must be false, and the opened page
        // must load the LinkingUrl.INDUCTION URL.
        assertFalse(home.openingDialogShown);
        WebView web = openPage(page);
        assertEquals(LinkingUrl.INDUCTION.getUrl(), shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** The page's save call, as its join button makes it. */
    private static void saveOnPage(WebView web, boolean join) throws Exception {
        // Sends JSON with only is_join, unlike the login test, which also sends is_first.
        Object page = shadowOf(web).getJavascriptInterface("nissantt");
        Method save = page.getClass().getMethod("save", String.class);
        save.setAccessible(true);
        save.invoke(page, "{\"is_join\": " + join + "}");
        idle();
    }

    @Test
    public void joiningFromTheOpeningDialogRegistersTheTokenDuringTheProgrammesPeriodOnly() throws Exception {
        LoginResponse login = session().loginAnonymously().b();
        session().setTripId(login.getTripId());
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        // Outside the period a join still sets the accept flag but registers no token. A save with
        // join false follows before the second launch.
        server.setProgrammePeriod(false);
        WebView outside = openInductionPage(launch());
        saveOnPage(outside, true);
        assertTrue(DalroRelPrefConfig.INSTANCE.isAcceptJoinDalroRelPoc(RuntimeEnvironment.getApplication()));
        assertFalse(server.partnerPushTokens().contains(token));
        saveOnPage(outside, false);

        // Inside the period the same join posts the token. The period is turned off at the end
        // because the server is shared by the class.
        server.setProgrammePeriod(true);
        WebView during = openInductionPage(launch());
        saveOnPage(during, true);
        assertTrue(server.requests().contains("POST push/token"));
        assertTrue(server.partnerPushTokens().contains(token));
        server.setProgrammePeriod(false);
    }

    @Test
    public void aJoinedUsersSpotEvaluationReachesTheServer() {
        Application application = RuntimeEnvironment.getApplication();
        LoginResponse login = session().loginAnonymously().b();
        session().setTripId(login.getTripId());
        // Marks the user as joined and within the period before following the spot link.
        DalroRelPrefConfig.INSTANCE.setAcceptJoinDalroRelPoc(application, true);
        DalroRelPrefConfig.INSTANCE.setDurationOfDalroRelPoc(application, true);
        server.addRankedSpot("s-kiyomizu", "清水寺");
        BottomNavigationActivity home = followLink("spot?code=s-kiyomizu");
        Fragment spot = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment summary = null;
        // Searches the spot fragment's child fragments for the summary page and keeps the last
        // match.
        for (Fragment page : spot.getChildFragmentManager().getFragments()) {
            if (page instanceof SpotDetailSummaryFragment) {
                summary = page;
            }
        }
        // Opening the spot has already asked the server for the user's evaluation.
        assertTrue(server.requests().contains("GET user/evaluation"));

        // As the spot's evaluation row does when its good button is tapped.
        SpotDetailSummaryViewModel viewModel = new ViewModelProvider(summary).get(SpotDetailSummaryViewModel.class);
        // The Kotlin callback is passed as a lambda that returns Unit.INSTANCE.
        viewModel.updateFavoriteState(true, () -> Unit.INSTANCE);
        idle();

        // The server must hold GOOD's score for the spot, and the view model's live evaluation
        // must read GOOD.
        assertEquals(Integer.valueOf(Rating.GOOD.getScore()), server.evaluation("spot", "s-kiyomizu"));
        assertEquals(Rating.GOOD, viewModel.getEvaluationLive().getValue());
    }

    /** Opens the article as the programme's recommend page opens one of its articles. */
    private static Fragment openTriggerArticle(String id, String title) {
        // Registers the article on the server first, then opens it in the main container with the
        // recommend page and section types, as that page opens it.
        server.addArticle(id, title);
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ArticleDetailFragment.Companion.newInstance(id, null, null, false,
                        true, PageType.PAGE_DALROREL_RECOMMEND, SectionType.SECTION_RECOMMEND_TT_ARTICLE))
                .commit();
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void aTriggerArticlesNotInterestedCardSendsTheBadVote() {
        Fragment article = openTriggerArticle("a-arima", "有馬温泉の湯めぐり");
        // The binding is read back from the fragment's root view, which data binding inflated.
        ArticleDetailBinding binding = DataBindingUtil.getBinding(article.requireView());

        // The first card is clicked, and the view model's vote state must hold Success(false),
        // checked without idling.
        binding.includedLayout.firstCard.performClick();

        assertEquals(new UiResult.Success<>(false),
                new ViewModelProvider(article).get(ArticleDetailViewModel.class).getVoteSubmitState().getValue());
    }

    @Test
    public void aTriggerArticlesGoodVoteLightsItsIcon() {
        ArticleDetailBinding binding = DataBindingUtil.getBinding(
                openTriggerArticle("a-kinosaki", "城崎温泉の外湯").requireView());

        // After the second card's click and idle, the icon's drawable must have been created from
        // the active good resource.
        binding.includedLayout.secondCard.performClick();
        idle();

        assertEquals(R.drawable.tt_ic_good_active, shadowOf(binding.includedLayout.icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newwebviewLinkOpensItsPageInTheTriggerWebView() {
        // A URL under the server's base path must open in the programme's web view with that exact
        // URL.
        String url = server.baseUrl() + "partner_tt/campaign";
        BottomNavigationActivity home = followLink("newwebview?url=" + Uri.encode(url));

        Intent page = started(home, DalroRelWebViewActivity.class);
        assertNotNull(page);
        assertEquals(url, shadowOf(openPage(page)).getLastLoadedUrl());
    }

    @Test
    public void newwebviewLinkToAnotherSiteOpensItInTheBrowser() {
        // For a URL on another host, the web view activity must finish at once and start an
        // activity whose data is the same Uri.
        String url = "https://www.example.org/campaign";
        BottomNavigationActivity home = followLink("newwebview?url=" + Uri.encode(url));

        DalroRelWebViewActivity page = Robolectric.buildActivity(DalroRelWebViewActivity.class,
                started(home, DalroRelWebViewActivity.class)).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Uri.parse(url), shadowOf(page).getNextStartedActivity().getData());
    }

    @Test
    public void nativecontentsLinkOpensTheNamedTab() {
        // Each link runs through a new MainActivity and BottomNavigationActivity: mypage must open
        // the my-page pager and top the explore tab. Afterwards the appeal push must read as
        // opened.
        BottomNavigationActivity myPage = followLink("nativecontents?page=mypage");
        assertNotNull(tab(myPage, MyPagePagerFragment.class));

        BottomNavigationActivity top = followLink("nativecontents?page=top");
        assertNotNull(tab(top, ExploreFragment.class));
        assertTrue(DalroRelPrefConfig.INSTANCE.isTtAppealPushOpened(RuntimeEnvironment.getApplication()));
    }
}
