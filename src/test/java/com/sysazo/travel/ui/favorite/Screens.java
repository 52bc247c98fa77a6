package com.sysazo.travel.ui.favorite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.repository.UserSessionApi;

/** What the favourite and collection tests share: the log-in, the looper and finding views. */
final class Screens {

    private Screens() {
    }

    static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Logs in anonymously as the app does and returns the trip id. */
    static String logIn() {
        forgetLocalBroadcasts();
        UserSessionApi session = component().userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setTripId(login.getTripId());
        return login.getTripId();
    }

    /**
     * Each test runs with a new application, but LocalBroadcastManager's static instance, made with an
     * earlier test's application, outlives it and no longer delivers: let the screens make a new one.
     */
    private static void forgetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class
                    .getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the bottom navigation on the given tab. */
    static BottomNavigationActivity home(BottomTabType tab) {
        PrefUserSettingsConfig.INSTANCE.setTermAccepted(RuntimeEnvironment.getApplication(), true);
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(), tab.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Shows a screen in the main container the way the app's screens open one another. */
    static void open(BottomNavigationActivity activity, Fragment screen) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, screen).addToBackStack(null).commit();
        idle();
    }

    static void idle() {
        // The requests run on background threads: give them real time between the looper's steps.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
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

    /** Every shown view of the type under view, in layout order. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    /** Ticks the check box of the list row that shows the text. */
    static void tickRow(View view, String text) {
        View row = withText(view, text);
        while (androidx.databinding.DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        find(row, android.widget.CheckBox.class).performClick();
        idle();
    }

    /** The shown texts under view, for failure messages. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        for (TextView text : all(view, TextView.class)) {
            all.append('[').append(text.getText()).append(']');
        }
        return all.toString();
    }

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
}
