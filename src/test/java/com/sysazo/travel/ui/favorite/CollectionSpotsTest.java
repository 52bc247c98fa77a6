package com.sysazo.travel.ui.favorite;

import static com.sysazo.travel.ui.favorite.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment;
import com.sysazo.travel.ui.top.MainActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.spotdetail.SpotDetailFragment;
import server.StandInServer;

/**
 * Jobs 38 and 39: a collection's spots are added from favourites and deleted in bulk; it is made public, joined by
 * the shared link, and its owner removes a member.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectionSpotsTest {

    /**
     * Started once before the first test and stopped after the last; nothing here resets it
     * between tests, so data one test seeds is still there for the next.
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

    @SuppressWarnings("unchecked")
    private static void runStartedServices() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // Robolectric does not run services passed to startService; the shadow application only
        // records their intents. This loop drains that record, builds each service from its
        // component class name and calls onCreate and onStartCommand with flags 0 and start id 1.
        // It idles after each one, so work the service posts, including further startService
        // calls, is picked up on the next pass.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            // The cast is unchecked: the component's class name is assumed to name a Service
            // subclass, and Class.forName throws ClassNotFoundException if no such class is on the
            // classpath.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            idle();
        }
    }

    /**
     * Screens.open places the fragment in the activity, and whatever main_container then holds is
     * read back and cast, so the test fails with ClassCastException if another screen was shown
     * instead.
     */
    private static CollectionDetailFragment openCollection(BottomNavigationActivity activity, String collectionId) {
        Screens.open(activity, CollectionDetailFragment.Companion.newInstance(collectionId));
        return (CollectionDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Adds a spot of a category to a collection, as my/collection/spot/add stores the spot the app sends. */
    private static void addSpotOfCategory(String collectionId, String code, String name, String categoryCode,
                                          String categoryName) throws IOException {
        // Only name, coord and category_name are URL-encoded, so collection ids, spot codes and
        // category codes must already be form-safe, like the plain letters, digits and hyphens the
        // tests pass. Both address fields are sent empty, and every spot added this way gets the
        // same coordinates.
        String form = String.join("&", "collection_id=" + collectionId, "code=" + code, "type=spot",
                "name=" + URLEncoder.encode(name, StandardCharsets.UTF_8), "address_code=", "address_name=",
                "coord=" + URLEncoder.encode("{\"lat\":35.0,\"lon\":135.7}", StandardCharsets.UTF_8),
                "category_code=" + categoryCode, "category_name=" + URLEncoder.encode(categoryName, StandardCharsets.UTF_8));
        // The spot goes straight to the server, bypassing the app's add flow, so the test chooses
        // the category code and name each spot carries.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "my/collection/spot/add").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer. The test fails unless the
        // server replies 200; the response body is never read.
        assertEquals(200, post.getResponseCode());
    }

    /** Opens the collection's spot filter by its 絞り込み button and returns the dialog's view. */
    private static View openFilter(CollectionDetailFragment detail, View spots) {
        Screens.withText(spots, "絞り込み").performClick();
        DialogFragment filter = null;
        // The filter dialog is shown asynchronously. The loop idles up to 20 times, stopping once
        // the fragment is found under its tag and its dialog has been created.
        for (int i = 0; i < 20 && (filter == null || filter.getDialog() == null); i++) {
            idle();
            filter = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("tag_collection_spot_filter_dialog");
        }
        // A dialog draws in its own window, not under main_container, so the dialog window's decor
        // view is returned for text searches.
        return filter.getDialog().getWindow().getDecorView();
    }

    /** Presses the positive button of the confirmation a screen shows under the tag. */
    private static void confirm(Fragment screen, String tag) {
        // The lookup uses the screen's child fragment manager, so the dialog must have been shown
        // by that fragment and not by the activity. The idle afterwards lets the request and
        // screen update triggered by the positive button run.
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void favoriteSpotIsAddedToTheCollection() throws Exception {
        // The trip id returned here keys all the data seeded below, so the collection and the
        // saved spot belong to the logged-in account.
        String tripId = Screens.logIn();
        String collectionId = server.addCollection(tripId, "Kyoto food", "");
        server.addSavedSpot(tripId, "s-nishiki", "Nishiki Market", 35.005, 135.765);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        // Runs the services that opening the home screen started, so their work is finished before
        // the collection opens.
        runStartedServices();
        CollectionDetailFragment detail = openCollection(activity, collectionId);

        // Chooses the favourites entry of the add menu directly on the fragment, without tapping
        // through the menu; the services this starts are run before any rows are searched.
        detail.onEventTypeSelected(com.sysazo.travel.constants.AddEventMenuItem.FAVORITES);
        idle();
        runStartedServices();
        View row = Screens.withText(activity.findViewById(R.id.main_container), "Nishiki Market");
        // withText returns the text view itself. Climbing parents until a view has a data binding
        // reaches the row root, whose binding exposes the view that adds the spot.
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        app.databinding.SpotAddItemBinding binding = DataBindingUtil.getBinding(row);
        binding.messageText.performClick();
        idle();

        assertTrue(server.requests().contains("POST my/collection/spot/add"));
        // The server's list of the collection's spot codes must now hold exactly the one
        // favourite.
        assertEquals(List.of("s-nishiki"), server.collectionSpots(collectionId));
    }

    @Test
    public void spotsChosenForBulkDeleteLeaveTheCollection() {
        String tripId = Screens.logIn();
        String collectionId = server.addCollection(tripId, "Osaka", "");
        server.addCollectionSpot(collectionId, "s-dotonbori", "Dotonbori", 34.668, 135.501);
        server.addCollectionSpot(collectionId, "s-osakajo", "Osaka Castle", 34.687, 135.526);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        openCollection(activity, collectionId);
        // The collection lists its spots; a row shows nothing the spot does not have (no "(null)" review count).
        View spots = activity.findViewById(R.id.main_container);
        // Passing Screens.texts as the message prints every visible text when the assertion fails.
        assertTrue(Screens.texts(spots), Screens.shows(spots, "Dotonbori") && Screens.shows(spots, "Osaka Castle"));
        assertFalse(Screens.texts(spots), Screens.shows(spots, "null"));

        // clickMenuItem delivers an options-menu selection through the shadow activity, which
        // replaces main_container with the bulk-delete screen.
        shadowOf(activity).clickMenuItem(R.id.delete_spots_in_bulk);
        idle();
        View list = activity.findViewById(R.id.main_container);
        // The message includes the recorded requests, so a failure shows whether the spot list was
        // ever fetched.
        assertTrue(server.requests() + Screens.texts(list), Screens.shows(list, "Dotonbori"));
        Screens.tickRow(list, "Dotonbori");
        Fragment bulk = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((app.databinding.CollectionBulkDeleteSpotBinding) DataBindingUtil.getBinding(bulk.requireView())).titleText.performClick();
        // Clicking the binding's titleText starts the delete, which first asks for confirmation
        // under tag_confirm_delete_dialog.
        idle();
        confirm(bulk, "tag_confirm_delete_dialog");

        assertTrue(server.requests().contains("POST my/collection/spot/delete"));
        // Only the spot that was not ticked stays in the collection.
        assertEquals(List.of("s-osakajo"), server.collectionSpots(collectionId));
    }

    @Test
    public void spotCardUnderTheMapNamedSpotDetailOpensTheSpot() {
        String tripId = Screens.logIn();
        String collectionId = server.addCollection(tripId, "Kobe", "");
        server.addCollectionSpot(collectionId, "s-harborland", "Harborland", 34.679, 135.184);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        CollectionDetailFragment detail = openCollection(activity, collectionId);
        app.databinding.CollectionDetailBinding binding = DataBindingUtil.getBinding(detail.requireView());
        ArrayList<View> card = new ArrayList<>();
        // The FIND_VIEWS_WITH_CONTENT_DESCRIPTION flag makes the search match content
        // descriptions, case-insensitively and by containment. Exactly one view in the pager must
        // match, one card for the one spot.
        binding.pager.findViewsWithText(card, "スポットの詳細", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, card.size());

        card.get(0).performClick();
        idle();
        // Tapping the card must replace main_container with the spot detail screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SpotDetailFragment);
    }

    @Test
    public void theFilterHidesTheCheckedSpots() {
        String tripId = Screens.logIn();
        String collectionId = server.addCollection(tripId, "Nara", "");
        server.addCollectionSpot(collectionId, "s-todaiji", "Todai-ji", 34.689, 135.840);
        server.addCollectionSpot(collectionId, "s-kasuga", "Kasuga Taisha", 34.681, 135.848);
        // Only Todai-ji is marked checked on the server, so only Todai-ji should disappear once
        // the filter is applied.
        server.checkCollectionSpot(collectionId, "s-todaiji");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        CollectionDetailFragment detail = openCollection(activity, collectionId);
        View spots = activity.findViewById(R.id.main_container);
        assertTrue(Screens.texts(spots), Screens.shows(spots, "Todai-ji") && Screens.shows(spots, "Kasuga Taisha"));

        // Taps the hide-checked option inside the dialog's window; confirm then presses the
        // dialog's positive button to apply the filter.
        Screens.withText(openFilter(detail, spots), "チェック済みを非表示").performClick();
        confirm(detail, "tag_collection_spot_filter_dialog");
        // The list refreshes asynchronously, so the loop idles up to 20 times until Todai-ji is
        // gone; the assertions below run either way.
        for (int i = 0; i < 20 && Screens.shows(spots, "Todai-ji"); i++) {
            idle();
        }

        assertFalse(Screens.texts(spots), Screens.shows(spots, "Todai-ji"));
        assertTrue(Screens.texts(spots), Screens.shows(spots, "Kasuga Taisha"));
    }

    @Test
    public void theCategoryFilterKeepsOnlyTheChosenCategorysSpots() throws IOException {
        String tripId = Screens.logIn();
        String collectionId = server.addCollection(tripId, "Kyoto", "");
        // A market, and two temples under one category name with two codes of which the market's is a part.
        addSpotOfCategory(collectionId, "s-nishiki", "Nishiki Market", "01", "市場");
        addSpotOfCategory(collectionId, "s-kinkakuji", "Kinkaku-ji", "0101", "寺院");
        addSpotOfCategory(collectionId, "s-ginkakuji", "Ginkaku-ji", "0102", "寺院");
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        CollectionDetailFragment detail = openCollection(activity, collectionId);
        View spots = activity.findViewById(R.id.main_container);
        assertTrue(Screens.texts(spots), Screens.shows(spots, "Nishiki Market"));

        // One category-name row stands for both temples, so ticking it must keep codes 0101 and
        // 0102. The market's code 01 is a prefix of both, yet its spot must still be dropped.
        Screens.tickRow(openFilter(detail, spots), "寺院");
        confirm(detail, "tag_collection_spot_filter_dialog");
        for (int i = 0; i < 20 && Screens.shows(spots, "Nishiki Market"); i++) {
            idle();
        }

        assertFalse(Screens.texts(spots), Screens.shows(spots, "Nishiki Market"));
        // Both temples, with their different codes, must stay after the filter.
        assertTrue(Screens.texts(spots), Screens.shows(spots, "Kinkaku-ji") && Screens.shows(spots, "Ginkaku-ji"));
    }

    @Test
    public void invitingToAPrivateCollectionMakesItPublicAndAnInviteeJoinsByTheSharedLink() {
        String ownerTrip = Screens.logIn();
        String collectionId = server.addCollection(ownerTrip, "Hokkaido in winter", "");
        // The owner has a user name (one without is asked for it before inviting); the account keeps it here.
        Screens.component().userSessionApi().setEmail("Taro");
        // An app that takes shared text, for the share chooser to offer.
        ResolveInfo messenger = new ResolveInfo();
        // Robolectric's package manager resolves nothing by default. This ResolveInfo is
        // registered only for ACTION_SEND with type text/plain, the intent the share chooser
        // wraps.
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        CollectionDetailFragment detail = openCollection(activity, collectionId);

        // For a private collection, the invite menu first asks to publish it. Confirming sends the
        // share-status update and then starts the share chooser.
        shadowOf(activity).clickMenuItem(R.id.invite);
        idle();
        confirm(detail, "tag_confirm_publish_dialog");
        assertTrue(server.requests().toString(), server.requests().contains("POST my/collection/update/share-status"));
        assertEquals("public", server.shareStatus(collectionId));
        // The started activity is the chooser. The real send intent is wrapped in its
        // EXTRA_INTENT, and that intent's EXTRA_TEXT holds the message with the link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shareText = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Takes the first http or https URL in the text, running up to the next whitespace.
        Matcher link = Pattern.compile("https?://\\S+").matcher(shareText);
        assertTrue(shareText, link.find());

        // The invitee, with a user name (one without is asked for it first), opens the link.
        String inviteeTrip = Screens.logIn();
        PrefUserAccountConfig.INSTANCE.setUserName(activity, "Hanako");
        Application application = RuntimeEnvironment.getApplication();
        // Delivers the link as an ACTION_VIEW intent. setClassName makes the intent explicit, so
        // the link reaches MainActivity directly.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()))
                .setClassName(application, MainActivity.class.getName())).setup();
        idle();
        // Robolectric records the activity MainActivity starts but does not launch it, so the test
        // checks that it targets BottomNavigationActivity and builds that activity from the
        // recorded intent.
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        BottomNavigationActivity invitee = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        idle();

        // The plan tab's list joins the collection and opens it.
        assertTrue(invitee.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CollectionDetailFragment);
        assertTrue(server.requests().contains("POST my/collection/member/join"));
        // The member list holds the invitee only; the owner is not counted as a member.
        assertEquals(List.of(inviteeTrip), server.collectionMembersOf(collectionId));
    }

    @Test
    public void ownerListsTheMembersAndRemovesOne() {
        // The member logs in first and the owner second, so the session ends up as the owner's
        // while the member's trip id is still known.
        String memberTrip = Screens.logIn();
        String ownerTrip = Screens.logIn();
        String collectionId = server.addCollection(ownerTrip, "Kanazawa", "");
        // The membership is seeded on the server directly, not through an invite.
        server.addCollectionMember(collectionId, memberTrip);
        BottomNavigationActivity activity = Screens.home(BottomTabType.PLAN);
        CollectionDetailFragment detail = openCollection(activity, collectionId);

        app.databinding.CollectionDetailBinding header = DataBindingUtil.getBinding(detail.requireView());
        // Shared with one member besides the owner.
        assertEquals(activity.getString(R.string.collection_shared_number_format, 2, 10), String.valueOf(header.secondLabel.getText()));
        // Tapping firstLabel opens the member list screen, which fetches the members through
        // member/list.
        header.firstLabel.performClick();
        idle();
        View members = activity.findViewById(R.id.main_container);
        assertTrue(server.requests().contains("POST my/collection/member/list"));
        // The member's row is found by the member's trip id.
        assertTrue(Screens.texts(members).toString(), Screens.shows(members, memberTrip));

        // The delete_member menu item opens a selection screen in main_container, where rows are
        // ticked before deleting.
        shadowOf(activity).clickMenuItem(R.id.delete_member);
        idle();
        Fragment delete = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Screens.tickRow(delete.requireView(), memberTrip);
        ((app.databinding.CollectionDeleteMemberBinding) DataBindingUtil.getBinding(delete.requireView())).titleText.performClick();
        idle();
        confirm(delete, "tag_confirm_delete_dialog");

        assertTrue(server.requests().contains("POST my/collection/member/delete"));
        // Removing the only member leaves the server's member list empty.
        assertEquals(List.of(), server.collectionMembersOf(collectionId));
    }
}
