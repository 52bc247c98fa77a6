/*
 * Fetches interest labels for an id with one GET. is_spot goes as the query text true or false.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.InterestLabelResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import zl.s_2;

public interface InterestLabelApi {

    @GET("interest/label/list")
    s_2<InterestLabelResponse> fetchInterestLabels(@Query("id") String id, @Query("is_spot") boolean isSpot);
}
