/*
 * Opens reservations from the list and checks their detail screen. The first test shows a seeded
 * hotel stay, edits its cost and deletes it. The edit is checked by the row id and by the divider
 * height measured before and after. The second test imports an agency flight and opens its
 * inquiry. It expects the send view to stay disabled without a phone, a wrong phone to post
 * rsv/web/detail without opening anything, and the right phone to start WebViewActivity with the
 * booking page URL and post data. Both tests share one StandInServer started before the first and
 * stopped after the last.
 */
package com.sysazo.travel.ui.reservation;

import static com.sysazo.travel.ui.reservation.BookingScreens.idle;
import static com.sysazo.travel.ui.reservation.BookingScreens.shows;
import static com.sysazo.travel.ui.reservation.BookingScreens.top;
import static com.sysazo.travel.ui.reservation.BookingScreens.tripId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import app.reservation.inquiry.ReservationInquiryFragment;
import com.sysazo.travel.ui.webview.WebViewActivity;
import server.StandInServer;

/** Job 63: a reservation of the list opens its detail, is edited there and deleted, or asked about. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReservationDetailTest {

    /**
     * Static so that the class-level hooks can start it once and stop it once.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // An IOException fails every test of the class.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void reservationIsShownEditedAndDeleted() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        // Seeds a single hotel stay under the trip, so the row read back later is always this one.
        server.addHotelReservation(tripId(), "rsv-7", "Hakone Ryokan", "2026-07-01T15:00:00+09:00",
                "2026-07-02T10:00:00+09:00", 35.23, 139.1, "箱根町", "0460-00-0000");
        BookingScreens.openReservationList(activity);
        // tap searches the whole window for the stay's name and clicks its row.
        BookingScreens.tap(activity.getWindow().getDecorView(), "Hakone Ryokan");
        ReservationDetailFragment detail = (ReservationDetailFragment) top(activity);
        assertTrue(shows(detail.getView(), "箱根町"));
        RecyclerView rows = BookingScreens.find(detail.getView(), RecyclerView.class);
        // Records the bottom decoration of the first row, the space its divider takes. After the
        // edit the same height is expected, so a divider added a second time would make it larger.
        int gap = rows.getLayoutManager().getBottomDecorationHeight(rows.getChildAt(0));
        assertTrue(gap > 0);

        // Edit: the form opens filled in; a new cost is saved under the same id.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_edit_reservation));
        idle();
        AddReservationFragment form = (AddReservationFragment) top(activity);
        // The field found by the hint 名前入力 is the one given the new cost.
        BookingScreens.withHint(form.getView(), "名前入力").setText("12000");
        BookingScreens.tap(form.getView(), "送信");
        // The cost comes back as a number, and the unchanged rsv_id shows that the row was
        // updated, not added again.
        assertEquals(12000, server.reservationRows(tripId()).get(0).get("cost").getAsInt());
        assertEquals("rsv-7", server.reservationRows(tripId()).get(0).get("rsv_id").getAsString());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationDetailFragment);
        rows = BookingScreens.find(top(activity).getView(), RecyclerView.class);
        // The edited reservation is bound again; its rows keep one divider each.
        assertEquals(gap, rows.getLayoutManager().getBottomDecorationHeight(rows.getChildAt(0)));
        // Only laid-out rows exist in a RecyclerView, so the list scrolls to its last row before
        // looking for the cost.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        // The saved cost 12000 is expected to show with a thousands separator, as 12,000.
        assertTrue(shows(top(activity).getView(), "12,000"));

        // Delete, confirmed in the alert: the server drops it and the list no longer shows it.
        BookingScreens.tap(top(activity).getView(), "削除");
        // The delete confirmation is a DialogFragment held by the detail fragment's child manager
        // under this tag.
        DialogFragment confirm = (DialogFragment) top(activity).getChildFragmentManager()
                .findFragmentByTag("DIALOG_TAG_DELETE_CONFIRM");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.requests().contains("POST rsv/delete"));
        assertTrue(server.reservationRows(tripId()).isEmpty());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        assertFalse(shows(activity.getWindow().getDecorView(), "Hakone Ryokan"));
    }

    @Test
    public void agencyFlightsInquiryOpensItsBookingPage() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        server.addFlightBooking("CD5678", "0311112222", "JL305", "羽田", "福岡", "2026-08-01T08:00:00+09:00",
                "2026-08-01T10:00:00+09:00");
        // Links the seeded agency booking to the trip, so the list shows it without going through
        // the import screen.
        server.importFlightBooking(tripId(), "CD5678", "0311112222");
        BookingScreens.openReservationList(activity);
        // Uses a substring match because the row's text may hold more than the airport name.
        View row = containing(activity.getWindow().getDecorView(), "羽田");
        // Climbs from the text to the view that handles the row click.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        RecyclerView rows = BookingScreens.find(top(activity).getView(), RecyclerView.class);
        // Scrolls to the last row so that the inquiry button is laid out before tap looks for it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        BookingScreens.tap(top(activity).getView(), "予約内容を確認");
        ReservationInquiryFragment inquiry = (ReservationInquiryFragment) top(activity);
        // getNextStartedActivity removes each recorded start as it returns it, so this loop
        // empties the queue.
        while (org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null) {
            // only what the inquiry starts counts
        }

        // The send view stays disabled until the phone is typed; a wrong phone opens nothing.
        View send = BookingScreens.withText(inquiry.getView(), "送信");
        assertFalse(send.isEnabled());
        EditText phone = BookingScreens.find(inquiry.getView(), EditText.class);
        // This number differs from the one seeded with the booking.
        phone.setText("0399999999");
        idle();
        assertTrue(send.isEnabled());
        send.performClick();
        idle();
        // The wrong phone still reaches the server.
        assertTrue(server.requests().contains("POST rsv/web/detail"));
        // A null start means no activity was opened.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());

        // The correct number, typed with hyphens while the seeded booking holds digits only.
        phone.setText("03-1111-2222");
        idle();
        send.performClick();
        idle();
        Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The actual URL is used as the assertion message, so a mismatch shows what was opened.
        assertTrue(page.getStringExtra("INTENT_KEY_URL"), page.getStringExtra("INTENT_KEY_URL").endsWith("/web/booking/detail"));
        // The post data is a form-encoded string with the sale type and the booking number.
        assertEquals("sale_type=domestic_flight&reserve_id=CD5678", page.getStringExtra("INTENT_KEY_POST_DATA"));
    }

    /** The first shown text view under view whose text contains text. */
    private static View containing(View view, String text) {
        // Matches a substring, unlike BookingScreens.withText. Every level must be shown, so
        // hidden subtrees are skipped.
        if (view.isShown() && view instanceof android.widget.TextView
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view.isShown() && view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
