/*
 * Robolectric tests that drive the app's Explore tab against an in-process StandInServer. The
 * server is seeded once for the whole class and shared by every test. Each test builds a
 * BottomNavigationActivity, either directly or through a deep link routed by MainActivity. It then
 * moves between screens by calling view-model methods or by clicking views it finds by their text,
 * and checks which fragment holds main_container and what its LiveData or rows show. The main
 * looper is paused, so posted work runs only when idle() or await() advances it; await() also
 * polls, because results arrive from other threads. The static helpers at the end search view
 * trees and RecyclerViews by shown text, binding rows through the adapter when they are not laid
 * out.
 */
package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.areatop.AreaTopFragment;
import app.databinding.ArticleCardBinding;
import app.databinding.ExploreNearbyBinding;
import app.databinding.GenreItemBinding;
import app.databinding.LatestArticleItemBinding;
import app.common.UiResult;
import app.repository.UserSessionApi;
import app.favorite.list.ActivitySearchFragment;
import app.favorite.list.HotelSearchFragment;
import app.favorite.list.SpotListFragment;
import app.genre.InterestLabelGroup;
import app.genre.ui.GenreTopFragment;
import app.explore.recommend.ExploreRecommendFragment;
import app.valrozo.ValroZoDetailFragment;
import app.valrozo.ValroZoGridFragment;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.area.top.AreaTopViewModel;
import com.sysazo.travel.ui.article.ArticleDetailFragment;
import com.sysazo.travel.ui.explore.area.ExploreAreaFragment;
import com.sysazo.travel.ui.explore.latest.ArticleListFragment;
import com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchFragment;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel;
import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel;
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment;
import com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel;
import com.sysazo.travel.ui.feature.FeatureTopViewModel;
import com.sysazo.travel.ui.filter.FilterArticleFragment;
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
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StandInServer;
import ui.specialfeature.SpecialFeatureScreen;

/**
 * Jobs of the Explore tab beyond its first pages, with the spots, articles and genres the stand-in
 * server holds: a special feature page (14), the latest articles and their filter (15), spots near a
 * chosen centre and near a location fix (17), the areas of the AREA page and an area's top page from
 * its deep link (18), a genre's page (19), the free-word search (20), an area's model plans (21) and
 * an area's hotels and activities (22).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExploreJobsTest {

    /**
     * Shared by every test: started and seeded before the first test and stopped after the last.
     * Tests read its requests() log of "METHOD path" strings and its savedItems(), so state one
     * test leaves, such as saved articles, stays there for later tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Must start before the seeding calls below, which go to the running instance.
        server = StandInServer.start();
        // The single feature is the one the recommend test picks at index 0. Its last argument
        // matches the last argument of spot-1 only, and the feature page is expected to list
        // spot-1 alone.
        server.addFeature("紅葉", "https://example.com/koyo.png", "autumn");
        server.addArticle("article-1", "京都の紅葉めぐり");
        server.addArticle("article-2", "札幌の雪まつり");
        // The spot-type entries whose codes start with 26 are spot-1 (26100), spot-3 (26106) and
        // spot-4 (26103). An area top opened for 26100 is expected to list exactly these three, in
        // seeding order.
        server.addSpot("spot", "spot-1", "嵐山", 35.0094, 135.6668, "26100", "park", "autumn");
        server.addSpot("spot", "spot-2", "大通公園", 43.0600, 141.3484, "01101", "park", "snow");
        server.addSpot("spot", "spot-3", "京都タワー", 34.9875, 135.7593, "26106", "tower", "");
        server.addSpot("spot", "spot-4", "大原三千院", 35.1197, 135.8343, "26103", "temple", "");
        // An activity in 26104; the area top lists it in getSpots(), separately from the nearby
        // spots.
        server.addSpot("activity", "act-1", "鴨川ラフティング", 35.0116, 135.7681, "26104", "sport", "");
        server.addSpot("hotel", "hotel-1", "京都駅前ホテル", 34.9858, 135.7588, "26106", "hotel", "");
        server.addSpot("hotel", "hotel-2", "札幌グランドホテル", 43.0621, 141.3544, "01101", "hotel", "");
        // tl01 maps to the park category, which is why the genre page for 01101 lists spot-2 and
        // no other spot.
        server.addInterestLabel("tl01", "観光", "park");
        server.addInterestLabel("tl04", "グルメ", "restaurant");
        // The child area covers addresses 26101 and 26103. Of the seeded spots only spot-4 (26103)
        // falls in it, which the child-area test expects.
        server.addArea("kyoto-north", "京都市北部", "北山と大原", "26101", "26103");
        // Two restaurants near the simulated location fix (35.6810, 139.7670) in the nearby test;
        // they fill its gourmet section.
        server.addSpot("spot", "spot-5", "丸の内ランチ", 35.6812, 139.7660, "13101", "restaurant", "");
        server.addSpot("spot", "spot-6", "八重洲食堂", 35.6800, 139.7700, "13102", "restaurant", "");
        // Address data for 13101; after the fix, the nearby header is awaited to show its name.
        server.addAddress("13101", "千代田区", 35.6940, 139.7536, "13", "東京都");
        server.addArticleProvider("p1", "旅の手帖");
        server.addArticleProvider("p2", "まちある記");
        // The AREA page's two rows. kyoto carries the prefix 26 and sapporo the full code 01101.
        server.addSpotArea("kyoto", "京都", "26");
        server.addSpotArea("sapporo", "札幌", "01101");
        // Unlike article-1 and article-2, these two carry a label, a spot area and a provider, so
        // only they can pass the filter test's area filter. Filtering on kyoto leaves article-3
        // alone.
        server.addArticle("article-3", "嵐山の竹林", "tl01", "kyoto", "p1");
        server.addArticle("article-4", "札幌ラーメン横丁", "tl04", "sapporo", "p2");
        // Two plans for kyoto and one for sapporo; the kyoto area's plan grid must show the first
        // two and not the third.
        server.addModelPlan("plan-1", "嵐山と嵯峨野の一日", "kyoto");
        server.addModelPlan("plan-2", "京都駅から東山へ", "kyoto");
        server.addModelPlan("plan-3", "札幌の二日間", "sapporo");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void specialFeatureOpensFromTheRecommendPageWithItsSpotsAndArticles() {
        // setup() takes the activity through create, start and resume; idle() then lets the posted
        // fragment transactions run.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // On launch the Explore fragment is expected in main_container; the cast fails the test
        // otherwise.
        ExploreFragment explore = (ExploreFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        ExploreRecommendViewModel recommend = null;
        // The pager's pages are Explore's child fragments. If no recommend page exists, recommend
        // stays null and the await below throws.
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (page instanceof ExploreRecommendFragment) {
                recommend = new ViewModelProvider(page).get(ExploreRecommendViewModel.class);
            }
        }
        // Copied into an effectively final local so the lambdas can use it.
        ExploreRecommendViewModel features = recommend;
        await(() -> features.getSpecialFeatures().getValue() != null);
        // Index 0 is the one feature the server was seeded with.
        features.onFeatureSelected(features.getSpecialFeatures().getValue().get(0));
        idle();

        // Selecting a feature is expected to replace the Explore tab in main_container with the
        // feature screen.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof SpecialFeatureScreen);
        FeatureTopViewModel page = new ViewModelProvider(shown).get(FeatureTopViewModel.class);
        // Spots and articles load separately, so the test waits until both are set before reading
        // either.
        await(() -> page.getSpots().getValue() != null && page.getArticles().getValue() != null);
        assertEquals(List.of("spot-1"), codes(page.getSpots().getValue()));
        assertEquals(1, page.getArticles().getValue().size());
        assertEquals("article-1", page.getArticles().getValue().get(0).getId());
    }

    @Test
    public void areaTopLinkOpensTheAreaWithItsSpotsActivitiesAndChildAreas() {
        // The deep link passes through MainActivity, which hands off to the
        // BottomNavigationActivity returned here.
        BottomNavigationActivity home = openLink("area/top?addressCode=26100");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof AreaTopFragment);
        AreaTopViewModel area = new ViewModelProvider(shown).get(AreaTopViewModel.class);
        await(() -> area.getNearbySpots().getValue() != null);
        await(() -> area.getSpots().getValue() != null);
        await(() -> area.getAddressAreaLiveData().getValue() != null);
        // For addressCode 26100 the view model is expected to work with the two-digit prefix 26,
        // which selects spot-1, spot-3 and spot-4 below.
        assertEquals("26", area.getLocation());
        assertEquals(List.of("spot-1", "spot-3", "spot-4"), codes(area.getNearbySpots().getValue()));
        // The activity list holds act-1 only, though the hotel seeded under 26106 shares the
        // prefix.
        assertEquals(List.of("act-1"), codes(area.getSpots().getValue()));
        assertEquals("京都市北部", area.getAddressAreaLiveData().getValue().getChildren().get(0).getName());
        // The child areas come from a separate request, which the server's log must show.
        assertTrue(server.requests().contains("GET address/area"));
    }

    @Test
    public void childAreaListsTheSpotsOfItsOwnAddresses() {
        BottomNavigationActivity home = openLink("area/top?addressCode=26100");
        AreaTopViewModel area = new ViewModelProvider(main(home)).get(AreaTopViewModel.class);
        await(() -> area.getAddressAreaLiveData().getValue() != null);
        // Selecting the first child area is expected to push another AreaTopFragment. The outer
        // view model belongs to the previous fragment, so the test reads the new fragment's own.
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
    @Config(shadows = HostGeocoder.class)
    public void nearbyPageSearchesAroundTheSpotPickedAsItsCentre() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        ExploreFragment explore = (ExploreFragment) main(activity);
        // The first ViewPager found depth-first in Explore's view is taken to be the tab pager.
        ViewPager pager = find(explore.requireView(), ViewPager.class);
        // A tap on the neighbouring 新規到着 first: the nearby page behind it asks for nothing yet.
        pager.setCurrentItem(ExplorePagerAdapter.Tab.NEW_ARRIVAL.ordinal());
        idle();
        assertTrue(main(activity) instanceof ExploreFragment);
        // The tab's ordinal is used as the page index.
        pager.setCurrentItem(ExplorePagerAdapter.Tab.NEARBY.ordinal());
        idle();
        // Without a centre yet, the nearby page opens its centre search.
        Fragment picker = main(activity);
        assertTrue(picker instanceof NearbySpotSearchFragment);
        // The centre search is driven through its view model rather than its text field.
        NearbySpotSearchViewModel search = new ViewModelProvider(picker).get(NearbySpotSearchViewModel.class);
        search.getSearchQuery().setValue("嵐山");
        search.submitSearchWord();
        idle();
        // Search results live in a child fragment of the picker under this tag. If the tag is
        // missing, ViewModelProvider fails on null.
        Fragment results = picker.getChildFragmentManager().findFragmentByTag("fragment_tag_search_result");
        SpotListViewModel found = new ViewModelProvider(results).get(SpotListViewModel.class);
        await(() -> found.getLoadSpotListLiveData().getValue() != null
                && !found.getLoadSpotListLiveData().getValue().isEmpty());
        // Picking the first result is expected to set it as the centre and return to the Explore
        // tab.
        found.addSpot(found.getLoadSpotListLiveData().getValue().get(0));
        idle();

        assertTrue(main(activity) instanceof ExploreFragment);
        Fragment nearbyPage = null;
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (page instanceof ExploreNearbyFragment) {
                nearbyPage = page;
            }
        }
        ExploreNearbyViewModel page = new ViewModelProvider(nearbyPage).get(ExploreNearbyViewModel.class);
        await(() -> page.getTravelingSpots().getValue() instanceof UiResult.Success);
        // 35.0094 is spot-1's latitude, so the first result of the 嵐山 search became the centre.
        assertEquals(35.0094, page.getCurrentLocation().getLatitude(), 1e-4);
        // The sightseeing section holds the spots of its genre's categories around the centre.
        assertEquals(List.of("spot-1"), codes(
                ((UiResult.Success<List<SpotData>>) page.getTravelingSpots().getValue()).getData()));
        // Lets the data-bound header and lists catch up with the view model before reading the
        // views.
        idle();
        ExploreNearbyBinding shown = DataBindingUtil.getBinding(nearbyPage.requireView());
        assertEquals("嵐山", String.valueOf(shown.headerSubtitle.getText()));
        assertNotNull(rowShowing(shown.bottomList, "嵐山"));
        // Both seeded articles appear in the event list, whatever spot is the centre.
        assertNotNull(rowShowing(shown.eventList, "京都の紅葉めぐり"));
        assertNotNull(rowShowing(shown.eventList, "札幌の雪まつり"));

        // A location fix as the new centre: the restaurants around it fill the gourmet section.
        Application app = RuntimeEnvironment.getApplication();
        // Without the permission and an enabled network provider, the location request would not
        // be served.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Tapping the header reopens the centre search, as on the first visit.
        shown.headerLayout.performClick();
        idle();
        Fragment again = main(activity);
        assertTrue(again instanceof NearbySpotSearchFragment);
        // Asks for a location fix; the simulated fix below is delivered to the listener it
        // registers.
        new ViewModelProvider(again).get(NearbySpotSearchViewModel.class).onLocationClick();
        idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.6810);
        fix.setLongitude(139.7670);
        // A current time keeps the fix from looking stale.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        idle();
        assertTrue(main(activity) instanceof ExploreFragment);
        // A longitude above 139 separates the new centre (139.7670) from spot-1's 135.6668.
        // Waiting on that and a non-empty gourmet list keeps the test from passing on values left
        // from the first centre.
        await(() -> page.getCurrentLocation().getLongitude() > 139
                && page.getGourmetSpots().getValue() instanceof UiResult.Success
                && !((UiResult.Success<List<SpotData>>) page.getGourmetSpots().getValue()).getData().isEmpty());
        assertEquals(List.of("spot-5", "spot-6"), codes(
                ((UiResult.Success<List<SpotData>>) page.getGourmetSpots().getValue()).getData()));
        idle();
        ExploreNearbyBinding around = DataBindingUtil.getBinding(nearbyPage.requireView());
        // HostGeocoder returns only a country code, so the awaited name matches the one seeded
        // with addAddress for 13101.
        await(() -> "千代田区".equals(String.valueOf(around.headerSubtitle.getText())));
        assertNotNull(rowShowing(around.reviewList, "丸の内ランチ"));
        assertNotNull(rowShowing(around.reviewList, "八重洲食堂"));
    }

    /** The host's geocoder: a coordinate in Japan's bounds has a Japanese address. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Replaces Geocoder.getFromLocation and ignores maxResults.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            // A rough latitude and longitude box. The fix at 35.6810, 139.7670 falls inside and
            // yields one address with country "JP"; a point outside the box yields an empty list.
            if (latitude > 24 && latitude < 46 && longitude > 122 && longitude < 146) {
                Address address = new Address(Locale.JAPAN);
                address.setCountryCode(Locale.JAPAN.getCountry());
                found.add(address);
            }
            return found;
        }
    }

    @Test
    public void areaPageListsTheAreasAndOpensOne() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Swipes to the AREA tab and returns its page, whose view stays usable after later back
        // navigation.
        Fragment areas = openExplorePage(activity, ExplorePagerAdapter.Tab.AREA, ExploreAreaFragment.class);
        await(() -> rowShowing(areas.requireView(), "京都") != null && rowShowing(areas.requireView(), "札幌") != null);
        // The area rows come from this request.
        assertTrue(server.requests().contains("GET spot/area/list"));
        // The wrong area first, then back to the list and the right one.
        clickRow(areas.requireView(), "札幌");
        idle();
        assertTrue(main(activity) instanceof AreaTopFragment);
        // Popping the back stack returns to the Explore tab, so the AREA page's rows can be tapped
        // again.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        clickRow(areas.requireView(), "京都");
        idle();

        Fragment shown = main(activity);
        assertTrue(shown instanceof AreaTopFragment);
        AreaTopViewModel area = new ViewModelProvider(shown).get(AreaTopViewModel.class);
        await(() -> area.getNearbySpots().getValue() != null);
        assertEquals("京都", area.getTitleLiveData().getValue());
        // Opened from the AREA list, the area is known by its spot-area code kyoto rather than by
        // an address code.
        assertEquals("kyoto", area.getAreaCode());
        assertEquals(List.of("spot-1", "spot-3", "spot-4"), codes(area.getNearbySpots().getValue()));
    }

    @Test
    public void areaModelPlansListThePlansOfThatAreaAndOpenOne() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        Fragment areas = openExplorePage(activity, ExplorePagerAdapter.Tab.AREA, ExploreAreaFragment.class);
        await(() -> rowShowing(areas.requireView(), "京都") != null && rowShowing(areas.requireView(), "札幌") != null);
        clickRow(areas.requireView(), "京都");
        idle();
        // The fragment's toString is the failure message, naming what is shown instead.
        assertTrue(String.valueOf(main(activity)), main(activity) instanceof AreaTopFragment);
        AreaTopViewModel area = new ViewModelProvider(main(activity)).get(AreaTopViewModel.class);
        // The more action on the model-plan section opens the plan grid for the area.
        area.onFeatureMoreClicked();
        idle();

        Fragment plans = main(activity);
        assertTrue(String.valueOf(plans), plans instanceof ValroZoGridFragment);
        await(() -> rowShowing(plans.requireView(), "嵐山と嵯峨野の一日") != null
                && rowShowing(plans.requireView(), "京都駅から東山へ") != null);
        // The sapporo plan must not appear in kyoto's grid.
        assertNull(rowShowing(plans.requireView(), "札幌の二日間"));
        // Back out of the plans by mistake, then the header again.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        area.onFeatureMoreClicked();
        idle();
        Fragment again = main(activity);
        await(() -> rowShowing(again.requireView(), "京都駅から東山へ") != null);
        clickRow(again.requireView(), "京都駅から東山へ");
        idle();
        assertTrue(main(activity) instanceof ValroZoDetailFragment);
        // Opening a plan fetches its details.
        await(() -> server.requests().contains("GET valrozo"));
    }

    @Test
    public void latestArticlesShowTheirTitlesAndTheAreaFilterNarrowsThem() {
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Opens the new-arrival tab, whose page is the latest-article list.
        Fragment latest = openExplorePage(activity, ExplorePagerAdapter.Tab.NEW_ARRIVAL, ArticleListFragment.class);
        await(() -> rowShowing(latest.requireView(), "嵐山の竹林") != null
                && rowShowing(latest.requireView(), "札幌ラーメン横丁") != null);
        // The filter button is found by its exact text and opens the filter screen in
        // main_container.
        clickText(latest.requireView(), "絞り込み");
        idle();

        Fragment filter = main(activity);
        assertTrue(filter instanceof FilterArticleFragment);
        View rows = filter.requireView();
        assertTrue(shows(rows, "ジャンル") && shows(rows, "メディア"));
        clickText(rows, "エリア");
        idle();
        // The area choices open as a dialog fragment under this tag in the filter's child manager.
        DialogFragment areas = (DialogFragment) filter.getChildFragmentManager().findFragmentByTag("dialog_tag_filter_area");
        // The dialog's rows live in its window, outside the filter's view, so the search starts at
        // the decor view.
        View list = areas.getDialog().getWindow().getDecorView();
        await(() -> rowShowing(list, "札幌") != null);
        // 札幌 ticked by mistake and unticked again, then 京都.
        clickRow(list, "札幌");
        // A second tap on the same row unticks it; only 京都 stays ticked.
        clickRow(list, "札幌");
        clickRow(list, "京都");
        idle();
        ((AlertDialog) areas.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Applying the filter returns to the Explore tab and reloads the list.
        clickText(rows, "この条件で絞り込む");
        idle();

        assertTrue(main(activity) instanceof ExploreFragment);
        await(() -> rowShowing(latest.requireView(), "札幌ラーメン横丁") == null
                && rowShowing(latest.requireView(), "嵐山の竹林") != null);
        // article-1 has no area, so the kyoto filter drops it as well as the sapporo article.
        assertNull(rowShowing(latest.requireView(), "京都の紅葉めぐり"));
    }

    @Test
    public void latestTabCardsOpenTheArticleAndTheirButtonsSaveIt() {
        // The anonymous session and its trip id must be set before the activity is built, so that
        // saves are recorded under this trip.
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        Fragment latest = openExplorePage(activity, ExplorePagerAdapter.Tab.NEW_ARRIVAL, ArticleListFragment.class);
        RecyclerView list = find(latest.requireView(), RecyclerView.class);
        // Waits until position 0 is laid out, which means the adapter has data.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is expected to be the feature row, with its own binding type and its
        // moreButton.
        LatestArticleItemBinding feature = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        // These are the same article objects the rows are bound to, so their isSaved flags show
        // what the taps did.
        List<Article> articles = new ViewModelProvider(latest).get(ExploreLatestArticleListViewModel.class)
                .getLoadExploreLatestArticleList().getValue();

        feature.moreButton.performClick();
        await(() -> articles.get(0).isSaved().get());
        String title = articles.get(1).getTitle();
        // The second article is shown as an ordinary card; the list is scrolled until its title is
        // laid out.
        assertTrue(scrollsTo(list, title));
        ArticleCardBinding card = DataBindingUtil.getBinding(rowShowing(list, title));
        card.favoriteButton.performClick();
        await(() -> articles.get(1).isSaved().get());
        // The server records saved ids in order: first the feature row's article, then the card's.
        assertEquals(List.of(articles.get(0).getId(), articles.get(1).getId()), server.savedItems(tripId, "article_id"));
        assertTrue(main(activity) instanceof ExploreFragment);

        // Tapping the card itself, not its button, opens the article detail.
        card.getRoot().performClick();
        idle();
        assertTrue(main(activity) instanceof ArticleDetailFragment);
    }

    /** Swipes the Explore pager to the tab and returns its page. */
    static Fragment openExplorePage(BottomNavigationActivity activity, ExplorePagerAdapter.Tab tab, Class<?> type) {
        ExploreFragment explore = (ExploreFragment) main(activity);
        // Tab ordinals serve as page indices.
        find(explore.requireView(), ViewPager.class).setCurrentItem(tab.ordinal());
        idle();
        // Returns the first child page of the type. It throws an AssertionError naming the type if
        // the pager has not created that page.
        for (Fragment page : explore.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void genreFromAnAreaListsTheGenresSpotsInThatArea() {
        // Opens the area top for 01101, where spot-2 is the only seeded park.
        BottomNavigationActivity home = openLink("area/top?addressCode=01101");
        AreaTopViewModel area = new ViewModelProvider(main(home)).get(AreaTopViewModel.class);
        // The more action is expected to open the genre list in main_container.
        area.onMoreClick();
        idle();
        Fragment genres = main(home);
        assertTrue(genres instanceof GenreNavigation);
        GenreListViewModel list = new ViewModelProvider(genres).get(GenreListViewModel.class);
        await(() -> list.getGroups().getValue() instanceof UiResult.Success);
        idle();
        // 観光 opened, closed by a second tap by mistake, and opened again for its row.
        for (int tap = 0; tap < 3; tap++) {
            clickRow(genres.requireView(), "観光");
            idle();
        }
        // The first RecyclerView in the genre screen holds the groups and the rows of the opened
        // group.
        RecyclerView labels = find(genres.requireView(), RecyclerView.class);
        GenreItemBinding row = null;
        // Each position is bound fresh, and the last GenreItemBinding row wins. Its click runs the
        // listener the adapter set while binding, even though the view is not attached.
        for (int i = 0; i < labels.getAdapter().getItemCount(); i++) {
            if (DataBindingUtil.getBinding(bound(labels, i)) instanceof GenreItemBinding) {
                row = DataBindingUtil.getBinding(bound(labels, i));
            }
        }
        // A bound title shows that the row received its data.
        assertTrue(row.titleText.getText().length() > 0);
        row.getRoot().performClick();
        idle();

        Fragment top = main(home);
        assertTrue(top instanceof GenreTopFragment);
        GenreTopViewModel genre = new ViewModelProvider(top).get(GenreTopViewModel.class);
        await(() -> genre.getSpots().getValue() != null);
        assertEquals("観光", genre.getLabelTitle().getValue());
        // The label title and the single park spot in 01101 confirm that the genre was filtered by
        // the area.
        assertEquals(List.of("spot-2"), codes(genre.getSpots().getValue()));
    }

    @Test
    public void freeWordSearchListsMatchingSpotsAndArticles() {
        // The new capabilities receive a Wi-Fi transport inside searchFreeWord, so the search runs
        // online.
        Fragment search = searchFreeWord(ShadowNetworkCapabilities.newInstance(), "京都");
        SpotListViewModel spots = null;
        // The last SpotListFragment among the search's child pages supplies the spot results.
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (page instanceof SpotListFragment) {
                spots = new ViewModelProvider(page).get(SpotListViewModel.class);
            }
        }
        SpotListViewModel found = spots;
        await(() -> found.getLoadSpotListLiveData().getValue() != null
                && !found.getLoadSpotListLiveData().getValue().isEmpty());
        // Only spot-3's name contains 京都 among spot-type entries; hotel-1 also contains it but is
        // a hotel.
        assertEquals(List.of("spot-3"), codes(found.getLoadSpotListLiveData().getValue()));
        // The same word is also searched among articles.
        assertTrue(server.requests().contains("GET article/list"));
    }

    @Test
    public void freeWordSearchOfflineShowsTheConnectionErrorInsteadOfResults() {
        // Null capabilities leave the active network without capabilities, which the search treats
        // as offline.
        Fragment search = searchFreeWord(null, "京都");
        // Offline, the error dialog is shown in place of the results pages, and no spot list page
        // is created.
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
        // Network state is set before the activity is built, so the search sees it from the start.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (wifi != null) {
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // Replaces the active network's capabilities; null clears them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // The Explore toolbar, described as the search, opens it.
        ArrayList<View> toolbar = new ArrayList<>();
        // Finds views by content description rather than by text. get(0) throws if the toolbar has
        // no such view.
        main(activity).requireView().findViewsWithText(toolbar, "検索", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toolbar.get(0).performClick();
        idle();
        Fragment search = main(activity);
        assertTrue(search instanceof FreeWordSearchFragment);
        FreeWordSearchViewModel words = new ViewModelProvider(search).get(FreeWordSearchViewModel.class);
        // The word is set on the view model's input and submitted directly, without typing.
        words.getSearchWordInput().setValue(word);
        words.searchCurrentWord();
        idle();
        return search;
    }

    @Test
    public void areaTopOpensTheAreasHotelsAndActivities() {
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        Fragment areas = openExplorePage(home, ExplorePagerAdapter.Tab.AREA, ExploreAreaFragment.class);
        // Only 京都 is awaited because this test taps that row alone.
        await(() -> rowShowing(areas.requireView(), "京都") != null);
        clickRow(areas.requireView(), "京都");
        idle();
        Fragment top = main(home);
        assertTrue(top instanceof AreaTopFragment);
        // The hotels section lists the area's hotels only.
        RecyclerView sections = find(top.requireView(), RecyclerView.class);
        // The hotels sit further down the sections list, so it is scrolled until a laid-out row
        // shows the name.
        await(() -> scrollsTo(sections, "京都駅前ホテル"));
        // This scrolls the whole list again and must find no sapporo hotel.
        assertFalse(scrollsTo(sections, "札幌グランドホテル"));
        assertTrue(server.requests().contains("GET hotel/list"));
        // The search restarts from the top and taps the more button of the section titled ホテル.
        tapMore(sections, "ホテル");
        idle();
        Fragment hotels = main(home);
        assertTrue(String.valueOf(hotels), hotels instanceof HotelSearchFragment);
        SpotSearchMapViewModel hotelSearch = new ViewModelProvider(hotels).get(SpotSearchMapViewModel.class);
        // The hotel search receives the area code of the area top it came from.
        assertEquals("kyoto", hotelSearch.getAddressArea().getCode());
        await(() -> hotelSearch.getHotelSearchResults().getValue() != null);
        assertEquals(List.of("hotel-1"), codes(hotelSearch.getHotelSearchResults().getValue().data.items));

        // Returns to the area top before opening the activities section.
        home.getSupportFragmentManager().popBackStack();
        idle();
        // Looks up the list again from the fragment's current view, which may have been rebuilt
        // when the fragment came back from the back stack.
        tapMore(find(top.requireView(), RecyclerView.class), "アクティビティ");
        idle();
        Fragment activities = main(home);
        assertTrue(activities instanceof ActivitySearchFragment);
        SpotSearchMapViewModel activitySearch = new ViewModelProvider(activities).get(SpotSearchMapViewModel.class);
        await(() -> activitySearch.getActivitySearchResults().getValue() != null);
        assertEquals(List.of("act-1"), codes(activitySearch.getActivitySearchResults().getValue().data.items));
    }

    /** Scrolls the list row by row until a laid-out row shows the text; whether one did (none before its adapter is set). */
    public static boolean scrollsTo(RecyclerView list, String text) {
        // Checks the adapter on each pass. Each step scrolls, then idles for two seconds of looper
        // time so that the row is laid out before the view tree is searched.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (shows(list, text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list to the section header of the title and taps its さらに, as a finger would. */
    static void tapMore(RecyclerView list, String title) {
        // Scrolls position by position from the top; each row is searched only once it is laid
        // out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            // findViewByPosition returns null for a position that is not laid out; such a row is
            // skipped.
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView header = row == null ? null : row.findViewById(R.id.title);
            View more = row == null ? null : row.findViewById(R.id.more_button);
            // The header text must equal the title exactly, and the more button must be visible in
            // the same row.
            if (header != null && more != null && more.getVisibility() == View.VISIBLE
                    && title.equals(String.valueOf(header.getText()))) {
                more.performClick();
                return;
            }
        }
        // Reached when every position has been tried without a match.
        throw new AssertionError("no section header " + title);
    }

    /** Whether a shown text view in the tree holds the text. */
    static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree, even if a child is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matches on a substring: 京都 is also found in a row showing 京都駅前ホテル or 京都市北部.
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
     * The row of a list in the tree that shows the text: a laid-out one, or else one the list's adapter
     * binds for it as the list would once scrolled there.
     */
    static View rowShowing(View root, String text) {
        // Laid-out rows are tried first, in child order.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (View row : rowsOf(list)) {
                if (shows(row, text)) {
                    return row;
                }
            }
            // Otherwise every position is bound into a new, detached view and checked. A match
            // found this way is returned even though it is not on screen.
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                View row = bound(list, i);
                if (shows(row, text)) {
                    return row;
                }
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The list's row at the position, bound by its adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bound(RecyclerView list, int position) {
        // Throws if the list has no adapter; callers check the adapter first or expect one.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call creates a new holder outside the list's pool, so repeated calls give different
        // views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Data-bound rows set their text only when pending bindings run; without this, shows()
        // would find the text empty.
        if (DataBindingUtil.getBinding(holder.itemView) != null) {
            DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
        }
        return holder.itemView;
    }

    /** Taps the list row that shows the text, as a finger on it would. */
    static void clickRow(View root, String text) {
        // Uses the same search as rowShowing, so the row may be a detached, freshly bound one.
        View row = rowShowing(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        // Prefers the first view in the row with a click listener, found depth-first with the row
        // itself first, and falls back to the row.
        View target = clickable(row);
        (target != null ? target : row).performClick();
    }

    /** Taps the text view that holds the text. */
    static void clickText(View root, String text) {
        // Requires an exact text match, unlike shows(), which accepts a substring.
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).equals(text)) {
            root.performClick();
            return;
        }
        // Descends into the first child whose visible subtree contains the text. If no exact match
        // lies below, nothing is clicked and no error is raised.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    clickText(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
    }

    /**
     * Depth-first, checking the view itself before its children; null when no view in the tree has
     * a listener.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns only the list's current children, that is, the laid-out rows in child order.
     */
    static List<View> rowsOf(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Whatever fragment currently holds main_container, or null if none.
     */
    static Fragment main(BottomNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        // Pre-order depth-first search, so an outer match wins over one nested inside it; returns
        // null when no view matches.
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
        // Marks the terms as accepted so that MainActivity routes the link onward.
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(application, true);
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(application.getString(R.string.custom_scheme) + "://" + link))
                .setClassName(application, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // Runs two seconds of looper time so that MainActivity can start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The link must lead to BottomNavigationActivity; a missing next intent fails here with an
        // exception.
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        // Built from the forwarded intent, so the new activity receives whatever MainActivity put
        // in it.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();
        return home;
    }

    static List<String> codes(List<SpotData> spots) {
        // Keeps the spots' order, so assertions on the result also check ordering.
        List<String> codes = new ArrayList<>();
        for (SpotData spot : spots) {
            codes.add(spot.code);
        }
        return codes;
    }

    static void idle() {
        // Four steps of 500 ms give two seconds of looper time, which runs tasks delayed up to
        // that point as well as those due now.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's IO threads). */
    static void await(BooleanSupplier condition) {
        // Up to 200 rounds with a 50 ms real sleep each, about ten seconds. idle() runs only tasks
        // already due; the sleep gives the other threads time to post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks the condition once more, so a timeout fails here without a message.
        assertTrue(condition.getAsBoolean());
    }
}
