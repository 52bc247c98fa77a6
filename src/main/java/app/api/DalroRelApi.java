/*
 * Declares Retrofit endpoints for tag recommendations, user evaluations, free-word spot
 * suggestions, event logging, push-token registration, and point, license and interested-tag
 * lookups. Each method maps to one HTTP request, and its relative path is resolved against the
 * base URL the Retrofit instance is built with. Arguments become query-string values, except in
 * the two @Body methods, whose objects are serialized by the registered converter.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelEvaluationItem;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFirebaseTokenRequest;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFreeWordSearchRecommendSpotList;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTagList;
import com.sysazo.travel.data.server.contents.dalrorel.license.DalroRelLicenseRemain;
import com.sysazo.travel.data.server.contents.dalrorel.point.DalroRelPointIndex;

import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DalroRelApi {

    /**
     * All six values are query parameters, and Retrofit leaves out any that is passed as null, so
     * callers can drop location or tag filters. Longitude and latitude go out as strings under the
     * short names lon and lat.
     */
    @GET("recommend/tag")
    zl.s_2<DalroRelInterestedSpotsAndArticles> listTagRecommendations(@Query("passenger") String passenger,
                                                                           @Query("push_area") String pushArea,
                                                                           @Query("area_code") String areaCode,
                                                                           @Query("selected_tag") String selectedTag,
                                                                           @Query("lon") String longitude,
                                                                           @Query("lat") String latitude);

    /**
     * The evaluation object goes out as the request body, and its wire format depends on the
     * converter registered with Retrofit.
     */
    @POST("user/evaluation")
    zl.s_2<CommonResponse> postUserEvaluation(@Body DalroRelEvaluationItem evaluationItem);

    /**
     * The no-cache request header asks any HTTP cache on the way not to answer from a stored copy
     * or keep one, so a just-posted evaluation is read back fresh.
     */
    @GET("user/evaluation")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<DalroRelEvaluationItem> fetchUserEvaluation(@Query("code") String code,
                                                            @Query("type") String type);

    @GET("recommend/freeword")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<DalroRelFreeWordSearchRecommendSpotList> searchFreeWordRecommend(@Query("word") String word);

    /**
     * Unit is the payload type, so the caller gets no data back and makes the call only for its
     * effect on the server.
     */
    @GET("aggregate/interest")
    zl.s_2<Unit> fetchInterestAggregate(@Query("id") String id);

    /**
     * All nineteen values are query parameters, and each one passed as null is dropped from the
     * URL, so a caller fills only the fields that matter for the event being logged. The Java name
     * evaluation is sent as eval.
     */
    @GET("log")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<Unit> logEvent(@Query("event") String event,
                          @Query("index") String index,
                          @Query("filter") String filter,
                          @Query("word") String word,
                          @Query("tab") String tab,
                          @Query("size") String size,
                          @Query("id") String id,
                          @Query("codes") String codes,
                          @Query("code") String code,
                          @Query("recommend") String recommend,
                          @Query("from") String from,
                          @Query("section") String section,
                          @Query("favorite") String favorite,
                          @Query("category") String category,
                          @Query("eval") String evaluation,
                          @Query("setting") String setting,
                          @Query("screen1") String screen1,
                          @Query("screen2") String screen2,
                          @Query("target") String target);

    @POST("push/token")
    zl.s_2<Unit> registerPushToken(@Body DalroRelFirebaseTokenRequest payload);

    /**
     * Removal sends the token as a query parameter, while registration posts a request object as
     * the body.
     */
    @DELETE("push/token")
    zl.s_2<Unit> unregisterPushToken(@Query("push_token") String token);

    @GET("point/index")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<DalroRelPointIndex> fetchPointIndex();

    @GET("license/remain")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<DalroRelLicenseRemain> fetchLicenseRemain();

    @GET("interested/tag")
    zl.s_2<DalroRelInterestedTagList> fetchInterestedTags();

}
