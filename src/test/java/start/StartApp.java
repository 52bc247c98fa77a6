/*
 * Launches the app as a device launch would, to print what it shows rather than to assert
 * anything. A StandInServer runs for the class. MainActivity is launched with a launcher intent or
 * a VIEW intent, and each activity it then starts is launched in turn, up to five. After each
 * launch the paused main looper is advanced. The last activity's visible text is printed by
 * walking its decor view, and that view is drawn into a PNG, with NATIVE graphics mode rendering
 * real pixels.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import server.StandInServer;

/**
 * The start command: starts the stand-in server, lets Robolectric create the application the
 * manifest names, launches MainActivity with the launcher intent (or a VIEW intent for
 * -Dstart.url), follows the activities it starts, prints what the screen shows and saves a
 * screenshot to target/start-screen.png. Run: mvn -B -o test -Dtest=StartApp [-Dstart.url=URL]
 * [-Dstart.returning=true] (the terms were accepted on an earlier launch)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    /**
     * Loaded through Class.forName, so the test has no compile-time reference to the activity
     * class.
     */
    private static final String LAUNCHER = "com.sysazo.travel.ui.top.MainActivity";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        System.out.println("stand-in server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Prints whatever requests() reports, before the server is stopped.
        System.out.println("server requests: " + server.requests());
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());

        // Boolean.getBoolean is true only when the property start.returning equals true, ignoring
        // case; absent or any other value skips this step.
        if (Boolean.getBoolean("start.returning")) {
            // A returning user: the terms were accepted on an earlier launch.
            com.sysazo.travel.data.pref.config.PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        }
        // The empty default means no -Dstart.url was given and selects the launcher intent;
        // anything else becomes the VIEW intent's data URI.
        String url = System.getProperty("start.url", "");
        Intent intent;
        if (url.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Making the intent explicit sends both kinds to MainActivity, whatever the manifest would
        // resolve them to.
        intent.setClassName(application, LAUNCHER);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(LAUNCHER);
        Activity activity = launch(launcher, intent);

        // Follow the activities the screen starts, as the launcher would.
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("started: " + next);
            activity = launch(type, next);
        }
        print(activity);
        screenshot(activity, new File("target/start-screen.png"));
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, and
        // the idle after it runs what those steps posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Twenty 500 ms steps advance the main looper 10 s of simulated time, so delayed posts within
     * that span run; no real time passes.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void dump(View view, StringBuilder out) {
        // Returning here skips the whole subtree, so children of an INVISIBLE or GONE container
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button is tested first because it is a TextView subclass; buttons print even with empty
        // text, plain text views only when they have text.
        if (view instanceof Button) {
            out.append("  [button] ").append(((Button) view).getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out reports 0, and the bitmap then falls back to 1080 x 1920.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
