package com.sysazo.travel.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.R;
import com.sysazo.travel.app.AppComponent;
import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomTabType;
import com.sysazo.travel.ui.mypage.dalrorel.MyPageDalroRelViewModel;
import com.sysazo.travel.ui.mypage.utilizationrate.AppUtilizationRateViewModel;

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

import app.mypage.MyPagePagerFragment;
import app.repository.UserSessionApi;
import server.StandInServer;

/**
 * The travel trigger part of My Page (job 71): its view model, as the My Page tab's factory creates
 * it for a user logged in against the stand-in server, loads the utilisation rate and the points
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyPageDalroRelTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs in as the app does, opens the My Page tab and gives its travel trigger view model. The
     * view model sends the id the account repository's getUserId gives, the notification area the
     * settings stored.
     */
    private static MyPageDalroRelViewModel openMyPage(int numerator, int denominator, int points, String errorCode) {
        return new ViewModelProvider(openMyPageTab(numerator, denominator, points, errorCode))
                .get(MyPageDalroRelViewModel.class);
    }

    private static Fragment openMyPageTab(int numerator, int denominator, int points, String errorCode) {
        UserSessionApi session = ((AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).userSessionApi();
        LoginResponse login = session.loginAnonymously().b();
        session.setNickname(login.getTripId());
        String tripId = PrefUserAccountConfig.INSTANCE.getUserTripId(RuntimeEnvironment.getApplication());
        server.setUtilization(tripId, numerator, denominator, points);
        server.failUtilization(tripId, errorCode);
        PrefUserSettingsConfig.INSTANCE.setDailyPushNotifyAddressCode(RuntimeEnvironment.getApplication(), "13");
        PrefUserSettingsConfig.setSelectedBottomNavItemId(RuntimeEnvironment.getApplication(),
                BottomTabType.MY_PAGE.getIconResId());
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        idle();
        Fragment myPage = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyPagePagerFragment) {
                myPage = fragment;
            }
        }
        return myPage;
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
    public void showsTheServersUtilisationRateAndPoints() {
        MyPageDalroRelViewModel viewModel = openMyPage(3, 5, 120, null);
        server.addInterestedTag("onsen", "温泉", true);

        viewModel.refresh(false);
        idle();

        assertTrue(server.requests().contains("POST account/travel/utilization/rate"));
        assertTrue(server.requests().contains("GET point/index"));
        assertEquals("3/5", String.valueOf(viewModel.getRateText().getValue()));
        assertEquals(Integer.valueOf(3), viewModel.getRateNumerator().getValue());
        assertEquals(Integer.valueOf(120), viewModel.getPoint().getValue());
        assertEquals(Boolean.TRUE, viewModel.getLicenseRemain().getValue());
        assertEquals("温泉", viewModel.getInterestedTags().getValue().get(0).getText());
    }

    @Test
    public void anErrorCodeRaisesItsMessageAndLeavesTheRate() {
        MyPageDalroRelViewModel viewModel = openMyPage(3, 5, 120, "T21");

        viewModel.refresh(false);
        idle();

        assertEquals(Integer.valueOf(R.string.cmn_server_error),
                viewModel.getMessageResIdEvent().getValue().peekContent());
        assertTrue(viewModel.getResponseErrorEvent().getValue() != null);
        assertNull(viewModel.getRateText().getValue());
    }

    @Test
    public void theUtilisationScreensRateIsWhatMyPageShowsFromItsCache() {
        Fragment myPage = openMyPageTab(4, 10, 0, null);
        AppUtilizationRateViewModel utilization = new ViewModelProvider(myPage).get(AppUtilizationRateViewModel.class);
        MyPageDalroRelViewModel viewModel = new ViewModelProvider(myPage).get(MyPageDalroRelViewModel.class);

        utilization.loadUtilizationRate();
        idle();
        int asked = server.requests().size();
        viewModel.refresh(true);
        idle();

        assertEquals("4/10", String.valueOf(viewModel.getRateText().getValue()));
        assertFalse(server.requests().subList(asked, server.requests().size())
                .contains("POST account/travel/utilization/rate"));
    }
}
