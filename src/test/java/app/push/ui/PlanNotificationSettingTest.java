/*
 * UI tests for plan notification settings, run in a Robolectric-hosted BottomNavigationActivity
 * against a local server started once for the class. Each test logs in anonymously, seeds a plan
 * starting some days ahead, and grants the alarm and notification permissions. It then opens the
 * settings through the view whose content description matches and moves through list rows with
 * tapRow. It checks the PlanPush rows stored in the app's Room database, the alarms the shadow
 * AlarmManager recorded and, for a paid user, the notification the alarm's receiver posts.
 * described, withText, lists and texts search the view tree; idle runs the paused main looper.
 */
package app.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;
import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 57: from the plan card's bell a user opens the notification settings, sets the time of a
 * plan's reminders, which are stored and scheduled; a free user's custom notification offers the
 * paid course, a paid user's is stored, scheduled and, fired, shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanNotificationSettingTest {

    /**
     * Lives for the whole class; each test seeds a plan under its own id, so data left by the
     * other test does not match its lookups.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void reminderTimeSetFromThePlanCardIsStoredAndScheduled() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        // The plan starts 10 days after the current date and lasts two days, so the alarms set for
        // it fall in the future.
        LocalDate start = LocalDate.now().plusDays(10);
        server.addPlan(tripId, "plan-57", "Nara", start.toString(), start.plusDays(1).toString());
        // Both permissions are granted up front so scheduling exact alarms and posting
        // notifications are allowed on the emulated platform.
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_EXACT_ALARM,
                android.Manifest.permission.POST_NOTIFICATIONS);
        // With the terms already accepted, the activity starts on the Plan tab.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(app, true);
        PrefUserSettingsConfig.setSelectedBottomNavItemId(app, BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        // The bell is matched by its exact content description among the views shown under
        // main_container.
        View bell = described(activity.findViewById(R.id.main_container), "通知");
        // If the bell is missing, the failure message lists every text shown in the window.
        assertNotNull(texts(activity.getWindow().getDecorView()).toString(), bell);
        bell.performClick();
        idle();
        assertTrue(screen(activity) instanceof NotificationSettingsFragment);
        tapRow(activity, "Nara");
        tapRow(activity, activity.getString(R.string.notification_plan_reminder));
        assertTrue(screen(activity) instanceof RemindNotificationSettingFragment);
        tapRow(activity, activity.getString(R.string.notification_reminder_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 8:30 on the dialog and pressing its positive button delivers that time through
        // the dialog's listener, as a user's choice would.
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        List<PlanPush> stored = reminders("plan-57");
        // Three reminders are expected for this two-day plan, one alarm for each.
        assertEquals(3, stored.size());
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(3, alarms.size());
        for (PlanPush push : stored) {
            // The delivery time is stored as four digits, hours then minutes, so 8:30 becomes
            // 0830.
            assertEquals("0830", push.getDeliveryTime());
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Calendar.getInstance uses the default time zone, the same zone the hour and minute
            // checks compare against.
            Calendar due = Calendar.getInstance();
            due.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(8, due.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, due.get(Calendar.MINUTE));
        }

        // A free user's custom notification leads to the paid course.
        activity.getSupportFragmentManager().popBackStack();
        // After the pop the settings screen is back, and its rows are tapped again to reach the
        // custom notification.
        idle();
        tapRow(activity, "Nara");
        tapRow(activity, activity.getString(R.string.notification_plan_custom));
        // For a free user the custom row starts PaidFunctionIntroActivity for a result, recorded
        // by the shadow activity instead of being launched.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaidFunctionIntroActivity.class.getName(), next.getComponent().getClassName());
        // Starting the paid course leaves the settings screen in main_container.
        assertTrue(screen(activity) instanceof NotificationSettingsFragment);
    }

    @Test
    public void paidUsersCustomNotificationIsStoredScheduledAndFires() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        // 12 days ahead keeps this plan's dates clear of the 10-day plan the other test seeds.
        LocalDate start = LocalDate.now().plusDays(12);
        server.addPlan(tripId, "plan-57c", "Nikko", start.toString(), start.plusDays(1).toString());
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_EXACT_ALARM,
                android.Manifest.permission.POST_NOTIFICATIONS);
        // The course type as the server's answer headers give it for a paid user.
        PrefHeaderPeriodicAuthenticationConfig.INSTANCE.setCourseType(app, MembershipPlan.PRO.getPlanCode());
        // The course type must be set before the activity is built, so the screens read it as a
        // paid user's from the start.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(app, true);
        PrefUserSettingsConfig.setSelectedBottomNavItemId(app, BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        described(activity.findViewById(R.id.main_container), "通知").performClick();
        idle();
        tapRow(activity, "Nikko");
        tapRow(activity, activity.getString(R.string.notification_plan_custom));
        assertTrue(screen(activity) instanceof CustomNotificationSettingFragment);
        tapRow(activity, activity.getString(R.string.notification_custom_send));
        // The button is found by its exact label on the custom notification screen, and its click
        // opens the add screen.
        withText(screen(activity).requireView(), "追加").performClick();
        idle();
        AddCustomNotificationFragment add = (AddCustomNotificationFragment) screen(activity);
        add.getBinding().nameInput.setText("Pack");
        add.getBinding().timeInput.setText("Passport");
        // Tapping the description label opens the delivery date picker as a child DialogFragment,
        // looked up below by its tag.
        add.getBinding().descriptionLabel.performClick();
        idle();
        OffsetTimePickerDialog picker = (OffsetTimePickerDialog) add.getChildFragmentManager()
                .findFragmentByTag("TAG_NOTIFICATION_DELIVERY_DATE_PICKER");
        // The picker opens at 10:00 on the plan's last day.
        View dialog = picker.getDialog().getWindow().getDecorView();
        // The date picker's value is an epoch day, so the plan's last day is compared as start
        // plus one day's toEpochDay.
        assertEquals((int) start.plusDays(1).toEpochDay(), ((NumberPicker) dialog.findViewById(R.id.date_picker)).getValue());
        dialog.findViewById(R.id.ok_button).performClick();
        idle();
        add.getBinding().saveButton.performClick();
        idle();

        assertTrue(screen(activity) instanceof CustomNotificationSettingFragment);
        List<PlanPush> stored = new ArrayList<>();
        // Room refuses queries on the main thread, so the DAO call runs on a new thread; join
        // makes the list it filled visible to this thread.
        Thread reader = new Thread(() -> stored.addAll(component().diskAppDatabase().getPlanPushDao().getPlanPushesByPlan("plan-57c")));
        reader.start();
        reader.join();
        assertEquals(1, stored.size());
        PlanPush custom = stored.get(0);
        assertEquals("Pack", custom.getTitle());
        // BASIC_ISO_DATE formats the date as eight digits with no separators, and 1000 is the
        // picker's 10:00, so the two stored fields joined must equal that string.
        assertEquals(start.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "1000",
                custom.getDeliveryDate() + custom.getDeliveryTime());
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // The plan's reminders are armed beside it.
        long due = start.plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.stream()
                .filter(scheduled -> scheduled.getTriggerAtMs() == due).findFirst().orElseThrow();

        // The alarm's PendingIntent keeps the intent it was made with; handing it to a new
        // receiver plays the alarm firing without waiting on the clock.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new PlanPushAlarmBroadcastReceiver().onReceive(app, fired);
        idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is posted, titled with the name typed in.
        assertEquals(1, shown.size());
        assertEquals("Pack", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Reaches the app's dependency component for its session API and its database.
     */
    private static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** The plan's stored reminders (Room refuses the main thread). */
    private static List<PlanPush> reminders(String planId) throws InterruptedException {
        // Filled on the reader thread and read here only after join has returned.
        List<PlanPush> found = new ArrayList<>();
        Thread reader = new Thread(() -> found.addAll(component().diskAppDatabase().getPlanPushDao().getPlanPushesByUser(planId)));
        reader.start();
        reader.join();
        return found;
    }

    private static Fragment screen(BottomNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Taps the list row that shows the text on the current screen, scrolling the lists to it. */
    private static void tapRow(BottomNavigationActivity activity, String text) {
        // list is set in the same step that first finds the row, so it names the RecyclerView
        // holding it.
        RecyclerView list = null;
        View row = null;
        // Up to 20 rounds; RecyclerViews are collected anew each round, because the screen in
        // main_container may change between rounds.
        for (int i = 0; row == null && i < 20; i++) {
            for (RecyclerView candidate : lists(screen(activity).requireView(), new ArrayList<>())) {
                // Only the first match is kept; later candidates in the same round leave row and
                // list as they are.
                row = row == null ? withText(candidate, text) : row;
                list = row != null && list == null ? candidate : list;
                // Rows below the list's height show once it is scrolled to them.
                candidate.scrollBy(0, row == null && i > 0 ? 300 : 0);
            }
            idle();
        }
        // Fails with the screen's shown texts when no round found the row.
        assertNotNull(text + " in " + texts(screen(activity).requireView()), row);
        // Climbs from the matched text view to the list's direct child, the row view that takes
        // the click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * Depth-first, adding each RecyclerView and also searching inside it, so nested lists are
     * collected too; found is filled and returned.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View described(View view, String description) {
        // The match must be exact and the view shown, meaning attached with itself and every
        // ancestor visible; a missing description is read as the text null.
        if (view.isShown() && description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // The text must match exactly, unlike a substring search, and only shown views count.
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

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Used only for failure messages, listing every shown text in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            found.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * 30 rounds give the paused main looper 6 s of clock time, and the 30 ms sleeps give other
     * threads 0.9 s of real time to post back.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
