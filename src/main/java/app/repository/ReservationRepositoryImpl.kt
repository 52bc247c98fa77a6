package app.repository

import android.content.Context
import airport.db.ReservationDao
import app.api.ReservationApi
import app.collection.PlanDetailContract
import app.util3.LoginStateUtils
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
    private val logoutDelegate: PlanDetailContract.ProgressApiDelegate,
    private val dispatcher: CoroutineDispatcher
): ReservationRepository {

    override fun setLastReservationUpdate(date: Date?) {
        PrefCacheDataConfig.setTimeStampOfMyReservationCache(context, date)
    }

    override suspend fun fetchMailImportResultList(mailAddr: String?): MailListRequestResult {
        return withContext(dispatcher) { reservationApi.listMailImportRequests(mailAddr) }
    }

    override suspend fun fetchForwardingAddress(email: String?): MailImportFetchAddressResult {
        return withContext(dispatcher) { reservationApi.fetchImportedAddress(email) }
    }

    override fun fetchReservationBetween(startDate: LocalDate, endDate: LocalDate): Single<MutableList<Reservation>> {
        return reservationDao.getReservationsBetween(startDate, endDate).subscribeOn(Schedulers.io())
    }

    override fun observeReservationBetween(startDate: LocalDate, endDate: LocalDate): h_2<MutableList<Reservation>> {
        return reservationDao.observeReservationsBetween(startDate, endDate).subscribeOn(Schedulers.io()).let { h_2.of(it) }
    }

    override fun cancelReservation(reservation: Reservation): zl.s_2<MutableList<Reservation>> {
        val jsonEncoder = f_2()
        val startCoord = jsonEncoder.r(reservation.startCoord)
        val endCoord = jsonEncoder.r(reservation.endCoord)
        val detail = jsonEncoder.r(reservation.detail)
        return reservationApi.saveReservation(reservation.rsvId, reservation.userId, reservation.type, reservation.startTime, reservation.startName, startCoord, reservation.endTime, reservation.endName, endCoord, reservation.cfmNo, reservation.cost, reservation.note, reservation.provId, detail)
            .subscribeOn(Schedulers.io())
            .andThen(fetchReservationList(reservation.userId))
            .map(ListItemResponseModel<Reservation>::items).let { zl.s_2.of<MutableList<Reservation>>(it) }
    }

    override fun observeLastUpdateTime(): h_2<Long?> {
        return reservationDao.observeReservationCount().subscribeOn(Schedulers.io()).let { h_2.of(it) }
    }

    override fun fetchWebPageUrl(saleType: String, tel: String, cfmNo: String): zl.s_2<WebPageUrlResponse> {
        return reservationApi.loadReservationWebDetail(saleType, tel, cfmNo).t(Schedulers.io())
    }

    override fun isAutoRsvSearchEnabled(): Boolean {
        return PrefCacheDataConfig.isLoadingMyReservations(context)
    }

    override fun fetchReservationById(rsvId: String): Single<MutableList<Reservation>> {
        return reservationApi.getReservations(null, rsvId, null, null).subscribeOn(Schedulers.io()).map(ListItemResponseModel<Reservation>::items)
    }

    override fun isOwnRsvRx(tripId: String, rsvId: String): Single<String> {
        val seq = PrefUserSettingsConfig.getSeqFromWeb(context)
        val tid = PrefUserSettingsConfig.getTidFromWeb(context)
        return reservationApi.getReservations(tripId, rsvId, seq, tid).map {
                val rsv = it.items.firstOrNull()?.also {reservation ->
                    reservation.isOwn = false
                    if(reservation.startTime.isNotEmpty()) {
                        reservation.startDate = OffsetDateTime.parse(reservation.startTime).toLocalDate()
                    }
                    if (reservation.endTime.isNotEmpty()) {
                        reservation.endDate = OffsetDateTime.parse(reservation.endTime).toLocalDate()
                    }
                    reservationDao.insertReservation(reservation)
                }
                // An empty item list stores nothing and emits an empty string instead of an id.
                return@map rsv?.rsvId ?: ""
            }
    }

    override fun removeReservation(tripId: String, rsvId: String): Single<CommonResponse> {
        return reservationApi.deleteReservation(tripId, rsvId).subscribeOn(Schedulers.io()).flatMap { body ->
            if(body.isSuccess) {
                reservationDao.deleteReservation(rsvId)
            }
            return@flatMap Single.just(body)
        }
    }

    override fun fetchReservationPlan(tripId: String, planId: String, rsvId: String): zl.s_2<Plan> {
        return reservationApi.selectReservationPlan(planId, rsvId, tripId).t(Schedulers.io()).j {
            val plan = it.plans?.firstOrNull() ?: return@flatMap Single.just<Plan>(null)
            val planMove = plan.planMove ?: return@flatMap Single.just<Plan>(null)
            val fromDate = plan.fromDate ?: return@flatMap Single.just<Plan>(null)
            val toDate = plan.toDate ?: return@flatMap Single.just<Plan>(null)
            val planForSave = PlanForSave(plan.planId, plan.title, plan.area, plan.planImage, planMove, fromDate, toDate, plan.planMemo, plan.schedules, null, plan.shareStatus, plan.isCoediting)
            // The upload's own result is dropped. The plan read from the server is emitted only
            // after the upload succeeds.
            planRepository.uploadPlan(tripId, planForSave).flatMap {
                Single.just(plan)
            }
        }
    }

    override fun setAutoRsvSearchEnabled(enabled: Boolean) {
        PrefCacheDataConfig.setIsLoadingMyReservations(context, enabled)
    }

    override fun fetchReservationUrl(saleType: String, departureNode: String, arrivalNode: String, url: String?): Single<WebPageUrlResponse> {
        return reservationApi.searchReservationWeb(saleType, departureNode, arrivalNode, url).subscribeOn(Schedulers.io())
    }

    override fun fetchReservationPageUrl(saleType: String): Single<WebPageUrlResponse> {
        return reservationApi.getReservationPageUrl(saleType).flatMap { response ->
            // An invalid session logs the user out and fails with the server's message
            if (LoginStateUtils.isAuthError(response)) {
                logoutDelegate.logout()
                // Logout runs before the throw, so the session is already cleared when subscribers
                // see the error.
                throw IllegalStateException(context.getString(ResponseCodeType.get(response.code).messageResId))
            }
            return@flatMap Single.just(response)
        }.subscribeOn(Schedulers.io())
    }

    override fun fetchPlanWithReservation(tripId: String, planId: String, rsvId: String, isOpen: Boolean): Single<Plan> {
        // The options result is not used. It only has to succeed before the reservation plan is
        // fetched.
        return planRepository.fetchPlanOptions(planId).flatMap {
            // The plan cache is cleared on failure, and the error is still passed on to the
            // subscriber.
            fetchReservationPlan(tripId, planId, rsvId).doOnError {
                planRepository.clearPlanCache(planId)
            }.flatMap {
                // This runs only after the reservation plan has been fetched and uploaded.
                planRepository.setPlanPublic(planId, isOpen)
                return@flatMap Single.just(it)
            }
        }
    }

    override fun isRsvUpdated(): Boolean {
        // Any stored timestamp counts as updated. Passing null to setLastReservationUpdate resets
        // this to false.
        return PrefCacheDataConfig.getTimeStampOfMyReservationCache(context) != null
    }

    override fun fetchAllReservations(): zl.s_2<MutableList<Reservation>> {
        return reservationDao.getAllReservations().t(Schedulers.io())
    }

    override fun fetchReservationList(tripId: String?): Single<ListItemResponseModel<Reservation>> {
        val seq = PrefUserSettingsConfig.getSeqFromWeb(context)
        val tid = PrefUserSettingsConfig.getTidFromWeb(context)
        // Nothing to query with: answer with an empty successful list
        if(tripId.isNullOrEmpty() && seq.isNullOrEmpty() && tid.isNullOrEmpty()) {
            return Single.just(ListItemResponseModel(emptyList<Reservation>()).also {
                it.resultStatus = ResultStatusType.OK.code
            })
        }
        // Blank identifiers are sent as null rather than as empty strings.
        return reservationApi.getReservations(if(tripId.isNullOrEmpty()) null else tripId, null, if(seq.isNullOrEmpty()) null else seq , if(tid.isNullOrEmpty()) null else tid).subscribeOn(Schedulers.io()).map {
            if (it.isSuccess) {
                // Only a successful response replaces the local cache. All stored rows are cleared
                // first, so rows the server no longer returns are gone, and a failed response
                // leaves the cache unchanged.
                reservationDao.deleteAllReservations()
                val list = ArrayList<Reservation>()
                it.items.forEach { reservation ->
                    reservation.isOwn = true
                    // An empty time leaves startDate unset. A non-empty time must be an ISO offset
                    // date-time, or the parse throws and the whole Single fails. toLocalDate keeps
                    // the date at the string's own offset, not the device's zone.
                    if (reservation.startTime.isNotEmpty()) {
                        reservation.startDate = OffsetDateTime.parse(reservation.startTime).toLocalDate()
                    }
                    if (reservation.endTime.isNotEmpty()) {
                        reservation.endDate = OffsetDateTime.parse(reservation.endTime).toLocalDate()
                    }
                    list.add(reservation)
                }
                reservationDao.insertReservations(list)
            }
            return@map it
        }
    }

    override fun fetchReservation(rsvId: String): zl.s_2<Reservation> {
        return reservationDao.getReservationById(rsvId).t(Schedulers.io())
    }

    override fun fetchReservations(date: LocalDate): Single<MutableList<Reservation>> {
        return reservationDao.getReservationsOn(date).subscribeOn(Schedulers.io())
    }
}
