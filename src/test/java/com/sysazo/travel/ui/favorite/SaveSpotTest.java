/*
 * Tests saving a spot from its detail screen. There, the favorite menu item opens a dialog of
 * check boxes for favourites and the trip's collections instead of saving at once. openSaveDialog
 * opens the spot fragment, taps the item, runs Screens.idle and requires the newest dialog to be a
 * showing AlertDialog. Tests tick boxes by position, press the positive button and idle, then
 * check the requests and rows of the StandInServer shared by the class. The second test reopens
 * the dialog to see which ticks it starts with.
 */
package com.sysazo.travel.ui.favorite;

import static com.sysazo.travel.ui.favorite.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.spotdetail.SpotDetailFragment;
import server.StandInServer;

/** Job 32: the star on a spot opens where-to-save; the choice reaches favourites and a collection. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaveSpotTest {

    /**
     * Shared by both tests and not cleared between them, so each test seeds its own spot code.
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

    /** Opens the spot's detail screen and taps its star; answers the where-to-save dialog. */
    private static AlertDialog openSaveDialog(BottomNavigationActivity activity, String code) {
        Screens.open(activity, SpotDetailFragment.Companion.createWithArguments(SpotDataType.SPOT, code, null, null,
                null, null, false, false, false, false, false, analytics.PageType.OTHER, analytics.SectionType.OTHER));
        shadowOf(activity).clickMenuItem(R.id.favorite);
        idle();
        // ShadowDialog gives the most recently shown dialog, so this runs after idle, once the tap
        // has had time to show it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void savedSpotReachesFavoritesAndTheChosenCollection() {
        String tripId = Screens.logIn();
        server.addRankedSpot("s-kinkakuji", "Kinkakuji");
        // addCollection returns the new collection's id, which is used below to read the spots it
        // holds.
        String collectionId = server.addCollection(tripId, "Kyoto temples", "");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);

        AlertDialog dialog = openSaveDialog(activity, "s-kinkakuji");
        View list = dialog.findViewById(R.id.recycler_view);
        assertTrue(Screens.shows(list, "Kyoto temples"));
        // Boxes come in layout order: index 0 is the favourites row and index 1 the only
        // collection added, Kyoto temples.
        List<CheckBox> boxes = Screens.all(list, CheckBox.class);
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        // The positive button applies both ticks, and idle then lets the requests for favourites
        // and the collection finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/spot/insert"));
        assertEquals(List.of("s-kinkakuji"), server.savedSpots(tripId));
        assertEquals(List.of("s-kinkakuji"), server.collectionSpots(collectionId));
    }

    @Test
    public void starOnASavedSpotRemovesItFromFavorites() {
        String tripId = Screens.logIn();
        server.addRankedSpot("s-ginkakuji", "Ginkakuji");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        AlertDialog dialog = openSaveDialog(activity, "s-ginkakuji");
        // This first pass saves the spot to favourites only, so the reopened dialog has a tick to
        // remove.
        Screens.all(dialog.findViewById(R.id.recycler_view), CheckBox.class).get(0).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("s-ginkakuji"), server.savedSpots(tripId));

        dialog = openSaveDialog(activity, "s-ginkakuji");
        CheckBox favorite = Screens.all(dialog.findViewById(R.id.recycler_view), CheckBox.class).get(0);
        // The reopened dialog must already show favourites ticked, and clicking the box unticks
        // it.
        assertTrue(favorite.isChecked());
        favorite.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/spot/delete"));
        assertEquals(List.of(), server.savedSpots(tripId));

        // The where-to-save dialog ticks favourites from the app's local saved rows.
        dialog = openSaveDialog(activity, "s-ginkakuji");
        // After the delete the favourites box starts unticked, so the removal reached those local
        // rows as well as the server.
        assertFalse(Screens.all(dialog.findViewById(R.id.recycler_view), CheckBox.class).get(0).isChecked());
    }
}
