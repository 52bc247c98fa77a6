/*
 * Declares flight calls. A GET returns the airline company list, and a POST sends a
 * FlightTicketRequest as the whole request body rather than as form fields.
 */
package app.api;

import com.sysazo.travel.data.server.contents.request.FlightTicketRequest;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.FlightCompanyResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import zl.s_2;

public interface FlightApi {

    @GET("flight/company/list")
    s_2<FlightCompanyResponse> fetchFlightCompanies();

    @POST("rsv/flight/insert")
    s_2<CommonResponse> insertFlightTicket(@Body FlightTicketRequest request);
}
