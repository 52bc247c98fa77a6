/*
 * Runs keyword searches through the real bottom-navigation activity against a StandInServer that
 * is seeded once for the whole class with two spots and one article. It checks what the result
 * screen's spot and article tabs show and which requests the server logged. Every search builds a
 * fresh activity. openSearchSettings moves from the Explore tab to the map tab and asks the map
 * top view model to open the search screen. searchOnTheMap then submits a word through the
 * settings view model and returns the fragment now in the main container. Because the looper is
 * paused, every step is followed by idle. The tests that save something sign in anonymously and
 * set the trip id before searching.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.map.helper.MapFragmentHelper;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveViewModel;
import com.sysazo.components.common.location.NTGeoLocation;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.databinding.ArticleBinding;
import app.databinding.MapSearchSettingsBinding;
import app.databinding.SpotDetailBinding;
import app.mapsearch.result.ArticleListFragment;
import app.mapsearch.result.MapSearchResultFragment;
import app.mapsearch.result.SpotListFragment;
import app.repository.UserSessionApi;
import app.spotdetail.SpotDetailFragment;
import server.StandInServer;

/**
 * Job 25: a keyword search from the map tab lists the stand-in server's spots and articles in the
 * result screen's two tabs, and the search screen opened again lists the searched words; for a signed-in user the favorite buttons of the spot and the article
 * lists save the spot and the article, and in the spot list the add-to-plan button offers the plans
 * and a tap on the row opens the spot.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapSearchResultListTest {

    /**
     * The server is static and started once per class, so whatever one test saves on it stays
     * visible to the tests that run after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        // The keyword tests expect only the first spot's name in the results, and use the second
        // spot's name as the row that must not show.
        server.addSpot("S100", "東京タワー", 35.658581, 139.745433);
        server.addSpot("S200", "大阪城", 34.687315, 135.526201);
        server.addArticle("a1", "東京の夜景");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void keywordSearchListsTheServersSpotsAndArticles() {
        MapSearchResultFragment result = searchOnTheMap("東京");

        // requests() holds each call as method and path, which is the form these contains checks
        // match against.
        assertTrue(server.requests().contains("GET spot/list"));
        View spots = child(result, SpotListFragment.class).requireView();
        assertTrue(shows(spots, "東京タワー"));
        assertFalse(shows(spots, "大阪城"));
        // This guards against a row printing a missing field as the text "(null)".
        assertFalse(shows(spots, "(null)"));

        ((ViewPager2) result.requireView().findViewById(R.id.search_result_viewpager)).setCurrentItem(1, false);
        idle();
        assertTrue(server.requests().contains("GET article/list"));
        assertTrue(shows(child(result, ArticleListFragment.class).requireView(), "東京の夜景"));
    }

    @Test
    public void searchScreenListsTheSearchedWords() {
        // Each search runs in its own new activity, so the history screen can list both words only
        // if the history outlives a single activity.
        searchOnTheMap("大阪");
        searchOnTheMap("東京");

        Fragment settings = openSearchSettings();
        RecyclerView history = settings.requireView().findViewById(R.id.search_word_history_list);
        assertTrue(shows(history, "東京"));
        assertTrue(shows(history, "大阪"));
    }

    @Test
    public void clearButtonOfTheSearchScreenClearsTheTypedWord() {
        Fragment settings = openSearchSettings();
        // The binding is read from the fragment's root view. The cast fails if that root was not
        // inflated through data binding.
        TextView input = ((MapSearchSettingsBinding) DataBindingUtil.getBinding(settings.requireView())).searchInput;
        input.setText("東京");
        idle();
        ArrayList<View> clear = new ArrayList<>();
        // The clear control is found by its content description rather than an id, and there must
        // be exactly one.
        settings.requireView().findViewsWithText(clear, "クリア", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, clear.size());

        clear.get(0).performClick();
        idle();
        assertEquals("", input.getText().toString());
    }

    @Test
    public void favoriteButtonInTheSpotListSavesTheSpot() {
        UserSessionApi session = component().userSessionApi();
        // The trip id from the anonymous login is stored on the session before searching, so the
        // rows' save buttons act for a signed-in user.
        session.setTripId(session.loginAnonymously().b().getTripId());
        MapSearchResultFragment result = searchOnTheMap("東京");

        // The badge on the first row opens the where-to-save dialog, which is looked up by tag in
        // the result fragment's child manager.
        binding(firstSpotRow(result)).badgeImage.performClick();
        idle();

        Fragment where = result.getChildFragmentManager().findFragmentByTag("dialog_where_to_save");
        assertTrue(where instanceof SelectWhereToSaveDialogFragment);
        // The option is checked through the dialog's view model, as its checkbox would, and then
        // the dialog's positive button is pressed.
        new ViewModelProvider(where).get(SelectWhereToSaveViewModel.class).onCheckedChanged(true);
        ((AlertDialog) ((DialogFragment) where).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/spot/insert"));
        // The first row's item must be S100, and its saved flag must be set after the insert
        // request.
        SpotData spot = new ViewModelProvider(result).get(MapSearchResultViewModel.class).spotList().get(0);
        assertEquals("S100", spot.code);
        // The saved flag is read back from the saved-spot table the save wrote.
        assertTrue(spot.isSaved.get());
    }

    @Test
    public void saveButtonInTheArticleListSavesTheArticle() {
        UserSessionApi session = component().userSessionApi();
        session.setTripId(session.loginAnonymously().b().getTripId());
        MapSearchResultFragment result = searchOnTheMap("東京");
        ((ViewPager2) result.requireView().findViewById(R.id.search_result_viewpager)).setCurrentItem(1, false);
        idle();

        RecyclerView list = child(result, ArticleListFragment.class).requireView().findViewById(R.id.recycler_view);
        ((ArticleBinding) DataBindingUtil.getBinding(list.getChildAt(0))).thumbnail.performClick();
        idle();

        assertTrue(server.requests().contains("POST my/article/insert"));
        Article article = new ViewModelProvider(result).get(MapSearchResultViewModel.class).articleList().get(0);
        assertEquals("a1", article.getId());
        assertTrue(article.isSaved().get());
    }

    @Test
    public void rowButtonsOfTheSpotListOpenThePlanChoiceAndTheSpot() {
        UserSessionApi session = component().userSessionApi();
        session.setTripId(session.loginAnonymously().b().getTripId());
        MapSearchResultFragment result = searchOnTheMap("東京");

        // The row is kept from before the dialog opens, so the tap after it acts on the same first
        // row.
        View row = firstSpotRow(result);
        binding(row).cornerIcon.performClick();
        idle();
        assertTrue(result.getChildFragmentManager().findFragmentByTag("dialog_select_plan") instanceof SelectPlanDialogFragment);

        // A tap on the row itself replaces the activity's main container with the spot detail
        // screen, not a child fragment of the result screen.
        row.performClick();
        idle();
        assertTrue(result.requireActivity().getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof SpotDetailFragment);
    }

    /** Opens the map tab and searches the keyword as the search settings screen does. */
    private static MapSearchResultFragment searchOnTheMap(String word) {
        Fragment settings = openSearchSettings();
        FragmentManager manager = settings.requireActivity().getSupportFragmentManager();
        // onWordClick submits the word just as tapping a listed word would. The search runs during
        // the idle that follows.
        new ViewModelProvider(settings).get(MapSearchSettingsViewModel.class).onWordClick(word);
        idle();
        // The cast throws ClassCastException if the search left some other fragment in the main
        // container.
        return (MapSearchResultFragment) manager.findFragmentById(R.id.main_container);
    }

    /** Opens the map tab from the Explore tab, and its search bar's search screen. */
    private static Fragment openSearchSettings() {
        // The extra starts the activity on the Explore tab, so the map tab is reached by clicking
        // its icon as a user would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                .putExtra("bundle_key_tab_type", BottomTabType.EXPLORE);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, intent).setup().get();
        idle();
        activity.findViewById(BottomTabType.MAP.getIconResId()).performClick();
        idle();
        // The camera centre is set without animation before the search screen is requested.
        MapFragmentHelper.find(activity).setMapCenterLocation(new NTGeoLocation(35.681236, 139.767125), false);
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        new ViewModelProvider(top).get(MapTopViewModel.class).onSearchRequest();
        idle();
        // The fragment now in the main container is returned as the search screen without checking
        // its type. Callers find its views or view model through it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails with the list of child fragments that were present, which helps when a tab's
        // fragment was never created.
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    private static View firstSpotRow(MapSearchResultFragment result) {
        RecyclerView list = child(result, SpotListFragment.class).requireView().findViewById(R.id.recycler_view);
        // getChildAt(0) is the first row laid out, and it is null when the list is empty or not
        // yet laid out.
        assertNotNull(list.getChildAt(0));
        return list.getChildAt(0);
    }

    private static SpotDetailBinding binding(View row) {
        return (SpotDetailBinding) DataBindingUtil.getBinding(row);
    }

    private static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /**
     * Stops at any view that is not VISIBLE and does not look inside it, so text under a hidden
     * parent never counts. Text matches as a substring.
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
     * Thirty rounds of 200 ms advance the looper clock by six seconds in total. The 20 ms real
     * sleeps let background work post its results back between rounds.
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
}
