/*
 * Declares Retrofit endpoints for spot, activity, hotel and parking searches, autocomplete,
 * congestion and area lookups, spot detail, and the spots saved under a trip. Searches are GETs
 * that append their @Query values to the URL. Several paths already carry fixed parameters such as
 * multilingual=true and add=..., and Retrofit keeps these and adds the method's own. The my/spot
 * endpoints are form-encoded POSTs. Three methods take a Continuation as their last parameter and
 * run as Kotlin suspend functions, so they return Object and deliver the real result through the
 * continuation.
 */
package app.api;

import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.contents.SpotCongestion;
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.saved.SavedSpotCode;
import com.sysazo.travel.data.server.mocha.HotelLabel;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.SpotList;
import com.sysazo.travel.data.server.mocha.SpotResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SpotApi {

    /**
     * The query name is hyphenated as city-code, and limit is passed through as a string.
     */
    @GET("rank/spot/list")
    zl.s_2<SpotList> listRankedSpots(@Query("city-code") String cityCode,
                                     @Query("limit") String limit);

    /**
     * limit is an Integer here, so passing null leaves it off the URL.
     */
    @GET("recommend/spot/list")
    zl.s_2<SpotList> listRecommendedSpots(@Query("code") String code,
                                          @Query("limit") Integer limit);

    /**
     * codes carries several spot codes in one string, with a separator the caller chooses.
     */
    @GET("spot/list/by-codes")
    Object listSpotsByCodes(@Query("codes") String codes,
                            Continuation<? super SpotList> continuation);

    @GET("activity/list?multilingual=true")
    zl.s_2<SpotList> listActivities(@Query("address") String address,
                                    @Query("offset") String offset,
                                    @Query("coord") String coord,
                                    @Query("limit") String limit);

    /**
     * Every query value passed as null is dropped, including the nullable Integer price limits.
     * The Java name limit is sent as listLength, next to the fixed add=detail and
     * multilingual=true.
     */
    @GET("hotel/list/v2?add=detail&multilingual=true")
    Object listHotelsV2(@Query("lat") String latitude,
                        @Query("lon") String longitude,
                        @Query("label") String label,
                        @Query("distance") String distance,
                        @Query("area") String area,
                        @Query("sort") String sort,
                        @Query("checkInDate") String checkInDate,
                        @Query("checkOutDate") String checkOutDate,
                        @Query("priceUpperLimit") Integer priceUpperLimit,
                        @Query("priceLowerLimit") Integer priceLowerLimit,
                        @Query("listLength") String limit,
                        @Query("cid") String cid,
                        Continuation<? super SpotList> continuation);

    /**
     * The path already sends add twice, once for each detail value shown, plus multilingual=true,
     * and the twelve parameters below are added to those, with null ones left out. The Java name
     * tags is sent as include-any-tags.
     */
    @GET("spot/list?multilingual=true&add=detail.opening_hours.ticket_sales&add=detail.trip_advisor")
    zl.s_2<SpotList> listSpots(@Query("seasonal-event") String seasonalEvent,
                               @Query("word") String word,
                               @Query("coord") String coord,
                               @Query("category") String category,
                               @Query("address") String address,
                               @Query("area") String area,
                               @Query("limit") String limit,
                               @Query("exclude-spot") String excludeSpot,
                               @Query("category-filter") String categoryFilter,
                               @Query("include-any-tags") String tags,
                               @Query("radius") Integer radius,
                               @Query("offset") String offset);

    @GET("spot/parking/list")
    zl.s_2<ListItemResponseModel<SpotData>> listParkingSpots(@Query("address") String address,
                                                             @Query("coord") String coord,
                                                             @Query("word") String word,
                                                             @Query("radius") Integer radius,
                                                             @Query("limit") String limit);

    @FormUrlEncoded
    @POST("my/spot/delete")
    zl.s_2<CommonResponse> deleteSpot(@Field("trip_id") String tripId,
                                      @Field("code") String code,
                                      @Field("type") String type);

    /**
     * items holds every spot to insert as one string, and request_type is sent with it unchanged.
     */
    @FormUrlEncoded
    @POST("my/spot/insert")
    zl.s_2<CommonResponse> insertSpot(@Field("trip_id") String tripId,
                                      @Field("request_type") String requestType,
                                      @Field("items") String items);

    @GET("autocomplete")
    zl.s_2<ListItemResponseModel<AutoCompleteSpot>> autocompleteSpot(@Query("word") String word,
                                                                     @Query("coord") String coord);

    /**
     * Paging uses limit and offset, both sent as strings; the Java names trip_code and plan_code
     * go out as trip_id and plan_id.
     */
    @FormUrlEncoded
    @POST("my/spot/select")
    zl.s_2<ListItemResponseModel<SpotData>> selectSpots(@Field("lang") String lang,
                                                        @Field("trip_id") String trip_code,
                                                        @Field("plan_id") String plan_code,
                                                        @Field("limit") String limit,
                                                        @Field("offset") String offset);

    /**
     * The no-cache header makes each call fetch current congestion data instead of a stored reply.
     */
    @GET("spot/congestion")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<ListItemResponseModel<SpotCongestion>> loadSpotCongestion(@Query("code") String code);

    @GET("spot/area/list")
    zl.s_2<ListItemResponseModel<PlanArea>> listSpotAreas(@Query("sort") String sort);

    /**
     * It takes no arguments of its own: the path supplies add=detail and multilingual=true, and
     * the result arrives through the continuation.
     */
    @GET("hotel/list/v2/label?add=detail&multilingual=true")
    Object loadHotelLabels(Continuation<? super ListItemResponseModel<HotelLabel>> continuation);

    @FormUrlEncoded
    @POST("my/spot/codes")
    zl.s_2<ListItemResponseModel<SavedSpotCode>> listSavedSpotCodes(@Field("lang") String lang,
                                                                    @Field("trip_id") String trip_code,
                                                                    @Field("plan_id") String plan_code);

    /**
     * The path ends in a slash before its fixed query string, so the request goes to spot/, with
     * code and seasonal-event added after the fixed parameters.
     */
    @GET("spot/?multilingual=true&add=detail.opening_hours.ticket_sales&add=detail.trip_advisor")
    zl.s_2<SpotResponse> loadSpotDetail(@Query("code") String code,
                                        @Query("seasonal-event") String seasonalEvent);

    /**
     * It uses the hotel/list path rather than v2 and takes a sort value, with offset and limit for
     * paging.
     */
    @GET("hotel/list?add=detail&multilingual=true")
    zl.s_2<SpotList> listHotelsSorted(@Query("address") String address,
                                      @Query("offset") String offset,
                                      @Query("coord") String coord,
                                      @Query("sort") String sort,
                                      @Query("limit") String limit);

}
