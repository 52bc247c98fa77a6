/*
 * Drives the booking screens under Robolectric to add reservations in three ways: by hand, from a
 * flight agency booking and from a forwarded hotel mail. It then checks what the StandInServer
 * received and what the reservation list shows. Each test logs in through BookingScreens.start and
 * seeds the server with the data its screens will fetch. The helpers chooseMenu, chooseType and
 * openForm then walk the add menu sheet and the type dialog, and the test taps the resulting
 * screen. The looper is paused, so each UI step is followed by idle() or a tap, which let posted
 * work and server responses run before anything is asserted.
 */
package com.sysazo.travel.ui.reservation;

import static com.sysazo.travel.ui.reservation.BookingScreens.find;
import static com.sysazo.travel.ui.reservation.BookingScreens.idle;
import static com.sysazo.travel.ui.reservation.BookingScreens.shows;
import static com.sysazo.travel.ui.reservation.BookingScreens.top;
import static com.sysazo.travel.ui.reservation.BookingScreens.tripId;
import static com.sysazo.travel.ui.reservation.BookingScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.ReservationType2;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.ui.reservation.add.AddReservationFragment;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;
import app.reservation.search.ReservationSearchFragment;
import androidx.lifecycle.ViewModelProvider;
import com.sysazo.travel.ui.reservation.list.ReservationListFragment;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.JsonObject;

import reservation.addflight.FlightInquiryFragment;
import app.reservation.mail.AddReservationFromEmailFragment;
import app.reservation.mail.MailImportResultListFragment;
import server.StandInServer;

/** Job 60: a reservation added by hand from the reservation list reaches the server and the list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddReservationTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once before the first test. An IOException here fails the whole class before any
        // test runs.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once after the last test. Rows seeded by earlier tests stay on the server, and
        // later tests tell theirs apart by the trip id of their own login.
        server.stop();
    }

    /** From the list's add button through the menu sheet and the type dialog to the form. */
    private static AddReservationFragment openForm(BottomNavigationActivity activity, ReservationType2 type) {
        // chooseType must leave the form in main_container. The assertion message prints whatever
        // fragment is there instead, so a wrong screen shows up in the failure.
        chooseType(activity, type);
        Fragment form = top(activity);
        assertTrue(String.valueOf(form), form instanceof AddReservationFragment);
        return (AddReservationFragment) form;
    }

    /** The list's add button and the menu sheet's row. */
    private static void chooseMenu(BottomNavigationActivity activity, int row) {
        // The add button is looked up in the activity by id, so the list fragment has to be open
        // and on top first.
        BookingScreens.openReservationList(activity);
        assertTrue(top(activity) instanceof ReservationListFragment);
        activity.findViewById(R.id.reservation_button).performClick();
        // Lets the click's fragment transaction attach the menu sheet, which the next line looks
        // up by tag.
        idle();
        // The sheet is a DialogFragment held by the list fragment's child manager. Its dialog
        // window's decor view is the root that is searched for the row text.
        View sheet = ((androidx.fragment.app.DialogFragment) top(activity).getChildFragmentManager()
                .findFragmentByTag("dialog_tag_add_reservation_menu")).getDialog().getWindow().getDecorView();
        // The row is matched by the exact text of the string resource. tap then clicks the nearest
        // view that listens for clicks.
        BookingScreens.tap(sheet, activity.getString(row));
    }

    /** The manual row of the menu sheet and the type dialog's row for the type. */
    private static void chooseType(BottomNavigationActivity activity, ReservationType2 type) {
        chooseMenu(activity, R.string.add_reservation_menu_manual);
        // The manual row opens a platform AlertDialog, which Robolectric's shadow keeps as the
        // latest one shown.
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // The row index is the enum constant's ordinal, so the dialog must list the types in
        // ReservationType2's declaration order, as the type-dialog test checks.
        org.robolectric.Shadows.shadowOf(types).clickOnItem(type.ordinal());
        idle();
    }

    @Test
    public void hotelAddedByHandIsSavedAndListed() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        // Seeds the spot that the name search will find. Its phone number should come back under
        // detail.phone in the saved row.
        server.addSpot("h-1", "Kyoto Grand Hotel", 35.0, 135.76, "0603", "京都市下京区", "075-000-0000");
        AddReservationFragment form = openForm(activity, ReservationType2.HOTEL);
        // With the form as owner, the provider returns the view model stored for that fragment,
        // creating one only if none exists.
        AddReservationViewModel model = new ViewModelProvider(form).get(AddReservationViewModel.class);

        // The hotel name field opens the search; the keyword lists spots to pick from.
        model.onSearchTypeSelected(SortCriterion.NAME);
        idle();
        Fragment search = top(activity);
        assertTrue(String.valueOf(search), search instanceof ReservationSearchFragment);
        EditText keyword = find(search.getView(), EditText.class);
        keyword.setText("Grand");
        // Fires the editor action as the keyboard's search key would, which runs the keyword
        // search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // tap retries up to ten idle rounds, so the search results have time to arrive before the
        // hotel is picked.
        BookingScreens.tap(search.getView(), "Kyoto Grand Hotel");

        // Back on the form with the hotel picked: save it.
        assertTrue(top(activity) instanceof AddReservationFragment);
        // Picking a result closes the search and writes the hotel's name into the model's place
        // name.
        assertEquals("Kyoto Grand Hotel", model.getPlaceName().getValue());
        BookingScreens.tap(form.getView(), "送信");
        // requests() is checked for an entry in the form "METHOD path", here the save call.
        assertTrue(server.requests().contains("POST rsv/save"));
        // The test adds a single reservation under its trip, so the first row is that reservation.
        JsonObject saved = server.reservationRows(tripId()).get(0);
        assertEquals("hotel", saved.get("type").getAsString());
        assertEquals("Kyoto Grand Hotel", saved.get("start_name").getAsString());
        assertEquals("075-000-0000", saved.getAsJsonObject("detail").get("phone").getAsString());
        // The form closes and the list shows what the server now holds.
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        // The whole window is searched, so the row may be anywhere in the list that was reloaded
        // after the save.
        assertTrue(shows(activity.getWindow().getDecorView(), "Kyoto Grand Hotel"));
    }

    @Test
    public void busFormsEndDateFieldShowsTheEndDate() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        AddReservationFragment form = openForm(activity, ReservationType2.BUS);
        AddReservationViewModel model = new ViewModelProvider(form).get(AddReservationViewModel.class);
        // Sets the dates directly on the LiveData. The idle call then lets the form's observers
        // bind them to the fields.
        model.getStartDate().setValue(LocalDate.of(2026, 7, 1));
        model.getEndDate().setValue(LocalDate.of(2026, 7, 3));
        idle();
        // The expected text uses the default locale's SHORT date style, and the end date field has
        // to show exactly that text.
        String endDate = LocalDate.of(2026, 7, 3).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
        assertTrue(endDate, shows(form.getView(), endDate));
    }

    @Test
    public void typeDialogOffersTheFormsTypesAndTheAirportSearchesFillTheFlightFormThatIsSaved() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        // Seeds three airports and two routes, one from HND to ITM and one from CTS to HND. Once
        // HND is the departure, the arrival search may offer ITM but not CTS, because the only
        // route involving CTS starts there rather than at HND.
        server.addAirport("n-hnd", "HND", "羽田空港", "東京", true, 35.55, 139.78);
        server.addAirport("n-itm", "ITM", "伊丹空港", "大阪", true, 34.79, 135.44);
        server.addAirport("n-cts", "CTS", "新千歳空港", "札幌", true, 42.78, 141.69);
        server.addAirportRoute("HND", "ITM");
        server.addAirportRoute("CTS", "HND");
        // Only the menu row is chosen here, so the type dialog's rows can be read before any of
        // them is clicked.
        chooseMenu(activity, R.string.add_reservation_menu_manual);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        List<String> offered = new ArrayList<>();
        // Collects the label of each adapter row, in order, as a string.
        for (int i = 0; i < types.getListView().getAdapter().getCount(); i++) {
            offered.add(String.valueOf(types.getListView().getAdapter().getItem(i)));
        }
        // The order checked here is the same order that clickOnItem relies on through the enum
        // ordinals.
        assertEquals(Arrays.asList("ホテル", "航空便", "電車", "バス"), offered);
        org.robolectric.Shadows.shadowOf(types).clickOnItem(ReservationType2.FLIGHT.ordinal());
        idle();
        // Not booked through the agency: the flight form.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // The cast throws if any screen other than the form is on top after the second dialog.
        AddReservationFragment form = (AddReservationFragment) top(activity);
        AddReservationViewModel model = new ViewModelProvider(form).get(AddReservationViewModel.class);

        // withHint finds either a text field with that hint or the EditText inside a
        // TextInputLayout that carries the hint.
        BookingScreens.withHint(form.getView(), "出発入力").performClick();
        idle();
        // Runs the services the search screen started, such as the airport list preload, because
        // Robolectric only records them.
        BookingScreens.runStartedServices(activity);
        Fragment search = top(activity);
        assertTrue(String.valueOf(search), search instanceof reservation.addflight.AirportSearchFragment);
        assertTrue(shows(search.getView(), "伊丹空港"));
        BookingScreens.tap(search.getView(), "羽田空港");

        assertTrue(top(activity) instanceof AddReservationFragment);
        assertEquals("羽田空港", model.getDeparturePlaceData().getValue());

        // The arrival search offers only the airports flown to from the chosen departure (job 61).
        BookingScreens.withHint(form.getView(), "到着入力").performClick();
        idle();
        BookingScreens.runStartedServices(activity);
        search = top(activity);
        assertTrue(String.valueOf(search), search instanceof reservation.addflight.AirportSearchFragment);
        // Polls up to twenty more idle rounds, because the arrival list depends on the GET
        // flight/airport response for the chosen departure.
        for (int i = 0; i < 20 && !shows(search.getView(), "伊丹空港"); i++) {
            idle();
        }
        assertTrue(shows(search.getView(), "伊丹空港"));
        // Checks that the airport with no route from HND is left out of the arrival list.
        assertTrue(!shows(search.getView(), "新千歳空港"));
        assertTrue(server.requests().contains("GET flight/airport"));
        BookingScreens.tap(search.getView(), "伊丹空港");
        assertTrue(top(activity) instanceof AddReservationFragment);
        assertEquals("伊丹空港", model.getArrivalPlaceData().getValue());

        BookingScreens.tap(form.getView(), "送信");
        assertTrue(server.requests().contains("POST rsv/save"));
        JsonObject saved = server.reservationRows(tripId()).get(0);
        assertEquals("flight", saved.get("type").getAsString());
        assertEquals("羽田空港", saved.get("start_name").getAsString());
        assertEquals("伊丹空港", saved.get("end_name").getAsString());
        // The airport codes saved in the detail come from the seeded airports, not from the
        // displayed names.
        assertEquals("HND", saved.getAsJsonObject("detail").get("start_code").getAsString());
        assertEquals("ITM", saved.getAsJsonObject("detail").get("end_code").getAsString());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        assertTrue(shows(activity.getWindow().getDecorView(), "伊丹空港"));
    }

    @Test
    public void flightBookedThroughTheAgencyIsImportedByItsNumberAndPhone() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        // Seeds an agency booking by booking number and phone number, with the phone stored as
        // digits only, together with its flight number, airports and times.
        server.addFlightBooking("AB1234", "0312345678", "NH21", "羽田", "伊丹", "2026-05-01T08:00:00+09:00",
                "2026-05-01T09:10:00+09:00");
        chooseType(activity, ReservationType2.FLIGHT);
        AlertDialog flightTypes = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(flightTypes).clickOnItem(0);
        idle();
        Fragment inquiry = top(activity);
        assertTrue(String.valueOf(inquiry), inquiry instanceof FlightInquiryFragment);

        View form = inquiry.getView();
        // find returns the first shown EditText in depth-first order, which the test takes to be
        // the booking number field.
        EditText contact = find(form, EditText.class);
        contact.setText("AB1234");
        // The phone field is taken as the next sibling of the number field in the same parent, so
        // this depends on the layout's child order.
        EditText phone = (EditText) ((android.view.ViewGroup) contact.getParent())
                .getChildAt(((android.view.ViewGroup) contact.getParent()).indexOfChild(contact) + 1);
        // The phone is typed with hyphens while the seeded booking holds digits only. The import
        // is still expected to match it.
        phone.setText("03-1234-5678");
        idle();
        BookingScreens.tap(form, "次へ");
        // Runs the reservation load service started after the import, so the list can show the new
        // flight.
        BookingScreens.runStartedServices(activity);


        assertTrue(server.requests().contains("POST rsv/flight/insert"));
        assertEquals("NH21", server.reservationRows(tripId()).get(0).getAsJsonObject("detail").get("flight_no").getAsString());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        assertTrue(shows(activity.getWindow().getDecorView(), "羽田"));
    }

    @Test
    public void hotelMailForwardedToTheTripsAddressIsImported() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        // Seeds two mails. One has the status OK and stay dates; the other has the status being
        // and empty dates. Only the first is added below.
        server.addImportedHotelMail(tripId(), "OK", "20260601", "20260603", "h-9", "Nara Inn", 34.68, 135.83);
        server.addImportedHotelMail(tripId(), "being", "", "", "h-10", "Osaka Inn", 34.69, 135.5);
        chooseMenu(activity, R.string.add_reservation_menu_from_email);
        MailImportResultListFragment results = (MailImportResultListFragment) top(activity);
        // The result screen shows the trip's import mail address, which is built from the trip id.
        assertTrue(shows(results.getView(), "import+" + tripId() + "@127.0.0.1"));

        // The footer asks the server for the mail import list again, which the requests check then
        // confirms.
        results.getBinding().footerText.performClick();
        idle();
        assertTrue(server.requests().contains("POST rsv/gpt/import/list/request"));
        ((View) withText(results.getView(), "Nara Inn").getParent()).findViewById(R.id.add_reservation_button)
                .performClick();
        idle();
        // The row's add button opens the mail import form in main_container.
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof AddReservationFromEmailFragment);
        BookingScreens.tap(top(activity).getView(), "取り込む");

        JsonObject saved = server.reservationRows(tripId()).get(0);
        assertEquals("Nara Inn", saved.get("start_name").getAsString());
        // The saved start time carries a time of day and an offset that the mail's plain date does
        // not hold.
        assertEquals("2026-06-01T15:00:30+09:00", saved.get("start_time").getAsString());
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationListFragment);
        assertTrue(shows(activity.getWindow().getDecorView(), "Nara Inn"));
    }
}
