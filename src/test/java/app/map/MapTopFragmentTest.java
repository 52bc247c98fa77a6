/*
 * Follows a user into the map tab on a fresh BottomNavigationActivity against a StandInServer
 * shared by the class. From the Explore tab it clicks the map icon, expects the layer and
 * current-location buttons to be shown and the map top fragment to be in the main container. It
 * then sets the camera through MapFragmentHelper and reads the values back. Finally it opens the
 * search screen and submits a keyword, checking each time that the main container's fragment was
 * replaced.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.map.helper.MapFragmentHelper;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;
import com.sysazo.travel.ui.map.search.SearchSettingsFragment;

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

import app.mapsearch.result.MapSearchResultFragment;
import server.StandInServer;

/**
 * The map tab as a user reaches it from the Explore tab: the map top screen over the map with its
 * layer and current-location buttons, what it sets reads back from the camera, and a keyword search
 * reaches the search result screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapTopFragmentTest {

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
    public void mapTabShowsTheMapAndSearchesByKeyword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                .putExtra("bundle_key_tab_type", BottomTabType.EXPLORE);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, intent).setup().get();
        idle();
        activity.findViewById(BottomTabType.MAP.getIconResId()).performClick();
        idle();
        // isShown is true only when the view and every one of its ancestors are visible and
        // attached to a window.
        assertTrue(activity.findViewById(R.id.map_layer).isShown());
        assertTrue(activity.findViewById(R.id.map_current).isShown());

        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(top instanceof MapTopFragment);
        MapFragmentHelper helper = MapFragmentHelper.find(activity);
        assertNotNull(helper);
        // The centre and zoom are set without animation. The idle that follows lets the camera
        // apply them before they are read back.
        helper.setMapCenterLocation(new NTGeoLocation(35.681236, 139.767125), false);
        helper.setMapZoom(15f, false);
        idle();
        // Latitude is compared within 1e-4 degrees and zoom within 0.01.
        assertEquals(35.681236, helper.getMapCenterLocation().getLatitude(), 1e-4);
        assertEquals(15f, helper.getMapZoom(), 0.01f);

        new ViewModelProvider(top).get(MapTopViewModel.class).onSearchRequest();
        idle();
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(settings instanceof SearchSettingsFragment);

        // onWordClick submits the word as tapping a listed word would. The result screen must then
        // replace the settings screen.
        new ViewModelProvider(settings).get(MapSearchSettingsViewModel.class).onWordClick("東京");
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof MapSearchResultFragment);
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            // Ten steps of 500 ms advance the paused looper clock by five seconds. Unlike the
            // other tests' idle, this one never sleeps in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
