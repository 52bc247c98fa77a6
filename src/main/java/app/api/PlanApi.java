/*
 * Declares Retrofit endpoints for the plan lifecycle: creating, updating, listing, deleting and
 * printing plans, managing plan members and co-editing flags, and computing schedules and route
 * shapes. Every method except printPlan is a form-encoded POST, so each @Field becomes a
 * name=value pair in the request body and null arguments are left out. Schedule data goes in as a
 * pre-built string in the json field, so the caller builds and parses that content. The
 * identifiers trip_id and plan_id recur across most calls.
 */
package app.api;

import com.sysazo.travel.data.server.contents.plan.PlanMember;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.response.PlanListResponse;
import com.sysazo.travel.data.server.contents.response.SavePlanResponse;
import com.sysazo.travel.data.server.contents.response.ScheduleResponse;
import com.sysazo.travel.data.server.contents.response.ShapeResponse;
import com.sysazo.travel.data.server.contents.route.RouteItem;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface PlanApi {

    /**
     * The Java parameter trip_code is sent under the form name trip_id, and items carries the plan
     * contents as a single string.
     */
    @FormUrlEncoded
    @POST("my/plan/insert")
    zl.s_2<SavePlanResponse> insertPlan(@Field("trip_id") String trip_code,
                                        @Field("items") String items);

    @FormUrlEncoded
    @POST("my/plan/update")
    zl.s_2<CommonResponse> updatePlan(@Field("trip_id") String trip_code,
                                      @Field("items") String items);

    /**
     * This read is sent as a POST, and its no-cache header keeps caches from serving a stale plan
     * list.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    @POST("my/plan/selectall")
    zl.s_2<PlanListResponse> selectAllPlans(@Field("trip_id") String trip_id);

    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    @POST("plan/select")
    zl.s_2<PlanListResponse> selectPlan(@Field("plan_id") String plan_id,
                                        @Field("trip_id") String trip_id);

    @FormUrlEncoded
    @POST("plan/saveSchedule")
    zl.s_2<CommonResponse> saveSchedule(@Field("lang") String lang,
                                        @Field("plan_id") String plan_id,
                                        @Field("json") String json);

    /**
     * Retrofit writes the boolean as the text true or false in the form body.
     */
    @FormUrlEncoded
    @POST("my/plan/update/status")
    zl.s_2<CommonResponse> updatePlanStatus(@Field("plan_id") String planId,
                                            @Field("is_coediting") boolean isCoediting);

    @FormUrlEncoded
    @POST("my/plan/delete")
    zl.s_2<CommonResponse> deletePlan(@Field("plan_id") String plan_id);

    @FormUrlEncoded
    @POST("my/plan/member/join")
    zl.s_2<CommonResponse> joinPlanMember(@Field("trip_id") String tripId,
                                          @Field("plan_id") String planId);

    @FormUrlEncoded
    @POST("my/plan/member/delete")
    zl.s_2<CommonResponse> deletePlanMember(@Field("trip_id") String tripId,
                                            @Field("plan_id") String planId);

    @FormUrlEncoded
    @POST("my/plan/member/list")
    zl.s_2<ListItemResponseModel<PlanMember>> listPlanMembers(@Field("plan_id") String planId);

    /**
     * It uses the same lang, json and plan_id fields as saveSchedule, but in a different order.
     * Retrofit matches fields by their annotation names, so only the Java argument order matters
     * to callers.
     */
    @FormUrlEncoded
    @POST("plan/schedule/optimize/v2")
    zl.s_2<ScheduleResponse> optimizeSchedule(@Field("lang") String lang,
                                              @Field("json") String json,
                                              @Field("plan_id") String planId);

    @FormUrlEncoded
    @POST("my/plan/add/hotel")
    zl.s_2<CommonResponse> addHotelToPlan(@Field("plan") String plan,
                                          @Field("trip_id") String tripId,
                                          @Field("poi") String poi,
                                          @Field("start_time") String startTime,
                                          @Field("end_time") String endTime);

    @FormUrlEncoded
    @POST("my/plan/update/all/coediting")
    zl.s_2<CommonResponse> updateAllCoediting(@Field("trip_id") String tripId,
                                              @Field("is_coediting") boolean isCoediting);

    @FormUrlEncoded
    @POST("plan/schedule/route/shape/v2")
    zl.s_2<ShapeResponse> loadRouteShape(@Field("lang") String lang,
                                         @Field("json") String json,
                                         @Field("plan_id") String planId);

    /**
     * limit is an Integer, so passing null leaves it out of the form body, just as happens with
     * any String argument passed as null.
     */
    @FormUrlEncoded
    @POST("plan/schedule/route/detail")
    zl.s_2<ListItemResponseModel<RouteItem>> loadRouteDetail(@Field("plan_id") String plan_id,
                                                             @Field("start") String start,
                                                             @Field("goal") String goal,
                                                             @Field("start_time") String start_time,
                                                             @Field("special_pass") String special_pass,
                                                             @Field("condition") String condition,
                                                             @Field("type") String type,
                                                             @Field("lang") String lang,
                                                             @Field("limit") Integer limit);

    @GET("plan/print")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    @Streaming
    zl.s_2<ResponseBody> printPlan(@Query("plan_id") String planId,
                                   @Query("is_folding") boolean isFolding);

}
