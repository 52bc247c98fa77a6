/*
 * Contract for reservation data: range, single-day and per-user fetches, cancellation and
 * deletion, mail-import settings, and lookups of plans, tokens and web-page URLs tied to
 * reservations. Results are mostly s_2 values. Observation uses h_2, and the two mail calls are
 * coroutine-based.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.plan.Plan;
import com.sysazo.travel.data.server.contents.reservation.MailImportFetchAddressResult;
import com.sysazo.travel.data.server.contents.reservation.MailListRequestResult;
import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import zl.h_2;
import zl.s_2;

public interface ReservationRepository {
    /**
     * from and to bound a date range. fetchReservationsOn below takes a single day instead.
     */
    s_2<List<Reservation>> fetchReservations(LocalDate from, LocalDate to);
    s_2<List<Reservation>> fetchAllReservations();
    s_2<Reservation> fetchReservation(String reservationId);
    s_2<List<Reservation>> fetchReservationsOn(LocalDate fetchDate);
    /**
     * observeReservations and observeLastUpdateTime return h_2, unlike the s_2 fetches.
     */
    h_2<List<Reservation>> observeReservations(LocalDate from, LocalDate to);
    s_2<List<Reservation>> cancelReservation(Reservation reservation);
    s_2<List<Reservation>> fetchReservationsByUser(String userKey);
    /**
     * Takes a java.util.Date, not a LocalDate like the range fetches. isReservationSynced reports
     * a flag alongside it.
     */
    void setLastReservationUpdate(Date updateTime);
    boolean isReservationSynced();
    /**
     * Both mail calls take a Continuation and return Object, so they are suspend functions from
     * Kotlin and Java callers must supply the continuation.
     */
    Object fetchMailImportAddress(String userKey, Continuation<? super MailImportFetchAddressResult> continuation);
    Object fetchMailList(String userKey, Continuation<? super MailListRequestResult> continuation);
    void setMailImportEnabled(boolean isEnabled);
    boolean isAutoImportEnabled();
    h_2<Long> observeLastUpdateTime();
    /**
     * Takes the next URL of a paged list and returns one page wrapped in ListItemResponseModel.
     */
    s_2<ListItemResponseModel<Reservation>> fetchReservationListPage(String nextUrl);
    s_2<CommonResponse> deleteReservation(String resId, String type);
    s_2<Plan> fetchReservationPlan(String language, String userKey, String reservationId);
    s_2<Plan> fetchPlanFromReservation(String language, String method, String searchType, boolean isTest);
    s_2<String> fetchReservationToken(String language, String method);
    s_2<WebPageUrlResponse> fetchMypageUrl(String userKey);
    s_2<WebPageUrlResponse> fetchWebPageUrl(String method, String url, String token);
    s_2<WebPageUrlResponse> fetchReservationDetailUrl(String language, String method, String url, String id);
}
