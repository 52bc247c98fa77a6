/*
 * Puts listed reservations into plans and checks the plan and My Page screens. addToPlan opens the
 * list, clicks the row's add-to-plan button and picks the plan by title in the select-plan dialog.
 * Each plan test seeds the plan and visits the plan tab before seeding the stay. The first test
 * then checks the two requests and the plan's first day on the server. The second opens the stay
 * from the plan's day and expects its reservation detail. The third expects My Page's reservation
 * page to list a header and the one seeded reservation.
 */
package com.sysazo.travel.ui.reservation;

import static com.sysazo.travel.ui.reservation.BookingScreens.idle;
import static com.sysazo.travel.ui.reservation.BookingScreens.top;
import static com.sysazo.travel.ui.reservation.BookingScreens.tripId;
import static com.sysazo.travel.ui.reservation.BookingScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

import app.databinding.ScheduleItemBindingBase;
import app.reservation.detail.ReservationDetailFragment;
import server.StandInServer;

/** Job 64: a reservation of the list is put into a plan picked among those its dates fall in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReservationToPlanTest {

    /**
     * One server for the whole class, started and stopped by the static hooks.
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
    public void reservationIsAddedToThePickedPlan() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.PLAN);
        // The plan spans two days, and the stay checks in on the first of them.
        server.addPlan(tripId(), "plan-8", "Hakone weekend", "2026-07-01", "2026-07-02");
        // The plan tab keeps the trip's plans on the device, where the plan picker finds them.
        activity.setSelectedTab(BottomTabType.PLAN);
        // Lets the plan tab finish loading before the reservation is seeded.
        idle();
        server.addHotelReservation(tripId(), "rsv-8", "Hakone Ryokan", "2026-07-01T15:00:00+09:00",
                "2026-07-02T10:00:00+09:00", 35.23, 139.1, "箱根町", "0460-00-0000");
        // Adds the stay to the plan through the list and the select-plan dialog.
        addToPlan(activity, "Hakone Ryokan", "Hakone weekend");

        // Both requests are expected: one adds the reservation to the schedule and one updates the
        // plan.
        assertTrue(server.requests().contains("POST plan/schedule/rsv"));
        assertTrue(server.requests().contains("POST my/plan/update"));
        // The stay is expected on the plan's first day, the day it checks in.
        JsonObject day = server.plan(tripId(), "plan-8").getAsJsonArray("schedules").get(0).getAsJsonObject();
        assertEquals("2026-07-01", day.get("date").getAsString());
        // The event's poi carries the reservation id and the name stored under the ja key.
        JsonObject poi = day.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("poi");
        assertEquals("rsv-8", poi.get("rsv_id").getAsString());
        assertEquals("Hakone Ryokan", poi.getAsJsonObject("name").get("ja").getAsString());
    }

    /** The reserved stay, opened from the plan's day, shows its reservation (job 63 from a plan). */
    @Test
    public void theReservedStayOfThePlanOpensItsReservation() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.PLAN);
        server.addPlan(tripId(), "plan-10", "Izu weekend", "2026-09-01", "2026-09-02");
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        server.addHotelReservation(tripId(), "rsv-10", "Izu Inn", "2026-09-01T15:00:00+09:00",
                "2026-09-02T10:00:00+09:00", 34.97, 139.1, "伊東市", "0557-00-0000");
        addToPlan(activity, "Izu Inn", "Izu weekend");

        // The plan, opened from the plan tab, lists the stay; the stay's menu offers its detail.
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        View card = withText(activity.getWindow().getDecorView(), "Izu weekend");
        // Clicks the whole card row rather than its title text.
        itemOf(card).performClick();
        idle();
        View stay = withText(activity.getWindow().getDecorView(), "Izu Inn");
        // The row's root view holds its data binding, which exposes the action button.
        ScheduleItemBindingBase row = DataBindingUtil.getBinding(itemOf(stay));
        // The action button opens a PopupMenu, which Robolectric's shadow keeps as the latest one
        // shown.
        row.actionButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener directly with the poi_detail item, as a tap on that
        // entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.poi_detail));
        // The reservation is looked up on the server first.
        for (int i = 0; i < 10 && !(top(activity) instanceof ReservationDetailFragment); i++) {
            idle();
        }

        assertTrue(String.valueOf(top(activity)), top(activity) instanceof ReservationDetailFragment);
        assertTrue(BookingScreens.shows(top(activity).getView(), "伊東市"));
    }

    /** Puts the listed reservation into the plan of that title through the row's add-to-plan button. */
    private static void addToPlan(BottomNavigationActivity activity, String reservation, String plan) {
        // Opening the list also runs its load service, so the reservation's row exists.
        BookingScreens.openReservationList(activity);
        // The add-to-plan button is found under the parent of the view showing the reservation's
        // name.
        View row = (View) withText(activity.getWindow().getDecorView(), reservation).getParent();
        row.findViewById(R.id.add_to_plan_button).performClick();
        idle();
        // The plan picker is a DialogFragment held by the list fragment's child manager under this
        // tag.
        DialogFragment plans = (DialogFragment) top(activity).getChildFragmentManager()
                .findFragmentByTag("dialog_tag_select_plan");
        BookingScreens.tap(plans.getDialog().getWindow().getDecorView(), plan);
    }

    /** The list row that holds view. */
    private static View itemOf(View view) {
        // Climbs parent by parent until the next parent is the RecyclerView, and returns that
        // direct child, the row.
        View child = view;
        while (!(child.getParent() instanceof RecyclerView)) {
            child = (View) child.getParent();
        }
        return child;
    }

    /** My Page's reservation tab lists the reservations that the list put on the device. */
    @Test
    public void myPageReservationTabListsTheReservations() {
        BottomNavigationActivity activity = BookingScreens.start(BottomTabType.BOOKING);
        server.addHotelReservation(tripId(), "rsv-9", "Gora Inn", "2026-08-01T15:00:00+09:00",
                "2026-08-02T10:00:00+09:00", 35.25, 139.05, "箱根町", "0460-00-0001");
        // Opening the list runs its load service, which stores the reservations on the device for
        // My Page to read.
        BookingScreens.openReservationList(activity);
        activity.setSelectedTab(BottomTabType.MY_PAGE);
        idle();
        // The reservation tab is My Page's second page.
        BookingScreens.find(top(activity).requireView(), ViewPager2.class).setCurrentItem(1, false);
        idle();

        RecyclerView list = null;
        // ViewPager2 pages are child fragments of My Page's fragment. The last reservation page
        // found supplies the list.
        for (Fragment page : top(activity).getChildFragmentManager().getFragments()) {
            if (page instanceof MyPageReservationListFragment) {
                list = BookingScreens.find(page.requireView(), RecyclerView.class);
            }
        }
        // The list's header and the one reservation.
        assertEquals(2, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
    }
}
