/*
 * Drives the account-limit reminder from both ends. An anonymous login with accepted terms lets
 * MainActivity's launch queue the unique work, and the worker is then run by hand to see whether
 * it posts the notification. With the main looper paused, posted and delayed tasks only run when
 * the test steps it. The second test runs the worker with the notification permission denied and
 * expects a retry with nothing posted. The server stays up for the whole class.
 */
package com.sysazo.travel.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.utils.worker.AccountLimitRemainderWorker;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.repository.UserSessionApi;
import reminder.AccountLimitNotification;
import server.StandInServer;

/** Job 78: a logged-in start queues the account-limit reminder, which notifies when WorkManager runs it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountLimitReminderTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the worker as WorkManager does when it is due: with its id and WorkManager's executors. */
    private static ListenableWorker.Result runWorker(Application app, UUID id) throws Exception {
        // Builds WorkerParameters from WorkManager's own configuration executor, task executor and
        // worker factory, as a due run gets them. It passes empty input data, no tags, a run
        // attempt count and generation of zero, and progress and foreground updaters that return
        // null.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        WorkerParameters parameters = new WorkerParameters(id, Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, workManager.getConfiguration().getExecutor(),
                workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(),
                (context, workId, data) -> null, (context, workId, info) -> null);
        // get() blocks the test thread until the worker's future completes, so the returned result
        // is the worker's final answer.
        return new AccountLimitRemainderWorker(app, parameters).startWork().get();
    }

    @Test
    public void loggedInStartQueuesTheReminderThatNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionApi session = ((AppComponent) ((TravelApplication) app).generatedComponent()).userSessionApi();
        // Logs in anonymously against the class's server and stores the returned trip id, which
        // makes the later launch a logged-in start.
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(app, true);

        // Launcher action and category, so MainActivity is started as from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // setup() alone leaves posted work waiting on the paused looper. Two seconds of idling let
        // the launch's immediate and delayed tasks run, which the next lookup relies on to find
        // the queued work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Looked up by the unique work name. Exactly one entry still in ENQUEUED shows that the
        // launch queued the reminder without running it.
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AccountLimitNotification.workName).get();
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());

        // Granted before the run: with it denied the worker answers retry and posts nothing, as
        // the second test shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The queued entry's id is passed, so the worker runs as that work item.
        assertEquals(ListenableWorker.Result.success(), runWorker(app, queued.get(0).getId()));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        // The single posted notification must carry the account-limit title string as its title
        // extra.
        assertEquals(app.getString(R.string.warnings_push_about_account_limit_title),
                shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void withoutTheNotificationPermissionTheReminderWaitsForARetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // A random id is enough here, because runWorker builds the worker directly and does not
        // look the id up in WorkManager.
        assertEquals(ListenableWorker.Result.retry(), runWorker(app, UUID.randomUUID()));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }
}
