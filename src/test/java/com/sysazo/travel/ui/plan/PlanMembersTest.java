/*
 * Drives the plan tab under Robolectric against a local HTTP server started once for the class,
 * checking member listing, member removal, sharing of a plan's text and the invite-link join. Each
 * test logs in anonymously through login(), seeds plans and members on the server, then builds a
 * BottomNavigationActivity on the plan tab with openPlanTab(). The main looper is paused and
 * server replies come back on other threads, so every interaction is followed by idle() or
 * await(), which advance the looper in slices with short real sleeps. View lookup relies on
 * withText() and clickable(), which walk the view tree depth first and skip views that are not
 * VISIBLE. Walking up from a found view to the child whose parent is a RecyclerView gives the list
 * row.
 */
package com.sysazo.travel.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.plan.member.MemberListFragment;

import java.io.IOException;
import java.time.Duration;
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

import app.address.launch.PlanSchemeAction;
import app.addeventmenu.PlanDetailFragment;
import app.databinding.PlanMemberListBinding;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * Job 54: the owner of a shared plan sees its members from the plan card and removes one (a member
 * who is not the owner can't), and shares the plan's link from the member list; the plan detail's
 * share publishes a plan and sends its invite link, by which a second user joins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanMembersTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last;
     * each test seeds a different plan id on it.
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

    @Test
    public void ownerSeesTheMembersAndRemovesOne() {
        // Two anonymous logins, and each one replaces the session's trip id. The second login is
        // the owner's, so the app runs as the owner and the guest exists only as a member on the
        // server.
        String guest = login();
        String owner = login();
        server.addPlan(owner, "plan-54", "北海道の旅", "2027-07-01", "2027-07-03");
        server.addPlanMember("plan-54", guest, "はなこ");
        BottomNavigationActivity home = openPlanTab();

        // The member icons of the plan card open the member list.
        Fragment members = openMembers(home, "北海道の旅");
        // The member list is fetched from the server when it opens, so the request log must hold
        // the list call.
        assertTrue(server.requests().contains("POST my/plan/member/list"));
        View row = withText(members.requireView(), "はなこ");
        assertNotNull(row);
        // Climbs from the text view to the row itself, the direct child of the RecyclerView, so
        // clickable() searches the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        // The owner sees a visible clickable TextView in another member's row; tapping it puts up
        // a confirmation dialog as a child fragment of the member list.
        clickable(row, TextView.class).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) members.getChildFragmentManager().findFragmentByTag("dialog_confirm_delete");
        assertNotNull(confirm);
        // Confirming sends the delete request; idle() lets the reply arrive and the list rebind.
        positiveButton(confirm.getDialog()).performClick();
        idle();

        assertTrue(server.requests().contains("POST my/plan/member/delete"));
        // Only the owner's trip id remains among the plan's members.
        assertEquals(List.of(owner), server.planMemberTrips("plan-54"));
        // withText returns null when no visible TextView holds the name, so the row must be gone
        // from the list.
        assertEquals(null, withText(members.requireView(), "はなこ"));
        // The owner's own copy of the plan stays on the phone.
        assertEquals(1, component().planRepository().fetchLocalPlans().b().size());
    }

    @Test
    public void memberWhoDoesNotOwnThePlanCannotRemoveOthers() {
        // Here the owner logs in first and the guest second, so the app's session is the guest's
        // and the screen is seen by a non-owner.
        String owner = login();
        server.addPlan(owner, "plan-57", "九州の旅", "2027-10-01", "2027-10-02");
        String guest = login();
        server.addPlanMember("plan-57", guest, "さぶろう");
        BottomNavigationActivity home = openPlanTab();

        Fragment members = openMembers(home, "九州の旅");
        View row = withText(members.requireView(), "さぶろう");
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        // Owner and guest make two rows in the adapter.
        assertEquals(2, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
        // No laid-out row, the guest's own included, has a visible clickable TextView, so there is
        // nothing to tap for removal.
        for (int i = 0; i < ((RecyclerView) row.getParent()).getChildCount(); i++) {
            assertEquals(null, clickable(((RecyclerView) row.getParent()).getChildAt(i), TextView.class));
        }
    }

    @Test
    public void sharingThePlanSendsItsLink() {
        // As in the first test, the last login is the owner's, so the app acts as the owner.
        String guest = login();
        String owner = login();
        server.addPlan(owner, "plan-56", "四国の旅", "2027-09-01", "2027-09-02");
        server.addPlanMember("plan-56", guest, "たろう");
        BottomNavigationActivity home = openPlanTab();
        Fragment members = openMembers(home, "四国の旅");
        // An app that takes shared text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registers one activity that handles text/plain ACTION_SEND, so the app's share intent
        // has something to resolve to.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "Share";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(send, sharer);

        ((PlanMemberListBinding) DataBindingUtil.getBinding(members.requireView())).titleText.performClick();
        idle();

        // getNextStartedActivity takes the intent off Robolectric's record of started activities;
        // the chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must start with the plan title on its own line and carry the plan id
        // somewhere. The text is also the failure message.
        assertTrue(text, text.startsWith("四国の旅\n"));
        assertTrue(text, text.contains("plan-56"));
    }

    @Test
    public void thePlansShareSendsAnInviteLinkThatASecondUserJoinsBy() {
        String owner = login();
        // Gives the owner a user name before the plan tab opens.
        component().userSessionApi().setUserName("たろう");
        server.addPlan(owner, "plan-58", "東北の旅", "2027-08-01", "2027-08-02");
        BottomNavigationActivity home = openPlanTab();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "Share";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(send, sharer);

        // The plan's card opens the plan detail, whose share asks to publish the plan first.
        await(() -> withText(home.getWindow().getDecorView(), "東北の旅") != null);
        View card = withText(home.getWindow().getDecorView(), "東北の旅");
        // Same climb as above, from the title text to the card's row.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        // Tapping the card's row opens PlanDetailFragment in the main container.
        card.performClick();
        idle();
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(detail instanceof PlanDetailFragment);
        // The share menu item first shows a publish confirmation as a child dialog of the detail
        // fragment.
        shadowOf(home).clickMenuItem(R.id.share);
        idle();
        DialogFragment publish = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("tag_confirm_publish_dialog");
        positiveButton(publish.getDialog()).performClick();
        // Publishing goes through the server before the chooser starts, so this idles up to ten
        // rounds until an activity start is recorded. peek leaves the intent in place for
        // getNextStartedActivity below.
        for (int i = 0; i < 10 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            idle();
        }

        // The full request list is the failure message, so a failure shows what the app did call.
        assertTrue(server.requests().toString(), server.requests().contains("POST my/plan/update/status"));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = null;
        // Each line with a scheme separator overwrites the last, so the link is the last such line
        // of the shared text.
        for (String line : text.split("\n")) {
            if (line.contains("://")) {
                link = line;
            }
        }
        // The shared link carries the invite uri in its own link query parameter; that inner uri
        // must have is_invited=true.
        Uri invite = Uri.parse(Uri.parse(link).getQueryParameter("link"));
        assertEquals("true", invite.getQueryParameter("is_invited"));

        // A second user with a user name opens the link: the plan action routes it to the plan tab.
        String guest = login();
        // The login just above replaced the session's trip id, so the invite is opened as the
        // guest, who now also has a user name.
        component().userSessionApi().setUserName("はなこ");
        // PlanSchemeAction starts an activity for the invite. That recorded intent then builds a
        // second BottomNavigationActivity through setup().
        new PlanSchemeAction(home, invite).launch();
        org.robolectric.android.controller.ActivityController<BottomNavigationActivity> invited =
                Robolectric.buildActivity(BottomNavigationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The join reaches the server from the new activity; this waits until the plan has two
        // members.
        await(() -> server.planMemberTrips("plan-58").size() == 2);

        assertTrue(server.requests().contains("POST my/plan/member/join"));
        // Members are listed in join order: owner first, then guest.
        assertEquals(List.of(owner, guest), server.planMemberTrips("plan-58"));
        // Tears the second activity down through pause, stop and destroy, then idles so its
        // pending looper work runs before the test ends.
        invited.pause().stop().destroy();
        idle();
    }

    /** Taps the member icons of the plan's card, which open its member list. */
    private static Fragment openMembers(BottomNavigationActivity home, String planTitle) {
        // Waits for the card title, since the plan list arrives from the server after the activity
        // starts.
        await(() -> withText(home.getWindow().getDecorView(), planTitle) != null);
        View card = withText(home.getWindow().getDecorView(), planTitle);
        assertNotNull(card);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        ((app.databinding.PlanCardItemBinding) DataBindingUtil.getBinding(card)).planItemMemberIconsContainer.performClick();
        idle();
        // The member list replaces the plan tab in main_container.
        Fragment members = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(members instanceof MemberListFragment);
        // The list fills once the server's members arrive.
        RecyclerView list = ((PlanMemberListBinding) DataBindingUtil.getBinding(members.requireView())).recyclerView;
        // Idles up to ten more rounds until the adapter has rows. Each round is 6 s of looper
        // time, so the wait is up to 60 s. An empty list after that is left to the caller's
        // asserts.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        return members;
    }

    /**
     * Signs in anonymously and makes the returned trip id the session's, so the last caller in a
     * test is the user the app acts as. LocalBroadcastManager's instance is cleared first.
     */
    private static String login() {
        forgetLocalBroadcasts();
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setTripId(tripId);
        return tripId;
    }

    /**
     * Each test runs with a new application, but LocalBroadcastManager's static instance, made with an
     * earlier test's application, outlives it with that test's receivers: let the screens make a new one.
     */
    private static void forgetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class
                    .getDeclaredField("mInstance");
            instance.setAccessible(true);
            // A static field takes null as its target; clearing it lets the next lookup create a
            // manager for the current application.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than letting it run with an earlier
            // test's receivers.
            throw new AssertionError(e);
        }
    }

    /**
     * Stores the plan tab as the selected bottom item before the activity is built, so setup()
     * starts on that tab. It then idles so the first server calls can answer.
     */
    private static BottomNavigationActivity openPlanTab() {
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The dialog may be the AppCompat or the framework AlertDialog, and the two share no button
     * accessor, so each is cast in turn. Any other dialog type throws ClassCastException.
     */
    private static View positiveButton(Dialog dialog) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            return ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The first shown view of the type under view that reacts to a click. */
    private static <T extends View> T clickable(View view, Class<T> type) {
        // A view that is not VISIBLE ends the search of its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only views with a listener set, so plain labels of the same type are passed
        // over. The first match in depth-first child order wins.
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = clickable(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first visible TextView, depth first, whose text contains the given string, or
     * null if there is none; the tests use null to check absence.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching uses contains, not equals, so a label with more text around the title still
        // matches.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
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

    private static AppComponent component() {
        // Reaches the app's dependency graph through the application built for the current test.
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Idles until the app gets there: the server's answers arrive on other threads, later under load. */
    private static void await(BooleanSupplier condition) {
        // Runs up to twenty idle() rounds, about 120 s of looper time and 12 s of real sleep. It
        // then checks once more, so a condition never met fails the test.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Thirty slices of 200 ms advance the paused main looper by 6 s in all. The 20 ms sleep
        // after each slice gives background threads real time to post server replies back to the
        // looper.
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
