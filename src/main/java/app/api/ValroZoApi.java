/*
 * Declares the model-plan calls. Public search and single fetch are GETs, and the user's saved
 * entries under my/valrozo are form-encoded POSTs keyed by trip_id.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ValroZoListResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import zl.s_2;

public interface ValroZoApi {

    /**
     * The items field takes all ids as one caller-built string, beside the request_type value.
     */
    @FormUrlEncoded
    @POST("my/valrozo/insert")
    s_2<CommonResponse> insertValroZo(@Field("trip_id")String tripId, @Field("request_type")String requestType, @Field("items")String valroZoIdsArray);

    /**
     * areaCode and areaLevel are sent under the keys spot and spot-area. Every value, including
     * limit and offset, goes as a string.
     */
    @GET("valrozo/list")
    s_2<ValroZoListResponse> searchModelPlans(@Query("word")String word, @Query("spot")String areaCode, @Query("spot-area")String areaLevel,
                                                   @Query("category")String categoryCode, @Query("limit")String limit, @Query("offset")String offset);

    @FormUrlEncoded
    @POST("my/valrozo/delete")
    s_2<CommonResponse> deleteValroZo(@Field("trip_id")String tripId, @Field("valrozo_id")String valroZoId);

    @FormUrlEncoded
    @POST("my/valrozo/selectall")
    s_2<ValroZoListResponse> selectAllModelPlans(@Field("lang")String lang, @Field("trip_id")String tripId, @Field("plan_id")String planId);

    /**
     * The path already carries add_spot_area=true, so each fetch adds the id query after that
     * fixed value.
     */
    @GET("valrozo/?add_spot_area=true")
    s_2<ValroZoListResponse> fetchValroZo(@Query("id")String valroZoId);
}
