/*
 * Registers or deletes a user's home area by trip_id through form-encoded POSTs.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.CommonResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import zl.s_2;

public interface HomeAreaApi {

    @FormUrlEncoded
    @POST("my/area/home/register")
    s_2<CommonResponse> registerHomeArea(@Field("trip_id")String tripId, @Field("lat")double lat, @Field("lon")double lon, @Field("zip_code")String zipCode, @Field("class_code")String classCode);

    @FormUrlEncoded
    @POST("my/area/home/delete")
    s_2<CommonResponse> deleteHomeArea(@Field("trip_id")String tripId);
}
