package com.sysazo.travel.ui.plan.detail.schedule.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment;
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.databinding.RouteDetailPagerBinding;
import app.map.MapContainerFragment;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Jobs 50 and 51: the route detail of a day's move, opened as the schedule opens it
 * (RouteDetailPagerFragment in the main container, with the plan, day and move event), loads the day
 * as the plan list stored it, searches the move between its two spots with plan/schedule/route/detail and
 * shows the route the server answered, through its page and the route detail list; the route's walk
 * opens its map, which draws the line route/shape answers, and its congestion opens the congestion
 * page. A route/detail link (job 79) opens the plan tab, which searches the link's route.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RouteDetailPagerTest {

    /**
     * Shared by all tests in the class, so its request log and stored plans build up across tests.
     * That is why each test uses its own plan id, and why one test counts requests before and
     * after.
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

    /**
     * Thirty rounds of 200 ms looper time each, 6 s in all, with a 20 ms real sleep per round so
     * server replies from other threads can be queued before the next round.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a visible TextView containing the text. An INVISIBLE or GONE view
     * stops the search of its whole subtree.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pre-order search that returns the view itself if it is a RecyclerView, otherwise the first
     * one found among its descendants in child order, or null if there is none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position of the route list that the route detail shown in the main container holds, laid out. */
    private static View row(BottomNavigationActivity activity, int position) {
        // Up to five attempts. An attempt can fail because the pager has not created its page yet,
        // or because the scrolled row has no holder yet.
        for (int attempt = 0; attempt < 5; attempt++) {
            Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The pager keeps its pages in its child fragment manager, and only a
            // RouteDetailFragment whose view already exists can hold the list.
            for (Fragment page : pager.getChildFragmentManager().getFragments()) {
                if (page instanceof RouteDetailFragment && page.getView() != null) {
                    RecyclerView list = firstList(page.requireView());
                    list.scrollToPosition(position);
                    // One 200 ms step is enough to lay out the scrolled row. The full idle() below
                    // runs only when the row is still missing.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        return holder.itemView;
                    }
                }
            }
            idle();
        }
        // At five full idle() rounds, about 30 s of looper time, the test gives up and names the
        // position.
        throw new AssertionError("no route row " + position);
    }

    /** Logs in, stores a day of two spots and opens the route detail of their move as the schedule does. */
    private static BottomNavigationActivity openMoveRoute(String planId) {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        // The trip id from the anonymous login, read back from preferences below so the plan is
        // stored under it.
        session.setTripId(session.loginAnonymously().b().getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, planId, "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay(planId, "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        // Built only after seeding and tab selection, because the Plan tab loads its plans during
        // setup().
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Opens the route detail straight in the main container for the day that addDay stored.
        // With it on the back stack, popping a page opened above it returns here.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, RouteDetailPagerFragment.Companion.newInstance(planId,
                        LocalDate.of(2026, 4, 1), 1, "walk", null, 1, false))
                .addToBackStack(null)
                .commit();
        idle();
        return activity;
    }

    @Test
    public void theRoutesWalkShowsItsMapAndItsCongestionOpens() {
        // The goal spot (the day's second) is crowded at 10 o'clock, when the walk from 10:00 arrives.
        server.addSpotCongestion("spot-1", "9", "40", 2);
        // Congestion is registered before openMoveRoute, because the route is searched and shown
        // while that helper idles.
        server.addSpotCongestion("spot-1", "10", "90", 5);
        BottomNavigationActivity activity = openMoveRoute("plan-3");

        // The summary carries the route's congestion, which opens the congestion page.
        View congestion = row(activity, 0).findViewById(R.id.congestion_layout);
        assertEquals(View.VISIBLE, congestion.getVisibility());
        // The click replaces the main container's fragment with the congestion page.
        congestion.performClick();
        idle();
        assertEquals(CongestionDegreeFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        // Popping restores the route detail pager. This order matters: row() looks in whatever
        // fragment the main container holds, so it would fail while the congestion page is still
        // there.
        activity.getSupportFragmentManager().popBackStack();
        idle();

        // The walk section (the list's third row) opens its map, which draws the route's shape.
        row(activity, 2).findViewById(R.id.route_detail_move_clickable_view).performClick();
        idle();
        assertEquals(ScheduleMoveRouteFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        // Request log entries are the HTTP method followed by the path, so this shows the opened
        // map asked the server for the route's line.
        assertTrue(server.requests().contains("POST route/shape"));
        // The map fragment is looked up on the activity's own fragment manager by its container
        // id.
        MapContainerFragment map = (MapContainerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        assertTrue(map.getMapContext().getFeatureManager().hasRoute());
    }

    @Test
    public void aMoveWithNoStartTimeStillShowsItsMap() {
        BottomNavigationActivity activity = openMoveRoute("plan-4");
        // The count is taken first because the log spans the whole class and openMoveRoute may
        // already have asked for shapes. For example, if it is 1 here, exactly 2 must be logged
        // once the map page opens.
        int shapes = Collections.frequency(server.requests(), "POST route/shape");

        // The walk's map, opened as the route detail opens a section that has no from_time.
        SpotData start = new SpotData();
        start.coord.setLat(35.0);
        start.coord.setLon(135.7);
        SpotData goal = new SpotData();
        goal.coord.setLat(35.01);
        goal.coord.setLon(135.71);
        // The map page is committed straight into the main container, not reached by clicking a
        // route section.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ScheduleMoveRouteFragment.Companion.newInstance("plan-4", start, goal,
                        "walk", null, "recommend", new RouteSearchCondition(), false))
                .addToBackStack(null)
                .commit();
        idle();

        assertEquals(shapes + 1, Collections.frequency(server.requests(), "POST route/shape"));
        MapContainerFragment map = (MapContainerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        assertTrue(map.getMapContext().getFeatureManager().hasRoute());
    }

    @Test
    public void aRouteDetailLinkShowsTheLinkedRoute() {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // The link uses the app's custom scheme with host route and path detail. Uri.Builder
        // percent-encodes the JSON start and goal points, the move type and the start time with
        // its UTC offset.
        Uri link = new Uri.Builder().scheme(application.getString(R.string.custom_scheme)).authority("route")
                .appendPath("detail")
                .appendQueryParameter("start", "{\"name\":\"Kyoto Station\",\"coord\":{\"lat\":34.985,\"lon\":135.758},\"code\":\"st-kyoto\",\"type\":\"node\"}")
                .appendQueryParameter("goal", "{\"name\":\"Kiyomizu-dera\",\"coord\":{\"lat\":34.995,\"lon\":135.785},\"code\":\"sp-kiyomizu\",\"type\":\"spot\"}")
                .appendQueryParameter("type", "walk")
                .appendQueryParameter("start_time", "2026-04-01T10:00:00+09:00")
                .build();
        // An explicit ACTION_VIEW intent aimed at MainActivity and carrying the link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClassName(application, MainActivity.class.getName())).setup().get();
        idle();
        // Robolectric records the activities an activity starts but does not launch them. So the
        // intent MainActivity sent onward is taken here, and the BottomNavigationActivity is built
        // from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();

        // The plan tab takes the link and opens the route detail, searched with the link's points and time.
        assertTrue(server.requests().contains("POST plan/schedule/route/detail"));
        assertEquals(RouteDetailPagerFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        // The rows are header, start, walk, goal and footer, so position 1 is the start section
        // and position 3 the goal, each naming the link's point.
        assertTrue(shows(row(activity, 1), "Kyoto Station"));
        assertTrue(shows(row(activity, 3), "Kiyomizu-dera"));
        // The route detail was pushed above the plan list, so one pop must reveal the plan list
        // pager.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        assertEquals(PlanListPagerFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
    }

    @Test
    public void theMoveBetweenTwoSpotsShowsTheServersRoute() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        // A plan id no other test in the class uses, so the day added below is the only one the
        // route detail can load for it.
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, RouteDetailPagerFragment.Companion.newInstance("plan-1",
                        LocalDate.of(2026, 4, 1), 1, "walk", null, 1, false))
                .addToBackStack(null)
                .commit();
        idle();

        // The route search must have reached the server before the list is inspected.
        assertTrue(server.requests().contains("POST plan/schedule/route/detail"));
        // One route, so the pager's page is the route detail itself: a header, the server's three
        // sections (start, walk, goal) and a footer.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // With a single route the pager holds one child fragment, the first one in its child
        // manager.
        Fragment page = pager.getChildFragmentManager().getFragments().get(0);
        assertEquals(RouteDetailFragment.class, page.getClass());
        RecyclerView list = firstList(page.requireView());
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 3, the goal section, is scrolled into layout so the day's second spot is in the
        // view tree.
        list.scrollToPosition(3);
        idle();
        assertTrue(shows(activity, "Ginkakuji"));
    }

    @Test
    public void aMoveTypeChosenInTheSheetIsSearchedAndSaved() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        // A plan id of its own, because the saved schedule is read back from the server by this id
        // at the end.
        server.addPlan(tripId, "plan-2", "Nara in spring", "2026-04-01", "2026-04-02");
        server.addDay("plan-2", "2026-04-01", 20, "Todaiji", "Kasuga Taisha");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, RouteDetailPagerFragment.Companion.newInstance("plan-2",
                        LocalDate.of(2026, 4, 1), 1, "walk", null, 1, false))
                .addToBackStack(null)
                .commit();
        idle();
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Checked before the binding is taken, since the rest of the test reads the pager's
        // binding and child fragments.
        assertEquals(RouteDetailPagerFragment.class, pager.getClass());

        // The move type in the title opens the sheet; the car row searches the move by car.
        RouteDetailPagerBinding binding = DataBindingUtil.getBinding(pager.requireView());
        binding.titleText.performClick();
        idle();
        // The sheet is added to the pager's child fragment manager, not the activity's, under this
        // tag.
        MoveTypeBottomSheetFragment sheet = (MoveTypeBottomSheetFragment) pager.getChildFragmentManager()
                .findFragmentByTag("bottom_sheet_tag_select_move_type");
        RecyclerView types = sheet.getBinding().moveTypeList;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // signals that the manual measure and layout below are needed.
        if (types.findViewHolderForAdapterPosition(1) == null) {
            // The sheet's window is not laid out here: lay its list out at a phone's size.
            types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            types.layout(0, 0, 1080, 1920);
        }
        assertEquals(4, types.getAdapter().getItemCount());
        // Position 1 is the row the test treats as car; clicking it re-searches the move with that
        // type.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The second button saves the edited schedule. The save may need more than one idle(), so
        // up to 20 more rounds run, stopping as soon as the request is logged.
        binding.secondButton.performClick();
        for (int i = 0; i < 20 && !server.requests().contains("POST plan/saveSchedule"); i++) {
            idle();
        }

        assertTrue(server.requests().contains("POST plan/saveSchedule"));
        // Reads the stored plan as JSON: the first schedule's events array, its second event, and
        // that event's move object's type.
        assertEquals("car", server.plan("plan-2").getAsJsonArray("schedules").get(0).getAsJsonObject()
                .getAsJsonArray("events").get(1).getAsJsonObject().getAsJsonObject("move").get("type").getAsString());
    }
}
