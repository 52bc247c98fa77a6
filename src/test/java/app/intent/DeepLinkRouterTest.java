package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.article.ArticleDetailFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.spotdetail.SpotDetailFragment;
import app.valrozo.ValroZoDetailFragment;
import server.StandInServer;

/**
 * The router MainActivity calls, given VIEW intents for an article, a spot and a model plan: it
 * starts the Explore tab, whose first screen (made as BottomNavigationActivity makes it) holds the
 * id from the link.
 */
@RunWith(RobolectricTestRunner.class)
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
        assertOpens("article?id=a123", ArticleDetailFragment.class, "arg_key_article_id", "a123");
        assertOpens("spot?code=s456", SpotDetailFragment.class, "arg_key_code", "s456");
        assertOpens("valrozo?id=m789", ValroZoDetailFragment.class, "arg_key_model_plan_id", "m789");
    }

    private static void assertOpens(String link, Class<? extends Fragment> screen, String key, String id) {
        TravelApplication application = (TravelApplication) RuntimeEnvironment.getApplication();
        IntentHandler router = ((AppComponent) application.generatedComponent()).intentHandler();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Uri uri = Uri.parse(application.getString(R.string.custom_scheme) + "://" + link);

        assertTrue(router.handleActivityIntent(activity, new Intent(Intent.ACTION_VIEW, uri)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BottomTabType.EXPLORE, started.getSerializableExtra("bundle_key_tab_type"));
        Bundle args = started.getBundleExtra("bundle_key_fragment_args");
        Fragment fragment = ExternalIntentFirstFragmentFactory.createScreen(
                (ExternalIntentFirstFragmentFactory.Destination) started.getSerializableExtra("bundle_key_page_type"),
                args, activity);
        assertEquals(screen, fragment.getClass());
        assertEquals(id, fragment.requireArguments().getString(key));
    }
}
