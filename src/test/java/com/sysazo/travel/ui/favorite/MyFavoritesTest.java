package com.sysazo.travel.ui.favorite;

import static com.sysazo.travel.ui.favorite.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.ContentKind;
import com.sysazo.travel.data.datasource.SavedSpotListDataSource;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.article.ArticleDetailFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.favorite.FavoriteDeletePagerFragment;
import favorite.article.ArticleListFragment;
import disposables.b_2;
import server.StandInServer;

/** Jobs 35 and 36: My Page lists what the trip saved; the delete screen removes the chosen ones. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyFavoritesTest {

    /**
     * One server for the whole class; what a test seeds is not cleared before the next test.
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

    /** Runs the services the screens started, as the system would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the start requests Robolectric recorded, building each service from its component
        // class name; the idle after each one lets services started in turn join the queue.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            idle();
        }
    }

    /**
     * The titles with the prefix that the list's rows show, scrolled through row by row (the pages
     * paging loads as the rows are bound are scrolled through too, up to a bound).
     */
    private static List<String> shownTitles(RecyclerView list, String prefix) {
        List<String> titles = new ArrayList<>();
        // The bound is rechecked on each pass, because binding rows near the end can load another
        // page and grow the adapter. It also stops at 12 rows; with the five saved articles below,
        // all five are visited.
        for (int i = 0; i < list.getAdapter().getItemCount() && i < 12; i++) {
            RecyclerView.ViewHolder row = null;
            // Scrolls to the position and idles, up to 10 times, until layout yields a holder for
            // it. A row that never appears adds no titles instead of failing here.
            for (int tries = 0; row == null && tries < 10; tries++) {
                list.scrollToPosition(i);
                idle();
                row = list.findViewHolderForAdapterPosition(i);
            }
            for (TextView text : row == null ? List.<TextView>of() : Screens.all(row.itemView, TextView.class)) {
                // Only texts starting with the prefix are kept, so other labels in the row are
                // ignored. A row that shows the same title twice would add it twice, and the
                // comparison with the expected list would then fail.
                if (String.valueOf(text.getText()).startsWith(prefix)) {
                    titles.add(String.valueOf(text.getText()));
                }
            }
        }
        return titles;
    }

    @Test
    public void myPageShowsTheSavedSpotsArticlesAndModelPlans() throws Exception {
        String tripId = Screens.logIn();
        server.addSavedSpot(tripId, "s-fushimi", "Fushimi Inari", 34.967, 135.772);
        server.addSavedArticle(tripId, "a-gion", "Evening in Gion");
        server.addSavedModelPlan(tripId, "m-arashiyama", "A day in Arashiyama");

        // This first opening only starts the services; the services' results are read on the
        // second opening below.
        Screens.home(BottomTabType.MY_PAGE);
        runStartedServices();
        // My Page lists the saved spots whose codes the service cached: the next time it opens.
        BottomNavigationActivity activity = Screens.home(BottomTabType.MY_PAGE);
        View page = activity.getWindow().getDecorView();

        // The saved-spot select request must have reached the server, which shows the service ran.
        assertTrue(server.requests().toString(), server.requests().contains("POST my/spot/select"));
        assertTrue(Screens.texts(page), Screens.shows(page, "Fushimi Inari"));
        // The article and model-plan sections show their saved items as pictures under their titles.
        assertTrue(server.requests().contains("POST my/article/select"));
        // The model plans are fetched through my/valrozo/selectall.
        assertTrue(server.requests().contains("POST my/valrozo/selectall"));
        assertTrue(Screens.shows(page, activity.getString(R.string.cmn_articles)));
        assertTrue(Screens.shows(page, activity.getString(R.string.cmn_model_plans)));
    }

    @Test
    public void tappingASavedArticleOnMyPageOpensIt() throws Exception {
        String tripId = Screens.logIn();
        server.addSavedArticle(tripId, "a-kamo", "Along the Kamo river");
        Screens.home(BottomTabType.MY_PAGE);
        runStartedServices();
        BottomNavigationActivity activity = Screens.home(BottomTabType.MY_PAGE);

        // The article section's cell, tapped as a finger would.
        View cell = Screens.withText(activity.getWindow().getDecorView(), "Along the Kamo river");
        // Climbs from the title text to the nearest ancestor with a data binding, taken as the
        // cell root that handles the tap.
        while (androidx.databinding.DataBindingUtil.getBinding(cell) == null) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The message names the fragment shown instead when the article screen does not open.
        assertTrue(String.valueOf(shown), shown instanceof ArticleDetailFragment);
    }

    @Test
    public void savedSpotMapShowsTheSavedSpotsOnItsCards() throws Exception {
        String tripId = Screens.logIn();
        server.addSavedSpot(tripId, "s-heian", "Heian Shrine", 35.016, 135.782);
        BottomNavigationActivity activity = Screens.home(BottomTabType.MY_PAGE);
        runStartedServices();

        Screens.open(activity, com.sysazo.travel.ui.favorite.spot.SavedSpotMapFragment.Companion.newInstance(null, null));

        View screen = activity.findViewById(R.id.main_container);
        // The saved spot's name must appear on the map screen's cards.
        assertTrue(Screens.texts(screen), Screens.shows(screen, "Heian Shrine"));
    }

    @Test
    public void deleteScreenRemovesTheChosenSpots() throws Exception {
        String tripId = Screens.logIn();
        server.addSavedSpot(tripId, "s-nijo", "Nijo Castle", 35.014, 135.748);
        server.addSavedSpot(tripId, "s-toji", "Toji", 34.980, 135.747);
        BottomNavigationActivity activity = Screens.home(BottomTabType.MY_PAGE);
        runStartedServices();

        // Opens the bulk-delete pager on its spot tab, as chosen by ContentKind.SPOT.
        Screens.open(activity, FavoriteDeletePagerFragment.Companion.newInstance(ContentKind.SPOT));
        View screen = activity.findViewById(R.id.main_container);
        assertTrue(server.requests() + Screens.texts(screen), Screens.shows(screen, "Nijo Castle"));
        Screens.tickRow(screen, "Nijo Castle");
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((app.databinding.FavoriteDeletePagerBinding) androidx.databinding.DataBindingUtil.getBinding(pager.requireView()))
                .messageView.performClick();
        // Clicking messageView starts the delete, which asks for confirmation under
        // dialog_tag_delete in the pager's child fragment manager.
        idle();
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                pager.getChildFragmentManager().findFragmentByTag("dialog_tag_delete");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(server.requests().toString(), server.requests().contains("POST my/spot/delete"));
        // Only the unticked spot remains saved for the trip.
        assertEquals(List.of("s-toji"), server.savedSpots(tripId));
    }

    @Test
    public void savedArticleListsShowEachSavedArticleOnce() throws Exception {
        String tripId = Screens.logIn();
        List<String> saved = List.of("Saved article 1", "Saved article 2", "Saved article 3", "Saved article 4",
                "Saved article 5");
        for (String title : saved) {
            // Each code ends with the title's last character, so "Saved article 3" is saved as
            // "a-3" and all five codes differ.
            server.addSavedArticle(tripId, "a-" + title.substring(title.length() - 1), title);
        }
        Screens.home(BottomTabType.MY_PAGE);
        runStartedServices();
        BottomNavigationActivity activity = Screens.home(BottomTabType.MY_PAGE);
        View page = activity.getWindow().getDecorView();

        // My Page's article section (no limit sent) shows the first saved ones; its more button opens them all.
        assertTrue(Screens.texts(page), Screens.shows(page, "Saved article 1"));
        // The parent of the section title holds that section's more button, so findViewById hits
        // this section's button and not another's.
        View section = (View) Screens.withText(page, activity.getString(R.string.cmn_articles)).getParent();
        section.findViewById(R.id.more_button).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.saved_article_recycler_view);
        // The list must show the five titles exactly once each and in saved order; any duplicate
        // or missing row fails.
        assertEquals(server.requests().toString(), saved, shownTitles(list, "Saved article "));

        // The bulk-delete screen's article tab pages the same way.
        Screens.open(activity, FavoriteDeletePagerFragment.Companion.newInstance(ContentKind.ARTICLE));
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment articles = null;
        // Keeps the last ArticleListFragment among the pager's children. If there is none,
        // articles stays null and requireView fails.
        for (Fragment child : pager.getChildFragmentManager().getFragments()) {
            articles = child instanceof ArticleListFragment ? child : articles;
        }
        RecyclerView deleteList = ((app.databinding.FavoriteDeleteArticleListBinding)
                androidx.databinding.DataBindingUtil.getBinding(articles.requireView())).articleList;
        assertEquals(saved, shownTitles(deleteList, "Saved article "));
    }

    @Test
    public void savedSpotListReloadedPastItsFirstPagesStillLoadsItsTopSpots() throws Exception {
        String tripId = Screens.logIn();
        // Seventy spots run past two pages of 30, so the initial key of 65 falls beyond the first
        // two pages.
        for (int i = 0; i < 70; i++) {
            server.addSavedSpot(tripId, "s-" + i, "Spot " + i, 35.0, 135.7);
        }
        // Runs the code-list service directly, without opening any screen, so its work is done
        // before the data source pages the spots.
        Robolectric.buildService(LoadSavedSpotCodeListService.class, new Intent()).create().startCommand(0, 1);
        idle();
        // A reloaded list starts near the row last shown (row 65 here), as LivePagedListBuilder does.
        PagedList<SavedSpot> spots = new PagedList.Builder<>(
                new SavedSpotListDataSource(new b_2(), Screens.component().spotApi(), tripId, null),
                new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(30).setInitialLoadSizeHint(30).build())
                .setInitialKey(65)
                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .build();
        // Both executors are the main-thread executor, so no load runs until the looper idles.
        // This idle runs the initial load near key 65.
        idle();
        // With placeholders off, index 0 is the first item loaded so far, so touching it prompts
        // earlier pages to load. After the idle, the list must hold all 70 spots with s-0 first.
        spots.loadAround(0);
        idle();

        assertEquals(70, spots.size());
        assertEquals("s-0", spots.get(0).code);
    }
}
