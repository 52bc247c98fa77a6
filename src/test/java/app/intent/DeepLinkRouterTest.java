package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.article.ArticleDetailFragment;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel;
import com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel;
import com.sysazo.travel.ui.webview.WebViewActivity;
import com.sysazo.travel.ui.webview.WebViewFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.common2.UiResult;
import app.spotdetail.SpotDetailFragment;
import app.valrozo.ValroZoDetailFragment;
import server.StandInServer;

/**
 * The router MainActivity calls, given VIEW intents for an article, a spot and a model plan: it
 * starts the Explore tab, whose first screen (made as BottomNavigationActivity makes it) holds the
 * id from the link and, created in an injected activity of the app, loads that item from the
 * stand-in server. A feedback link opens My Page with the opinion's page from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkRouterTest {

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
    @SuppressWarnings("unchecked")
    public void linksOpenTheirScreenWithTheLinkedId() throws InterruptedException {
        server.addArticle("a123", "記事");
        server.addRankedSpot("s456", "スポット");
        server.addModelPlan("m789", "モデルプラン");

        assertOpens("article?id=a123", ArticleDetailFragment.class, "arg_key_article_id", "a123", f -> {
            UiResult<Article> result = new ViewModelProvider(f).get(ArticleDetailViewModel.class).getArticleResult().getValue();
            return result instanceof UiResult.Success ? ((UiResult.Success<Article>) result).getData().getId() : null;
        });
        assertOpens("spot?code=s456", SpotDetailFragment.class, "arg_key_code", "s456", f -> {
            var spot = new ViewModelProvider(f).get(SpotDetailViewModel.class).getSpotDataEvent().getValue();
            return spot == null ? null : spot.code;
        });
        assertOpens("valrozo?id=m789", ValroZoDetailFragment.class, "arg_key_model_plan_id", "m789", f -> {
            UiResult<ValroZo> result = new ViewModelProvider(f).get(ValroZoDetailViewModel.class).getPlanResult().getValue();
            return result instanceof UiResult.Success ? ((UiResult.Success<ValroZo>) result).getData().getId() : null;
        });
    }

    @Test
    public void feedbackLinkOpensTheOpinionPage() {
        Fragment page = open("feedback?opinion_id=o42", BottomTabType.MY_PAGE, host());
        assertEquals(WebViewFragment.class, page.getClass());
        assertTrue(page.requireArguments().getString("arg_key_html_data").contains("o42"));
    }

    private static void assertOpens(String link, Class<? extends Fragment> screen, String key, String id,
            Function<Fragment, String> loadedId) throws InterruptedException {
        FragmentActivity host = host();
        Fragment fragment = open(link, BottomTabType.EXPLORE, host);
        assertEquals(screen, fragment.getClass());
        assertEquals(id, fragment.requireArguments().getString(key));

        // Created (its view waits for the data-binding mapper), it loads its item.
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        for (int i = 0; i < 50 && loadedId.apply(fragment) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(id, loadedId.apply(fragment));
    }

    /** One of the app's injected activities, standing in for BottomNavigationActivity. */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(WebViewActivity.class).create().get();
    }

    /** The router given a VIEW intent for link starts the tab; the screen is made as the tab's activity makes it. */
    private static Fragment open(String link, BottomTabType tab, FragmentActivity host) {
        TravelApplication application = (TravelApplication) RuntimeEnvironment.getApplication();
        IntentHandler router = ((AppComponent) application.generatedComponent()).intentHandler();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Uri uri = Uri.parse(application.getString(R.string.custom_scheme) + "://" + link);

        assertTrue(router.handleActivityIntent(activity, new Intent(Intent.ACTION_VIEW, uri)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(tab, started.getSerializableExtra("bundle_key_tab_type"));
        return ExternalIntentFirstFragmentFactory.createScreen(
                (ExternalIntentFirstFragmentFactory.Destination) started.getSerializableExtra("bundle_key_page_type"),
                started.getBundleExtra("bundle_key_fragment_args"), host);
    }
}
