package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.areatop.AreaTopFragment;
import app.common2.UiResult;
import app.favorite.list2.ActivitySearchFragment;
import app.favorite.list2.HotelSearchFragment;
import app.favorite.list2.SpotListFragment;
import app.genre.InterestLabelGroup;
import app.genre.ui.GenreTopFragment;
import app.explore.recommend.ExploreRecommendFragment;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.area.top.AreaTopViewModel;
import com.sysazo.travel.ui.explore.ExplorePagerViewModel;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchFragment;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel;
import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel;
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment;
import com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel;
import com.sysazo.travel.ui.feature.FeatureTopViewModel;
import com.sysazo.travel.ui.genre.GenreNavigation;
import com.sysazo.travel.ui.genre.GenreListViewModel;
import com.sysazo.travel.ui.genre.top.GenreTopViewModel;
import com.sysazo.travel.ui.spot.SpotListViewModel;
import com.sysazo.travel.ui.spot.SpotSearchMapViewModel;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StandInServer;
import ui.specialfeature.SpecialFeatureScreen;

/**
 * Jobs of the Explore tab beyond its first pages, with the spots, articles and genres the stand-in
 * server holds: a special feature page (14), spots near a chosen centre (17), an area's top page from
 * its deep link (18), a genre's page (19), the free-word search (20) and an area's hotels and
 * activities (22).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExploreJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        server.addFeature("紅葉", "https://example.com/koyo.png", "autumn");
        server.addArticle("article-1", "京都の紅葉めぐり");
        server.addArticle("article-2", "札幌の雪まつり");
        server.addSpot("spot", "spot-1", "嵐山", 35.0094, 135.6668, "26100", "park", "autumn");
        server.addSpot("spot", "spot-2", "大通公園", 43.0600, 141.3484, "01101", "park", "snow");
        server.addSpot("spot", "spot-3", "京都タワー", 34.9875, 135.7593, "26106", "tower", "");
        server.addSpot("spot", "spot-4", "大原三千院", 35.1197, 135.8343, "26103", "temple", "");
        server.addSpot("activity", "act-1", "鴨川ラフティング", 35.0116, 135.7681, "26104", "sport", "");
        server.addSpot("hotel", "hotel-1", "京都駅前ホテル", 34.9858, 135.7588, "26106", "hotel", "");
        server.addSpot("hotel", "hotel-2", "札幌グランドホテル", 43.0621, 141.3544, "01101", "hotel", "");
        server.addInterestLabel("tl01", "観光", "park");
        server.addInterestLabel("tl04", "グルメ", "restaurant");
        server.addArea("kyoto-north", "京都市北部", "北山と大原", "26101", "26103");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void specialFeatureOpensFromTheRecommendPageWithItsSpotsAndArticles() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        ExploreFragment explore = (ExploreFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        ExploreRecommendViewModel recommend = null;
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (page instanceof ExploreRecommendFragment) {
                recommend = new ViewModelProvider(page).get(ExploreRecommendViewModel.class);
            }
        }
        ExploreRecommendViewModel features = recommend;
        await(() -> features.getSpecialFeatures().getValue() != null);
        features.onFeatureSelected(features.getSpecialFeatures().getValue().get(0));
        idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof SpecialFeatureScreen);
        FeatureTopViewModel page = new ViewModelProvider(shown).get(FeatureTopViewModel.class);
        await(() -> page.getSpots().getValue() != null && page.getArticles().getValue() != null);
        assertEquals(List.of("spot-1"), codes(page.getSpots().getValue()));
        assertEquals(1, page.getArticles().getValue().size());
        assertEquals("article-1", page.getArticles().getValue().get(0).getId());
    }

    @Test
    public void areaTopLinkOpensTheAreaWithItsSpotsActivitiesAndChildAreas() {
        BottomNavigationActivity home = openLink("area/top?addressCode=26100");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof AreaTopFragment);
        AreaTopViewModel area = new ViewModelProvider(shown).get(AreaTopViewModel.class);
        await(() -> area.getNearbySpots().getValue() != null);
        await(() -> area.getSpots().getValue() != null);
        await(() -> area.getAddressAreaLiveData().getValue() != null);
        assertEquals("26", area.getLocation());
        assertEquals(List.of("spot-1", "spot-3", "spot-4"), codes(area.getNearbySpots().getValue()));
        assertEquals(List.of("act-1"), codes(area.getSpots().getValue()));
        assertEquals("京都市北部", area.getAddressAreaLiveData().getValue().getChildren().get(0).getName());
        assertTrue(server.requests().contains("GET address/area"));
    }

    @Test
    public void childAreaListsTheSpotsOfItsOwnAddresses() {
        BottomNavigationActivity home = openLink("area/top?addressCode=26100");
        AreaTopViewModel area = new ViewModelProvider(main(home)).get(AreaTopViewModel.class);
        await(() -> area.getAddressAreaLiveData().getValue() != null);
        area.onAddressAreaSelected(area.getAddressAreaLiveData().getValue().getChildren().get(0));
        idle();

        Fragment child = main(home);
        assertTrue(child instanceof AreaTopFragment);
        AreaTopViewModel inner = new ViewModelProvider(child).get(AreaTopViewModel.class);
        await(() -> inner.getNearbySpots().getValue() != null);
        assertEquals("京都市北部", inner.getTitleLiveData().getValue());
        assertEquals("kyoto-north", inner.getAddressArea().getCode());
        // Only the spots of the child area's two addresses, not the whole prefecture's.
        assertEquals(List.of("spot-4"), codes(inner.getNearbySpots().getValue()));
    }

    @Test
    public void nearbyPageSearchesAroundTheSpotPickedAsItsCentre() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        ExploreFragment explore = (ExploreFragment) main(activity);
        find(explore.requireView(), ViewPager.class).setCurrentItem(ExplorePagerAdapter.Tab.NEARBY.ordinal());
        idle();
        // Without a centre yet, the nearby page opens its centre search.
        Fragment picker = main(activity);
        assertTrue(picker instanceof NearbySpotSearchFragment);
        NearbySpotSearchViewModel search = new ViewModelProvider(picker).get(NearbySpotSearchViewModel.class);
        search.getSearchQuery().setValue("嵐山");
        search.submitSearchWord();
        idle();
        Fragment results = picker.getChildFragmentManager().findFragmentByTag("fragment_tag_search_result");
        SpotListViewModel found = new ViewModelProvider(results).get(SpotListViewModel.class);
        await(() -> found.getLoadSpotListLiveData().getValue() != null
                && !found.getLoadSpotListLiveData().getValue().isEmpty());
        found.addSpot(found.getLoadSpotListLiveData().getValue().get(0));
        idle();

        assertTrue(main(activity) instanceof ExploreFragment);
        ExploreNearbyViewModel nearby = null;
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (page instanceof ExploreNearbyFragment) {
                nearby = new ViewModelProvider(page).get(ExploreNearbyViewModel.class);
            }
        }
        ExploreNearbyViewModel page = nearby;
        await(() -> page.getTravelingSpots().getValue() instanceof UiResult.Success);
        assertEquals(35.0094, page.getCurrentLocation().getLatitude(), 1e-4);
        // The sightseeing section holds the spots of its genre's categories around the centre.
        assertEquals(List.of("spot-1"), codes(
                ((UiResult.Success<List<SpotData>>) page.getTravelingSpots().getValue()).getData()));
    }

    @Test
    public void genreFromAnAreaListsTheGenresSpotsInThatArea() {
        BottomNavigationActivity home = openLink("area/top?addressCode=01101");
        AreaTopViewModel area = new ViewModelProvider(main(home)).get(AreaTopViewModel.class);
        area.onMoreClick();
        idle();
        Fragment genres = main(home);
        assertTrue(genres instanceof GenreNavigation);
        GenreListViewModel list = new ViewModelProvider(genres).get(GenreListViewModel.class);
        await(() -> list.getGroups().getValue() instanceof UiResult.Success);
        List<InterestLabelGroup> groups = ((UiResult.Success<List<InterestLabelGroup>>) list.getGroups().getValue()).getData();
        list.onLabelSelected(groups.get(0).getItems().get(0).label);
        idle();

        Fragment top = main(home);
        assertTrue(top instanceof GenreTopFragment);
        GenreTopViewModel genre = new ViewModelProvider(top).get(GenreTopViewModel.class);
        await(() -> genre.getSpots().getValue() != null);
        assertEquals("観光", genre.getLabelTitle().getValue());
        assertEquals(List.of("spot-2"), codes(genre.getSpots().getValue()));
    }

    @Test
    public void freeWordSearchListsMatchingSpotsAndArticles() {
        Fragment search = searchFreeWord(ShadowNetworkCapabilities.newInstance(), "京都");
        SpotListViewModel spots = null;
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (page instanceof SpotListFragment) {
                spots = new ViewModelProvider(page).get(SpotListViewModel.class);
            }
        }
        SpotListViewModel found = spots;
        await(() -> found.getLoadSpotListLiveData().getValue() != null
                && !found.getLoadSpotListLiveData().getValue().isEmpty());
        assertEquals(List.of("spot-3"), codes(found.getLoadSpotListLiveData().getValue()));
        assertTrue(server.requests().contains("GET article/list"));
    }

    @Test
    public void freeWordSearchOfflineShowsTheConnectionErrorInsteadOfResults() {
        Fragment search = searchFreeWord(null, "京都");
        assertNotNull(search.getChildFragmentManager().findFragmentByTag("connection_error_dialog"));
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            assertFalse(page instanceof SpotListFragment);
        }
    }

    /**
     * Opens the search from the Explore tab's search box and searches the word, online over Wi-Fi
     * when capabilities are given (offline otherwise).
     */
    private static Fragment searchFreeWord(NetworkCapabilities wifi, String word) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (wifi != null) {
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        new ViewModelProvider(main(activity)).get(ExplorePagerViewModel.class).reload();
        idle();
        Fragment search = main(activity);
        assertTrue(search instanceof FreeWordSearchFragment);
        FreeWordSearchViewModel words = new ViewModelProvider(search).get(FreeWordSearchViewModel.class);
        words.getSearchWordInput().setValue(word);
        words.searchCurrentWord();
        idle();
        return search;
    }

    @Test
    public void areaTopOpensTheAreasHotelsAndActivities() {
        BottomNavigationActivity home = openLink("area/top?addressCode=26100");
        AreaTopViewModel area = new ViewModelProvider(main(home)).get(AreaTopViewModel.class);
        area.onSpotMoreClicked();
        idle();
        Fragment hotels = main(home);
        assertTrue(hotels instanceof HotelSearchFragment);
        SpotSearchMapViewModel hotelSearch = new ViewModelProvider(hotels).get(SpotSearchMapViewModel.class);
        await(() -> hotelSearch.getHotelSearchResults().getValue() != null);
        assertEquals(List.of("hotel-1"), codes(hotelSearch.getHotelSearchResults().getValue().data.items));

        home.getSupportFragmentManager().popBackStack();
        idle();
        area.onRetryClicked();
        idle();
        Fragment activities = main(home);
        assertTrue(activities instanceof ActivitySearchFragment);
        SpotSearchMapViewModel activitySearch = new ViewModelProvider(activities).get(SpotSearchMapViewModel.class);
        await(() -> activitySearch.getActivitySearchResults().getValue() != null);
        assertEquals(List.of("act-1"), codes(activitySearch.getActivitySearchResults().getValue().data.items));
    }

    static Fragment main(BottomNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a deep link of the app as MainActivity routes it for a user who accepted the terms. */
    static BottomNavigationActivity openLink(String link) {
        Application application = RuntimeEnvironment.getApplication();
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://" + link))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();
        return home;
    }

    static List<String> codes(List<SpotData> spots) {
        List<String> codes = new ArrayList<>();
        for (SpotData spot : spots) {
            codes.add(spot.code);
        }
        return codes;
    }

    static void idle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's IO threads). */
    static void await(BooleanSupplier condition) {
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
