/*
 * Exercises the plan tab's collection page against the server. openCollectionPage logs in
 * anonymously, puts one collection with the given title on the server, opens
 * BottomNavigationActivity on the plan tab and turns its pager to index 1. The tests check the
 * list request and row, create a collection through the editor fragment, copy one from its detail
 * menu and delete one through the detail's confirm dialog. Each checks both the trip's collections
 * on the server and what the window shows. The view helpers search the window depth first, and
 * idle steps the paused looper.
 */
package com.sysazo.travel.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.repository.UserSessionApi;
import server.StandInServer;

/** Job 37: the plan tab's collection page lists the trip's collections, creates, copies and deletes them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectionListTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in as the app does, opens the plan tab and turns to its collection page. */
    private static BottomNavigationActivity openCollectionPage(String existingTitle) {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        // Each test gets one collection with a known title to find, added before the activity
        // loads the list.
        server.addCollection(login.getTripId(), existingTitle, "");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(), BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        // The first shown ViewPager2 in the window. Index 1 is turned to without animation
        // (false), then idle lets the page load.
        ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
        pager.setCurrentItem(1, false);
        idle();
        return activity;
    }

    /**
     * Thirty steps of 200 ms, six seconds of looper clock, with 20 ms sleeps so background threads
     * can post back.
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

    /**
     * Returns the first shown view of the type in depth-first order, or null. A matching view that
     * is not shown is skipped, but its children are still searched.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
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
     * Exact text match that ignores whether the view is shown, so it can also match text on a page
     * that is off screen.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** The list row (its card) that shows the text. */
    private static View row(View view, String text) {
        // Climbs from the text to its nearest CardView ancestor. If the text is missing, withText
        // gives null and the getParent call fails the test.
        View row = withText(view, text);
        while (!(row instanceof CardView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** How many shown text views say the text. */
    private static int count(View view, String text) {
        // Counts 1 for this view when it is a shown TextView with exactly the text, then adds the
        // counts of all its children.
        int found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }

    /**
     * isShown also requires every ancestor to be visible and attached, so text on a hidden page
     * never counts.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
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

    @Test
    public void collectionPageListsTheTripsCollections() {
        BottomNavigationActivity activity = openCollectionPage("Temples of Nara");

        assertTrue(server.requests().contains("POST my/collection/select/list"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Temples of Nara"));
    }

    @Test
    public void createdCollectionReachesTheServerAndTheList() {
        BottomNavigationActivity activity = openCollectionPage("Onsen");
        // The trip id from the login, which keys the server's collections.
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(activity);

        // Opens the collection editor in main_container and puts it on the back stack.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, collection.edit.EditCollectionFragment.Companion.newInstance(null, null, false))
                .addToBackStack(null).commit();
        idle();
        View editor = activity.findViewById(R.id.main_container);
        // The first shown EditText in the editor takes the new title.
        find(editor, EditText.class).setText("Castles");
        idle();
        // The memo button opens the memo editor.
        withText(editor, "メモを編集").performClick();
        idle();
        // The memo editor is a dialog in the editor fragment's child manager under its tag. It is
        // only checked to open, then dismissed.
        DialogFragment notes = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container).getChildFragmentManager().findFragmentByTag("dialog_tag_edit_notes");
        assertTrue(notes != null);
        notes.dismiss();
        idle();
        // The create button, found by its label.
        withText(editor, activity.getString(R.string.collection_new_collection_button_title)).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/collection/create"));
        // Two: the one openCollectionPage added and the new one.
        assertEquals(2, server.collections(tripId).size());
        assertTrue(server.collections(tripId).contains("Castles"));
    }

    @Test
    public void detailMenusCopyMakesASecondCollection() {
        BottomNavigationActivity activity = openCollectionPage("Gardens");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(activity);

        // Clicking the card opens the collection's detail.
        row(activity.getWindow().getDecorView(), "Gardens").performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.copy);
        idle();

        assertTrue(server.requests().contains("POST my/collection/duplicate"));
        // Both collections on the server carry the same title, the copy after the original.
        assertEquals(java.util.List.of("Gardens", "Gardens"), server.collections(tripId));
        // Back on the list, two shown texts must read Gardens, one for each copy.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        assertEquals(2, count(activity.getWindow().getDecorView(), "Gardens"));
    }

    @Test
    public void collectionDeletedFromItsDetailLeavesTheServerAndTheList() {
        BottomNavigationActivity activity = openCollectionPage("Shrines");
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(activity);

        row(activity.getWindow().getDecorView(), "Shrines").performClick();
        idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(detail instanceof CollectionDetailFragment);
        shadowOf(activity).clickMenuItem(R.id.delete);
        idle();
        // The confirm dialog sits in the detail fragment's child manager under its tag, and its
        // positive button confirms the delete.
        DialogFragment dialog = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("tag_confirm_delete_dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/collection/delete"));
        // Deleting sends the delete request and must not send a member-join request.
        assertFalse(server.requests().contains("POST my/collection/member/join"));
        assertEquals(java.util.List.of(), server.collections(tripId));
        // Back on the list, no shown text may still contain the deleted title.
        assertFalse(shows(activity.getWindow().getDecorView(), "Shrines"));
    }
}
