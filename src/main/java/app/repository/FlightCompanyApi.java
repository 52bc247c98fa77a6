/*
 * Declares an airline list fetch wrapped in s_2 and a flight ticket import whose progress arrives
 * as LiveData of Resource.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.sysazo.travel.data.server.contents.response.FlightCompanyResponse;

import app.headers.Resource;

import zl.s_2;

public interface FlightCompanyApi {
    /** 航空会社の一覧を取得する（Rx） */
    s_2<FlightCompanyResponse> fetchFlightCompanies();

    /** 航空券を取り込み、進捗を観測する */
    LiveData<Resource<?>> observeFlightTickets(
            String reservationId, String flightTicketUrl);
}
