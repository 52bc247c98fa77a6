/*
 * Declares the login, session and account-setting endpoints, and every call returns an s_2 wrapper
 * around a parsed body. The four login calls (social, auto, seamless and password) all yield a
 * LoginResponse, as does updateName. Most of the other calls identify the user by the trip_id form
 * field.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.AccountConfirmResponse;
import com.sysazo.travel.data.server.contents.response.AuthCheckResponse;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.IsValidSysazoTokenResponse;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse;
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import zl.s_2;

public interface LoginApi {

    /**
     * Sends the token, its expiry and the user id as three fb_ form fields. The expiry is passed
     * as a string.
     */
    @FormUrlEncoded
    @POST("account/travel/sociallogin")
    s_2<LoginResponse> facebookLogin(@Field("fb_token")String accessToken, @Field("fb_expires")String expirationsTime, @Field("fb_userid")String facebookUserId);

    /**
     * Has no parameters and no form encoding, so the POST carries no fields.
     */
    @POST("account/travel/autologin")
    s_2<LoginResponse> autoLogin();

    @FormUrlEncoded
    @POST("account/travel/seamlesslogin")
    s_2<LoginResponse> seamlessLogin(@Field("encrypt_id")String encryptId);

    @FormUrlEncoded
    @POST("account/travel/register/mail/address")
    s_2<WebPageUrlResponse> requestMailRegistration(@Field("trip_id")String tripId);

    @FormUrlEncoded
    @POST("account/travel/setting/route/search/condition")
    s_2<RouteSearchCondition> fetchRouteSearchCondition(@Field("trip_id")String tripId);

    @FormUrlEncoded
    @POST("account/travel/forgetpass")
    s_2<CommonResponse> forgetPassword(@Field("address")String mailAddress, @Field("lang")String lang);

    /**
     * Sends login_id and password as form fields in the request body, with lang alongside them.
     */
    @FormUrlEncoded
    @POST("account/travel/login")
    s_2<LoginResponse> login(@Field("login_id")String loginId, @Field("password")String password, @Field("lang")String lang);

    @FormUrlEncoded
    @POST("account/travel/logout")
    s_2<CommonResponse> logout(@Field("trip_id")String tripID, @Field("lang")String lang);

    /**
     * invited_plan_allowed is sent as true or false in the same request as the token.
     */
    @FormUrlEncoded
    @POST("account/travel/push/token/update")
    s_2<CommonResponse> updatePushToken(@Field("trip_id")String tripID, @Field("fcm_token")String token, @Field("invited_plan_allowed")boolean invitedPlantAllowed);

    /**
     * A parameterless GET whose cache headers ask that the confirmation not be served from a
     * stored copy.
     */
    @GET("user/account/confirm")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    s_2<AccountConfirmResponse> fetchAccountConfirm();

    @FormUrlEncoded
    @POST("account/travel/name/update")
    s_2<LoginResponse> updateName(@Field("trip_id")String tripId, @Field("user_name")String userName);

    /**
     * encrypt_id_list takes one caller-built string holding every id.
     */
    @FormUrlEncoded
    @POST("account/travel/isseamless")
    s_2<IsValidSysazoTokenResponse> isSeamless(@Field("encrypt_id_list")String encryptIdJsonArray);

    @FormUrlEncoded
    @POST("account/travel/authlogin")
    s_2<AuthCheckResponse> checkAuthLogin(@Field("trip_id")String tripId);

    @FormUrlEncoded
    @POST("account/travel/info")
    s_2<WebPageUrlResponse> fetchTripInfo(@Field("trip_id") String tripId);

    /**
     * Keyed by user_id rather than trip_id. The three booleans go as true or false form values.
     */
    @FormUrlEncoded
    @POST("account/travel/utilization/rate")
    s_2<UtilizationRateResponse> fetchUtilizationRate(@Field("user_id") String userId,
                                                      @Field("is_accumulate") boolean isAccumulateEnabled,
                                                      @Field("is_tt") boolean isTriggerEnabled,
                                                      @Field("is_background") boolean isBackgroundAllowed);

    /**
     * condition is a plain string, while fetchRouteSearchCondition returns a parsed
     * RouteSearchCondition. A caller updating a fetched condition must therefore turn it back into
     * text.
     */
    @FormUrlEncoded
    @POST("account/travel/setting/route/search/condition/update")
    s_2<CommonResponse> updateRouteSearchCondition(@Field("trip_id")String tripId, @Field("condition")String condition);
}
