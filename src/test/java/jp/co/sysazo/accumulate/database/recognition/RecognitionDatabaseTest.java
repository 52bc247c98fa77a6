/*
 * Builds a RecognitionDatabase in memory, inserts one row at a fixed time and reads it back
 * through the DAO's time-range query. The test checks that the type, the confidence and the time
 * survive the round trip unchanged.
 */
package jp.co.sysazo.accumulate.database.recognition;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.recognition.RecognitionRoomData;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecognitionDatabaseTest {

    @Test
    public void recordedActivityIsReadBackInItsTimeRange() throws Exception {
        // An in-memory database starts empty and is discarded on close, so the row count depends
        // only on this test.
        RecognitionDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                RecognitionDatabase.class).build();
        // A fixed instant keeps the time comparison exact and independent of the clock.
        Date time = new Date(1_700_000_000_000L);

        // Room refuses queries on the main thread, which the test runs on.
        List<RecognitionRoomData> records = Executors.newSingleThreadExecutor().submit(() -> {
            db.getRecognitionDao().insert(new RecognitionRoomData(0, time, 7, 80));
            // A window from time minus 1 ms to time plus 1 ms finds the row whether findBetween
            // treats its bounds as inclusive or exclusive.
            return db.getRecognitionDao().findBetween(new Date(time.getTime() - 1), new Date(time.getTime() + 1));
        }).get();

        assertEquals(1, records.size());
        assertEquals(7, records.get(0).getType());
        assertEquals(80, records.get(0).getConfidence());
        // Equality of the Date proves the time is stored to the millisecond.
        assertEquals(time, records.get(0).getTime());
        db.close();
    }
}
