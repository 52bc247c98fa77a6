/*
 * Builds the map screen the way the app does and checks that rendering frames makes the tile and
 * palette managers load what is visible. The test adds the fragment, sets the camera, and pulls
 * the GL renderer and the map engine out of private fields by reflection. It then calls the
 * renderer's surface-created, surface-changed and draw-frame callbacks on the test thread. After
 * each frame it drains the paused main looper so that posted load results can land. It stops once
 * every visible tile's mesh is cached and the default region's palette exists, or after thirty
 * seconds. A second test checks that unregistering from EventBus drops a receiver from every
 * action it was registered for.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.eventbus.EventBus;
import app.eventbus.TimerAction;
import app.headers.UrlFactory;
import app.map.overlay.TileCoordinate;
import app.map.MapLayerController;
import app.map.NavMapView;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.render.manager.maptile.NTMapTileLoadHelper;
import com.sysazo.components.map3.render.manager.maptile.NTMapTileManager;
import com.sysazo.components.map3.render.manager.palette.NTPaletteManager;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.view.MapSurface;
import com.sysazo.components.map3.view.NTGLMapView;
import com.sysazo.components.map3.view.NTMapFrameLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.map.helper.MapFragmentHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/**
 * The map screen created as the app creates it loads what its frames ask for: the test drives the
 * map surface's GL renderer as Android's GL thread would (surface created, surface changed, one
 * frame after another), and the tile and palette managers fetch the visible meshes and the palette
 * from the stand-in through the map access's own loaders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapScreenTileLoadTest {

    @Test
    public void framesLoadTheVisibleMeshesAndThePalette() throws Exception {
        // The finally block below stops the server even when an assertion fails, so a failed run
        // does not leave it running.
        StandInServer server = StandInServer.start();
        try {
            // Both URLs must share the base given by the travel.server system property, so the
            // loaders' requests share that base too.
            assertTrue(UrlFactory.getMapDealerUrl().startsWith(UrlFactory.getTravelAndroidUrl()));
            assertTrue(UrlFactory.getTravelAndroidUrl().startsWith(System.getProperty("travel.server")));

            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            // The container's id must be R.id.map_fragment because the transaction below adds the
            // fragment into that id.
            container.setId(R.id.map_fragment);
            activity.setContentView(container);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.map_fragment, MapContainerFragment.Companion.create()).commitNow();
            // In PAUSED looper mode nothing posted to the main thread runs until the looper is
            // idled, even after commitNow.
            shadowOf(Looper.getMainLooper()).idle();
            MapFragmentHelper helper = MapFragmentHelper.find(activity);
            // The camera is moved without animation (false). The idle that follows lets the posted
            // camera work apply before the surface is measured.
            helper.setMapCenterLocation(new NTGeoLocation(35.681236, 139.767125), false);
            helper.setMapZoom(14f, false);
            shadowOf(Looper.getMainLooper()).idle();

            // If find returns null, the null cast succeeds but instanceof is false, so a missing
            // surface fails the assertion below.
            View surface = (View) find(container, MapSurface.class);
            assertTrue(surface instanceof NTGLMapView);
            // The size must be positive because onSurfaceChanged receives it. A zero size could
            // leave no visible tiles, and the loop would then spin until the deadline.
            assertTrue(surface.getWidth() > 0 && surface.getHeight() > 0);
            // getDeclaredField only searches the named class, so each call must name the class
            // that declares the field, not a subclass.
            MapSurface.Renderer renderer = (MapSurface.Renderer) field(NTGLMapView.class, "renderer").get(surface);
            NavMapView engine = (NavMapView) field(NTMapFrameLayout.class, "mapEngine")
                    .get(find(container, NTMapFrameLayout.class));
            MapLayerController controller = engine.getMapSystem();
            NTMapTileManager tiles = controller.getMapTileManager();
            NTPaletteManager palettes = controller.getPaletteManager();

            // The callbacks are called in the order Android's GL thread uses: created once,
            // changed with the measured size, then frames. Null is passed as the GL argument.
            renderer.onSurfaceCreated(null);
            renderer.onSurfaceChanged(surface.getWidth(), surface.getHeight());
            List<String> meshes = new ArrayList<>();
            // This is a thirty-second wall-clock deadline. On timeout the loop just exits and the
            // assertions below report what was missing.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                renderer.onDrawFrame();
                shadowOf(Looper.getMainLooper()).idle();
                // The list is rebuilt on every frame because the engine's visible tile list can
                // change as frames render.
                meshes.clear();
                for (TileCoordinate tile : engine.getTileList()) {
                    meshes.add(NTMapTileLoadHelper.toMeshName(tile));
                }
                // allCached returns true for an empty list, so the isEmpty check keeps the loop
                // from breaking before any tile is visible.
                if (!meshes.isEmpty() && allCached(tiles.getMeshLoader(), meshes)
                        && palettes.getMapTilePaletteByRegion(NTMapRegion.createDefaultRegion()) != null) {
                    break;
                }
                // The short sleep gives the loaders' own threads time to finish between frames.
                Thread.sleep(20);
            }

            // The tile that contains the camera centre at zoom 14, the same coordinates and zoom
            // given to the helper, must be among the visible meshes.
            assertTrue(meshes.contains(NTMapTileLoadHelper.toMeshName(
                    new TileCoordinate(new NTGeoLocation(35.681236, 139.767125), 14))));
            assertTrue(allCached(tiles.getMeshLoader(), meshes));
            INTNvPalette palette = palettes.getMapTilePaletteByRegion(NTMapRegion.createDefaultRegion());
            assertNotNull(palette);
            // The stand-in's colour table has five kinds; the first, water, is 9FC8F0 opaque.
            assertEquals(5, palette.getNtjCodeList(0).length);
            assertEquals(0xFF9FC8F0, palette.getPolylinePaint(1).getInColor());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLayersReceiverUnregisteredFromTheEventBusGetsNoMoreActions() {
        EventBus bus = new EventBus();
        // A one-element array lets the lambda count calls, since a lambda cannot assign a captured
        // local variable.
        int[] received = {0};
        EventBus.EventReceiver receiver = () -> received[0]++;
        bus.register(receiver, TimerAction.ACTION_UPDATE_TIMER_INTERVAL_10_SEC);
        bus.register(receiver, TimerAction.ACTION_UPDATE_TIMER_INTERVAL_HOUR);
        // unregister is called once, without an action. The count staying at zero shows it removed
        // both registrations.
        bus.unregister(receiver);
        bus.post(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_HOUR);
        // The looper is drained so that any delivery the post queued would run and be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received[0]);
    }

    /**
     * Returns false at the first mesh the loader has no cache for, and true for an empty list.
     */
    private static boolean allCached(NTNvHeapMeshLoader loader, List<String> meshes) {
        for (String mesh : meshes) {
            if (!loader.hasCache(mesh)) {
                return false;
            }
        }
        return true;
    }

    /**
     * setAccessible lets the test read private fields. NoSuchFieldException propagates if the name
     * is not declared on that exact class.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Searches depth-first, children in index order, and the root itself counts. Returns the first
     * match, or null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
