package com.sysazo.travel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.intent.service.LoadMyReservationService;
import com.sysazo.travel.ui.reservation.list.ReservationListViewModel;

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

import app.reservation2.ReservationListViewModelKeyProvider;
import app.repository.UserSessionApi;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import server.StandInServer;

/** The plan and booking tabs' lists, as their view models and services load them from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabListsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AppComponent component() {
        return (AppComponent) ((TravelApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Logs in anonymously as the app does and returns the trip id. */
    private static String login() {
        UserSessionApi session = component().userSessionApi();
        String tripId = session.loginAnonymously().b().getTripId();
        session.setNickname(tripId);
        return tripId;
    }

    private static ViewModel viewModel(String key) {
        return ((AppComponent.ViewModelC) component().new ViewModelBuilder().savedStateHandle(new SavedStateHandle())
                .viewModelLifecycle(new RetainedLifecycleImpl()).build()).getHiltViewModelMap().get(key).get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void bookingTabListsTheReservationsTheServiceLoaded() throws InterruptedException {
        String tripId = login();
        server.addReservation(tripId, "rsv-1", "HOTEL", "2026-04-01T15:00:00+09:00", "Kyoto Hotel",
                "2026-04-02T10:00:00+09:00");

        Robolectric.buildService(LoadMyReservationService.class).create().startCommand(0, 1);
        await(() -> component().reservationRepository().isReservationSynced());
        ReservationListViewModel viewModel = (ReservationListViewModel) viewModel(
                ReservationListViewModelKeyProvider.getViewModelKey());
        viewModel.loadReservations();
        await(() -> viewModel.getReservations().getValue() != null);

        List<Reservation> reservations = viewModel.getReservations().getValue();
        assertEquals(1, reservations.size());
        assertEquals("Kyoto Hotel", reservations.get(0).getStartName());
    }
}
