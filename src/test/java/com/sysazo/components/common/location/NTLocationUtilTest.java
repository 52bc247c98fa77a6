/*
 * NTLocationUtil's conversions between WGS84 and the Tokyo datum are checked against fixed points,
 * along with its distance and direction, and then the map engine classes built on the same
 * conversions. Results are checked within bands or tolerances rather than for exact values. The
 * tests share only the two constant locations.
 */
package com.sysazo.components.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the program's location helper on the native Location stand-in (loaded from java.library.path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTLocationUtilTest {

    /** Tokyo Station and Shin-Osaka Station, WGS84. */
    private static final NTGeoLocation TOKYO_STATION = new NTGeoLocation(35.681236, 139.767125);
    /**
     * These points lie about 400–406 km apart, which the distance test relies on.
     */
    private static final NTGeoLocation SHIN_OSAKA_STATION = new NTGeoLocation(34.733841, 135.500312);

    @Test
    public void datumConversionShiftsTokyoByHundredsOfMetresAndRoundTrips() {
        NTGeoLocation tokyoDatum = NTLocationUtil.changedLocationTokyo(TOKYO_STATION);

        // The Tokyo datum puts the same place about 12" south and 12" east of its WGS84 coordinates.
        double dLatSec = (tokyoDatum.getLatitudeMillSec() - TOKYO_STATION.getLatitudeMillSec()) / 1000.0;
        double dLonSec = (tokyoDatum.getLongitudeMillSec() - TOKYO_STATION.getLongitudeMillSec()) / 1000.0;
        assertTrue("latitude shift " + dLatSec, dLatSec < -10 && dLatSec > -13);
        assertTrue("longitude shift " + dLonSec, dLonSec > 10 && dLonSec < 13);
        int shift = NTLocationUtil.getDistance(TOKYO_STATION, tokyoDatum);
        assertTrue("shift " + shift + " m", shift > 400 && shift < 500);

        // The quick conversion agrees with the precise one within a few metres.
        NTGeoLocation quick = NTLocationUtil.changedLocationTokyo(TOKYO_STATION, false);
        assertTrue(NTLocationUtil.getDistance(tokyoDatum, quick) < 10);

        NTGeoLocation back = NTLocationUtil.changedLocationWGS(tokyoDatum);
        // A tolerance of 3 ms of arc is under 10 cm on the ground.
        assertEquals((double) TOKYO_STATION.getLatitudeMillSec(), back.getLatitudeMillSec(), 3);
        assertEquals((double) TOKYO_STATION.getLongitudeMillSec(), back.getLongitudeMillSec(), 3);

        NTGeoLocation inPlace = new NTGeoLocation(tokyoDatum);
        // transLocationWGS changes the object it is given, so the result is read back from
        // inPlace.
        NTLocationUtil.transLocationWGS(inPlace);
        assertTrue(NTLocationUtil.getDistance(inPlace, TOKYO_STATION) < 1);
    }

    @Test
    public void distanceAndDirectionAreMeasuredOnTheEllipsoidInMetresAndDegrees() {
        int metres = NTLocationUtil.getDistance(TOKYO_STATION, SHIN_OSAKA_STATION);
        assertTrue(metres + " m", metres > 400_000 && metres < 406_000);
        // Swapping the two ends must give the same distance to within 1 m.
        assertEquals(metres, NTLocationUtil.getDistance(SHIN_OSAKA_STATION, TOKYO_STATION), 1.0);
        assertEquals(0, NTLocationUtil.getDistance(TOKYO_STATION, new NTGeoLocation(TOKYO_STATION)));

        int direction = NTLocationUtil.getGPSDirection(TOKYO_STATION, SHIN_OSAKA_STATION);
        // The band fits a bearing in degrees clockwise from north: Shin-Osaka lies about 105 km
        // south and 388 km west, which comes to roughly 255°.
        assertTrue("direction " + direction, direction > 240 && direction < 260);
    }

    @Test
    public void engineClassesRunOnTheNativeStandIns() {
        // The map's datum helper goes through the same conversion.
        NTGeoLocation tokyoDatum = NTNvDatumUtil.toTokyo(TOKYO_STATION, true);
        // With true passed, the map helper must give a location equal to NTLocationUtil's default
        // conversion.
        assertEquals(NTLocationUtil.changedLocationTokyo(TOKYO_STATION), tokyoDatum);

        NTNvCamera camera = new NTNvCamera();
        assertTrue(camera.getNative() != 0);
        camera.setClientSize(1080, 1920);
        camera.setLocation(TOKYO_STATION);
        camera.setTileZoomLevel(15);
        camera.setDirection(30);
        PointF center = camera.worldToClient(TOKYO_STATION);
        // The camera's own location must map to the centre of the 1080 × 1920 client area, that is
        // 540, 960.
        assertEquals(540, center.x, 0.01);
        assertEquals(960, center.y, 0.01);
        NTGeoLocation nearby = new NTGeoLocation(35.69, 139.775);
        PointF client = camera.worldToClient(nearby);
        // The nearby point is north-east of the camera location and must land inside the client
        // area, in its upper half.
        assertTrue(client.x > 0 && client.x < 1080 && client.y > 0 && client.y < 960);
        NTGeoLocation back = camera.clientToWorld(client);
        assertEquals((double) nearby.getLatitudeMillSec(), back.getLatitudeMillSec(), 5);
        assertEquals((double) nearby.getLongitudeMillSec(), back.getLongitudeMillSec(), 5);
        camera.destroy();

        // After three pushes with 2 passed here, only the two latest keys stay cached and 5339,
        // the first, is gone.
        NTNvHeapMeshLoader loader = new NTNvHeapMeshLoader(2);
        assertTrue(loader.getNative() != 0);
        loader.push("5339", new byte[]{1});
        loader.push("5340", new byte[]{2});
        loader.push("5239", new byte[]{3});
        assertTrue(loader.hasCache("5239") && loader.hasCache("5340") && !loader.hasCache("5339"));
        loader.destroy();
    }
}
