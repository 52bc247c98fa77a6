/*
 * Drives a feedback link from launch to screen. MainActivity receives the VIEW intent and starts
 * BottomNavigationActivity, which asks the StandInServer for the opinion's detail and shows it in
 * a WebViewFragment. The looper is paused, so every posted task waits until the test idles it.
 */
package app.settings;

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
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.ui.webview.WebViewFragment;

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

import server.StandInServer;

/**
 * Job 67, the reply: a feedback push's link (feedback?opinion_id=...) opens My Page with the reply
 * page the server holds for that opinion.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackReplyTest {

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
    public void feedbackLinkShowsTheReplyPage() {
        Application application = RuntimeEnvironment.getApplication();
        // Set before the activity is built, because setup() runs create, start and resume in one
        // call.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // The link's scheme comes from the app's custom_scheme string, and the class name aims the
        // intent straight at MainActivity instead of resolving it.
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://feedback?opinion_id=op-42"))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // Two seconds of paused-looper time let delayed start-up tasks run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed on unchanged, so the second activity gets whatever
        // MainActivity put in it from the link.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(server.requests().contains("GET feedback/opinion/detail"));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(WebViewFragment.class, shown.getClass());
        // The reply page's HTML travels in the fragment's arguments under arg_key_html_data;
        // finding op-42 in it shows the server answered for this opinion.
        assertTrue(shown.requireArguments().getString("arg_key_html_data").contains("op-42"));
    }
}
