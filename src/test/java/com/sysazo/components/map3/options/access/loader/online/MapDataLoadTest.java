/*
 * A domestic online map access is built with request parameters, a cache directory and URLs under
 * one base, and its map and palette loaders are created. Requests are queued for the metadata, a
 * mesh for the tile around Tokyo Station, and the default palette, in that order. Each queue call
 * only enqueues, so await polls the loader's cache until a result appears. Each result is then
 * compared with the bytes that the server started by StandInServer.start() holds.
 */
package com.sysazo.components.map3.options.access.loader.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.headers.UrlFactory;
import app.map.overlay.TileCoordinate;
import callout.TrafficTypes;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.NTMapAccess;
import com.sysazo.components.map3.options.access.NTOnlineDomesticMapAccess;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestResult;
import com.sysazo.components.map3.util.ZipUtil;

import java.util.HashMap;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import server.MapDataStandIn;
import server.StandInServer;

/**
 * The map access built as MapAccessFactory builds it fetches the metadata, a mesh and the palette
 * from the stand-in through its own loaders, asked as the tile and palette managers ask them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapDataLoadTest {

    @Test
    public void mapAndPaletteLoadersHoldWhatTheStandInServed() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String base = UrlFactory.getTravelAndroidUrl();
            // The first supplier builds the edition and product parameters on each call; the
            // second gives an empty map on each call.
            NTMapAccess access = NTOnlineDomesticMapAccess.builder(context, () -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("edition", "e3");
                params.put("product", "sysazo_travel_2nd");
                return params;
            }, HashMap::new)
                    .cacheDirectory(context.getCacheDir().toString())
                    .map(base + "map/metadata", base + "map")
                    .palette(base + "map/palette")
                    .build();
            INTMapLoader mapLoader = access.createMapLoader();
            INTPaletteLoader paletteLoader = access.createPaletteLoader();

            NTMapMetaRequestParam metaParam = new NTMapMetaRequestParam(NTMapRequestKey.createDefaultKey(), false);
            mapLoader.addMetaRequestQueue(metaParam);
            // The metadata must be cached before the mesh request is made.
            NTMapMetaRequestResult meta = await(() -> mapLoader.getMetaCacheData(metaParam));
            assertTrue(mapLoader.isLatestMeta(meta.getMetaInfoGroup()));

            TileCoordinate tile = new TileCoordinate(new NTGeoLocation(35.681236, 139.767125), 14);
            // The mesh name joins zoom, x and y with underscores, such as 14_x_y, and the same
            // name is used to read the expected bytes from the server.
            String meshName = tile.getZoom() + "_" + tile.getX() + "_" + tile.getY();
            NTMapMainRequestParam meshParam = new NTMapMainRequestParam(NTMapRequestKey.createDefaultKey(), meshName, false,
                    TrafficTypes.MapTheme.DEFAULT);
            mapLoader.addMainRequestQueue(meshParam);
            NTMapMainRequestResult mesh = await(() -> mapLoader.getMainCacheData(meshParam));
            // The mesh bytes must match the server's copy exactly, and decoded as UTF-8 they must
            // also contain the text "Tokyo Station".
            assertArrayEquals(server.mapData().mesh(meshName), mesh.getVFormat());
            assertTrue(new String(mesh.getVFormat(), "UTF-8").contains("Tokyo Station"));

            NTPaletteMainRequestParam paletteParam = new NTPaletteMainRequestParam(NTPaletteKey.createDefaultKey(),
                    NTMapRegion.createDefaultRegion());
            paletteLoader.addMainRequestQueue(paletteParam);
            NTPaletteMainRequestResult palette = await(() -> paletteLoader.getMainCacheData(paletteParam));
            assertEquals(MapDataStandIn.SERIAL, palette.getMainInfo().getSerial());
            // The palette data is a zip archive; its PALETTE.bin entry is read out and compared
            // byte for byte.
            assertArrayEquals(server.mapData().paletteBin(),
                    ZipUtil.readEntry(palette.getMainInfo().getPaletteData(), "PALETTE.bin"));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    /** Runs the main looper (Volley delivers there) until the loader's cache holds the answer. */
    private static <T> T await(Supplier<T> cached) throws InterruptedException {
        // There is a 20 s wall-clock limit. A value already cached returns at once; otherwise each
        // round idles the main looper and sleeps 20 ms so network threads can finish, and a value
        // still null at the deadline fails the test.
        long end = System.currentTimeMillis() + 20000;
        T value = cached.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            value = cached.get();
        }
        assertNotNull(value);
        return value;
    }
}
