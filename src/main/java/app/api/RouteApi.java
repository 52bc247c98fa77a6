/*
 * Declares two Retrofit calls: a form POST that searches for a route shape between start and goal
 * for a plan, using a move type, search type and conditions, and a GET for the special pass list.
 * The Java name conditions is sent as condition.
 */
package app.api;

import com.sysazo.travel.data.server.mocha.SpecialPassBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RouteApi {

    @FormUrlEncoded
    @POST("route/shape")
    zl.s_2<String> searchRouteShape(@Field("plan_id") String planId,
                                    @Field("move_type") String moveType,
                                    @Field("search_type") String searchType,
                                    @Field("start") String start,
                                    @Field("goal") String goal,
                                    @Field("start_time") String startTime,
                                    @Field("condition") String conditions);

    @GET("route/pass/list")
    zl.s_2<SpecialPassBean> loadSpecialPassList();

}
