package com.sysazo.travel.ui.plan;

import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.find;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.idle;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/**
 * Job 49: a stop tapped in the day's list opens EditPoiEventFragment; a cost entered in its cost
 * dialog, or a stay time picked in its duration dialog, and saved is sent with the day to
 * plan/saveSchedule, where the stand-in stores it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditStopTest {

    private static StandInServer server;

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
        return null;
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
        JsonObject day = server.plan("plan-1").getAsJsonArray("schedules").get(0).getAsJsonObject();
        JsonObject stop = day.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("poi");
        assertEquals("Kinkakuji", stop.getAsJsonObject("name").get("ja").getAsString());
        assertEquals(1500, stop.get("cost").getAsInt());
    }

    @Test
    public void aStayTimePickedForAStopIsSavedWithItsDay() throws Exception {
        BottomNavigationActivity activity = PlanDetailScheduleTest.openPlanFromList(server, "plan-3");
        View title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        for (int i = 0; i < 20 && title == null; i++) {
            idle();
            title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        }
        firstClickable(listOf(title).findContainingItemView(title), ConstraintLayout.class).performClick();
        idle();
        EditPoiEventFragment edit = (EditPoiEventFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);

        // The stay-time row opens the duration picker; the user turns it to 1 h 30 min.
        edit.getBinding().durationLayout.performClick();
        idle();
        DialogFragment picker = (DialogFragment) edit.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_set_duration");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        java.lang.reflect.Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(dialog.findViewById(R.id.hour_picker), 1, true);
        scroll.invoke(dialog.findViewById(R.id.minute_picker), 30, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        int sent = server.requests().size();
        firstClickable(edit.requireView(), Button.class).performClick();
        for (int i = 0; i < 20 && !server.requests().subList(sent, server.requests().size()).contains("POST plan/saveSchedule"); i++) {
            idle();
        }
        assertTrue(server.requests().subList(sent, server.requests().size()).contains("POST plan/saveSchedule"));
        JsonObject day = server.plan("plan-3").getAsJsonArray("schedules").get(0).getAsJsonObject();
        JsonObject stop = day.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("poi");
        assertTrue(stop.toString(), stop.has("stay_time"));
        assertEquals(90, stop.get("stay_time").getAsInt());
    }
}
