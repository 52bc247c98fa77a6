/*
 * Declares Retrofit endpoints for reading, saving, deleting and copying reservations, attaching
 * them to plan schedules, getting web page URLs for booking screens, and importing reservation
 * data from mail. Most methods are form-encoded POSTs that put their @Field values in the request
 * body; the web-top and web-search lookups are GETs with query parameters. The last two methods
 * take a Kotlin Continuation as their final parameter, which Retrofit treats as a suspend
 * function, so the result arrives through the continuation.
 */
package app.api;

import com.sysazo.travel.data.server.contents.reservation.MailImportFetchAddressResult;
import com.sysazo.travel.data.server.contents.reservation.MailListRequestResult;
import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.response.PlanListResponse;
import com.sysazo.travel.data.server.contents.response.ReservationCopyResponse;
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReservationApi {

    @FormUrlEncoded
    @POST("rsv/get")
    zl.s_2<ListItemResponseModel<Reservation>> getReservations(@Field("user_id") String userCode,
                                                               @Field("rsv_id") String reserveCode,
                                                               @Field("seq_list") String seqList,
                                                               @Field("tid") String tId);

    /**
     * Fourteen form fields make up one reservation record. cost is a primitive int, so it is
     * always sent, even when it is 0, whereas any String passed as null is left out of the body.
     */
    @FormUrlEncoded
    @POST("rsv/save")
    zl.b_2 saveReservation(@Field("rsv_id") String reserveCode,
                           @Field("user_id") String userCode,
                           @Field("type") String type,
                           @Field("start_time") String startDateTime,
                           @Field("start_name") String startName,
                           @Field("start_coord") String startCoord,
                           @Field("end_time") String endDateTime,
                           @Field("end_name") String endName,
                           @Field("end_coord") String endCoord,
                           @Field("cfm_no") String cfmNo,
                           @Field("cost") int cost,
                           @Field("note") String note,
                           @Field("prov_id") String providerCode,
                           @Field("detail") String detail);

    @FormUrlEncoded
    @POST("rsv/delete")
    zl.s_2<CommonResponse> deleteReservation(@Field("trip_id") String tripId,
                                             @Field("rsv_id") String reserveId);

    @FormUrlEncoded
    @POST("plan/schedule/rsv")
    zl.s_2<PlanListResponse> selectReservationPlan(@Field("plan_id") String planId,
                                                   @Field("rsv_id") String rsvId,
                                                   @Field("trip_id") String tripId);

    /**
     * seq_list packs the reservations to copy into one string whose format the caller sets.
     */
    @FormUrlEncoded
    @POST("rsv/copy")
    zl.s_2<ReservationCopyResponse> copyReservations(@Field("seq_list") String seqList,
                                                     @Field("user_id") String userId);

    /**
     * These URL lookups send no-cache, so a cached reply is never reused.
     */
    @GET("rsv/web/top")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<WebPageUrlResponse> loadReservationWebTop(@Query("sale_type") String saleType);

    @GET("rsv/web/search")
    @Headers({"Cache-Control: no-cache, no-store, must-revalidate"})
    zl.s_2<WebPageUrlResponse> searchReservationWeb(@Query("sale_type") String saleType,
                                                    @Query("departure_node") String departureNode,
                                                    @Query("arrival_node") String arrivalNode,
                                                    @Query("datetime") String datetime);

    /**
     * Unlike the other web lookups, this one is a form POST, so the phone number and reservation
     * id travel in the body instead of the URL.
     */
    @FormUrlEncoded
    @POST("rsv/web/detail")
    zl.s_2<WebPageUrlResponse> loadReservationWebDetail(@Field("sale_type") String saleType,
                                                        @Field("tel") String tel,
                                                        @Field("reserve_id") String reserveId);

    /**
     * It returns Object because, as a suspend function, it resumes the continuation with a
     * MailListRequestResult later. A non-2xx HTTP status surfaces as an exception at the point
     * where it suspends.
     */
    @FormUrlEncoded
    @POST("rsv/gpt/import/list/request")
    Object listMailImportRequests(@Field("trip_id") String tripId,
                                  Continuation<? super MailListRequestResult> continuation);

    @FormUrlEncoded
    @POST("rsv/gpt/import/fetch/address")
    Object fetchImportedAddress(@Field("trip_id") String tripId,
                                Continuation<? super MailImportFetchAddressResult> continuation);

}
