/*
 * Exercises a stop's photo album under Robolectric against a class-wide local server: opening it
 * from the plan tab, listing its photos, and saving them through AlbumAllDownloadService. Each
 * test logs in anonymously, seeds a plan with one day and photos for the stop at index 0, then
 * walks plan card, stop row and edit header into SpotAlbumFragment. Download tests click the menu
 * item, take the service intent Robolectric recorded, and run the service by hand. They then read
 * the saved names back from the content resolver's recorded inserts on the Images media uri. The
 * helpers find, idle and listOf come from PlanDetailScheduleTest.
 */
package com.sysazo.travel.ui.plan;

import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.find;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.idle;
import static com.sysazo.travel.ui.plan.PlanDetailScheduleTest.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sun.net.httpserver.HttpServer;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.intent.service.AlbumAllDownloadService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.plan.album.SpotAlbumFragment;
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;

import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 56: the album button of a stop's edit screen opens SpotAlbumFragment, which lists the photos
 * the server holds for that spot (plan/select, stored in the database the album observes); its
 * menu's download saves every photo into the device's pictures and notifies when it is done.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpotAlbumTest {

    /**
     * One server shared by the class; each test seeds its own plan id on it.
     */
    private static StandInServer server;

    /**
     * A fresh directory for each test's local photo files, removed by the rule afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The first view under view of the given type that reacts to a click, in layout order. */
    private static <T extends View> T firstClickable(View view, Class<T> type) {
        // Visibility is not checked here, so hidden views can match; the first match wins in
        // depth-first order.
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstClickable(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theStopsAlbumListsItsPhotos() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        // The plan's owner is the trip id read back from the account preferences after login.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        // Two image urls on the same server become the photos of the stop at index 0 on that day.
        server.addUserImages("plan-1", "2026-04-01", 0,
                server.baseUrl() + "image/garden.png", server.baseUrl() + "image/pavilion.png");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // Selects the plan tab again after setup, then idles so the plan list can load.
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        View card = find(activity.getWindow().getDecorView(), "Kyoto in spring");
        // findContainingItemView climbs from the title to its RecyclerView row, and tapping that
        // row opens the plan detail.
        listOf(card).findContainingItemView(card).performClick();
        idle();

        View title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        // The first clickable ConstraintLayout in the stop's row opens the stop's edit screen.
        firstClickable(listOf(title).findContainingItemView(title), ConstraintLayout.class).performClick();
        idle();
        EditPoiEventFragment edit = (EditPoiEventFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // The edit screen's header image opens the album, which replaces the edit screen in
        // main_container.
        edit.getBinding().headerImage.performClick();
        idle();

        SpotAlbumFragment album = (SpotAlbumFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // The header names the spot; the grid holds one cell a photo.
        assertNotNull(find(album.getBinding().photoList, "Kinkakuji"));
        // The grid must be VISIBLE and hold two items, one for each seeded url.
        assertEquals(View.VISIBLE, album.getBinding().albumList.getVisibility());
        assertEquals(2, album.getBinding().albumList.getAdapter().getItemCount());
    }

    /** Opens, from the Plan tab, the album of the first stop of a plan whose photos are at urls. */
    private static BottomNavigationActivity openAlbum(String planId, String... urls) {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        session.setUserName("Taro");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, planId, "Kyoto in spring", "2026-04-01", "2026-04-03");
        server.addDay(planId, "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        // The urls may be file: or http: addresses; the download reads the photos from them.
        server.addUserImages(planId, "2026-04-01", 0, urls);
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        activity.setSelectedTab(BottomTabType.PLAN);
        idle();
        View card = find(activity.getWindow().getDecorView(), "Kyoto in spring");
        // The plan list can take longer to load than one wait.
        for (int i = 0; card == null && i < 10; i++) {
            idle();
            card = find(activity.getWindow().getDecorView(), "Kyoto in spring");
        }
        listOf(card).findContainingItemView(card).performClick();
        idle();

        View title = find(activity.getWindow().getDecorView(), "Kinkakuji");
        firstClickable(listOf(title).findContainingItemView(title), ConstraintLayout.class).performClick();
        idle();
        EditPoiEventFragment edit = (EditPoiEventFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        edit.getBinding().headerImage.performClick();
        idle();

        return activity;
    }

    @Test
    public void downloadAllSavesEveryPhoto() throws Exception {
        // Two small files in the temporary folder, of 3 and 2 bytes, whose file: uris become the
        // album's photo urls.
        File garden = folder.newFile("garden.png");
        File pavilion = folder.newFile("pavilion.png");
        Files.write(garden.toPath(), new byte[]{1, 2, 3});
        Files.write(pavilion.toPath(), new byte[]{4, 5});
        BottomNavigationActivity activity = openAlbum("plan-2", garden.toURI().toString(), pavilion.toURI().toString());

        // The resolver's shadow records each insert, and savedPhotos reads that record at the end.
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        shadowOf(activity).clickMenuItem(R.id.download);
        idle();
        // Robolectric records a service start instead of running it, so the intent is taken from
        // that record.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlbumAllDownloadService.class.getName(), started.getComponent().getClassName());
        // The host starts the service the album asked for.
        Robolectric.buildService(AlbumAllDownloadService.class, started).create().startCommand(0, 1);
        // Waits up to twenty idle() rounds for an ACTION_IMAGE_DOWNLOADED broadcast in the
        // application's recorded broadcasts.
        for (int i = 0; i < 20 && !broadcast("ACTION_IMAGE_DOWNLOADED"); i++) {
            idle();
        }

        assertTrue(broadcast("ACTION_IMAGE_DOWNLOADED"));
        // One more idle lets the completion notification be posted.
        idle();
        // Notification id 102 is the one read back, and its title must be the download-success
        // string.
        Notification done = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(102);
        assertEquals(activity.getString(R.string.plan_album_image_download_success),
                done.extras.getString(Notification.EXTRA_TITLE));
        // The inserts are read in order, so the list also checks that the photos save in album
        // order.
        assertEquals(List.of("garden.png", "pavilion.png"), savedPhotos(media));
    }

    @Test
    public void aSecondDownloadStartedWhileTheFirstRunsSavesItsPhotosToo() throws Exception {
        // The garden photo answers after a second, one request after another, so the first batch
        // still runs when the second starts.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Each reply is a single byte, so its length of 1 matches the one write.
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(7);
            exchange.close();
        });
        slow.start();
        // Only the pavilion photo is a local file; the garden photo comes from the slow server.
        File pavilion = folder.newFile("pavilion.png");
        Files.write(pavilion.toPath(), new byte[]{4, 5});
        BottomNavigationActivity activity = openAlbum("plan-3",
                "http://127.0.0.1:" + slow.getAddress().getPort() + "/garden.png", pavilion.toURI().toString());

        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        shadowOf(activity).clickMenuItem(R.id.download);
        idle();
        // Two download clicks in a row record two service starts before either runs.
        shadowOf(activity).clickMenuItem(R.id.download);
        idle();
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<AlbumAllDownloadService> service =
                Robolectric.buildService(AlbumAllDownloadService.class, first).create().startCommand(0, 1);
        // The first intent ran with start id 1; the second runs on the same service instance with
        // start id 2.
        service.withIntent(second).startCommand(0, 2);
        // The host destroys the service once it stops itself with no start id or with the latest one.
        for (int i = 0; i < 100; i++) {
            // Polls every 100 ms for up to about 10 s of real time, since the slow server takes a
            // second for each garden request.
            Thread.sleep(100);
            int stopId = shadowOf(service.get()).getStopSelfId();
            if (shadowOf(service.get()).isStoppedBySelf() && (stopId == 0 || stopId == 2)) {
                service.destroy();
                break;
            }
        }
        // Shuts the slow server at once, with no delay for exchanges still open.
        slow.stop(0);

        // Both batches save, each in album order, so two starts give four inserts.
        assertEquals(List.of("garden.png", "pavilion.png", "garden.png", "pavilion.png"), savedPhotos(media));
    }

    /** The names of the photos saved to the gallery, in order. */
    private static List<String> savedPhotos(ShadowContentResolver media) {
        List<String> saved = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : media.getInsertStatements()) {
            // Only inserts on the external Images uri count, and their DISPLAY_NAME is taken as
            // the saved name.
            if (insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                saved.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            }
        }
        return saved;
    }

    private static boolean broadcast(String action) {
        // Scans every broadcast the application has sent so far, so a match from earlier in the
        // same test also counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
