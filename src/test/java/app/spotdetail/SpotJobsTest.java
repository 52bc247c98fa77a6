/*
 * Spot detail screens are opened the way a link opens them, and their view models and lists are
 * checked against data seeded on one StandInServer. The static server and stations list are set up
 * once for the class and shared by every test. Each test sends a custom-scheme link into
 * MainActivity and builds the BottomNavigationActivity it starts. It then polls the paused main
 * looper until the view models of the detail fragment's child fragments hold values, and checks
 * those values and the text in their RecyclerViews.
 */
package app.spotdetail;

import static app.explore.ExploreJobsTest.scrollsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SpotCongestionChartItemBinding;
import app.dialog.ImageGalleryFragment;

import app.favorite.list.RouteTypeDialogFragment;
import app.spot.detail.SpotDetailSummaryFragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.ReservationType2;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.TransportLinkItem;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel;
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel;
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.ui.transport.TransportLinkListFragment;
import com.sysazo.travel.ui.transport.TransportLinkListViewModel;
import com.sysazo.travel.ui.transport.TransportNodeListViewModel;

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
import org.robolectric.shadows.ShadowAlertDialog;

import nearby.SpotDetailNearbyFragment;
import server.StandInServer;
import transport.list.TransportNodeListFragment;

/**
 * Jobs around a spot: its congestion, access and photos (28), what is near it, hotels included (29), the way
 * there in an outside navigation app (30), and looking up stations and lines (31), from what the stand-in
 * server holds.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpotJobsTest {

    /**
     * Started once in startServer and stopped in stopServer, so every test reads the same seeded
     * data.
     */
    private static StandInServer server;

    /** The stations the stand-in holds. */
    private static final List<JsonObject> stations = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        // The interest label tl01 below lists temple and shrine, so kiyomizu and yasaka share it;
        // the nearby test expects yasaka as the only label spot once kiyomizu itself is left out.
        server.addSpot("spot", "kiyomizu", "清水寺", 34.9949, 135.7850, "26105", "temple", "");
        server.addSpot("spot", "yasaka", "八坂神社", 35.0037, 135.7785, "26105", "shrine", "");
        server.addSpot("spot", "nishiki", "錦市場", 35.0050, 135.7649, "26104", "market", "");
        // This overload takes no genre code, and its last argument is the phone number that
        // summaryShowsTheSpotsPhoneNumber looks for.
        server.addSpot("chaya", "清水坂の茶屋", 34.9955, 135.7835, "cafe", "京都市東山区清水", "075-000-1234");
        server.addSpot("parking", "parking-1", "清水坂駐車場", 34.9960, 135.7820, "26105", "parking", "");
        server.addInterestLabel("tl01", "観光", "temple,shrine");
        server.addArticle("article-1", "清水寺の夜間拝観");
        // h-gion lies about 0.0088° north and 0.0100° west of kiyomizu, while h-station lies about
        // 0.0091° south and 0.0262° west, so h-gion is the nearer one and the nearby test expects
        // it first.
        server.addMynaviHotel("h-station", "京都駅前旅館", 9800, 34.9858, 135.7588, "morning");
        server.addMynaviHotel("h-gion", "祇園の宿", 15000, 35.0037, 135.7750, "open-air-bath", "today");
        // Two congestion entries for kiyomizu, which the summary test counts as 2.
        server.addSpotCongestion("kiyomizu", "10", "80", 4);
        server.addSpotCongestion("kiyomizu", "11", "60", 3);
        // The image URL is built on the server's own base URL; the summary test opens the gallery
        // at this photo.
        server.addSpotPhotos("kiyomizu", server.baseUrl() + "image/kiyomizu-1.png", "清水の舞台");
        JsonObject kyoto = server.addTransportNode("n-kyoto", "京都", "station", "26106", 34.9858, 135.7588);
        JsonObject karasuma = server.addTransportNode("n-karasuma", "烏丸", "station", "26104", 35.0036, 135.7594);
        // The returned station objects are kept so the no-station test can rewrite their "types"
        // entry and restore it afterwards.
        stations.add(kyoto);
        stations.add(karasuma);
        // Its name contains the same text as the kyoto station's, but its type is busstop, so the
        // train search must leave it out while the summary picks it as the nearest bus stop.
        server.addTransportNode("n-kyoto-bus", "京都駅前", "busstop", "26106", 34.9870, 135.7590);
        // The line joins the two stations, so the line search expects exactly 2 nodes on it.
        server.addTransportLink("l-karasuma", "京都市営地下鉄烏丸線", "train", kyoto, karasuma);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void nearbyTabListsTheSpotsParkingAndArticlesAroundTheSpot() {
        BottomNavigationActivity home = openLink("spot?code=kiyomizu");
        Fragment detail = main(home);
        assertTrue(detail instanceof SpotDetailFragment);
        // The nearby fragment is added as a child of the detail fragment after the detail fragment
        // starts, so child() returns null until then.
        await(() -> child(detail, SpotDetailNearbyFragment.class) != null);
        // The provider is scoped to the nearby fragment, so get() returns the model already held
        // in that fragment's ViewModelStore, not a new one.
        SpotDetailNearbyViewModel nearby = new ViewModelProvider(child(detail, SpotDetailNearbyFragment.class))
                .get(SpotDetailNearbyViewModel.class);
        // Each of the four lists loads on its own, so all four are awaited before any of them is
        // read.
        await(() -> nearby.getLabelSpots().getValue() != null && nearby.getNearbySpots().getValue() != null
                && nearby.getArticles().getValue() != null && nearby.getHotels().getValue() != null);
        // The spot itself is left out of the genre spots around it.
        assertEquals(List.of("yasaka"), codes(nearby.getLabelSpots().getValue()));
        assertEquals(List.of("parking-1"), codes(nearby.getNearbySpots().getValue()));
        assertEquals("article-1", nearby.getArticles().getValue().get(0).getId());
        // Partner hotels nearest to the spot first.
        assertEquals("h-gion", nearby.getHotels().getValue().get(0).getId());
        assertEquals(2, nearby.getHotels().getValue().size());
        // Scrolled down to them, the partner hotels show.
        RecyclerView page = (RecyclerView) child(detail, SpotDetailNearbyFragment.class).requireView();
        // Rows off screen have no views, so the loop scrolls one position at a time and idles so
        // layout runs. It stops at the first position where the hotel name is in a visible
        // TextView.
        boolean shown = false;
        for (int i = 0; i < page.getAdapter().getItemCount() && !shown; i++) {
            page.scrollToPosition(i);
            idle();
            shown = shows(page, "祇園の宿");
        }
        assertTrue(shown);
    }

    @Test
    public void nearbyListKeepsOneDividerOnceItsListsHaveLoaded() {
        Fragment detail = main(openLink("spot?code=kiyomizu"));
        await(() -> child(detail, SpotDetailNearbyFragment.class) != null);
        SpotDetailNearbyViewModel nearby = new ViewModelProvider(child(detail, SpotDetailNearbyFragment.class))
                .get(SpotDetailNearbyViewModel.class);
        await(() -> nearby.getLabelSpots().getValue() != null && nearby.getNearbySpots().getValue() != null
                && nearby.getArticles().getValue() != null && nearby.getHotels().getValue() != null);
        // Idling after every list has a value lets each rebind caused by those loads run before
        // the decorations are counted.
        idle();
        // Each list that loads rebinds the page; the divider stays single.
        RecyclerView page = (RecyclerView) child(detail, SpotDetailNearbyFragment.class).requireView();
        // If a rebind added the divider a second time, this count would be 2.
        assertEquals(1, page.getItemDecorationCount());
    }

    @Test
    public void summaryShowsCongestionAccessAndAPhotoThatOpensTheGallery() {
        BottomNavigationActivity home = openLink("spot?code=kiyomizu");
        Fragment detail = main(home);
        await(() -> child(detail, SpotDetailSummaryFragment.class) != null);
        SpotDetailSummaryViewModel page = new ViewModelProvider(child(detail, SpotDetailSummaryFragment.class))
                .get(SpotDetailSummaryViewModel.class);
        // The three values load separately, so the test waits for all three before reading any.
        await(() -> page.getCongestionLive().getValue() != null && page.getNearbyTrainLive().getValue() != null
                && page.getNearbyBusLive().getValue() != null);
        assertEquals(2, page.getCongestionLive().getValue().getCongestions().size());
        // The nearest station and bus stop to the spot.
        assertEquals("n-karasuma", page.getNearbyTrainLive().getValue().getId());
        assertEquals("n-kyoto-bus", page.getNearbyBusLive().getValue().getId());
        // Their rows show each one's name and its distance from the spot.
        RecyclerView rows = (RecyclerView) child(detail, SpotDetailSummaryFragment.class).requireView();
        // By the same reckoning the bus stop is about 0.88 km south and 2.37 km west, so both rows
        // come to about 2.5 km.
        assertTrue(scrollsTo(rows, "最寄り駅: 烏丸2.5km"));
        assertTrue(scrollsTo(rows, "最寄りバス停: 京都駅前2.5km"));

        // A missing value leaves no stray "(null)" in the header.
        assertFalse(shows(detail.requireView(), "(null)"));
        // A tap on the photo opens the gallery at it.
        Image photo = page.getSpotData().details.get(0).getImages().get(0);
        // The photo is the first image of the first detail, the one seeded for kiyomizu. showImage
        // is called directly, and after idling the fragment in the main container must be the
        // gallery.
        page.showImage(photo);
        idle();
        Fragment gallery = main(home);
        assertTrue(gallery instanceof ImageGalleryFragment);
    }

    @Test
    public void congestionChartLegendNamesThePredictedRates() {
        BottomNavigationActivity home = openLink("spot?code=kiyomizu");
        Fragment detail = main(home);
        await(() -> child(detail, SpotDetailSummaryFragment.class) != null);
        SpotDetailSummaryViewModel page = new ViewModelProvider(child(detail, SpotDetailSummaryFragment.class))
                .get(SpotDetailSummaryViewModel.class);
        await(() -> page.getCongestionLive().getValue() != null);
        RecyclerView rows = (RecyclerView) child(detail, SpotDetailSummaryFragment.class).requireView();
        // Chart rows are found through their data binding: each attached child is asked for its
        // binding, and only the congestion chart row's binding has this type. The outer loop stops
        // after the scroll that brought that row on screen.
        BarChart chart = null;
        for (int i = 0; chart == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            for (int j = 0; j < rows.getChildCount(); j++) {
                ViewDataBinding row = DataBindingUtil.getBinding(rows.getChildAt(j));
                if (row instanceof SpotCongestionChartItemBinding) {
                    chart = ((SpotCongestionChartItemBinding) row).chart;
                }
            }
        }
        assertNotNull(chart);
        // The real rate's bars first, then the predicted rate's, each named by its legend entry.
        List<LegendEntry> legend = chart.getLegend().getEntries();
        // The order matters: entry 0 must carry the real-rate string and entry 1 the prediction
        // string.
        assertEquals(home.getString(R.string.spot_detail_congestion_chart_legend_real), legend.get(0).label);
        assertEquals(home.getString(R.string.spot_detail_congestion_chart_legend_prediction), legend.get(1).label);
    }

    @Test
    public void summaryShowsTheNearestBusStopWhenNoStationIsListed() {
        // For this case the stand-in lists no station around the spot, only the bus stop.
        for (JsonObject station : stations) {
            // Setting the first type to "closed" makes neither seeded station count as a station
            // for this test.
            station.getAsJsonArray("types").set(0, new JsonPrimitive("closed"));
        }
        // The finally block puts "station" back even when an assertion fails, since the other
        // tests in this class share these objects and run in no declared order.
        try {
            BottomNavigationActivity home = openLink("spot?code=kiyomizu");
            Fragment detail = main(home);
            await(() -> child(detail, SpotDetailSummaryFragment.class) != null);
            SpotDetailSummaryViewModel page = new ViewModelProvider(child(detail, SpotDetailSummaryFragment.class))
                    .get(SpotDetailSummaryViewModel.class);
            await(() -> page.getNearbyBusLive().getValue() != null);
            assertEquals("n-kyoto-bus", page.getNearbyBusLive().getValue().getId());
            // Only the bus value was awaited, so this checks that the train value is still null
            // once the bus stop has arrived.
            assertNull(page.getNearbyTrainLive().getValue());
        } finally {
            for (JsonObject station : stations) {
                station.getAsJsonArray("types").set(0, new JsonPrimitive("station"));
            }
        }
    }

    @Test
    public void summaryShowsTheSpotsPhoneNumber() {
        BottomNavigationActivity home = openLink("spot?code=chaya");
        Fragment detail = main(home);
        await(() -> child(detail, SpotDetailSummaryFragment.class) != null);
        RecyclerView rows = (RecyclerView) child(detail, SpotDetailSummaryFragment.class).requireView();
        // The adapter is set and filled only after data arrives; scrolling before that would find
        // no rows.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(scrollsTo(rows, "075-000-1234"));
    }

    @Test
    public void routeButtonOpensTheChosenNavigationAppAtTheSpot() {
        ComponentName navi = new ComponentName("com.example.navi", "com.example.navi.RouteActivity");
        // This registers an activity that answers ACTION_VIEW with a geo: scheme and the default
        // category, so the app finds a navigation target for the spot.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navi);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navi, geo);
        } catch (Exception e) {
            // Registering the intent filter declares a checked exception, and this turns it into a
            // test failure.
            throw new AssertionError(e);
        }

        BottomNavigationActivity home = openLink("spot?code=yasaka");
        Fragment detail = main(home);
        await(() -> child(detail, SpotDetailSummaryFragment.class) != null);
        Fragment summary = child(detail, SpotDetailSummaryFragment.class);
        SpotDetailSummaryViewModel page = new ViewModelProvider(summary).get(SpotDetailSummaryViewModel.class);
        // The route button of the summary page.
        page.showLoading();
        idle();
        // The chooser is looked up by its tag in the summary fragment's child manager, where it is
        // shown.
        DialogFragment chooser = (DialogFragment) summary.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_select_app");
        assertTrue(chooser instanceof RouteTypeDialogFragment);
        ShadowAlertDialog dialog = shadowOf((AlertDialog) chooser.getDialog());
        // One entry is expected, which matches the single activity registered at the start of this
        // test.
        assertEquals(1, dialog.getItems().length);
        dialog.clickOnItem(0);
        idle();

        // Robolectric records started activities without launching them, so the intent is read
        // back from the activity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(navi, started.getComponent());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Uri uri = started.getData();
        assertEquals("geo", uri.getScheme());
        // These coordinates are yasaka's seeded latitude and longitude. startsWith allows anything
        // after them, and the URI is passed as the failure message.
        assertTrue(uri.toString(), uri.toString().startsWith("geo:35.0037,135.7785"));
    }

    @Test
    public void stationAndLineSearchesListTheMatchingOnes() {
        // This test needs no spot, so the activity is built directly instead of through openLink.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // The reservation search shows its station and line results in these two lists.
        show(activity, TransportNodeListFragment.Companion.newInstance("京都", ReservationType2.TRAIN, null, null));
        TransportNodeListViewModel nodes = new ViewModelProvider(main(activity)).get(TransportNodeListViewModel.class);
        // The list LiveData can itself be null before the fragment sets it up, so both it and its
        // value are checked.
        await(() -> nodes.getTransportNodeList() != null && nodes.getTransportNodeList().getValue() != null
                && !nodes.getTransportNodeList().getValue().isEmpty());
        // This local list hides the static stations field inside this method.
        List<String> stations = new ArrayList<>();
        for (TransportNodeItem node : nodes.getTransportNodeList().getValue()) {
            stations.add(node.getId());
        }
        // Bus stops are left out of a train search.
        assertEquals(List.of("n-kyoto"), stations);

        // Replacing the node list pushes it onto the back stack, and main() then returns the line
        // list fragment.
        show(activity, TransportLinkListFragment.Companion.newInstance("烏丸", ReservationType2.TRAIN));
        TransportLinkListViewModel links = new ViewModelProvider(main(activity)).get(TransportLinkListViewModel.class);
        await(() -> links.getLoadTransportLinkList().getValue() != null
                && !links.getLoadTransportLinkList().getValue().isEmpty());
        PagedList<TransportLinkItem> lines = links.getLoadTransportLinkList().getValue();
        assertEquals(1, lines.size());
        assertEquals("l-karasuma", lines.get(0).getId());
        // The two nodes are kyoto and karasuma, the ends given when the line was seeded.
        assertEquals(2, lines.get(0).getNodes().size());
    }

    private static void show(BottomNavigationActivity activity, Fragment fragment) {
        // commit() is asynchronous, so idle() runs the pending transaction before the caller looks
        // up the fragment.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
        idle();
    }

    private static BottomNavigationActivity openLink(String link) {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        // The link becomes an explicit VIEW intent for MainActivity. For example,
        // "spot?code=kiyomizu" becomes the app's custom scheme followed by
        // "://spot?code=kiyomizu".
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://" + link))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // MainActivity routes on once its start-up calls to the stand-in have answered.
        Intent next = null;
        // This allows up to 100 rounds, each advancing the looper clock by 200 ms and sleeping 50
        // ms of real time so the server's answers can reach it. That is about 20 s of looper time
        // and 5 s of wall time.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // The intent MainActivity started is used to build the next screen by hand, since
        // Robolectric only recorded it.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();
        return home;
    }

    private static Fragment main(BottomNavigationActivity activity) {
        // The fragment in the container changes after navigation, so tests call this again, as
        // after showImage.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Only direct children of the parent's child manager are searched, and the first match is
        // returned. null means none is attached yet, which the await loops rely on.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree, so no text beneath it counts.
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

    private static List<String> codes(List<SpotData> spots) {
        // The input order is kept, so assertEquals on the result checks order as well as content.
        List<String> codes = new ArrayList<>();
        for (SpotData spot : spots) {
            codes.add(spot.code);
        }
        return codes;
    }

    private static void idle() {
        // Four rounds of 500 ms advance the looper clock by 2 s, running delayed posts due by
        // then. There is no real sleep here, so work on other threads is not waited for.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void await(BooleanSupplier condition) {
        // The condition is checked before each round. There are at most 200 rounds, each idling
        // the main looper and then sleeping 50 ms so background answers can arrive, and the last
        // check fails the test if the condition never became true.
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
