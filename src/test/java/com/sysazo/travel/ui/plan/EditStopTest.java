package com.sysazo.travel.ui.plan;

import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.find;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.idle;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity;
import com.sysazo.travel.ui.plan.detail.schedule.edit.EventScheduleFactory;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionFragment;
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.addeventmenu.PlanDetailFragment;
import app.databinding.PlanDetailFragmentBinding;
import server.StandInServer;

/**
 * Job 49: a stop tapped in the day's list opens EditPoiEventFragment; a cost entered in its cost
 * dialog, or a stay time picked in its duration dialog, and saved is sent with the day to
 * plan/saveSchedule, where the stand-in stores it. Job 48: its move row moves the stop to another
 * day, which then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditStopTest {

    /**
     * Shared by every test in the class, so plans and the request log built up by one test are
     * still there in the next.
     */
    private static StandInServer server;

    /**
     * Runs once before any test; an IOException from start fails the whole class rather than one
     * test.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The first view under view of the given type that reacts to a click, in layout order. */
    private static <T extends View> T firstClickable(View view, Class<T> type) {
        // Depth-first in pre-order: a matching parent is returned before any of its children are
        // checked. Only views that have a click listener count, so plain matching views are
        // skipped.
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstClickable(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers call performClick on the result directly, so when nothing matches the test ends
        // with an exception, not a failed assertion.
        return null;
    }

    /** Opens the plan from the Plan tab and taps its first day's Kinkakuji row, once it shows. */
    private static EditPoiEventFragment openStopEditor(String planId) {
        // Uses the plan-id overload of the shared helper; the test that calls the overload without
        // an id reads "plan-1" afterwards.
        BottomNavigationActivity activity = PlanDetailScheduleTest.openPlanFromList(server, planId);
        View title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        // Up to 50 idle rounds for the row's title to appear in the window before the row is
        // tapped.
        for (int i = 0; i < 50 && title == null; i++) {
            idle();
            title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        }
        // findContainingItemView climbs from the title to the RecyclerView's direct child, and the
        // tap goes to that row's first clickable ConstraintLayout.
        firstClickable(listOf(title).findContainingItemView(title), ConstraintLayout.class).performClick();
        idle();
        // The editor takes the plan's place in main_container, so the fragment there is cast to
        // the editor type.
        return (EditPoiEventFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void aCostEnteredForAStopIsSavedWithItsDay() {
        BottomNavigationActivity activity = PlanDetailScheduleTest.openPlanFromList(server);

        // The stop's row: its time block opens the stop's edit screen.
        View title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        View row = listOf(title).findContainingItemView(title);
        firstClickable(row, ConstraintLayout.class).performClick();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(EditPoiEventFragment.class, shown.getClass());
        EditPoiEventFragment edit = (EditPoiEventFragment) shown;

        edit.getBinding().priceView.performClick();
        idle();
        // The cost dialog is a child of the editor, so it is looked up by tag in the editor's
        // child fragment manager, not the activity's.
        DialogFragment costDialog = (DialogFragment) edit.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_edit_cost");
        AlertDialog dialog = (AlertDialog) costDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("1500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The screen's save button is the first button of its layout.
        firstClickable(edit.requireView(), Button.class).performClick();
        idle();
        // The day goes through plan/schedule/optimize/v2, then plan/saveSchedule.
        for (int i = 0; i < 20 && !server.requests().contains("POST plan/saveSchedule"); i++) {
            idle();
        }
        assertTrue(server.requests().contains("POST plan/saveSchedule"));
        // Reads the first schedule's first event; the stop's name is kept per language under
        // "name", and the cost sits next to it on "poi".
        JsonObject day = server.plan("plan-1").getAsJsonArray("schedules").get(0).getAsJsonObject();
        JsonObject stop = day.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("poi");
        assertEquals("Kinkakuji", stop.getAsJsonObject("name").get("ja").getAsString());
        assertEquals(1500, stop.get("cost").getAsInt());
    }

    @Test
    public void aStayTimePickedForAStopIsSavedWithItsDay() throws Exception {
        EditPoiEventFragment edit = openStopEditor("plan-3");

        // The stay-time row opens the duration picker; the user turns it to 1 h 30 min.
        edit.getBinding().durationLayout.performClick();
        idle();
        DialogFragment picker = (DialogFragment) edit.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_set_duration");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // NumberPicker.setValue does not call the value-change listener, so the private
        // setValueInternal is called with notify set to true to act like a user's scroll.
        java.lang.reflect.Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(dialog.findViewById(R.id.hour_picker), 1, true);
        scroll.invoke(dialog.findViewById(R.id.minute_picker), 30, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The request log also holds this class's earlier requests; with 7 entries at this point,
        // subList(7, size) sees only what the save sends.
        int sent = server.requests().size();
        firstClickable(edit.requireView(), Button.class).performClick();
        for (int i = 0; i < 20 && !server.requests().subList(sent, server.requests().size()).contains("POST plan/saveSchedule"); i++) {
            idle();
        }
        assertTrue(server.requests().subList(sent, server.requests().size()).contains("POST plan/saveSchedule"));
        JsonObject day = server.plan("plan-3").getAsJsonArray("schedules").get(0).getAsJsonObject();
        JsonObject stop = day.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("poi");
        assertTrue(stop.toString(), stop.has("stay_time"));
        // The picker's 1 hour and 30 minutes reach the server as 1 × 60 + 30 = 90 in "stay_time".
        assertEquals(90, stop.get("stay_time").getAsInt());
    }

    @Test
    public void aStopMovedToAnotherDayIsSavedOnThatDayAndShownThere() {
        EditPoiEventFragment edit = openStopEditor("plan-5");
        BottomNavigationActivity activity = (BottomNavigationActivity) edit.requireActivity();

        // The move row takes a tap once the stop is loaded; it opens the day choice.
        for (int i = 0; i < 50 && !edit.getBinding().visitLayout.isClickable(); i++) {
            idle();
        }
        edit.getBinding().visitLayout.performClick();
        idle();
        // The editor starts the day choice for a result. The recorded intent is then built into a
        // real activity, because Robolectric only records the start.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddToScheduleActivity.class.getName(), started.getComponent().getClassName());
        AddToScheduleActivity moving = Robolectric.buildActivity(AddToScheduleActivity.class, started).setup().get();
        Fragment days = moving.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(EventScheduleFactory.class, days.getClass());
        RecyclerView dayList = days.requireView().findViewById(R.id.recycler_view);
        // Waits until the day list has laid out at least three rows, so that index 1 exists before
        // it is tapped.
        for (int i = 0; i < 50 && dayList.getChildCount() < 3; i++) {
            idle();
        }
        // The second day's row, then the place before its first stop.
        ((ViewGroup) dayList.getChildAt(1)).getChildAt(0).performClick();
        idle();
        Fragment places = moving.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(SelectInsertPositionFragment.class, places.getClass());
        RecyclerView placeList = places.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 50 && placeList.getChildCount() == 0; i++) {
            idle();
        }
        placeList.getChildAt(0).performClick();
        // Choosing a place saves and then finishes the activity, so finishing is polled before the
        // result code is checked.
        for (int i = 0; i < 50 && !moving.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(moving).getResultCode());
        // spot-0 now lies on the second day and spot-1 stays on the first.
        assertEquals(List.of("spot-0"), server.planSpots("plan-5", "2026-04-02"));
        assertEquals(List.of("spot-1"), server.planSpots("plan-5", "2026-04-01"));
        // The walk that led from the moved stop left the first day with it.
        JsonObject firstDay = server.plan("plan-5").getAsJsonArray("schedules").get(0).getAsJsonObject();
        // The first day keeps exactly one event, so none is left beside spot-1.
        assertEquals(1, firstDay.getAsJsonArray("events").size());

        // Back in the plan, the second day's tab shows the stop.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(moving).getResultIntent());
        idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(PlanDetailFragment.class, detail.getClass());
        ((PlanDetailFragmentBinding) DataBindingUtil.getBinding(detail.requireView())).tabLayout.getTabAt(1).view.performClick();
        View shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            idle();
            for (Fragment page : detail.getChildFragmentManager().getFragments()) {
                // Day pages are told apart by the LocalDate stored under "arg_key_date". Only a
                // page with a view can be searched, and pages are reloaded as tabs change, so each
                // round checks the list again.
                if (page instanceof ScheduleFragment && page.getView() != null
                        && LocalDate.of(2026, 4, 2).equals(page.requireArguments().getSerializable("arg_key_date"))) {
                    shown = find(page.requireView(), "Kinkakuji");
                }
            }
        }
        assertNotNull(shown);
    }
}
