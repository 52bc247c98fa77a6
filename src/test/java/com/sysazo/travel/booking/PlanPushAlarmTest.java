/*
 * Tests plan reminders from the settings screens through to the alarm and boot receivers.
 * setReminder logs in, adds a plan ten days ahead on the server and opens My Page in
 * BottomNavigationActivity. It then taps through settings to the plan's reminder screen, reads the
 * stored reminders off the main thread and returns the day-before one's id. The tests fire the
 * alarm receiver with that id, clear every alarm and send BOOT_COMPLETED, or check that the boot
 * receiver finishes its async broadcast. tapRow, withText and lists walk the view tree, and idle
 * steps the paused main looper between taps.
 */
package com.sysazo.travel.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.broadcast.PlanPushAlarmBootReceiver;
import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import airport.db.PlanPushDao;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 77: a plan reminder set through the notification settings notifies when its alarm fires and reaches the
 * plan's members; a reboot sets the alarms again.
 */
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

    /**
     * The plan-push DAO of the on-disk database held by the app's component. Room calls on it must
     * run off the main thread.
     */
    private static PlanPushDao dao() {
        return component().diskAppDatabase().getPlanPushDao();
    }

    /**
     * A plan starting in ten days whose reminders a user turns on through My Page's settings, a paid
     * user also sending them to the plan's members; answers the id of the reminder the day before.
     */
    private static long setReminder(String planId, boolean sendToMembers) {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        // A start ten days out keeps every reminder in the future. For example, on day 10 the
        // week-before reminder falls on day 3, the three-days-before on day 7 and the day-before
        // on day 9.
        LocalDate start = LocalDate.now().plusDays(10);
        // The plan lasts two days past its start, and its title is the row text tapRow later looks
        // for.
        server.addPlan(tripId, planId, "Kyoto", start.toString(), start.plusDays(2).toString());
        if (sendToMembers) {
            // The course type as the server's answer headers give it for a paid user.
            PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(app, MembershipPlan.PRO.getPlanCode());
        }
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(app, true);
        // Stores the My Page tab's icon id as the remembered tab, so the activity opens on it.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(app, BottomTabType.MY_PAGE.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // The settings entry is an options-menu item clicked through the activity's shadow.
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
        // Notification settings first, then the plan by its title. A paid user also turns on
        // member sending, and the reminder row is tapped last.
        tapRow(activity, activity.getString(R.string.settings_notification));
        tapRow(activity, "Kyoto");
        if (sendToMembers) {
            tapRow(activity, activity.getString(R.string.notification_plan_member_sending));
        }
        tapRow(activity, activity.getString(R.string.notification_plan_reminder));
        // Confirms the taps ended on the reminder settings screen before the database is read.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof app.push.ui.RemindNotificationSettingFragment);
        // Filled by the reader thread. join() both waits for it and makes its writes visible to
        // this thread.
        List<PlanPush> reminders = new java.util.ArrayList<>();
        // Room refuses the main thread.
        Thread reader = new Thread(() -> reminders.addAll(dao().getPlanPushesByUser(planId)));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The entry of type REMIND_1 is taken as the day-before reminder. orElseThrow fails the
        // test if no such reminder was stored.
        return reminders.stream().filter(push -> push.getType().equals("REMIND_1")).findFirst().orElseThrow().getId();
    }

    /**
     * Casts the Robolectric application to reach its generated component, which hands out the
     * database and the session API.
     */
    private static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Taps the settings list row that shows the text, scrolling the list to it. */
    private static void tapRow(BottomNavigationActivity activity, String text) {
        // Searches only inside the fragment in main_container, the screen the previous tap left
        // open.
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView();
        View row = withText(screen, text);
        // Up to 40 rounds. Each round scrolls every list in the screen down by 300 pixels, steps
        // the looper and searches again, so each list can move as far as 12,000 pixels before
        // assertNotNull fails with the text as its message.
        for (int i = 0; row == null && i < 40; i++) {
            // Rows below a list's height show once it is scrolled to them.
            for (RecyclerView list : lists(screen, new java.util.ArrayList<>())) {
                list.scrollBy(0, 300);
            }
            idle();
            row = withText(screen, text);
        }
        assertNotNull(text, row);
        // Climbs from the matched text view to the list's direct child, so the whole row is
        // clicked and not just its label.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * Collects every RecyclerView in the subtree into found, depth first and nested lists
     * included, and returns the same list.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View withText(View view, String text) {
        // Exact match on a shown TextView. contentEquals compares characters, so a spanned
        // CharSequence matches its plain text. The first match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Twenty steps of 200 ms, four seconds of looper clock in all. The 30 ms sleeps give
     * background threads, such as Room's, time to post their results back.
     */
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
        long dayBefore = setReminder("plan-41", true);
        String title = app.getString(R.string.notification_reminder_the_day_before_title);
        // Pins the resource value the posted notification must show.
        assertEquals("明日から旅行です", title);

        // Fires the receiver as the alarm would, with the reminder id narrowed from long to the
        // int extra the receiver reads.
        new PlanPushAlarmBroadcastReceiver().onReceive(app, new Intent().putExtra(PlanPush.PUSH_ID_KEY, (int) dayBefore));
        idle();

        // Exactly one member push must have reached the server, listed as plan id, title and
        // message.
        assertEquals(List.of("plan-41: " + title + " / " + app.getString(R.string.notification_reminder_the_day_before_message)),
                server.planPushes());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(title, shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void rebootSetsTheRemindersAlarmsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // USE_EXACT_ALARM is granted when the app is installed with it in the manifest.
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_EXACT_ALARM);
        // false: no paid course type is stored and member sending is not turned on.
        long dayBefore = setReminder("plan-52", false);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A reboot drops the alarms the screen set.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }

        // Sent through the application, so the manifest's boot receiver gets it. Delivery waits
        // for idle() to step the paused looper.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        // The week before, three days before and the day before, each at the reminders' time.
        assertEquals(3, alarms.size());
        // Set to go off on the reminder's day at its time, and to start this receiver with its id.
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            java.util.Calendar due = java.util.Calendar.getInstance();
            due.setTimeInMillis(alarm.getTriggerAtMs());
            // Calendar.getInstance uses the default time zone, so each alarm must fall at hour 10
            // there.
            assertEquals(10, due.get(java.util.Calendar.HOUR_OF_DAY));
            // The intent saved in the alarm's PendingIntent names the receiver and carries the
            // reminder id.
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(PlanPushAlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
            // Missing extras read as 0, which no stored reminder id is expected to match.
            ids.add(fired.getIntExtra(PlanPush.PUSH_ID_KEY, 0));
        }
        // The day-before reminder returned by setReminder must be among the three alarms set
        // again.
        assertTrue(ids.contains((int) dayBefore));
    }

    @Test
    public void bootKeepsItsBroadcastUntilTheAlarmsAreSetAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // No reminders exist in this test; only the receiver's handling of the broadcast itself is
        // checked.
        app.sendBroadcast(boot);
        idle();

        // The first receiver registered for BOOT_COMPLETED must be the boot receiver.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(boot).get(0);
        assertTrue(receiver instanceof PlanPushAlarmBootReceiver);
        // The system may end the process once the broadcast is finished.
        assertTrue(shadowOf(receiver).wentAsync());
        // Shadow of the PendingResult the receiver took with goAsync. Its future completes once
        // the receiver calls finish(), so isDone shows the broadcast was released by the time
        // idle() returned.
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        assertTrue(result.getFuture().isDone());
    }
}
