/*
 * Checks that the Explore tab's two child pages, the recommend page and the latest-articles page,
 * fill their view models from the test server, which is seeded once for the class. The test first
 * runs the pick-up loading service by hand and waits until the app component's pick-up API reports
 * one cached pick-up. It then builds BottomNavigationActivity, finds both pages among the Explore
 * fragment's children and polls their LiveData until every list has arrived. The looper is paused
 * and requests run on other threads, so all waiting goes through await, which alternates running
 * main-looper work with short real sleeps.
 */
package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.explore.recommend.ExploreRecommendFragment;

import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.intent.service.LoadPickupService;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.explore.latest.ArticleListFragment;
import com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel;
import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import dagger.hilt.internal.GeneratedComponentManager;
import server.StandInServer;

/**
 * The Explore tab as BottomNavigationActivity creates it: its recommend page loads pick-ups (cached
 * by LoadPickupService, as MainActivity starts it), special features and ranked spots (job 13), its
 * latest-articles page loads articles (job 15), all from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExploreTabTest {

    /**
     * Started in startServer and stopped in stopServer; the request log it keeps is read by the
     * test's final assertion.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        // The test's expected counts come from these calls: one pick-up, two ranked spots and two
        // articles.
        server.addPickup("lp", "春の特集", "https://example.com/lp");
        server.addFeature("温泉", "https://example.com/onsen.png");
        server.addRankedSpot("spot-1", "東京タワー");
        server.addRankedSpot("spot-2", "浅草寺");
        server.addArticle("article-1", "京都の紅葉");
        server.addArticle("article-2", "札幌の雪まつり");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void recommendAndLatestPagesLoadFromTheServer() {
        // Handling the intent directly on this thread, rather than starting the service, makes the
        // pick-up fetch begin before the activity is built.
        Robolectric.buildIntentService(LoadPickupService.class, new Intent()).create().handleIntent();
        // The application's component is reached through GeneratedComponentManager and cast to
        // AppComponent to get at the pick-up API.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) RuntimeEnvironment.getApplication())
                .generatedComponent();
        // blockingGet waits on this thread for the current pick-ups; the loop retries until the
        // cache holds the single pick-up seeded above.
        await(() -> component.pickupApi().observePickups().blockingGet().size() == 1);

        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        // With the looper paused, setup leaves posted work such as fragment transactions pending;
        // idling runs it so the Explore fragment's child pages exist.
        shadowOf(Looper.getMainLooper()).idle();
        ExploreFragment explore = (ExploreFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        ExploreRecommendFragment recommendPage = null;
        ArticleListFragment latestPage = null;
        // Pages are told apart by type, not position; if either is absent its variable stays null
        // and the ViewModelProvider call below throws.
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (page instanceof ExploreRecommendFragment) {
                recommendPage = (ExploreRecommendFragment) page;
            } else if (page instanceof ArticleListFragment) {
                latestPage = (ArticleListFragment) page;
            }
        }
        // Using the page as the owner returns the view model kept in that page's store under this
        // class, so the test reads the same LiveData the page fills.
        ExploreRecommendViewModel recommend = new ViewModelProvider(recommendPage).get(ExploreRecommendViewModel.class);
        ExploreLatestArticleListViewModel latest = new ViewModelProvider(latestPage)
                .get(ExploreLatestArticleListViewModel.class);
        LiveData<? extends List<?>> articles = latest.getLoadExploreLatestArticleList();

        // All conditions must hold at once; the null check comes before size so the call cannot
        // throw while the articles are still loading.
        await(() -> recommend.getPickups().getValue() != null && recommend.getSpecialFeatures().getValue() != null
                && recommend.getSpots().getValue() != null && articles.getValue() != null
                && articles.getValue().size() == 2);
        assertEquals("春の特集", recommend.getPickups().getValue().get(0).getLp().getTitle());
        assertEquals("温泉", recommend.getSpecialFeatures().getValue().get(0).getSearchWord());
        assertEquals(2, recommend.getSpots().getValue().size());
        // Request log entries are method plus path; this confirms the article list was fetched
        // from the server.
        assertTrue(server.requests().contains("GET article/list"));
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's IO threads). */
    private static void await(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms, about ten seconds, before the final assertion fails with
        // the condition still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Runs pending main-looper work so that results posted back from other threads reach
            // the LiveData values.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of leaving the wait half done.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
