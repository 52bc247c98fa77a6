package com.sysazo.travel.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.broadcast.PlanPushAlarmBootReceiver;
import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;
import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.data.entity.push.PlanPushMaster;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import airport.db.PlanPushDao;
import server.StandInServer;

/** Job 77: a plan reminder's alarm notifies and reaches the plan's members; a reboot sets the alarms again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanPushAlarmTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static PlanPushDao dao() {
        return ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .diskAppDatabase().getPlanPushDao();
    }

    /** A plan whose reminders are on, with one reminder the day before it starts. */
    private static void storeReminder(long id, String planId, boolean sendToMembers) {
        LocalDate start = LocalDate.now().plusDays(10);
        // Room refuses the main thread.
        Thread writer = new Thread(() -> {
            dao().insertMaster(new PlanPushMaster(planId, "Kyoto", start.toString(), start.plusDays(2).toString(),
                    sendToMembers, true, false, true, false));
            dao().insertPlanPushes(List.of(new PlanPush(id, planId, "明日から旅行", "Kyoto の準備を",
                    start.minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "0900", true, "REMIND_1", OffsetDateTime.now(), OffsetDateTime.now())));
        });
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void firedReminderIsShownAndSentToTheMembers() {
        Application app = RuntimeEnvironment.getApplication();
        storeReminder(41, "plan-41", true);

        new PlanPushAlarmBroadcastReceiver().onReceive(app, new Intent().putExtra(PlanPush.PUSH_ID_KEY, 41));
        idle();

        assertEquals(List.of("plan-41: 明日から旅行 / Kyoto の準備を"), server.planPushes());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("明日から旅行", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void rebootSetsTheRemindersAlarmsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        storeReminder(52, "plan-52", false);
        // USE_EXACT_ALARM is granted when the app is installed with it in the manifest.
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_EXACT_ALARM);

        new PlanPushAlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // Set to go off on the reminder's day at its time, and to start this receiver with its id.
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(9, due.get(java.util.Calendar.HOUR_OF_DAY));
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(PlanPushAlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(52, fired.getIntExtra(PlanPush.PUSH_ID_KEY, 0));
    }
}
