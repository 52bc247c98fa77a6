package com.sysazo.travel.ui.reservation;

import static com.sysazo.travel.ui.reservation.BookingScreens.idle;
import static com.sysazo.travel.ui.reservation.BookingScreens.shows;
import static com.sysazo.travel.ui.reservation.BookingScreens.top;
import static com.sysazo.travel.ui.reservation.BookingScreens.tripId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.reservation.add.AddReservationFragment;
import com.sysazo.travel.ui.reservation.list.ReservationListFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.reservation.detail.ReservationDetailFragment;
import server.StandInServer;

/** Job 63: a reservation of the list opens its detail, is edited there and deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReservationDetailTest {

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
    public void reservationIsShownEditedAndDeleted() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        server.addHotelReservation(tripId(), "rsv-7", "Hakone Ryokan", "2026-07-01T15:00:00+09:00",
                "2026-07-02T10:00:00+09:00", 35.23, 139.1, "箱根町", "0460-00-0000");
        BookingScreens.openReservationList(activity);
        BookingScreens.tap(activity.getWindow().getDecorView(), "Hakone Ryokan");
        ReservationDetailFragment detail = (ReservationDetailFragment) top(activity);
        assertTrue(shows(detail.getView(), "箱根町"));

        // Edit: the form opens filled in; a new cost is saved under the same id.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_edit_reservation));
        idle();
        AddReservationFragment form = (AddReservationFragment) top(activity);
        BookingScreens.withHint(form.getView(), "名前入力").setText("12000");
        BookingScreens.tap(form.getView(), "送信");
        assertEquals(12000, server.reservationRows(tripId()).get(0).get("cost").getAsInt());
        assertEquals("rsv-7", server.reservationRows(tripId()).get(0).get("rsv_id").getAsString());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationDetailFragment);
        RecyclerView rows = BookingScreens.find(top(activity).getView(), RecyclerView.class);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(shows(top(activity).getView(), "12,000"));

        // Delete, confirmed in the alert: the server drops it and the list no longer shows it.
        BookingScreens.tap(top(activity).getView(), "削除");
        DialogFragment confirm = (DialogFragment) top(activity).getChildFragmentManager()
                .findFragmentByTag("DIALOG_TAG_DELETE_CONFIRM");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.requests().contains("POST rsv/delete"));
        assertTrue(server.reservationRows(tripId()).isEmpty());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        assertFalse(shows(activity.getWindow().getDecorView(), "Hakone Ryokan"));
    }
}
