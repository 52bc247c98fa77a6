/*
 * Hosts MapContainerFragment in a plain AppCompatActivity, inside a FrameLayout given the
 * map_fragment id, with Robolectric using the plain Application class instead of the app's own.
 * The test finds the fragment's MapFragmentHelper and switches it to the search map state. It
 * checks that the layer button is visible, then sets the centre and zoom and reads both back
 * through the helper.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.map.helper.MapFragmentHelper;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/**
 * The map container as BottomNavigationActivity adds it: the map parts (layer button) over the map,
 * and what a screen sets reads back from the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapContainerFragmentTest {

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
    public void centreAndZoomReadBackFromTheCamera() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment is added into this id below, so the container must carry it before the
        // transaction runs.
        container.setId(R.id.map_fragment);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.map_fragment, MapContainerFragment.Companion.create()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // find locates the helper from the activity; the rest of the test relies on it being
        // non-null.
        MapFragmentHelper helper = MapFragmentHelper.find(activity);
        assertNotNull(helper);
        // The layer button's visibility is read only after this state change and an idle.
        helper.startSearchMapState(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_layer).getVisibility());
        // Both setters pass false; after one idle the camera must read back exactly what was set.
        helper.setMapCenterLocation(new NTGeoLocation(35.681236, 139.767125), false);
        helper.setMapZoom(15f, false);
        shadowOf(Looper.getMainLooper()).idle();

        NTGeoLocation centre = helper.getMapCenterLocation();
        // A 1e-4 degree tolerance allows for rounding as the camera converts the position; zoom is
        // checked to within 0.01.
        assertEquals(35.681236, centre.getLatitude(), 1e-4);
        assertEquals(139.767125, centre.getLongitude(), 1e-4);
        assertEquals(15f, helper.getMapZoom(), 0.01f);
    }
}
