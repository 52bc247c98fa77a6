package com.sysazo.travel.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.map.helper.MapFragmentHelper;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.ui.plan.create.CreatePlanActivity;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ValroZoScheduleFactory;
import com.sysazo.travel.ui.top.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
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

import app.databinding.SpotDetailBinding;
import app.mapsearch.result.MapSearchResultFragment;
import app.mapsearch.result.SpotListFragment;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Jobs 41 to 43: the plan tab list's create row makes a plan with dates, an area and the default
 * move type, or the move type chosen in its sheet; a spot's add-to-plan makes a plan from the spot;
 * a collection's create-plan menu makes one from the chosen spots; a model plan's create control
 * makes one holding its days; the card menu copies, deletes and sets a plan's thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanListJobsTest {

    /**
     * Shared by every test in the class, so plans and spots seeded by one test stay on the server
     * for the rest; tests keep apart by reading only their own trip's plans.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        // Seeds the single area and sub-area the destination picker can list; the create-row test
        // ticks 東京 and expects its id "a-tokyo" in the stored plan.
        server.addArea("a-kanto", "関東", "");
        server.addSubArea("a-kanto", "a-tokyo", "東京");
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests.
        server.stop();
    }

    /** Logs in as the app does and opens the plan tab; returns the trip id in the tab's activity. */
    private static BottomNavigationActivity planTab(String... planTitles) {
        // The session comes from the application's generated component, so login goes through the
        // same object the app's screens use.
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        // The login response is read through b(); its trip id is set on the session so the app's
        // later plan calls and the test's server reads use that same trip.
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        // Ids take the form plan-<index>-<tripId>, so the first title gets "plan-0-" plus the trip
        // id, which the thumbnail check reads back; every seeded plan runs from May 1 to May 2.
        for (int i = 0; i < planTitles.length; i++) {
            server.addPlan(tripId, "plan-" + i + "-" + tripId, planTitles[i], "2026-05-01", "2026-05-02");
        }
        // Storing the plan tab as the selected item before the activity is built, and selecting it
        // again after setup, leaves the plan page in the main container whichever tab the activity
        // opens on.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        return activity;
    }

    /**
     * Used to query the server for the plans the app wrote, since the app stores the trip id it
     * logged in with in these preferences.
     */
    private static String tripOf(BottomNavigationActivity activity) {
        return com.sysazo.travel.data.pref.config.PrefUserAccountConfig.INSTANCE.getUserTripId(activity);
    }

    private static void idle() {
        // Each of the 30 rounds moves the paused main looper 200 ms ahead and then sleeps 20 ms of
        // real time, so work on other threads can post back before the next round; one call covers
        // 6 s of looper time and about 0.6 s of wall time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view under view whose text is the text, or null. */
    private static TextView withText(View view, String text) {
        // isShown is false if this view or any ancestor is not visible or the view is detached, so
        // whole hidden subtrees, such as other pager pages, are skipped at once.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match, so "東京" does not match a view that reads
        // "関東 東京".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in that order wins when a text
            // appears twice.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects shown instances of type in pre-order; the walk goes into children even when the
     * group itself is not of the type, so a list inside a layout is found.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The screen's first push button (check boxes and radio buttons are buttons too). */
    private static Button button(View view) {
        // CompoundButton extends Button, so check boxes, radio buttons and switches are filtered
        // out; get() throws NoSuchElementException if the screen shows no push button.
        return all(view, Button.class).stream().filter(b -> !(b instanceof android.widget.CompoundButton)).findFirst().get();
    }

    /** The list row (the child of its RecyclerView) that holds the view. */
    private static View rowOf(View view) {
        // The view must sit inside a RecyclerView; the loop climbs until the parent is one and
        // returns the direct child, which is the row whose click listener the list's adapter
        // usually sets.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The plan tab's list of plans (the page's pager is a RecyclerView too). */
    private static RecyclerView planList(Activity activity) {
        // Checks up to five times with a full idle between, about 30 s of looper time, because the
        // list may not be laid out yet; the adapter type is what tells the plan list apart from
        // the pager's inner RecyclerView.
        for (int i = 0; i < 5; i++) {
            for (RecyclerView list : all(activity.findViewById(R.id.main_container), RecyclerView.class)) {
                if (list.getAdapter() instanceof com.sysazo.travel.ui.plan.top.PlanListAdapter) {
                    return list;
                }
            }
            idle();
        }
        // The message lists the RecyclerViews that were found, which shows what the screen held
        // when no plan list appeared.
        throw new AssertionError("no plan list: " + all(activity.findViewById(R.id.main_container), RecyclerView.class));
    }

    /** The shown view with the text in one of the screen's lists, scrolled to as the user would; null if none. */
    private static TextView scrolledTo(View screen, String text) {
        for (RecyclerView list : all(screen, RecyclerView.class)) {
            // A row that is off screen has no view, so each position is scrolled to and only the
            // queued looper tasks are run before the text is searched; lists without an adapter
            // are passed over.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                TextView found = withText(list, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Set by started; the create-row test passes it back with receiveResult, so the tab gets the
     * result for the same intent it launched.
     */
    private static Intent lastStarted;

    /**
     * Set by started; tests call recreate on it to rebuild the create screen with its saved state,
     * as a rotation does.
     */
    private static ActivityController<? extends Activity> lastController;

    /** Builds the activity the screen started for a result, as the system would. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next activity started for a result from the shadow, so each call consumes one
        // start; the class is checked before building so a wrong screen fails here with a clear
        // message.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        lastStarted = intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the extras the tab put in reach the new screen as they
        // would on a device.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        lastController = controller;
        T activity = controller.get();
        idle();
        return activity;
    }

    /** The card of the plan with the title, scrolled to as the user would; null if the list has none. */
    private static View card(Activity activity, String planTitle) {
        // Scrolls the plan list one position at a time; null means no row held the exact title,
        // which the delete check uses to show the plan is gone.
        RecyclerView list = planList(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = withText(list, planTitle);
            if (title != null) {
                return rowOf(title);
            }
        }
        return null;
    }

    /** Opens the plan card's menu and chooses the item with the title. */
    private static void chooseFromCardMenu(Activity activity, String planTitle, String item) {
        View card = card(activity, planTitle);
        // The plan must be in the list, since card returns null otherwise and the click fails; the
        // menu opens as a popup window, which the application's shadow records as the latest one.
        card.findViewById(R.id.plan_item_menu_button).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = all(popup.getContentView(), ListView.class).get(0);
        // Every item whose title equals the given text is clicked, with its position and id passed
        // as the list would pass them.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.contentEquals(((MenuItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            }
        }
        idle();
    }

    private static String title(JsonObject plan) {
        // Reads the stored plan's title from the server's JSON; fails if the plan has no title
        // field.
        return plan.get("title").getAsString();
    }

    @Test
    public void createRowMakesAPlanWithTheChosenAreaAndABlankTitleTakesTheDefault() {
        // No plans are seeded, so the list's first row is the create row, and the server's first
        // plan for this trip is the one the form makes.
        BottomNavigationActivity home = planTab();
        planList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        View form = create.findViewById(R.id.main_container);

        // A title of only spaces is entered; the checks below expect the default title, so the
        // form treats whitespace as blank.
        all(form, EditText.class).get(0).setText("   ");
        // Opens the destination picker through the row that holds the destinations label; the
        // container's view is read again afterwards because the picker replaces the form in it.
        rowOf(withText(form, create.getString(R.string.cmn_destinations))).performClick();
        idle();
        View areas = create.findViewById(R.id.main_container);
        // Ticks the check box in the 東京 row, then the picker's first push button confirms the
        // choice.
        all(rowOf(withText(areas, "東京")), CheckBox.class).get(0).performClick();
        button(areas).performClick();
        idle();
        form = create.findViewById(R.id.main_container);
        // The form, found afresh in the container, shows the chosen sub-area before it is
        // submitted.
        assertNotNull(withText(form, "東京"));
        withText(form, create.getString(R.string.cmn_done)).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/plan/insert"));
        assertTrue(create.isFinishing());
        String defaultTitle = create.getString(R.string.new_trip_default_title);
        JsonObject stored = server.plans(tripOf(home)).get(0);
        assertEquals(defaultTitle, title(stored));
        // The stored area is the sub-area's id, not its name.
        assertEquals("a-tokyo", stored.get("area").getAsString());
        // The plan id the create screen returns in its result intent is the id the server stored,
        // so the tab can open that exact plan.
        assertEquals(shadowOf(create).getResultIntent().getStringExtra("bundle_key_plan_id"),
                stored.get("plan_id").getAsString());
        // Back on the plan tab, the new plan opens; back from it, the list shows it.
        shadowOf(home).receiveResult(lastStarted, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        // Delivering the result makes the tab open the new plan; going back then returns to the
        // list, where the card with the default title must appear.
        idle();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNotNull(card(home, defaultTitle));
    }

    @Test
    public void createRowsMoveTypeSheetStoresTheChosenCar() {
        BottomNavigationActivity home = planTab();
        planList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        // chooseCar opens the move-type sheet, picks the car row and confirms, and itself checks
        // that the form shows the choice.
        chooseCar(create);
        View form = create.findViewById(R.id.main_container);
        withText(form, create.getString(R.string.cmn_done)).performClick();
        idle();

        assertTrue(create.isFinishing());
        JsonObject stored = server.plans(tripOf(home)).get(0);
        // The stored move field holds "car" rather than the label shown in the sheet.
        assertEquals("car", stored.get("plan_move").getAsString());
    }

    @Test
    public void createRowKeepsTheTypedTitleAndTheChosenCarWhenTheScreenIsRecreated() {
        BottomNavigationActivity home = planTab();
        planList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        all(create.findViewById(R.id.main_container), EditText.class).get(0).setText("夏の旅");
        chooseCar(create);
        // recreate destroys the activity and builds a new one from saved state; the returned
        // instance replaces the old one, whose views are gone.
        create = (CreatePlanActivity) lastController.recreate().get();
        idle();
        View form = create.findViewById(R.id.main_container);
        withText(form, create.getString(R.string.cmn_done)).performClick();
        idle();

        JsonObject stored = server.plans(tripOf(home)).get(0);
        // Both the typed title and the chosen move type came through the recreation into the
        // stored plan.
        assertEquals("夏の旅", title(stored));
        assertEquals("car", stored.get("plan_move").getAsString());
    }

    /** Chooses 車 in the create form's move-type sheet; the form then shows it. */
    private static void chooseCar(CreatePlanActivity create) {
        View form = create.findViewById(R.id.main_container);

        // The transportation row may sit below the fold, so it is scrolled to before its row is
        // clicked.
        rowOf(scrolledTo(form, create.getString(R.string.route_transportation))).performClick();
        idle();
        Fragment createForm = create.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The sheet is a child of the form fragment's own fragment manager, found by the tag it is
        // shown with.
        DialogFragment sheet = (DialogFragment) createForm.getChildFragmentManager()
                .findFragmentByTag("bottom_sheet_tag_select_move_type");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        String car = create.getString(R.string.plan_move_type_car);
        TextView carRow = scrolledTo(sheetView, car);
        // The sheet's rows arrive a little later, so the search is repeated up to ten times with a
        // full idle between.
        for (int i = 0; i < 10 && carRow == null; i++) {
            idle();
            carRow = scrolledTo(sheetView, car);
        }
        assertNotNull("the sheet lists " + car, carRow);
        rowOf(carRow).performClick();
        idle();
        // The sheet's first push button confirms; the form is read again so the check sees its
        // updated views.
        button(sheetView).performClick();
        idle();
        form = create.findViewById(R.id.main_container);
        assertNotNull(scrolledTo(form, car));
    }

    @Test
    public void aRotationWhileTheMoveTypeSheetIsShownKeepsTheCreateForm() {
        BottomNavigationActivity home = planTab();
        planList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        String transportation = create.getString(R.string.route_transportation);
        rowOf(scrolledTo(create.findViewById(R.id.main_container), transportation)).performClick();
        idle();

        // Recreating while the sheet is open rebuilds both the form and the sheet from saved
        // state.
        create = (CreatePlanActivity) lastController.recreate().get();
        idle();

        // The recreated sheet has lost its listener and closes; the form opens a new one.
        Fragment createForm = create.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // createForm comes from the recreated activity; the checks need no sheet under the tag
        // after recreation and a new one after the row is clicked again.
        assertNull(createForm.getChildFragmentManager().findFragmentByTag("bottom_sheet_tag_select_move_type"));
        rowOf(scrolledTo(create.findViewById(R.id.main_container), transportation)).performClick();
        idle();
        assertNotNull(createForm.getChildFragmentManager().findFragmentByTag("bottom_sheet_tag_select_move_type"));
    }

    @Test
    public void cardMenuCopiesDeletesAndSetsTheThumbnail() throws Exception {
        // Two plans are seeded: Hakone as plan 0 and Nikko as plan 1.
        BottomNavigationActivity home = planTab("Hakone", "Nikko");
        String tripId = tripOf(home);

        chooseFromCardMenu(home, "Hakone", "コピー");
        String copyTitle = home.getString(R.string.plan_title_copy_format, "Hakone");
        assertTrue(server.requests().contains("POST my/plan/insert"));
        // The copy makes three plans for the trip: the two seeded plans and the copy, whose title
        // is built from the copy format with Hakone.
        assertEquals(3, server.plans(tripId).size());
        assertNotNull(card(home, copyTitle));

        chooseFromCardMenu(home, "Nikko", "削除");
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        DialogFragment confirm = null;
        // The confirmation dialog may belong to a nested fragment, so all descendants of the
        // list's fragment are searched by tag.
        for (Fragment f : all(list)) {
            if ("dialog_tag_delete_plan".equals(f.getTag())) {
                confirm = (DialogFragment) f;
            }
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.requests().contains("POST my/plan/delete"));
        assertEquals(2, server.plans(tripId).size());
        // card returns null once no row shows Nikko, so the deleted plan is gone from the list as
        // well as from the server.
        assertEquals(null, card(home, "Nikko"));

        Application application = RuntimeEnvironment.getApplication();
        // The image sheet lists the device's pictures, so the read permission is granted and the
        // Pictures provider is registered under the media store's authority before the menu is
        // used.
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Opening the picture's URI returns these three bytes, which the upload check counts at
        // the end.
        shadowOf(application.getContentResolver()).registerInputStreamSupplier(Pictures.PICTURE,
                () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        chooseFromCardMenu(home, "Hakone", "サムネイル変更");
        DialogFragment sheet = null;
        // The image sheet is found by its tag among the nested fragments, as the delete dialog
        // was.
        for (Fragment f : all(list)) {
            if ("bottom_sheet_dialog_tag_image_select".equals(f.getTag())) {
                sheet = (DialogFragment) f;
            }
        }
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // The first image in the sheet is the one picture the provider lists; the sheet's first
        // push button then confirms it.
        all(sheetView, ImageView.class).get(0).performClick();
        idle();
        button(sheetView).performClick();
        idle();

        assertTrue(server.requests().contains("POST upload/image"));
        // Hakone was seeded first, so its id is "plan-0-" plus the trip id.
        JsonObject hakone = server.plan("plan-0-" + tripId);
        String image = hakone.get("user_image").getAsString();
        // The stored image name leads to the uploaded bytes, whose length of 3 matches the three
        // bytes the provider's stream returned.
        assertEquals(3, server.uploadedImage(image).length);
    }

    @Test
    public void aSpotsAddToPlanCreatesAPlanNamedAfterTheSpot() {
        // Seeds an address and one spot named 浅草寺 so the map search for that word finds it.
        server.addAddress("13", "東京都", 35.689, 139.692, "a-tokyo", "東京");
        server.addSpot("spot", "S-sensoji", "浅草寺", 35.7148, 139.7967, "13106", "", "");
        BottomNavigationActivity home = planTab();
        String tripId = tripOf(home);
        MapSearchResultFragment result = searchOnTheMap(home, "浅草寺");
        RecyclerView spots = child(result, SpotListFragment.class).requireView().findViewById(R.id.recycler_view);
        ((SpotDetailBinding) DataBindingUtil.getBinding(spots.getChildAt(0))).cornerIcon.performClick();
        idle();
        DialogFragment choice = (DialogFragment) result.getChildFragmentManager().findFragmentByTag("dialog_select_plan");
        ((AlertDialog) choice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        button(create.findViewById(R.id.main_container)).performClick();
        idle();

        assertEquals(1, server.plans(tripId).size());
        // The only plan for this trip takes the spot's name as its title.
        assertEquals("浅草寺", title(server.plans(tripId).get(0)));
    }

    @Test
    public void aCollectionsCreatePlanMakesAPlanFromTheChosenSpots() {
        BottomNavigationActivity home = planTab();
        String tripId = tripOf(home);
        // Seeds a collection with three spots for this trip; only two are ticked below, so 銀閣寺
        // must stay out of the plan.
        String collectionId = server.addCollection(tripId, "京都", "");
        server.addCollectionSpot(collectionId, "s-kiyomizu", "清水寺", 34.995, 135.785);
        server.addCollectionSpot(collectionId, "s-kinkaku", "金閣寺", 35.039, 135.729);
        server.addCollectionSpot(collectionId, "s-ginkaku", "銀閣寺", 35.027, 135.798);
        // Page 1 of the tab's pager holds the collections; the first ViewPager2 under the main
        // container is the tab's pager.
        all(home.findViewById(R.id.main_container), androidx.viewpager2.widget.ViewPager2.class).get(0).setCurrentItem(1, false);
        idle();
        rowOf(withText(home.findViewById(R.id.main_container), "京都")).performClick();
        idle();
        // The create-plan item is clicked through the activity's options menu, as the toolbar
        // would click it.
        shadowOf(home).clickMenuItem(R.id.create_plan);
        idle();

        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        // Tapping the detail title label opens the spot picker inside the create screen.
        withText(create.findViewById(R.id.main_container), create.getString(R.string.new_trip_detail_title)).performClick();
        idle();
        View spots = create.findViewById(R.id.main_container);
        all(rowOf(withText(spots, "清水寺")), CheckBox.class).get(0).performClick();
        all(rowOf(withText(spots, "金閣寺")), CheckBox.class).get(0).performClick();
        // 次へ leaves the picker and 完了 submits the plan; the container is read again between them
        // because its content changes.
        withText(spots, "次へ").performClick();
        idle();
        withText(create.findViewById(R.id.main_container), "完了").performClick();
        idle();

        assertTrue(server.requests().contains("POST my/plan/insert"));
        assertEquals(1, server.plans(tripId).size());
        assertEquals("京都", title(server.plans(tripId).get(0)));
        // North first, one spot a day over the default two days.
        List<String> codes = new ArrayList<>();
        server.plans(tripId).get(0).getAsJsonArray("schedules").forEach(day -> day.getAsJsonObject()
                .getAsJsonArray("events").forEach(e -> codes.add(e.getAsJsonObject().getAsJsonObject("poi").get("code").getAsString())));
        // 金閣寺 at latitude 35.039 lies north of 清水寺 at 34.995, so it fills day one and 清水寺 day two;
        // 銀閣寺 was not ticked and is absent.
        assertEquals(List.of("s-kinkaku", "s-kiyomizu"), codes);
        // Back on the plan tab's plan page, the list shows the new plan.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The list of plans is on page 0 of the tab's pager, so the pager is moved back before the
        // card is searched.
        all(home.findViewById(R.id.main_container), androidx.viewpager2.widget.ViewPager2.class).get(0).setCurrentItem(0, false);
        idle();
        assertNotNull(card(home, "京都"));
    }

    @Test
    public void aModelPlansCreateControlMakesAPlanWithItsDays() {
        BottomNavigationActivity tab = planTab();
        String tripId = tripOf(tab);
        server.addModelPlan("m-nara", "奈良の二日");
        server.addModelPlanDay("m-nara", "s-todaiji", "東大寺");
        server.addModelPlanDay("m-nara", "s-kasuga", "春日大社");
        // The model plan's link opens its detail as the launcher routes links.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(tab, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(tab.getString(R.string.custom_scheme) + "://valrozo?id=m-nara"))
                .setClassName(tab, MainActivity.class.getName());
        // The launcher routes the link by starting the next activity; that intent builds the tab
        // activity, which opens the model plan.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        idle();
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String createLabel = home.getString(R.string.model_plan_edit_button_title);
        TextView createControl = null;
        // The model plan loads from the server, so the search for the create control repeats up to
        // fifty times with a full idle between.
        for (int i = 0; i < 50 && createControl == null; i++) {
            idle();
            createControl = withText(home.findViewById(R.id.main_container), createLabel);
        }
        assertNotNull("the model plan shows " + createLabel, createControl);
        createControl.performClick();
        idle();

        CreatePlanActivity create = started(home, CreatePlanActivity.class);
        button(create.findViewById(R.id.main_container)).performClick();
        // The new plan's days are offered, and the model plan goes onto them from the first.
        RecyclerView days = null;
        // Waits until the schedule screen shows and its list has rows, the new plan's days.
        for (int i = 0; i < 50 && (days == null || days.getChildCount() == 0); i++) {
            idle();
            Fragment shown = create.getSupportFragmentManager().findFragmentById(R.id.main_container);
            days = shown instanceof ValroZoScheduleFactory ? shown.requireView().findViewById(R.id.recycler_view) : null;
        }
        assertTrue("the new plan's days are offered", days != null && days.getChildCount() > 0);
        ((ViewGroup) days.getChildAt(0)).getChildAt(0).performClick();
        // Saving ends by finishing the create screen, which the loop waits for up to fifty idles.
        for (int i = 0; i < 50 && !create.isFinishing(); i++) {
            idle();
        }

        assertTrue(create.isFinishing());
        assertEquals(1, server.plans(tripId).size());
        JsonObject stored = server.plans(tripId).get(0);
        assertEquals("奈良の二日", title(stored));
        List<List<String>> codes = new ArrayList<>();
        stored.getAsJsonArray("schedules").forEach(day -> {
            List<String> dayCodes = new ArrayList<>();
            day.getAsJsonObject().getAsJsonArray("events").forEach(e ->
                    dayCodes.add(e.getAsJsonObject().getAsJsonObject("poi").get("code").getAsString()));
            codes.add(dayCodes);
        });
        // Each model plan day goes to its own day in the same order: 東大寺 on day one, 春日大社 on day
        // two.
        assertEquals(List.of(List.of("s-todaiji"), List.of("s-kasuga")), codes);
        // The Plan tab lists the new plan.
        home.setSelectedTab(BottomTabType.PLAN);
        idle();
        assertNotNull(card(home, "奈良の二日"));
    }

    /** Opens the map tab and searches the keyword as the search settings screen does. */
    private static MapSearchResultFragment searchOnTheMap(BottomNavigationActivity activity, String word) {
        // The map center is set before searching, so the search runs around that location.
        activity.setSelectedTab(BottomTabType.MAP);
        idle();
        MapFragmentHelper.find(activity).setMapCenterLocation(new NTGeoLocation(35.681236, 139.767125), false);
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The view model is taken from the map fragment's own store, so onSearchRequest reaches
        // the instance scoped to that fragment; the request replaces the map with the search
        // settings screen.
        new ViewModelProvider(top).get(MapTopViewModel.class).onSearchRequest();
        idle();
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // onWordClick runs the search as a tapped word would, after which the container holds the
        // result fragment that is returned.
        new ViewModelProvider(settings).get(MapSearchSettingsViewModel.class).onWordClick(word);
        idle();
        return (MapSearchResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first direct child of the type and looks no deeper; throws AssertionError
        // naming the type if none is there.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<Fragment> all(Fragment parent) {
        // Direct children come first, then each child's descendants in turn, so fragments nested
        // at any depth, such as dialogs shown from a child fragment, are included.
        List<Fragment> found = new ArrayList<>(parent.getChildFragmentManager().getFragments());
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            found.addAll(all(child));
        }
        return found;
    }

    /** The device's pictures as MediaStore lists them: one picture added today. */
    public static final class Pictures extends ContentProvider {
        /**
         * The last path segment is the same as the cursor row's _ID, so a URI made by appending
         * that id to the external images URI equals this one and gets the stream registered in the
         * test.
         */
        static final Uri PICTURE = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");

        @Override
        public boolean onCreate() {
            // true reports that the provider loaded, so the resolver can send queries to it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same single row whatever URI, projection, selection or order it
            // asks for: _ID 7, added now in seconds since the epoch, so any filter or sort by date
            // added still finds the one picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED});
            cursor.addRow(new Object[]{7L, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports itself as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts store nothing and return null.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }
}
