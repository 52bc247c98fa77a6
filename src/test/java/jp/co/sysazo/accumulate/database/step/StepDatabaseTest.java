/*
 * Saves a step count through StepRepository and reads it back with the step DAO's time-range
 * query, so it checks what save writes rather than what the repository reads. The database is
 * built with the same calls the repository's factory uses, under the name ami-step.
 */
package jp.co.sysazo.accumulate.database.step;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.step.StepRoomData;

import data.StepRepository;

import i1.u_2;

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
public class StepDatabaseTest {

    @Test
    public void savedStepsAreReadBackInTheirTimeRange() throws Exception {
        // As StepRepository.create builds it.
        StepDatabase db = u_2.a(RuntimeEnvironment.getApplication(), StepDatabase.class, "ami-step").d();
        // The repository wraps the database built above, so its writes are visible through
        // db.getStepDao().
        StepRepository repository = new StepRepository(db);
        Date time = new Date(1_700_000_000_000L);

        // Room refuses queries on the main thread, which the test runs on.
        List<StepRoomData> steps = Executors.newSingleThreadExecutor().submit(() -> {
            repository.save(1234, time);
            // The ±1 ms window around the fixed time finds the row under inclusive or exclusive
            // bounds.
            return db.getStepDao().findBetween(new Date(time.getTime() - 1), new Date(time.getTime() + 1));
        }).get();

        assertEquals(1, steps.size());
        assertEquals(1234, steps.get(0).getSteps());
        // The saved count 1234 and the fixed Date must both come back unchanged.
        assertEquals(time, steps.get(0).getTime());
        db.close();
    }
}
