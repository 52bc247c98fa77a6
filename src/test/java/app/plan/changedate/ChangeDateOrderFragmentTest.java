package app.plan.changedate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;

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

/**
 * Job 48: the day-order screen of a plan the Plan tab loaded saves the plan's days once the user
 * confirms: a day with a move goes through plan/schedule/optimize/v2, the others through
 * plan/saveSchedule.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeDateOrderFragmentTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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

    @Test
    public void confirmingTheOrderSavesTheDays() {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setNickname(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.addPlan(tripId, "plan-1", "Kyoto in spring", "2026-04-01", "2026-04-02");
        server.addDay("plan-1", "2026-04-01", 20, "Kinkakuji", "Ginkakuji");
        server.addDay("plan-1", "2026-04-02", 20, "Fushimi Inari");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.PLAN.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ChangeDateOrderFragment.Companion.newInstance("plan-1"))
                .addToBackStack(null)
                .commit();
        idle();
        ChangeDateOrderFragment screen = (ChangeDateOrderFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        screen.getBinding().titleView.performClick();
        idle();
        DialogFragment confirm = (DialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag("dialog_tag_sort_date_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(String.valueOf(server.requests()), server.requests().contains("POST plan/schedule/optimize/v2"));
        assertTrue(String.valueOf(server.requests()), server.requests().contains("POST plan/saveSchedule"));
    }
}
