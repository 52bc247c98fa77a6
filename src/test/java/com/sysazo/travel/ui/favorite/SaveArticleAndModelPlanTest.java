/*
 * Drives the article and model-plan detail screens inside a Robolectric BottomNavigationActivity,
 * against a StandInServer that is started once and shared by the whole class. Each test logs in
 * through Screens.logIn to get a trip id, seeds the server with its item, and opens the detail
 * fragment in the main container. It then taps a menu item or a link and runs Screens.idle so the
 * background requests finish. Only after that does it check the server's recorded requests and
 * saved rows. Two article tests set the course type in preferences first: a FREE_ACCOUNT course
 * type saves, while a cleared one sends the user to log in.
 */
package com.sysazo.travel.ui.favorite;

import static com.sysazo.travel.ui.favorite.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.article.ArticleContentAdapter;
import com.sysazo.travel.ui.article.ArticleDetailFragment;
import com.sysazo.travel.ui.login.LoginTopActivity;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.headers.UrlFactory;
import app.valrozo.ValroZoDetailFragment;
import server.StandInServer;

/** Jobs 33 and 34: the star on an article or a model plan saves it to favourites and a second tap removes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaveArticleAndModelPlanTest {

    /** The course type the server's header gives an account with a mail address. */
    private static final String FREE_ACCOUNT = "DATA_MANAGE";

    /**
     * Nothing here clears the server between tests, so each test seeds its own article or plan id.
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
    public void memberSavesAnArticleAndTapsAgainToRemoveIt() {
        String tripId = Screens.logIn();
        // With FREE_ACCOUNT as the course type the star saves; the next test clears it to reach
        // the log-in branch instead.
        PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(RuntimeEnvironment.getApplication(), FREE_ACCOUNT);
        server.addArticle("a-sakura", "Cherry blossoms in Kyoto");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        Screens.open(activity, ArticleDetailFragment.Companion.newInstance("a-sakura", null, null, false, false,
                analytics.PageType.OTHER, analytics.SectionType.OTHER));

        // The favorite item is part of the fragment's menu but is clicked through the activity's
        // shadow. Screens.idle then gives the insert request 40 looper steps of 200 ms, with real
        // sleeps between them.
        shadowOf(activity).clickMenuItem(R.id.favorite);
        idle();
        assertTrue(server.requests().contains("POST my/article/insert"));
        // savedItems reads this trip's rows under the article_id key, so a single entry means
        // exactly one save of this article.
        assertEquals(List.of("a-sakura"), server.savedItems(tripId, "article_id"));

        // A second tap on the same item, once the article is saved, must send the delete request
        // and leave the list empty.
        shadowOf(activity).clickMenuItem(R.id.favorite);
        idle();
        assertTrue(server.requests().contains("POST my/article/delete"));
        assertEquals(List.of(), server.savedItems(tripId, "article_id"));
    }

    @Test
    public void nonMemberIsSentToLogInInsteadOfSaving() {
        String tripId = Screens.logIn();
        // With the course type cleared, the same tap must queue LoginTopActivity, and the empty
        // saved list shows that no insert reached the server.
        PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(RuntimeEnvironment.getApplication(), "");
        server.addArticle("a-momiji", "Autumn leaves");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        Screens.open(activity, ArticleDetailFragment.Companion.newInstance("a-momiji", null, null, false, false,
                analytics.PageType.OTHER, analytics.SectionType.OTHER));

        shadowOf(activity).clickMenuItem(R.id.favorite);
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginTopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of(), server.savedItems(tripId, "article_id"));
    }

    @Test
    public void aLinkInAnArticleToAnotherGuideOpensItInTheAppOnly() {
        Screens.logIn();
        server.addArticle("a-fuji", "Mount Fuji");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        Screens.open(activity, ArticleDetailFragment.Companion.newInstance("a-fuji", null, null, false, false,
                analytics.PageType.OTHER, analytics.SectionType.OTHER));
        // Each getNextStartedActivity call removes one intent from the queue, so this loop empties
        // it and the assertNull below sees only what the link tap started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Nothing the opening started counts.
        }

        // The link is fired through the adapter's URL listener directly, with a URI built on the
        // app's travel web base, so it reads as one of the app's own guide pages.
        app.databinding.ArticleDetailBinding article = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView());
        ((ArticleContentAdapter) article.comment.getAdapter()).getUrlClickListener().onLinkClick(new TextView(activity),
                UrlFactory.buildTravelWebUri().appendPath("area").appendPath("yamanashi").appendPath("guide")
                        .appendPath("a-kawaguchiko").build());
        idle();

        // The guide URI's last path segment must become the article id of the fragment now in the
        // main container, with no intent queued for another activity.
        assertEquals("a-kawaguchiko", activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .requireArguments().getString("arg_key_article_id"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNativeArticleShowsItsImageCredit() {
        Screens.logIn();
        // The extra arguments give the article an image credit text and mark it native, the case
        // this test expects to show the credit.
        server.addArticle("a-nara", "Deer park in Nara", "写真：奈良市観光協会", true);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        Screens.open(activity, ArticleDetailFragment.Companion.newInstance("a-nara", null, null, false, false,
                analytics.PageType.OTHER, analytics.SectionType.OTHER));

        View page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView();
        // Screens.texts lists every shown text in brackets as the failure message, so a miss
        // reports what the page did show.
        assertTrue(Screens.texts(page), Screens.shows(page, "写真：奈良市観光協会"));
    }

    @Test
    public void modelPlanStarSavesItAndTapsAgainToRemoveIt() {
        String tripId = Screens.logIn();
        server.addModelPlan("m-kyoto", "Two days in Kyoto");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        Screens.open(activity, ValroZoDetailFragment.Companion.newInstance("m-kyoto", null, false, false));

        // The model-plan screen's item is clicked by the id 10 rather than a resource id; two taps
        // must insert and then delete under the valrozo_id key.
        shadowOf(activity).clickMenuItem(10);
        idle();
        assertTrue(server.requests().contains("POST my/valrozo/insert"));
        assertEquals(List.of("m-kyoto"), server.savedItems(tripId, "valrozo_id"));

        shadowOf(activity).clickMenuItem(10);
        idle();
        assertTrue(server.requests().contains("POST my/valrozo/delete"));
        assertEquals(List.of(), server.savedItems(tripId, "valrozo_id"));
    }
}
