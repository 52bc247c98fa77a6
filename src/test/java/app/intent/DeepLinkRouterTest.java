/*
 * Checks deep-link routing end to end for three link kinds. For each one, assertOpens builds a
 * VIEW intent in the app's custom scheme aimed at MainActivity and requires that MainActivity
 * start BottomNavigationActivity and finish itself. It then builds that started intent into a real
 * activity and requires the fragment in the main container to be the expected screen, with the
 * link's id in its arguments under the given key.
 */
package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.article.ArticleDetailFragment;
import com.sysazo.travel.ui.top.MainActivity;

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

import app.spotdetail.SpotDetailFragment;
import app.valrozo.ValroZoDetailFragment;
import server.StandInServer;

/**
 * End to end, once the data-binding mapper and MainActivity's injection are in: MainActivity given
 * VIEW intents for an article, a spot and a model plan finishes and opens BottomNavigationActivity,
 * which shows the matching screen with the id from the link.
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
    public void linksOpenTheirScreenWithTheLinkedId() {
        // Each call pairs a link path and query with the expected fragment, its argument key and
        // the id the query carries; the spot link passes its value as code rather than id.
        assertOpens("article?id=a123", ArticleDetailFragment.class, "arg_key_article_id", "a123");
        assertOpens("spot?code=s456", SpotDetailFragment.class, "arg_key_code", "s456");
        assertOpens("valrozo?id=m789", ValroZoDetailFragment.class, "arg_key_model_plan_id", "m789");
    }

    private static void assertOpens(String link, Class<? extends Fragment> screen, String key, String id) {
        Application application = RuntimeEnvironment.getApplication();
        // Set before MainActivity is built, so the accepted-terms state is already in place when
        // it starts.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // For example the app's scheme string plus "://article?id=a123"; setClassName pins the
        // intent to MainActivity by explicit name.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://" + link))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // Advances the paused looper's clock by two seconds, so delayed startup work runs as well
        // as immediate work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // getNextStartedActivity returns null if nothing was started, so the next line then fails
        // with an exception instead of an assertion message.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The started intent is reused as-is, so whatever MainActivity put on it reaches
        // BottomNavigationActivity.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(screen, shown.getClass());
        // requireArguments throws if the fragment was created without arguments.
        assertEquals(id, shown.requireArguments().getString(key));
    }
}
