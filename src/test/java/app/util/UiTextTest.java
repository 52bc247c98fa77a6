/*
 * Checks that UiText resolves a resource-backed value through the Context's string lookup and
 * returns plain text unchanged.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.sysazo.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiTextTest {

    @Test
    public void resourceTextIsLookedUpInTheAppResourcesAndPlainTextIsKept() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(context.getString(R.string.app_name),
                UiText.Companion.fromResource(R.string.app_name).resolve(context));
        // Beyond matching getString, this pins the app_name value seen in the test build to
        // "Travel".
        assertEquals("Travel", UiText.Companion.fromResource(R.string.app_name).resolve(context));
        assertEquals("no match", UiText.Companion.fromText("no match").resolve(context));
    }
}
