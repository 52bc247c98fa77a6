/*
 * Implements the airline contract on top of FlightApi. The airline list is passed through with
 * t(vm.a_2.c()) applied. A ticket import sends a FlightTicketRequest, pushes the outcome as a
 * Resource into a b_2 object created for that call, and returns that object through z_2.a. A
 * successful import also starts LoadMyReservationService when a user trip id is present.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.z_2;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.server.contents.request.FlightTicketRequest;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.FlightCompanyResponse;
import com.sysazo.travel.intent.service.LoadMyReservationService;

import app.api.FlightApi;
import app.headers.Resource;
import app.util.LoginStateUtils;

import java.net.UnknownHostException;

import um.b_2;

import zl.s_2;

@SuppressLint("CheckResult")
public class FlightTicketRepository implements FlightCompanyApi {

    private final Context context;
    private final FlightApi flightApi;

    public FlightTicketRepository(Context context, FlightApi flightApi) {
        this.context = context;
        this.flightApi = flightApi;
    }

    @Override
    public s_2<FlightCompanyResponse> fetchFlightCompanies() {
        return flightApi.fetchFlightCompanies().t(vm.a_2.c());
    }

    @Override
    public LiveData<Resource<?>> observeFlightTickets(String flightTicketUrl, String metaData) {
        b_2 mediatorLiveData = b_2.D();
        String userTripId = PrefUserAccountConfig.INSTANCE.getUserTripId(context);
        // An empty stored trip id is sent as null, so "" and null reach the server in the same
        // way.
        FlightTicketRequest request = new FlightTicketRequest(
                TextUtils.isEmpty(userTripId) ? null : userTripId, flightTicketUrl, metaData
        );
        flightApi.insertFlightTicket(request).p((commonResponse, throwable) -> {
            handleTicketResponse(mediatorLiveData, commonResponse, throwable);
        });

        return z_2.a(mediatorLiveData);
    }

    private void handleTicketResponse(b_2 callback, CommonResponse response, Throwable throwable) throws Exception {
        String message = null;

        // On success this emits Resource.success(null), starts the sync and returns early, so no
        // error follows. A failed response emits its own message, which may be null.
        if (response != null) {
            if (response.isSuccess()) {
                callback.b(Resource.success(null));
                startReservationSync();
                return;
            } else {
                message = response.message;
            }
        } else {
            // With no response, an UnknownHostException selects the no-connection text and any
            // other throwable selects the generic server error.
            int stringId = (throwable instanceof UnknownHostException)
                    ? R.string.cmn_no_connection_error_message
                    : R.string.cmn_server_error_message;
            message = context.getString(stringId);
        }

        callback.b(Resource.error(message, null));
    }

    private void startReservationSync() {
        if (LoginStateUtils.isUserTripIdPresent(context)) {
            context.startService(new Intent(context, LoadMyReservationService.class));
        }
    }
}
