/*
 * Checks how the repository from a freshly built AppComponent lays out one Schedule per calendar
 * day of an inclusive date range, giving new days the move type passed in. It also checks how the
 * repository moves an existing day list onto a new range. One StandInServer runs for the whole
 * class: it is started before the first test and stopped after the last.
 */
package app.repository;

import static org.junit.Assert.assertEquals;

import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.data.server.contents.plan.Schedule;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import server.StandInServer;

/** The plan repository the app's component builds: the day schedules it lays out for a plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlanRepositoryImplTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each call builds a whole new component around the Robolectric application, so every call
     * gets its own repository.
     */
    private static PlanRepository repository() {
        return AppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(RuntimeEnvironment.getApplication()))
                .build().planRepository();
    }

    @Test
    public void emptyDaysCoverBothEndsWithTheMoveType() {
        // 30 Jan to 1 Feb crosses a month end; counting both ends gives 30, 31 and 1, which is
        // three days.
        List<Schedule> days = repository().getSchedulesBetween(LocalDate.of(2026, 1, 30), LocalDate.of(2026, 2, 1), "walk");

        assertEquals(3, days.size());
        assertEquals("2026-01-30", days.get(0).getDate());
        assertEquals("2026-02-01", days.get(2).getDate());
        assertEquals("walk", days.get(2).getConfig().getPlanMove());
        // A start after the end gives an empty list rather than an error, even when the move type
        // is null.
        assertEquals(0, repository().getSchedulesBetween(LocalDate.of(2026, 2, 1), LocalDate.of(2026, 1, 30), null).size());
    }

    @Test
    public void movedPlanKeepsItsDaysCutsToTheNewRangeAndFillsTheRest() {
        List<Schedule> days = repository().getSchedulesBetween(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 3), "car");

        // Days keep their place when moved. The third old day (3 Jan, car) becomes 3 Mar and keeps
        // car, while 4 and 5 Mar have no old day and are filled with walk.
        List<Schedule> longer = repository().replaceScheduleListDate(days, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 5), "walk");
        assertEquals(5, longer.size());
        assertEquals("2026-03-03", longer.get(2).getDate());
        assertEquals("car", longer.get(2).getConfig().getPlanMove());
        assertEquals("walk", longer.get(4).getConfig().getPlanMove());

        // A two-day range keeps only the first two old days, now dated 1 and 2 Mar.
        List<Schedule> shorter = repository().replaceScheduleListDate(days, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 2), null);
        assertEquals(2, shorter.size());
        assertEquals("2026-03-02", shorter.get(1).getDate());
    }
}
