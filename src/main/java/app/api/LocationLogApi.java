/*
 * Fetches location logs for a trip between two times with one form-encoded POST. from and to are
 * passed as strings, and moc_data is sent as true or false.
 */
package app.api;

import com.sysazo.travel.data.server.contents.LocationLog;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import zl.s_2;

public interface LocationLogApi {

    @FormUrlEncoded
    @POST("location/log/zip")
    s_2<ListItemResponseModel<LocationLog>> fetchLocationLogs(@Field("trip_id") String tripId, @Field("from") String unixTimeFrom, @Field("to") String unixtimeTo, @Field("moc_data") boolean mocData);
}
