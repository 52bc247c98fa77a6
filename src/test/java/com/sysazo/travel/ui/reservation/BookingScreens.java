/*
 * Shared helpers for the booking tests. start logs in anonymously through the app's own component,
 * saves the chosen tab and builds the bottom navigation activity. openReservationList puts the
 * reservation top fragment in main_container and runs the load service it starts. idle advances
 * the paused main looper, and the lookups walk the view tree depth first over shown views only, so
 * they find only what is on screen.
 */
package com.sysazo.travel.ui.reservation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.intent.service.LoadMyReservationService;
import com.sysazo.travel.intent.service.PreLoadAirportListService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.repository.UserSessionApi;
import feature.reservation.ReservationTopFragment;

/** What the booking tests share: a logged-in start on a tab, the reservation list, and view lookups. */
final class BookingScreens {

    /**
     * Static helpers only, so there are no instances.
     */
    private BookingScreens() {
    }

    /**
     * Casts the application's generated component to AppComponent, giving the tests the same
     * object graph the app uses.
     */
    static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Logs in as the app does and opens the bottom navigation on the given tab. */
    static BottomNavigationActivity start(BottomTabType tab) {
        UserSessionApi session = component().userSessionApi();
        // The login response is read through b(), and its trip id is stored in the session before
        // any screen opens.
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        // The selected tab is saved as its icon resource id before the activity is built, so the
        // activity opens on that tab.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(), tab.getIconResId());
        // setup() takes the activity through create, start and resume and makes it visible. The
        // idle call then settles the first screen.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads the trip id that the server's reservation rows and plans are keyed by in these tests.
     */
    static String tripId() {
        return PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the reservation list as the booking tab's list link does and runs the load service it
     * starts (Robolectric only records started services).
     */
    static void openReservationList(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ReservationTopFragment.Companion.create(null, null, null, true)).commit();
        idle();
        // The list fragment starts the reservation load service, which has to be run by hand
        // before the list has any rows.
        runStartedServices(activity);
    }

    static void runStartedServices(FragmentActivity activity) {
        Intent started;
        // Each call removes one recorded start, so the loop ends once all starts are consumed.
        // Services other than these two are dropped without running.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            if (LoadMyReservationService.class.getName().equals(started.getComponent().getClassName())) {
                // Creates the service and calls onStartCommand with flags 0 and start id 1 on the
                // test thread, using the recorded intent.
                Robolectric.buildService(LoadMyReservationService.class, started).create().startCommand(0, 1);
            }
            if (PreLoadAirportListService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(PreLoadAirportListService.class, started).create().startCommand(0, 1);
            }
        }
        // Delivers the results the services posted to the main looper.
        idle();
    }

    static Fragment top(FragmentActivity activity) {
        // The current screen is whatever fragment main_container holds, or null if it holds none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static void idle() {
        // Thirty rounds of 200 ms move the looper clock forward by six seconds in total. The 20 ms
        // sleeps, about 0.6 s of real time, give threads off the looper time to answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view under root whose text is text. */
    static View withText(View view, String text) {
        // A hidden view ends the search for its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // Unlike shows, this needs the whole text to be equal, not just to contain the target.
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

    /** Clicks the view with the text once it shows, or the nearest parent that listens for clicks. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        // Waits up to ten idle rounds for the text to appear before giving up.
        for (int i = 0; i < 10 && view == null; i++) {
            idle();
            view = withText(root, text);
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost view
        // is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first shown text field whose hint (or its input layout's) is hint. */
    static TextView withHint(View view, String hint) {
        if (!view.isShown()) {
            return null;
        }
        // A missing hint becomes the string "null", which never equals a real hint.
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return (TextView) view;
        }
        // A text input layout takes the hint of its field.
        if (view instanceof com.google.android.material.textfield.TextInputLayout
                && hint.contentEquals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) view).getHint()))) {
            // May return null if the layout holds no EditText.
            return ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches any shown text view whose text contains the target, so an empty target matches the
     * first shown text view.
     */
    static boolean shows(View view, String text) {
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

    /** The first shown view of the type under view. */
    static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match in depth-first order, checking a parent before its children.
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
}
