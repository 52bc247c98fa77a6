/*
 * Keeps a local reservation table in step with the reservation server and hands reservations,
 * web-page URLs and plans to callers as reactive streams or suspend results. Server list fetches
 * rebuild the local table, marking each row as the user's own and deriving calendar dates from its
 * timestamps, while the single-reservation token fetch adds one row marked not own. Preferences
 * supply the seq and tid identifiers sent with server queries and hold the cache timestamp and the
 * mail-import flag. Plan work is delegated to the plan repository, and an expired session triggers
 * the logout delegate before the stream fails.
 */
package app.repository

import android.content.Context
import airport.db.ReservationDao
import app.api.ReservationApi
import app.collection.PlanDetailContract
import app.util.LoginStateUtils
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.ResultStatusType
import com.sysazo.travel.data.server.contents.plan.Plan
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.reservation.MailImportFetchAddressResult
import com.sysazo.travel.data.server.contents.reservation.MailListRequestResult
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mb.f_2
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Date
import zl.h_2

internal class ReservationRepositoryImpl(
    private val context: Context,
    private val reservationDao: ReservationDao,
    private val reservationApi: ReservationApi,
    private val planRepository: PlanRepository,
    private val logoutDelegate: PlanDetailContract,
    private val dispatcher: CoroutineDispatcher
): ReservationRepository {

    override fun setLastReservationUpdate(date: Date?) {
        PrefCacheDataConfig.setTimeStampOfMyReservationCache(context, date)
    }

    /**
     * The two mail-import calls run the API method on the injected dispatcher so a caller on the
     * main thread is not blocked; null addresses are passed through unchanged.
     */
    override suspend fun fetchMailList(mailAddr: String?): MailListRequestResult {
        return withContext(dispatcher) { reservationApi.listMailImportRequests(mailAddr) }
    }

    override suspend fun fetchMailImportAddress(email: String?): MailImportFetchAddressResult {
        return withContext(dispatcher) { reservationApi.fetchImportedAddress(email) }
    }

    /**
     * Date-range reads come only from the local table, so they reflect whatever the last list
     * fetch or token fetch stored.
     */
    override fun fetchReservations(startDate: LocalDate, endDate: LocalDate): zl.s_2<List<Reservation>> {
        return reservationDao.getReservationsBetween(startDate, endDate).t(Schedulers.io())
    }

    override fun observeReservations(startDate: LocalDate, endDate: LocalDate): h_2<List<Reservation>> {
        return reservationDao.observeReservationsBetween(startDate, endDate).subscribeOn(Schedulers.io()).let { h_2.of(it) }
    }

    /**
     * Sends every field of the given reservation through saveReservation, with its start and end
     * coordinates and detail first converted by the encoder. Only after that completes does it
     * reload the reservation list page keyed by the reservation's userId, which also rebuilds the
     * local table, and it emits just the items. A failed save ends the chain before the reload.
     */
    override fun cancelReservation(reservation: Reservation): zl.s_2<List<Reservation>> {
        val jsonEncoder = f_2()
        val startCoord = jsonEncoder.r(reservation.startCoord)
        val endCoord = jsonEncoder.r(reservation.endCoord)
        val detail = jsonEncoder.r(reservation.detail)
        return reservationApi.saveReservation(reservation.rsvId, reservation.userId, reservation.type, reservation.startTime, reservation.startName, startCoord, reservation.endTime, reservation.endName, endCoord, reservation.cfmNo, reservation.cost, reservation.note, reservation.provId, detail)
            .subscribeOn(Schedulers.io())
            .andThen(fetchReservationListPage(reservation.userId))
            .map(ListItemResponseModel<Reservation>::items).let { zl.s_2.of<List<Reservation>>(it) }
    }

    /**
     * Emits the DAO's reservation-count stream, subscribed on the IO scheduler, rather than any
     * stored time value.
     */
    override fun observeLastUpdateTime(): h_2<Long?> {
        return reservationDao.observeReservationCount().subscribeOn(Schedulers.io()).let { h_2.of(it) }
    }

    override fun fetchWebPageUrl(saleType: String, tel: String, cfmNo: String): zl.s_2<WebPageUrlResponse> {
        return reservationApi.loadReservationWebDetail(saleType, tel, cfmNo).t(Schedulers.io())
    }

    /**
     * Reads the same preference flag that setMailImportEnabled writes.
     */
    override fun isAutoImportEnabled(): Boolean {
        return PrefCacheDataConfig.isLoadingMyReservations(context)
    }

    /**
     * Queries the server by reservation id alone with the other filters null; the items are
     * returned without being written to the local table.
     */
    override fun fetchReservationsByUser(rsvId: String): zl.s_2<List<Reservation>> {
        return zl.s_2.of(reservationApi.getReservations(null, rsvId, null, null).subscribeOn(Schedulers.io()).map(ListItemResponseModel<Reservation>::items))
    }

    /**
     * Looks up one reservation on the server by trip and reservation id together with the stored
     * seq and tid, stores the first result locally, and emits its rsvId, or an empty string when
     * the server returned no items.
     */
    override fun fetchReservationToken(tripId: String, rsvId: String): zl.s_2<String> {
        val seq = PrefUserSettingsConfig.getSeqFromWeb(context)
        val tid = PrefUserSettingsConfig.getTidFromWeb(context)
        return reservationApi.getReservations(tripId, rsvId, seq, tid).t(Schedulers.io()).l {
                val rsv = it.items.firstOrNull()?.also {reservation ->
                    reservation.isOwn = false
                    // Timestamps are parsed as ISO offset date-times, and toLocalDate keeps the
                    // calendar day in the timestamp's own offset, not the device zone. An empty
                    // string leaves the date unset, while a malformed one throws and fails the
                    // stream.
                    if(reservation.startTime.isNotEmpty()) {
                        reservation.startDate = OffsetDateTime.parse(reservation.startTime).toLocalDate()
                    }
                    if (reservation.endTime.isNotEmpty()) {
                        reservation.endDate = OffsetDateTime.parse(reservation.endTime).toLocalDate()
                    }
                    reservationDao.insertReservation(reservation)
                }
                return@l rsv?.rsvId ?: ""
            }
    }

    override fun deleteReservation(tripId: String, rsvId: String): zl.s_2<CommonResponse> {
        return reservationApi.deleteReservation(tripId, rsvId).t(Schedulers.io()).j { body ->
            if(body.isSuccess) {
                reservationDao.deleteReservation(rsvId)
            }
            return@j Single.just(body)
        }
    }

    override fun fetchReservationPlan(tripId: String, planId: String, rsvId: String): zl.s_2<Plan> {
        // Takes the first returned plan and re-uploads it to tripId in save form through the plan
        // repository, then emits the fetched plan rather than the upload result. If the plan, its
        // move data or either date is absent, no upload happens.
        return reservationApi.selectReservationPlan(planId, rsvId, tripId).t(Schedulers.io()).j {
            val plan = it.items?.firstOrNull() ?: return@j Single.just<Plan>(null)
            val planMove = plan.planMove ?: return@j Single.just<Plan>(null)
            val fromDate = plan.fromDate ?: return@j Single.just<Plan>(null)
            val toDate = plan.toDate ?: return@j Single.just<Plan>(null)
            val planForSave = PlanForSave(plan.planId, plan.title, plan.area, plan.planImage, planMove, fromDate, toDate, plan.planMemo, plan.schedules, null, plan.shareStatus, plan.isCoediting)
            planRepository.uploadPlan(tripId, planForSave).flatMap {
                Single.just(plan)
            }
        }
    }

    override fun setMailImportEnabled(enabled: Boolean) {
        PrefCacheDataConfig.setIsLoadingMyReservations(context, enabled)
    }

    override fun fetchReservationDetailUrl(saleType: String, departureNode: String, arrivalNode: String, url: String?): zl.s_2<WebPageUrlResponse> {
        return reservationApi.searchReservationWeb(saleType, departureNode, arrivalNode, url).t(Schedulers.io())
    }

    override fun fetchMypageUrl(saleType: String): zl.s_2<WebPageUrlResponse> {
        return reservationApi.loadReservationWebTop(saleType).j { response ->
            // An invalid session logs the user out and fails with the server's message
            if (LoginStateUtils.isSessionExpired(response)) {
                logoutDelegate.logout()
                // The message is the string resource mapped to the response code, and throwing
                // inside the chain turns it into a stream error after logout has already run.
                throw IllegalStateException(context.getString(ResponseCodeType.get(response.code).messageResId))
            }
            return@j Single.just(response)
        }.t(Schedulers.io())
    }

    /**
     * Loads plan options first, then the reservation plan. If that second step fails the plan's
     * cache is cleared, and on success the public flag is set to isOpen before the plan is
     * emitted. A failure in the option fetch skips both steps.
     */
    override fun fetchPlanFromReservation(tripId: String, planId: String, rsvId: String, isOpen: Boolean): zl.s_2<Plan> {
        return planRepository.fetchPlanOptions(planId).j {
            fetchReservationPlan(tripId, planId, rsvId).doOnError {
                planRepository.clearPlanCache(planId)
            }.flatMap {
                planRepository.setPlanPublic(planId, isOpen)
                return@flatMap Single.just(it)
            }
        }
    }

    override fun isReservationSynced(): Boolean {
        // True once setLastReservationUpdate has stored a timestamp that reads back as non-null.
        return PrefCacheDataConfig.getTimeStampOfMyReservationCache(context) != null
    }

    override fun fetchAllReservations(): zl.s_2<List<Reservation>> {
        return reservationDao.getAllReservations().t(Schedulers.io())
    }

    override fun fetchReservationListPage(tripId: String?): zl.s_2<ListItemResponseModel<Reservation>> {
        val seq = PrefUserSettingsConfig.getSeqFromWeb(context)
        val tid = PrefUserSettingsConfig.getTidFromWeb(context)
        // Nothing to query with: answer with an empty successful list
        if(tripId.isNullOrEmpty() && seq.isNullOrEmpty() && tid.isNullOrEmpty()) {
            return zl.s_2.k(ListItemResponseModel(emptyList<Reservation>()).also {
                it.resultStatus = ResultStatusType.OK.code
            })
        }
        // Blank identifiers are sent as null, so tripId "" with seq "12" and tid "" queries
        // getReservations(null, null, "12", null).
        return reservationApi.getReservations(if(tripId.isNullOrEmpty()) null else tripId, null, if(seq.isNullOrEmpty()) null else seq , if(tid.isNullOrEmpty()) null else tid).t(Schedulers.io()).l {
            if (it.isSuccess()) {
                // On success the whole local table is cleared before the fresh items are inserted,
                // so rows saved earlier by fetchReservationToken are dropped as well. An
                // unsuccessful response leaves the table untouched and is still emitted.
                reservationDao.deleteAllReservations()
                val list = ArrayList<Reservation>()
                it.items.forEach { reservation ->
                    reservation.isOwn = true
                    if (reservation.startTime.isNotEmpty()) {
                        reservation.startDate = OffsetDateTime.parse(reservation.startTime).toLocalDate()
                    }
                    if (reservation.endTime.isNotEmpty()) {
                        reservation.endDate = OffsetDateTime.parse(reservation.endTime).toLocalDate()
                    }
                    list.add(reservation)
                }
                // All rows go in with one insert call after the loop, so the table is only
                // refilled once every timestamp has parsed; a parse failure leaves it cleared.
                reservationDao.insertReservations(list)
            }
            return@l it
        }
    }

    override fun fetchReservation(rsvId: String): zl.s_2<Reservation> {
        return reservationDao.getReservationById(rsvId).t(Schedulers.io())
    }

    override fun fetchReservationsOn(date: LocalDate): zl.s_2<List<Reservation>> {
        return reservationDao.getReservationsOn(date).t(Schedulers.io())
    }
}
