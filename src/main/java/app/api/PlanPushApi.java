/*
 * Declares one form-encoded POST that sends a push notification for a plan, carrying the plan id
 * along with the message title and body text.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.CommonResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PlanPushApi {

    @FormUrlEncoded
    @POST("push/plan/send")
    zl.s_2<CommonResponse> sendPlanPush(@Field("plan_id") String planId,
                                        @Field("title") String title,
                                        @Field("body") String body);

}
