package com.sysazo.travel.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.constants.AddEventMenuItem;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.query.spot.SpotSearchQuery;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.address.AddressSearchFragment;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SpotScheduleFactory;
import com.sysazo.travel.ui.plan.detail.schedule.edit.TimeSettingFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ValroZoScheduleFactory;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.SelectCollectionDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import app.addeventmenu.AddEventMenuBottomSheet;
import app.databinding.AddressSearchBinding;
import app.databinding.AddressSearchListBinding;
import app.mapsearch.result.MapSearchResultFragment;
import app.databinding.PlanDetailFragmentBinding;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 46: "add to plan" on a spot or a model plan offers the user's plans; picking one opens
 * AddToScheduleActivity, where a day (and, if asked, the place in it and the time) is chosen and the spot,
 * or the model plan's days from that day on, are saved into the plan on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddToScheduleTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        server.addSpot("S300", "清水寺", 34.994856, 135.785046);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void spotAddedToTheChosenDayIsSavedInThePlan() {
        String tripId = login();
        server.addPlan(tripId, "plan-46", "京都の旅", "2027-03-01", "2027-03-02");
        BottomNavigationActivity home = openPlanTab();

        AddToScheduleActivity adding = pickPlanFor(home, spot("清水"), "京都の旅");
        Fragment days = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(days instanceof SpotScheduleFactory);
        RecyclerView list = days.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second day's check button adds the spot at the end of that day.
        buttons(list.getChildAt(1)).get(0).performClick();
        idle();

        assertTrue(server.requests().contains("POST plan/saveSchedule"));
        assertEquals(List.of("S300"), server.planSpots("plan-46", "2027-03-02"));
        assertEquals(List.of(), server.planSpots("plan-46", "2027-03-01"));
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        assertTrue(adding.isFinishing());
    }

    @Test
    public void spotPutAtTheStartOfTheDayWithATimeIsSaved() {
        String tripId = login();
        server.addPlan(tripId, "plan-47", "奈良の旅", "2027-04-01", "2027-04-01");
        BottomNavigationActivity home = openPlanTab();

        AddToScheduleActivity adding = pickPlanFor(home, spot("清水"), "奈良の旅");
        RecyclerView days = adding.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .requireView().findViewById(R.id.recycler_view);
        // The day's other button opens the places of that day where the spot can go.
        buttons(days.getChildAt(0)).get(1).performClick();
        idle();
        Fragment positions = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(positions instanceof SelectInsertPositionFragment);
        RecyclerView places = positions.requireView().findViewById(R.id.recycler_view);
        places.getChildAt(0).performClick();
        idle();
        // The first place asks for the arrival time; confirming it saves the day.
        Fragment time = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(time instanceof TimeSettingFragment);
        buttons(time.requireView()).get(0).performClick();
        idle();

        assertEquals(List.of("S300"), server.planSpots("plan-47", "2027-04-01"));
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        assertTrue(adding.isFinishing());
    }

    @Test
    public void modelPlanDaysGoOntoTheDaysFromTheChosenOne() {
        String tripId = login();
        server.addPlan(tripId, "plan-48", "京都三日間", "2027-05-01", "2027-05-03");
        server.addModelPlan("m46", "京都の定番");
        server.addModelPlanDay("m46", "S301", "金閣寺");
        server.addModelPlanDay("m46", "S302", "銀閣寺");
        BottomNavigationActivity home = openPlanTab();
        ValroZo modelPlan = component().valroZoApi().fetchValroZo("m46").b();

        AddToScheduleActivity adding = pickPlanFor(home, SelectPlanDialogFragment.Companion.newInstance(modelPlan), "京都三日間");
        Fragment days = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(days instanceof ValroZoScheduleFactory);
        RecyclerView list = days.requireView().findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The two days of the model plan don't fit from the last day on.
        assertFalse(((ViewGroup) list.getChildAt(2)).getChildAt(0).isEnabled());
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        idle();

        assertEquals(List.of(), server.planSpots("plan-48", "2027-05-01"));
        assertEquals(List.of("S301"), server.planSpots("plan-48", "2027-05-02"));
        assertEquals(List.of("S302"), server.planSpots("plan-48", "2027-05-03"));
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
    }

    @Test
    public void collectionSpotChosenFromTheDayPageOpensTheAddToDayScreen() {
        String tripId = login();
        server.addPlan(tripId, "plan-49", "伏見の旅", "2027-06-01", "2027-06-01");
        String collectionId = server.addCollection(tripId, "行きたい所", "");
        server.addCollectionSpot(collectionId, "s-fushimi", "伏見稲荷大社", 34.9671, 135.7727);
        BottomNavigationActivity home = openPlanTab();
        openPlanCard(home, "伏見の旅");

        // The plan's add button opens the day page's add menu; its collection row offers the collections.
        openCollectionFromAddButton(home, "行きたい所");

        // The chosen collection's spots open in place of the plan, to be added to the day.
        Fragment spots = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(spots instanceof GallaNoListForPlanFragment);
        assertNotNull(withText(spots.requireView(), "行きたい所"));
        for (int i = 0; i < 50 && withText(spots.requireView(), "伏見稲荷大社") == null; i++) {
            idle();
        }
        // A logged-in user's tap on the collection's spot opens the add-to-day screen for this plan.
        rowOf(withText(spots.requireView(), "伏見稲荷大社")).performClick();
        idle();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(AddToScheduleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("plan-49", add.getStringExtra("bundle_key_plan_id"));
    }

    @Test
    public void addressSearchWithNoHitOpensTheMapSearchForThePlan() {
        String tripId = login();
        server.addPlan(tripId, "plan-51", "鎌倉の旅", "2027-07-01", "2027-07-01");
        BottomNavigationActivity home = openPlanTab();
        openPlanCard(home, "鎌倉の旅");

        // The plan's add button opens the day page's add menu; its address row opens the address search.
        tapAddMenuRow(home, AddEventMenuItem.ADDRESS_SEARCH, R.string.address_list_title);
        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(search instanceof AddressSearchFragment);

        // A word no address holds leaves the list empty; its empty text opens the map search.
        EditText word = ((AddressSearchBinding) DataBindingUtil.getBinding(search.requireView())).searchEdit;
        word.setText("由比ヶ浜");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.search_result_layout);
        TextView empty = ((AddressSearchListBinding) DataBindingUtil.getBinding(list.requireView())).emptyText;
        for (int i = 0; i < 20 && empty.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        idle();

        // The map search is for the plan: it carries the plan and does not search the plan's id as a word.
        Fragment map = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(map instanceof MapSearchResultFragment);
        assertEquals("plan-51", map.requireArguments().getString("arg_key_plan_id"));
        assertNotEquals("plan-51", new ViewModelProvider(map).get(MapSearchResultViewModel.class).searchWord().getValue());
    }

    @Test
    public void collectionSpotsGoIntoTheDayOfTheSelectedTab() {
        String tripId = login();
        server.addPlan(tripId, "plan-50", "洛中二日間", "2030-04-01", "2030-04-02");
        server.addDay("plan-50", "2030-04-01", 20, "金閣寺");
        server.addDay("plan-50", "2030-04-02", 20, "伏見稲荷");
        String collectionId = server.addCollection(tripId, "また行く所", "");
        server.addCollectionSpot(collectionId, "s-kiyomizu", "清水寺", 34.9949, 135.7850);
        server.addCollectionSpot(collectionId, "s-nijo", "二条城", 35.0142, 135.7481);
        BottomNavigationActivity home = openPlanTab();
        openPlanCard(home, "洛中二日間");

        // Both day pages load their days beside the shown one; the first day's tab is selected.
        addFromCollection(home, "また行く所", "清水寺");
        assertTrue(server.planSpots("plan-50", "2030-04-01").contains("s-kiyomizu"));
        assertFalse(server.planSpots("plan-50", "2030-04-02").contains("s-kiyomizu"));

        // Back on the plan (its day pages load again), the second day's tab is chosen.
        home.getOnBackPressedDispatcher().onBackPressed();
        dayPages(home);
        PlanDetailFragmentBinding detail = DataBindingUtil.getBinding(
                home.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView());
        detail.tabLayout.getTabAt(1).select();
        idle();
        addFromCollection(home, "また行く所", "二条城");
        assertTrue(server.planSpots("plan-50", "2030-04-02").contains("s-nijo"));
        assertFalse(server.planSpots("plan-50", "2030-04-01").contains("s-nijo"));

        // A swipe back to the first day's page selects its tab.
        detail.viewPager.setCurrentItem(1);
        idle();
        assertEquals(0, detail.tabLayout.getSelectedTabPosition());
    }

    /** Waits until both of the plan detail's day pages have their views. */
    private static void dayPages(BottomNavigationActivity home) {
        List<ScheduleFragment> pages = new java.util.ArrayList<>();
        for (int i = 0; i < 20 && pages.size() < 2; i++) {
            idle();
            pages.clear();
            Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
            for (Fragment page : detail.getChildFragmentManager().getFragments()) {
                if (page instanceof ScheduleFragment && page.getView() != null) {
                    pages.add((ScheduleFragment) page);
                }
            }
        }
        assertEquals(2, pages.size());
    }

    /**
     * Adds the collection's spot from the plan detail's add button: its collection row, the collection,
     * the spot, then ここに追加 at the start of the day and the time screen's button.
     */
    private static void addFromCollection(BottomNavigationActivity home, String collection, String spot) {
        dayPages(home);
        openCollectionFromAddButton(home, collection);
        // The collection's spots are listed in place of the plan (the list in its state frame), about a row a
        // screen: scroll down to the spot.
        ViewGroup frame = home.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView()
                .findViewById(R.id.recycler_view);
        RecyclerView list = (RecyclerView) frame.getChildAt(0);
        for (int i = 0; i < 50 && withText(list, spot) == null; i++) {
            idle();
            list.scrollBy(0, list.getHeight() / 2);
        }
        rowOf(withText(list, spot)).performClick();
        idle();

        Intent intent = shadowOf(home).getNextStartedActivity();
        AddToScheduleActivity adding = Robolectric.buildActivity(AddToScheduleActivity.class, intent).setup().get();
        Fragment positions = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (int i = 0; i < 20 && withText(positions.requireView(), "ここに追加") == null; i++) {
            idle();
        }
        withText(positions.requireView(), "ここに追加").performClick();
        idle();
        Fragment time = adding.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(time instanceof TimeSettingFragment);
        buttons(time.requireView()).get(0).performClick();
        // The day is saved on the server before the screen finishes.
        for (int i = 0; i < 20 && !adding.isFinishing(); i++) {
            idle();
        }
        assertTrue(adding.isFinishing());
    }

    /** Waits for the plan's card in the Plan tab's list and opens the plan. */
    private static void openPlanCard(BottomNavigationActivity home, String title) {
        View card = withText(home.getWindow().getDecorView(), title);
        for (int i = 0; i < 20 && card == null; i++) {
            idle();
            card = withText(home.getWindow().getDecorView(), title);
        }
        rowOf(card).performClick();
        idle();
    }

    /**
     * Taps the plan detail's add button, then the add menu's collection row on the day page that answered it,
     * then the collection in the collection choice.
     */
    private static void openCollectionFromAddButton(BottomNavigationActivity home, String collection) {
        Fragment day = tapAddMenuRow(home, AddEventMenuItem.COLLECTION, R.string.collection_title);
        DialogFragment collections = (DialogFragment) day.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectCollectionDialog).findFirst().get();
        for (int i = 0; i < 20 && withText(collections.getDialog().getWindow().getDecorView(), collection) == null; i++) {
            idle();
        }
        rowOf(withText(collections.getDialog().getWindow().getDecorView(), collection)).performClick();
        idle();
    }

    /** Taps the plan detail's add button, then the given row of the add menu; returns the day page that answered it. */
    private static Fragment tapAddMenuRow(BottomNavigationActivity home, AddEventMenuItem item, int label) {
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((PlanDetailFragmentBinding) DataBindingUtil.getBinding(detail.requireView())).fab.performClick();
        idle();
        Fragment day = detail.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ScheduleFragment && page.getChildFragmentManager().getFragments().stream()
                        .anyMatch(f -> f instanceof AddEventMenuBottomSheet)).findFirst().get();
        AddEventMenuBottomSheet sheet = (AddEventMenuBottomSheet) day.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddEventMenuBottomSheet).findFirst().get();
        sheet.getBinding().recyclerView.scrollToPosition(item.ordinal());
        idle();
        rowOf(withText(sheet.getBinding().recyclerView, home.getString(label))).performClick();
        idle();
        return day;
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String login() {
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        return tripId;
    }

    /** The spot as the app's spot search gives it. */
    private static SpotData spot(String word) {
        SpotSearchQuery query = new SpotSearchQuery();
        query.keyword = word;
        return component().spotApi().searchSpots(query).b().get(0);
    }

    /** Opens the plan tab, which loads the user's plans. */
    private static BottomNavigationActivity openPlanTab() {
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Shows the plan choice for the spot as the spot screens do, taps the plan and starts the
     * activity the choice launches.
     */
    private static AddToScheduleActivity pickPlanFor(BottomNavigationActivity home, SpotData spot, String planTitle) {
        return pickPlanFor(home, SelectPlanDialogFragment.Companion.newInstance(spot), planTitle);
    }

    private static AddToScheduleActivity pickPlanFor(BottomNavigationActivity home, SelectPlanDialogFragment choice,
                                                     String planTitle) {
        choice.show(home.getSupportFragmentManager(), "dialog_select_plan");
        idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_select_plan");
        View row = withText(dialog.getDialog().getWindow().getDecorView(), planTitle);
        for (int i = 0; i < 20 && row == null; i++) {
            idle();
            row = withText(dialog.getDialog().getWindow().getDecorView(), planTitle);
        }
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();

        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AddToScheduleActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddToScheduleActivity> controller =
                Robolectric.buildActivity(AddToScheduleActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static List<Button> buttons(View view) {
        List<Button> found = new java.util.ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<Button> found) {
        if (view instanceof Button && !(view instanceof android.widget.CompoundButton)) {
            found.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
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

    private static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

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
}
