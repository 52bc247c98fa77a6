/*
 * Declares two airport GET calls: one filtered by the code and add query values, and one that
 * fetches the list path with no parameters.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.AirportListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import zl.s_2;

public interface AirportApi {

    @GET("flight/airport/")
    s_2<AirportListResponse> fetchAirports(@Query("code")String code, @Query("add")String add);

    @GET("flight/airport/list")
    s_2<AirportListResponse> fetchAirportList();
}
