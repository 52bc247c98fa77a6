/*
 * Exercises the map tab of BottomNavigationActivity in four tests: a double tap on the map's GL
 * view, the layer dialog, map_top deep links with a genre, and a long tap that leads to adding the
 * point to a plan. Each test starts from openMapTab or from a link handled by MainActivity, and
 * uses MapFragmentHelper to fix the camera before acting. The server is seeded once with two
 * interest labels and two spots, one spot in each label's category code, so the genre search can
 * be checked to return only its own spot. idle moves the paused looper forward by a fixed time,
 * while await polls a condition with real sleeps until background work finishes.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.common.UiResult;
import app.mapsearch.result.MapSearchResultFragment;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.view.NTGLMapView;
import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.map.MapDataType;
import com.sysazo.travel.map.dialog.fragment.MapLayerSettingDialogFragment;
import com.sysazo.travel.map.helper.MapFragmentHelper;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;
import com.sysazo.travel.ui.plan.SelectPlanViewModel;
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity;
import com.sysazo.travel.ui.top.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import dagger.hilt.internal.GeneratedComponentManager;
import server.StandInServer;

/**
 * Jobs of the map tab: a double tap that zooms in (23), switching the map layer (24), the map_top deep
 * link's genre search (26) and a long tap that names the point and adds it to a plan (27).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        // Each label ties an id to a category code, and the spots below carry the same codes:
        // sushi with 0301 and shrine with 0101, so tl04 must find only sushi and tl01 only shrine.
        server.addInterestLabel("tl04", "グルメ", "0301");
        server.addInterestLabel("tl01", "観光", "0101");
        // Both spots lie close to the map_top link's point, so a search centred there can reach
        // them.
        server.addSpot("spot", "sushi", "銀座の寿司屋", 35.6800, 139.7680, "13101", "0301", "");
        server.addSpot("spot", "shrine", "日枝神社", 35.6820, 139.7660, "13101", "0101", "");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void doubleTapZoomsTheMapIn() {
        BottomNavigationActivity activity = openMapTab();
        MapFragmentHelper helper = MapFragmentHelper.find(activity);
        // Centre and zoom are fixed first, so the zoom expected after the double tap is exactly
        // one level higher.
        helper.setMapCenterLocation(new NTGeoLocation(35.0116, 135.7681), false);
        helper.setMapZoom(15f, false);
        idle();
        // Touches go to the GL map view found inside the container, not to the container itself.
        View surface = find(activity.findViewById(R.id.map_fragment), NTGLMapView.class);
        float x = surface.getWidth() / 2f;
        float y = surface.getHeight() / 2f;

        // Two taps at the view's centre, each held 60 ms and starting 160 ms apart, so the second
        // down falls inside the platform's double-tap timeout.
        long down = SystemClock.uptimeMillis();
        touch(surface, down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(surface, down, down + 60, MotionEvent.ACTION_UP, x, y);
        long second = down + 160;
        touch(surface, second, second, MotionEvent.ACTION_DOWN, x, y);
        touch(surface, second, second + 60, MotionEvent.ACTION_UP, x, y);
        idle();

        // A double tap is expected to raise the zoom by one level: 15 becomes 16.
        assertEquals(16f, helper.getMapZoom(), 0.01f);
    }

    @Test
    public void layerButtonSwitchesTheMapToTheCongestionLayer() {
        BottomNavigationActivity activity = openMapTab();
        // The button's click shows the layer dialog; findDialog also searches child fragment
        // managers, because the dialog may be added by a child fragment.
        activity.findViewById(R.id.map_layer).performClick();
        idle();

        MapLayerSettingDialogFragment dialog = findDialog(activity.getSupportFragmentManager());
        assertNotNull(dialog);
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        // The title is compared with the exact string the dialog sets.
        assertEquals("レイヤーを選択", String.valueOf(shadowOf(shown).getTitle()));
        ((RadioGroup) shown.findViewById(R.id.map_layer_group)).check(R.id.map_layer_congestion);
        // The radio button is checked first, then the positive button applies the choice.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        MapContainerFragment map = (MapContainerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // The layer is read from the map container's state controller, and the congestion usage
        // guide must become visible along with it.
        assertEquals(MapDataType.MapLayer.CONGESTION, map.getMapContext().getMapStateController().getMapLayer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.congestion_usage_guide).getVisibility());
    }

    @Test
    public void mapTopLinksOpenTheGenreSearchAtTheLinkedPointWithOnlyTheGenresSpots() {
        // Each call opens its link through a fresh MainActivity, so the two genres share only the
        // server.
        Fragment shown = openMapTopLink("tl04");
        assertTrue(shown instanceof MapSearchResultFragment);
        assertEquals("tl04", shown.requireArguments().getString("arg_key_genre_id"));
        // The link's point is given in milliseconds of arc: 128452450 / 3600000 ≈ 35.68 and
        // 503162650 / 3600000 ≈ 139.77, which these checks expect.
        NTGeoLocation centre = shown.requireArguments().getParcelable("arg_key_center_location");
        assertEquals(35.68, centre.getLatitude(), 0.01);
        assertEquals(139.77, centre.getLongitude(), 0.01);
        // is_shows_article=false in the link arrives as this boolean argument.
        assertEquals(false, shown.requireArguments().getBoolean("arg_key_shows_article_first"));
        // spotCodes waits for the result view model's list, so this check covers the search
        // response as well as the arguments.
        assertEquals(List.of("sushi"), spotCodes(shown));

        assertEquals(List.of("shrine"), spotCodes(openMapTopLink("tl01")));
    }

    /** Opens the map_top link of the genre (the point in milliseconds of arc) as MainActivity routes it. */
    private static Fragment openMapTopLink(String genreId) {
        Application application = RuntimeEnvironment.getApplication();
        // Terms are marked accepted before MainActivity is built, as in the deep-link routing
        // test.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(application.getString(R.string.custom_scheme)
                + "://map_top?lat=128452450&lon=503162650&genre_id=" + genreId + "&is_shows_article=false"))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The intent MainActivity started is reused to build the home activity, so the link's
        // parameters reach the fragment it shows.
        Intent next = shadowOf(main).getNextStartedActivity();
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();
        // Returns whatever fragment now fills the main container; callers check its type.
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static List<String> spotCodes(Fragment result) {
        MapSearchResultViewModel viewModel = new ViewModelProvider(result).get(MapSearchResultViewModel.class);
        // spotList stays null until the search result arrives; await fails the test after about
        // ten seconds.
        await(() -> viewModel.spotList() != null);
        List<String> codes = new ArrayList<>();
        for (SpotData spot : viewModel.spotList()) {
            // Codes keep the list's order, so comparing with a one-element List.of also checks
            // that exactly one spot came back.
            codes.add(spot.code);
        }
        return codes;
    }

    @Test
    public void longTapNamesThePointAndAddsItToAPlan() {
        // The application's component is reached through GeneratedComponentManager to get the user
        // session API.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) RuntimeEnvironment.getApplication())
                .generatedComponent();
        // Logging in anonymously and storing the trip id makes the plan seeded next belong to this
        // session, so the plan dialog can list it.
        LoginResponse login = component.userSessionApi().loginAnonymously().b();
        component.userSessionApi().setTripId(login.getTripId());
        server.addPlan(login.getTripId(), "plan-1", "京都旅行", "2026-12-24", "2026-12-26");

        BottomNavigationActivity activity = openMapTab();
        MapFragmentHelper helper = MapFragmentHelper.find(activity);
        helper.setMapCenterLocation(new NTGeoLocation(35.0116, 135.7681), false);
        helper.setMapZoom(15f, false);
        idle();
        View surface = activity.findViewById(R.id.map_fragment);
        // The point under the view's centre is computed from the fixed camera, and the server gets
        // an address at exactly that point, so the long tap's lookup can find it.
        NTGeoLocation point = helper.getLocationFromPoint(surface.getWidth() / 2f, surface.getHeight() / 2f);
        server.addAddress("26104", "京都市中京区", point.getLatitude(), point.getLongitude(), "kyoto", "京都");

        MapTopFragment top = (MapTopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The long tap is handed straight to the fragment at the same screen coordinates,
        // bypassing touch dispatch.
        top.notifyMapLongTap(surface.getWidth() / 2f, surface.getHeight() / 2f);
        MapTopViewModel viewModel = new ViewModelProvider(top).get(MapTopViewModel.class);
        // Success means the lookup has finished; the stored location must then match the computed
        // point to within 1e-6.
        await(() -> viewModel.getOnLongTapState().getValue() instanceof UiResult.Success);
        assertEquals(point.getLatitude(), viewModel.getLongTapLocation().getLatitude(), 1e-6);

        // The callout's add button.
        viewModel.onClickAddSpotButton();
        idle();
        // The plan dialog is looked up by tag in MapTopFragment's child manager, not in the
        // activity's manager.
        SelectPlanDialogFragment plans = (SelectPlanDialogFragment) top.getChildFragmentManager()
                .findFragmentByTag("dialog_select_plan");
        assertNotNull(plans);
        SelectPlanViewModel select = new ViewModelProvider(plans).get(SelectPlanViewModel.class);
        // The cast below depends on this Success state; the first plan in the data is the one
        // seeded above.
        await(() -> select.getPlans().getValue() instanceof UiResult.Success);
        select.onPlanClick(((UiResult.Success<List<com.sysazo.travel.data.entity.plan.PlanDetail>>)
                select.getPlans().getValue()).getData().get(0));
        idle();
        // Choosing a plan must start AddToScheduleActivity from the host activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddToScheduleActivity.class.getName(), started.getComponent().getClassName());
    }

    private static BottomNavigationActivity openMapTab() {
        // The activity opens on the Explore tab and the Map tab is then clicked; the tab's icon
        // resource id is used as the id of its view in the bottom bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                .putExtra("bundle_key_tab_type", BottomTabType.EXPLORE);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, intent).setup().get();
        idle();
        activity.findViewById(BottomTabType.MAP.getIconResId()).performClick();
        idle();
        return activity;
    }

    private static void touch(View view, long downTime, long eventTime, int action, float x, float y) {
        // The final 0 is the meta state; recycle hands the event back once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches this manager's fragments and, recursively, each one's child manager, returning the
     * first layer dialog found or null.
     */
    private static MapLayerSettingDialogFragment findDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MapLayerSettingDialogFragment) {
                return (MapLayerSettingDialogFragment) fragment;
            }
            MapLayerSettingDialogFragment inner = findDialog(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void idle() {
        // Six steps of 500 ms move the clock three seconds with no real sleep, so only work
        // already posted to the main looper runs, unlike await.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void await(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms real sleep, about ten seconds, running main-looper work
        // between checks.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
