/*
 * Writes one Location through a LocationRepository built on a plain Application and reads it back
 * over a two-second window, checking that latitude and longitude are stored converted by
 * degreesToMicro while altitude is kept as given.
 */
package jp.co.sysazo.accumulate.database.location;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.location.Location;

import app.common.LocationUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import location.LocationRepository;
import location.LocationRoomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationDatabaseTest {

    @Test
    public void recordedLocationIsReadBackInItsTimeRange() throws Exception {
        // The plain Application from @Config means the repository is built directly, without the
        // app's own component.
        LocationRepository repository = new LocationRepository(RuntimeEnvironment.getApplication());
        Location location = new Location("gps");
        location.setLatitude(35.681);
        location.setLongitude(139.767);
        location.setAltitude(12.0);
        location.setAccuracy(5f);

        // Room refuses queries on the main thread, which the test runs on.
        List<LocationRoomData> records = Executors.newSingleThreadExecutor().submit(() -> {
            // Taken inside the worker just before the write, so the record's time is at or after
            // from.
            Date from = new Date(System.currentTimeMillis() - 1000);
            repository.recordLocation(location);
            return repository.getRecordsBetween(from, new Date(System.currentTimeMillis() + 1000));
        }).get();

        assertEquals(1, records.size());
        assertEquals(LocationUtils.degreesToMicro(35.681), records.get(0).getLat());
        assertEquals(LocationUtils.degreesToMicro(139.767), records.get(0).getLon());
        // A delta of 0.0 demands that altitude comes back exactly as 12.0, unconverted.
        assertEquals(12.0, records.get(0).getAlt(), 0.0);
    }
}
