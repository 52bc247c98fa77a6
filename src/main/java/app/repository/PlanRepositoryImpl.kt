/*
 * Keeps trip plans in step between the plan server, a local database of plan details and per-day
 * schedules, shared preferences and a Firebase Realtime Database node used to signal edits. Server
 * reads and writes run on the io scheduler, and successful writes usually re-fetch the plan so
 * that saveDaySchedulesForPlan rewrites the local copy. Local reads come straight from the DAO. An
 * edit goes through fetchPlanOptions first, which sets a being-updated flag for the plan. After
 * the upload, clearPlanCache removes that flag, and setPlanNotification also stamps a last-update
 * child. observePlanLastUpdate reads that child back as a stream.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.entity.plan.DaySchedule
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.local.PlanLastUpdate
import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorage
import com.sysazo.travel.data.server.contents.ResultStatusType
import com.sysazo.travel.data.server.contents.plan.Config
import com.sysazo.travel.data.server.contents.plan.Flag
import com.sysazo.travel.data.server.contents.plan.Plan
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.plan.PlanMember
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.PoiForSend
import com.sysazo.travel.data.server.contents.plan.RouteShapePoi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.plan.ScheduleItemList
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.PlanListResponse
import com.sysazo.travel.data.server.contents.response.SavePlanResponse
import com.sysazo.travel.data.server.contents.response.ScheduleResponse
import com.sysazo.travel.data.server.contents.response.ShapeResponse
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.SpecialPassBean
import com.sysazo.travel.data.server.mocha.SpotData
import app.api.PlanApi
import app.api.RouteApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import app.settings.AppLanguage
import app.util.ShareLinks
import app.util.TextUtil
import dao.PlanDetailDao
import airport.db.PlanPushDao
import java.io.FileNotFoundException
import java.io.IOException
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Each public method wraps its Rx chain with zl.s_2.of or zl.h_2.of. The two DatabaseReference
 * fields are the only shared Firebase state, and every plan's flags and timestamps live under
 * realtimeDatabase.child(planId).
 */
class PlanRepositoryImpl(
    private val context: Context,
    private val planApi: PlanApi,
    private val routeApi: RouteApi,
    private val planDao: PlanDetailDao,
    private val planPushDao: PlanPushDao,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventLogRepository,
    private val prefPlanSettingsStorage: PrefPlanSettingsStorage
) : PlanRepository {

    // Realtime Database node that tracks plans currently being edited
    private val realtimeDatabase: DatabaseReference =
        Firebase.database.reference.child("updating-plans")

    /**
     * Firebase's special connection-state path; it holds true only while the client is connected
     * to the Realtime Database server.
     */
    private val connectedRef: DatabaseReference =
        Firebase.database.getReference(".info/connected")

    /**
     * Sequence: mark the plan as being updated, upload it, then clear the flag. On success, the
     * clear and the last-update stamp run about one second later through setPlanNotification. A
     * failed response clears the flag at once, and an upload error also clears it before the error
     * is passed on.
     */
    override fun publishPlan(
        tripId: String,
        planId: String,
        forSave: PlanForSave,
        hasChangedDate: Boolean
    ): zl.s_2<CommonResponse> = zl.s_2.of(
        fetchPlanOptions(planId)
            .flatMap {
                // This is reached only if fetchPlanOptions succeeded. When the database is
                // offline, the upload is never attempted and the caller gets its error.
                uploadPlan(tripId, forSave)
                    .doOnError { clearPlanCache(planId) }
                    .flatMap { response ->
                        if (response.isSuccess()) {
                            setPlanNotification(planId, hasChangedDate)
                        } else {
                            clearPlanCache(planId)
                        }
                        // The server response is passed through unchanged, whatever the outcome,
                        // so callers inspect isSuccess themselves.
                        Single.just(response)
                    }
            })

    /**
     * Same flag, upload and clear sequence as publishPlan, but it sends a single POI through
     * insertPoi instead of the whole plan.
     */
    override fun addPoiToPlan(
        plan: Plan,
        tripId: String,
        poi: Poi,
        startTime: String,
        endTime: String,
        hasChangedDate: Boolean
    ): zl.s_2<CommonResponse> {
        // A plan without an id fails fast with NullPointerException, before any Firebase or server
        // call.
        val planId = plan.planId ?: return zl.s_2.h(NullPointerException())
        return zl.s_2.of(fetchPlanOptions(planId)
            .flatMap {
                insertPoi(plan, tripId, poi, startTime, endTime)
                    .doOnError { clearPlanCache(planId) }
                    .flatMap { response ->
                        if (response.isSuccess()) {
                            setPlanNotification(planId, hasChangedDate)
                        } else {
                            clearPlanCache(planId)
                        }
                        Single.just(response)
                    }
            })
    }

    /**
     * Despite its name, this method does not fetch options. It checks the connection state once
     * and, if connected, writes being-updated = true for the plan. The write is not awaited, so
     * success means only that the write was issued.
     */
    override fun fetchPlanOptions(planId: String): zl.s_2<Unit> {
        return zl.s_2.of(Single.create<Unit> { emitter ->
            connectedRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A null or false value both count as disconnected and end in an
                    // IllegalStateException.
                    if (snapshot.getValue<Boolean>() == true) {
                        realtimeDatabase.child(planId).child("being-updated").setValue(true)
                        emitter.onSuccess(Unit)
                    } else {
                        emitter.onError(IllegalStateException("Realtime Database is not connected"))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
        }.subscribeOn(Schedulers.io()))
    }

    /**
     * Flattens the events of every stored day into one list. Null days and events without a poi
     * are dropped, so a plan with no events gives an empty list.
     */
    override fun fetchPois(planId: String): zl.s_2<List<Poi>> = zl.s_2.of(
        planDao.getSchedules(planId).subscribeOn(
            Schedulers.io()
        ).flatMap { schedules ->
            val poiList = schedules.flatMap { it?.events ?: listOf() }.mapNotNull { it.poi }
            Single.just(poiList)
        })

    override fun fetchSchedule(planId: String, date: LocalDate): zl.s_2<Schedule> = zl.s_2.of(
        planDao.getSchedule(planId, date).subscribeOn(
            Schedulers.io()
        ))

    /**
     * Refreshes the plan from the server first; any server error is swallowed by substituting an
     * empty response. The day is then read from the local database, so the result can be stale but
     * still arrives while offline.
     */
    override fun fetchScheduleForDay(planId: String, date: LocalDate): zl.s_2<Schedule> = zl.s_2.of(
        fetchOwnPlanList(planId)
            .onErrorReturn { PlanListResponse() }
            .flatMap { fetchSchedule(planId, date) })

    override fun fetchSchedules(planId: String): zl.s_2<List<Schedule?>> = zl.s_2.of(
        planDao.getSchedules(planId).subscribeOn(
            Schedulers.io()
        ))

    /**
     * Unlike fetchSchedules, this keeps emitting as long as the DAO's observable keeps delivering
     * changes to the plan's day rows.
     */
    override fun observeSchedules(planId: String): zl.h_2<List<Schedule?>> {
        return zl.h_2.of(planDao.observeSchedules(planId).subscribeOn(Schedulers.io()))
    }

    override fun checkPlanExists(planId: String): zl.s_2<Boolean> = zl.s_2.of(
        planDao.existsPlan(planId).subscribeOn(
            Schedulers.io()
        ))

    /**
     * Plan status here is simply whether the plan exists in the local database.
     */
    override fun getPlanStatus(planId: String): zl.s_2<Boolean> = checkPlanExists(planId)

    // Sends only the new title; the other fields of the update keep PlanForSave's defaults
    override fun updatePlanTitle(planId: String, title: String): zl.s_2<CommonResponse> =
        uploadPlan(accountRepository.tripId.orEmpty(), PlanForSave(planId = planId, title = title))

    /**
     * Keeps a de-duplicated list of plan ids in preferences. Adding an id already present returns
     * without writing. Removing an absent id still rewrites the unchanged list.
     */
    override fun setPlanPublic(planId: String, isDisplayOn: Boolean) {
        val planIdListWithTravelLog =
            prefPlanSettingsStorage.getPlanIdListWithTravelLogDisplayOn()?.toMutableList()
                ?: mutableListOf()
        if (isDisplayOn) {
            if (planIdListWithTravelLog.contains(planId)) return
            planIdListWithTravelLog.add(planId)
        } else {
            planIdListWithTravelLog.remove(planId)
        }
        prefPlanSettingsStorage.setPlanIdListWithTravelLogDisplayOn(planIdListWithTravelLog)
    }

    /**
     * Reads the same preference list that setPlanPublic maintains; a missing list counts as empty,
     * so the result is false.
     */
    override fun hasPlanCache(planId: String): Boolean {
        val planIdListWithTravelLog =
            prefPlanSettingsStorage.getPlanIdListWithTravelLogDisplayOn() ?: listOf()
        return planIdListWithTravelLog.contains(planId)
    }

    /**
     * CheckResult is suppressed because the refresh below is fire-and-forget; its result and
     * errors are ignored.
     */
    @SuppressLint("CheckResult")
    override fun observePlanDetail(planId: String): zl.h_2<PlanDetail> {
        return zl.h_2.of(planDao.findPlanDetail(planId)!!.subscribeOn(
            Schedulers.io()
        ).flatMap {
            // Areas are missing locally, so fetch the plan again to fill them in
            if (!it.areaCodes.isNullOrEmpty() && it.areas.isNullOrEmpty()) {
                // The refreshed plan reaches the caller only through a later emission of the DAO
                // observable, once saveDaySchedulesForPlan has written it. The current emission is
                // passed on unchanged.
                fetchOwnPlanList(planId).subscribe({ }, { })
            }
            return@flatMap Flowable.just(it)
        })
    }

    override fun fetchAllPlans(): zl.s_2<List<PlanDetail>> = zl.s_2.of(
        planDao.observePlanDetails().subscribeOn(
            Schedulers.io()
        ))

    override fun fetchLocalPlans(): zl.s_2<List<PlanDetail>> = zl.s_2.of(
        planDao.getAllPlanDetails().subscribeOn(
            Schedulers.io()
        ))

    /**
     * Server refresh first, with failures ignored, then every local plan detail is returned.
     */
    override fun fetchPlanDetails(tripId: String): zl.s_2<List<PlanDetail>> {
        return zl.s_2.of(fetchPlanList(tripId)
            .onErrorReturn { PlanListResponse() }
            .flatMap { fetchLocalPlans() })
    }

    /**
     * Only a non-empty item list replaces the local store. It wipes all plan details and re-saves
     * each plan with its days. A null or empty list leaves the local copy untouched, so a server
     * that returns nothing cannot erase local plans.
     */
    override fun fetchPlanList(tripId: String): zl.s_2<PlanListResponse> {
        return zl.s_2.of(planApi.selectAllPlans(tripId)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (!response.items.isNullOrEmpty()) {
                    deleteAllPlanDetails()
                    response.items?.forEach { plan ->
                        saveDaySchedulesForPlan(plan)
                    }
                }
                Single.just(response)
            })
    }

    override fun getPlanCount(): zl.s_2<Long> = zl.s_2.of(planDao.count().subscribeOn(Schedulers.io()))

    /**
     * Refreshes one plan from the server, ignoring errors, then reads its detail from the local
     * database.
     */
    override fun fetchPlanDetail(planId: String): zl.s_2<PlanDetail> {
        return zl.s_2.of(fetchOwnPlanList(planId)
            .onErrorReturn { PlanListResponse() }
            .flatMap { fetchSharedPlan(planId) })
    }

    override fun fetchPlanMembers(planId: String): zl.s_2<List<PlanMember>> = zl.s_2.of(
        planApi.listPlanMembers(planId)
            .subscribeOn(Schedulers.io())
            .map { response -> response.items })

    /**
     * Logs the co-editing invite event synchronously when called, even if the returned link is
     * never subscribed to.
     */
    override fun exportPlanText(planDetail: PlanDetail): zl.s_2<String> {
        eventLogRepository.sendEvent(
            R.string.td_category_plan_co_editing,
            R.string.td_action_plan_co_editing_add_member
        )
        return zl.s_2.of(ShareLinks.inviteToPlan(context, planDetail).subscribeOn(Schedulers.io()))
    }

    override fun exportPlanUrl(planDetail: PlanDetail): zl.s_2<String> = zl.s_2.of(
        ShareLinks.sharePlan(context, planDetail).subscribeOn(Schedulers.io()))

    override fun unregisterPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefPlanSettingsStorage.unregisterShredPreferenceListener(listener)

    override fun registerPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefPlanSettingsStorage.registerShredPreferenceListener(listener)

    override fun fetchSharedPlan(planId: String): zl.s_2<PlanDetail> = zl.s_2.of(
        planDao.observePlanDetail(planId).subscribeOn(
            Schedulers.io()
        ))

    /**
     * An empty or null tripId is sent as null rather than as an empty string. Only the first
     * returned plan is saved locally.
     */
    override fun fetchOwnPlanList(planId: String): zl.s_2<PlanListResponse> {
        val userId = accountRepository.tripId.takeIf { !it.isNullOrEmpty() }
        return zl.s_2.of(planApi.selectPlan(planId, userId).subscribeOn(Schedulers.io()).flatMap { response ->
            response.items?.firstOrNull()?.let { plan ->
                saveDaySchedulesForPlan(plan)
            }
            Single.just(response)
        })
    }

    /**
     * Unlike fetchOwnPlanList, the plan is saved as a view-only copy. Saving happens when
     * isPlanSaved returns true or null and is skipped only on an explicit false.
     */
    override fun fetchSharedPlanList(planId: String): zl.s_2<PlanListResponse> {
        val userId = accountRepository.tripId.takeIf { !it.isNullOrEmpty() }
        return zl.s_2.of(planApi.selectPlan(planId, userId).subscribeOn(Schedulers.io()).flatMap { response ->
            response.items?.firstOrNull()?.let { plan ->
                plan.planId?.let {
                    if (planDao.isPlanSaved(it) != false) savePlanAsViewOnly(plan)
                }
            }
            Single.just(response)
        })
    }

    /**
     * Delays the flag removal and timestamp write by 1000 ms on a fresh HandlerThread. That thread
     * quits itself after the one task, so each call creates and ends its own thread.
     */
    override fun setPlanNotification(planId: String, hasChangedDate: Boolean) {
        val realtimeThread = HandlerThread("update-realtime-db")
        realtimeThread.start()
        Handler(realtimeThread.looper).postDelayed({
            clearPlanCache(planId)
            updateLastUpdateTimestamp(planId, hasChangedDate)
            // quitSafely lets the already-run task finish and stops the looper, so the thread does
            // not linger.
            realtimeThread.quitSafely()
        }, 1000)
    }

    /**
     * Every change under the plan's node emits a PlanLastUpdate. Snapshots without a usable
     * update-time are skipped instead of ending the stream. LATEST backpressure keeps only the
     * newest value when the consumer is slow.
     */
    override fun observePlanLastUpdate(planId: String): zl.h_2<PlanLastUpdate> {
        return zl.h_2.of(Flowable.create<PlanLastUpdate>({ emitter ->
            val dbReference = realtimeDatabase.child(planId)
            val postListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    parseLastUpdate(snapshot)?.let { emitter.onNext(it) }
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            }
            dbReference.addValueEventListener(postListener)
            // Disposing the subscription detaches the Firebase listener; without this, the
            // listener would keep firing after the subscriber is gone.
            emitter.setDisposable(Disposables.fromAction { dbReference.removeEventListener(postListener) })
        }, BackpressureStrategy.LATEST).subscribeOn(
            Schedulers.io()
        ))
    }

    override fun fetchSpecialPass(): zl.s_2<SpecialPassBean> = zl.s_2.of(
        routeApi.loadSpecialPassList().subscribeOn(Schedulers.io()))

    /**
     * Re-dates copies of the schedules onto consecutive days from fromDate and clips or pads the
     * list to the fromDate..toDate span. Example: with fromDate D, toDate D+4 and three schedules,
     * diffLimit is 5. The copies land on D, D+1 and D+2, and getSchedulesBetween adds empty days
     * for D+3 and D+4. With seven schedules, the loop stops after five.
     */
    override fun replaceScheduleListDate(
        schedules: List<Schedule>?,
        fromDate: LocalDate?,
        toDate: LocalDate?,
        moveType: String?
    ): List<Schedule> {
        // A null list or a null start date gives an empty result instead of an error.
        if (schedules == null) return listOf()
        if (fromDate == null) return listOf()
        val list = mutableListOf<Schedule>()
        val diffLimit =
            if (toDate != null) ChronoUnit.DAYS.between(fromDate, toDate) + 1 else 0L
        for (i in schedules.indices) {
            // Works on deep copies so that the callers' Schedule and event objects are not
            // re-dated in place.
            val schedule = schedules[i].deepCopy()
            val date = fromDate.plusDays(i.toLong())
            schedule.date = date.format(DateTimeFormatter.ISO_LOCAL_DATE)
            if ((schedule.events?.size ?: 0) > 1) {
                // Days with more than one event get Flag(true); days with zero or one event keep
                // whatever flag they had.
                schedule.flag = Flag(true)
            }
            val events = schedule.events?.toMutableList()
            events?.forEach { event ->
                if (!event.startTime.isNullOrEmpty()) {
                    // Keeps the event's local clock time, moves it onto the new date and reformats
                    // it with a fixed +09:00 offset. The original offset is discarded, not
                    // converted.
                    event.startTime =
                        OffsetDateTime.of(
                            date.atTime(OffsetDateTime.parse(event.startTime).toLocalTime()),
                            ZoneOffset.ofHours(9)
                        ).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }
                if (!event.endTime.isNullOrEmpty()) {
                    event.endTime =
                        OffsetDateTime.of(
                            date.atTime(OffsetDateTime.parse(event.endTime).toLocalTime()),
                            ZoneOffset.ofHours(9)
                        ).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }
            }
            schedule.events = events
            list.add(schedule)
            // Checked after each add, so the list never grows beyond the inclusive day count of
            // the span.
            if (list.count().toLong() == diffLimit) break
        }
        // schedules が toDate に満たないなら不足分の Schedule を生成する
        if (toDate != null && diffLimit - list.count() > 0) {
            val startDate = fromDate.plusDays(list.count().toLong())
            list.addAll(
                getSchedulesBetween(
                    startDate,
                    toDate,
                    moveType
                )
            )
        }

        return list
    }

    /**
     * Builds one empty schedule per day, counting both ends. The same start and end date gives one
     * schedule. An end before the start makes the range empty, so the result is an empty list.
     */
    override fun getSchedulesBetween(
        startDate: LocalDate,
        endDate: LocalDate,
        moveType: String?
    ): List<Schedule> {
        val list = mutableListOf<Schedule>()
        val between = ChronoUnit.DAYS.between(startDate, endDate)
        for (i in 0L..between) {
            val dateString = startDate.plusDays(i).format(DateTimeFormatter.ISO_LOCAL_DATE)
            val schedule = Schedule().apply {
                date = dateString
            }
            val config = Config().apply {
                lang = AppLanguage.DEFAULT_LANGUAGE.langCode
                // A null moveType falls back to the key that MoveType.fromKey returns for null.
                planMove = moveType ?: MoveType.fromKey(null).key
            }
            schedule.apply {
                this.config = config
                events = mutableListOf()
            }
            list.add(schedule)
        }
        return list
    }

    /**
     * Synchronous DAO calls, meant to run inside an io-scheduled chain such as fetchPlanList. Each
     * plan is deleted by its id one at a time.
     */
    fun deleteAllPlanDetails() {
        planDao.getPlanDetails().filterNotNull().forEach { planDetail ->
            planDao.deletePlan(planDetail.id)
        }
    }

    /**
     * Deletion happens only when the Completable is subscribed, and then on the io scheduler.
     */
    fun deleteLocalPlan(planId: String): Completable {
        return Completable.create { emitter ->
            planDao.deletePlan(planId)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Copies a locally saved plan to the server as a new plan. It builds a title from a copy
     * format string, shifts the copied days to consecutive dates, resolves area codes, and then
     * hands off to savePlan. savePlan's own re-fetch stores the new plan locally.
     */
    override fun createPlan(tripId: String, planId: String): zl.s_2<SavePlanResponse> {
        return zl.s_2.of(planDao.getSavedPlan(planId).subscribeOn(Schedulers.io()).flatMap { savedPlan ->
            val titleSuffix = context.getString(R.string.plan_title_copy_format, savedPlan.detail?.title ?: "")
            // Titles of 128 characters or more are cut to 127 characters plus an ellipsis, giving
            // exactly 128. Example: a 140-character title becomes 127 characters followed by "…".
            val title = if (titleSuffix.length >= 128) titleSuffix.substring(0, 127) + "\u2026" else titleSuffix
            val fromDate = savedPlan.schedules?.firstOrNull()?.date?.format(DateTimeFormatter.ISO_LOCAL_DATE)
            val toDate = savedPlan.schedules?.lastOrNull()?.date?.format(DateTimeFormatter.ISO_LOCAL_DATE)
            val days = savedPlan.schedules?.size ?: 0
            val defaultFromDate = LocalDate.now().plusDays(1L).format(DateTimeFormatter.ISO_LOCAL_DATE)
            val defaultToDate = LocalDate.now().plusDays(days.toLong()).format(DateTimeFormatter.ISO_LOCAL_DATE)
            // Days are sorted by date before re-dating, so day i of the copy gets the first stored
            // date plus i.
            val scheduleList = savedPlan.schedules?.sortedBy { it.date }?.map {
                it.schedule
            } ?: listOf()
            scheduleList.forEachIndexed { i, schedule ->
                schedule.date = if (fromDate != null && toDate != null) {
                    savedPlan.schedules?.firstOrNull()?.date?.plusDays(i.toLong())
                        ?.format(DateTimeFormatter.ISO_LOCAL_DATE)
                } else {
                    // Without stored dates, the copy starts tomorrow: day 0 is now+1 and day 1 is
                    // now+2.
                    LocalDate.now()?.plusDays(i + 1L)?.format(DateTimeFormatter.ISO_LOCAL_DATE)
                }
            }
            // Area objects take precedence and their codes are joined with "."; otherwise the
            // stored areaCodes string is used as is, and if neither is present, null is sent.
            val areaCodes = if (savedPlan.detail?.areas?.isNotEmpty() == true) {
                savedPlan.detail?.areas?.map { it.code }?.joinToString(".")
            } else if (savedPlan.detail?.areaCodes?.isNotEmpty() == true) {
                savedPlan.detail?.areaCodes
            } else {
                null
            }
            savePlan(
                tripId,
                PlanForSave(
                    savedPlan.detail?.id,
                    title,
                    areaCodes,
                    savedPlan.detail?.image,
                    savedPlan.detail?.move ?: MoveType.fromKey(null).key,
                    if (fromDate != null && toDate != null) fromDate else defaultFromDate,
                    if (fromDate != null && toDate != null) toDate else defaultToDate,
                    savedPlan.detail?.memo,
                    scheduleList
                )
            )
        })
    }

    /**
     * Downloads the printable plan and writes its bytes to the document at destinationUri, turning
     * file errors into an NG CommonResponse instead of a stream error.
     */
    override fun uploadPlanImage(
        planId: String,
        isPublic: Boolean,
        destinationUri: Uri
    ): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.printPlan(planId, isPublic)
            .subscribeOn(Schedulers.io())
            .doOnError {
                // On a server error, the target document is removed before the error reaches the
                // caller.
                DocumentsContract.deleteDocument(context.applicationContext.contentResolver, destinationUri)
            }
            .flatMap { responseBody ->
                try {
                    // Opening in "w" mode truncates the document. A null descriptor skips the
                    // write, but the result is still reported as OK.
                    context.applicationContext.contentResolver.openFileDescriptor(destinationUri, "w")?.use { pfd ->
                        ParcelFileDescriptor.AutoCloseOutputStream(pfd).write(responseBody.bytes())
                    }
                    val rv = CommonResponse()
                    rv.resultStatus = ResultStatusType.OK.code
                    Single.just(rv)
                } catch (e: FileNotFoundException) {
                    val rv = CommonResponse()
                    rv.resultStatus = ResultStatusType.NG.code
                    rv.message = e.message
                    Single.just(rv)
                } catch (e: IOException) {
                    // Any other write failure deletes the partly written document before NG is
                    // reported.
                    DocumentsContract.deleteDocument(context.applicationContext.contentResolver, destinationUri)
                    val rv = CommonResponse()
                    rv.resultStatus = ResultStatusType.NG.code
                    rv.message = e.message
                    Single.just(rv)
                }
            })
    }

    /**
     * The local copy is deleted only after the server confirms the deletion; a failed response
     * leaves it in place.
     */
    override fun deletePlan2(planId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.deletePlan(planId)
            .subscribeOn(Schedulers.io())
            .flatMap { response: CommonResponse ->
                if (response.isSuccess()) {
                    planDao.deletePlan(planId)
                }
                Single.just(response)
            })
    }

    override fun setPlanFavorite(tripId: String, isEnabled: Boolean): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.updateAllCoediting(tripId, isEnabled)
            .subscribeOn(Schedulers.io()))
    }

    override fun setPlanArchived(planId: String, isEnabled: Boolean): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.updatePlanStatus(planId, isEnabled)
            .subscribeOn(Schedulers.io()))
    }

    override fun deletePlanMember(tripId: String, planId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.deletePlanMember(tripId, planId)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                // Only a user leaving the plan drops the phone's copy; an owner removing another
                // member keeps it.
                if (response.isSuccess() && tripId == accountRepository.tripId) {
                    planDao.deletePlan(planId)
                }
                Single.just(response)
            })
    }

    override fun joinMember(tripId: String, planId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(planApi.joinPlanMember(tripId, planId)
            .subscribeOn(Schedulers.io()))
    }

    /**
     * The two POIs are sent as JSON of their PoiForSend forms, together with the app's default
     * language code. Only the response's items list is returned.
     */
    override fun searchRoutes(
        planId: String?,
        start: Poi,
        goal: Poi,
        startTime: String,
        arriveTime: String?,
        condition: RouteSearchCondition?,
        moveTypeCode: String,
        nmId: Int?
    ): zl.s_2<List<RouteItem>> {
        val startJson = Gson().toJson(PoiForSend(start)).orEmpty()
        val goalJson = Gson().toJson(PoiForSend(goal)).orEmpty()
        val conditionJson = Gson().toJson(condition)
        val language = AppLanguage.DEFAULT_LANGUAGE.langCode
        return zl.s_2.of(planApi.loadRouteDetail(
            planId,
            startJson,
            goalJson,
            startTime,
            arriveTime,
            conditionJson,
            moveTypeCode,
            language,
            nmId
        ).subscribeOn(Schedulers.io()).flatMap { response ->
            Single.just(response.items)
        })
    }

    /**
     * Serializes both spots as RouteShapePoi JSON and passes the server's string result through
     * without further processing.
     */
    override fun searchRouteUrl(
        planId: String?,
        moveType: String,
        searchType: String,
        start: SpotData,
        goal: SpotData,
        startTime: String?,
        condition: RouteSearchCondition?
    ): zl.s_2<String> {
        val startJson = Gson().toJson(RouteShapePoi(start)).orEmpty()
        val goalJson = Gson().toJson(RouteShapePoi(goal)).orEmpty()
        val conditionJson = Gson().toJson(condition)
        return zl.s_2.of(routeApi.searchRouteShape(
            planId,
            moveType,
            searchType,
            startJson,
            goalJson,
            startTime,
            conditionJson
        ))
    }

    /**
     * On success with a known plan id, the plan is re-fetched so local storage reflects the new
     * POI. The original response is emitted, but an error from the re-fetch fails the whole call.
     */
    override fun insertPoi(
        plan: Plan,
        tripId: String,
        poi: Poi,
        startTime: String,
        endTime: String
    ): zl.s_2<CommonResponse> {
        val planId = plan.planId
        val planJson = Gson().toJson(plan)
        val poiJson = Gson().toJson(poi)
        return zl.s_2.of(planApi.addHotelToPlan(planJson, tripId, poiJson, startTime, endTime)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess() && !planId.isNullOrEmpty()) {
                    fetchOwnPlanList(planId).map { response }
                } else {
                    Single.just(response)
                }
            })
    }

    /**
     * On success, the sent days are saved over their local rows. Days not in scheduleList are left
     * as they are, since nothing is deleted first.
     */
    override fun saveSchedules(
        planId: String,
        scheduleList: List<Schedule>
    ): zl.s_2<CommonResponse> {
        val data = ScheduleItemList(scheduleList.toMutableList())
        val json = Gson().toJson(data)
        val language = AppLanguage.DEFAULT_LANGUAGE.langCode
        return zl.s_2.of(planApi.saveSchedule(language, planId, json)
            .subscribeOn(Schedulers.io())
            .flatMap { response: CommonResponse ->
                if (response.isSuccess())
                    replaceScheduleList(planId, scheduleList)
                Single.just(response)
            })
    }

    /**
     * Removes only the being-updated flag; the last-update child is kept.
     */
    override fun clearPlanCache(
        planId: String
    ) {
        realtimeDatabase
            .child(planId)
            .child("being-updated")
            .removeValue()
    }

    /**
     * The schedule is stored locally once the shape request succeeds, without checking the
     * response's status; a failed request stores nothing.
     */
    override fun fetchScheduleShape(
        planId: String,
        date: LocalDate,
        schedule: Schedule
    ): zl.s_2<ShapeResponse> {
        val s = AppLanguage.DEFAULT_LANGUAGE.langCode
        val schedulesJson = Gson().toJson(schedule)
        return zl.s_2.of(planApi.loadRouteShape(s, schedulesJson, planId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                insertSchedule(planId, date, schedule)
                Single.just(it)
            })
    }

    /**
     * Sends a single day through the same save endpoint as saveSchedules, then stores only that
     * day under the given date.
     */
    override fun updateScheduleDate(
        planId: String,
        date: LocalDate,
        schedule: Schedule
    ): zl.s_2<CommonResponse> {
        val data = ScheduleItemList(mutableListOf(schedule))
        val json = Gson().toJson(data)
        val language = AppLanguage.DEFAULT_LANGUAGE.langCode
        return zl.s_2.of(planApi.saveSchedule(language, planId, json)
            .subscribeOn(Schedulers.io())
            .flatMap { response: CommonResponse ->
                if (response.isSuccess())
                    insertSchedule(planId, date, schedule)
                Single.just(response)
            })
    }

    override fun observeSchedule(planId: String, date: LocalDate): zl.h_2<Schedule> {
        return zl.h_2.of(planDao.findSchedule(planId, date).subscribeOn(Schedulers.io()))
    }

    /**
     * Returns the server's optimized schedule without saving anything locally.
     */
    override fun updateSchedule(
        schedule: Schedule,
        planId: String?
    ): zl.s_2<ScheduleResponse> {
        val schedulesJson = Gson().toJson(schedule)
        val s = AppLanguage.DEFAULT_LANGUAGE.langCode
        return zl.s_2.of(planApi.optimizeSchedule(s, schedulesJson, planId)
            .subscribeOn(Schedulers.io()))
    }

    /**
     * Mutates the passed PlanForSave by trimming its title, replacing a blank title with the
     * default one, and sending it as a one-element JSON array. On success, the plan is re-fetched
     * so that local storage is rewritten.
     */
    override fun uploadPlan(
        tripId: String,
        plan: PlanForSave
    ): zl.s_2<CommonResponse> {
        val planId = plan.planId
        plan.title = TextUtil.trimWhitespace(plan.title)
        if (plan.title.isNullOrEmpty())
            plan.title = context.getString(R.string.new_trip_default_title)
        val plans = listOf(plan)
        val json = Gson().toJson(plans)
        return zl.s_2.of(planApi.updatePlan(
            tripId,
            json
        ).subscribeOn(Schedulers.io())
            .flatMap { response: CommonResponse ->
                if (response.isSuccess() && !planId.isNullOrEmpty()) {
                    // The re-fetch result is discarded in favour of the update response, but a
                    // re-fetch error still fails the call.
                    fetchOwnPlanList(planId).map { response }
                } else {
                    Single.just(response)
                }
            })
    }

    /**
     * Same title rules as uploadPlan. The plan id for the local refresh comes from the server's
     * response, because a new plan has no id before insertion.
     */
    override fun savePlan(
        tripId: String,
        plan: PlanForSave
    ): zl.s_2<SavePlanResponse> {
        plan.title = TextUtil.trimWhitespace(plan.title)
        if (plan.title.isNullOrEmpty())
            plan.title = context.getString(R.string.new_trip_default_title)
        val plans = listOf(plan)
        val json = Gson().toJson(plans)
        return zl.s_2.of(planApi.insertPlan(tripId, json)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                val planId = response.planId
                if (response.isSuccess() && !planId.isNullOrEmpty()) {
                    fetchOwnPlanList(planId)
                        .flatMap {
                            Single.just(response)
                        }
                } else {
                    Single.just(response)
                }
            })
    }

    /**
     * Sends caller-built JSON without the title rules, then refreshes the local copy by the id
     * that the server returns.
     */
    override fun copyPlan2(
        tripId: String,
        json: String
    ): zl.s_2<SavePlanResponse> {
        return zl.s_2.of(planApi.insertPlan(tripId, json)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                val planId = response.planId
                if (response.isSuccess() && !planId.isNullOrEmpty()) {
                    fetchOwnPlanList(planId)
                        .flatMap {
                            Single.just(response)
                        }
                } else {
                    Single.just(response)
                }
            })
    }

    /**
     * Both fields go into one updateChildren call, so listeners see them change together. Other
     * children under last-update are left untouched.
     */
    private fun updateLastUpdateTimestamp(
        planId: String,
        hasChanged: Boolean
    ) {
        // OffsetDateTime.toString yields an ISO-8601 string, which OffsetDateTime.parse in
        // parseLastUpdate can read back.
        val now = OffsetDateTime.now().toString()
        val data = hashMapOf<String, Any>(
            "/update-time" to now,
            "/has-changed-date" to hasChanged
        )
        realtimeDatabase.child(planId).child("last-update").updateChildren(data)
    }

    /**
     * Returns null when update-time is absent or empty, so observePlanLastUpdate skips that
     * snapshot. A missing has-changed-date reads as false.
     */
    private fun parseLastUpdate(dataSnapshot: DataSnapshot): PlanLastUpdate? {
        val lastUpdate = dataSnapshot.child("last-update")
        val updateTime = lastUpdate.child("update-time").getValue<String>()
            ?.takeIf { it.isNotEmpty() }
            ?.let { OffsetDateTime.parse(it) }
            ?: return null
        val hasChangedDate = lastUpdate.child("has-changed-date").getValue<Boolean>() ?: false
        return PlanLastUpdate(updateTime, hasChangedDate)
    }

    // Shared plans are stored locally as read-only private copies
    private fun savePlanAsViewOnly(plan: Plan) {
        // Members are cleared and visibility is forced to private before saving, so the local copy
        // does not keep the shared plan's member list.
        plan.isViewOnly = true
        plan.members = null
        plan.shareStatus = Visibility.PRIVATE.value
        saveDaySchedulesForPlan(plan)
    }

    /**
     * The delete must come first; saving first and then deleting by plan id would wipe the new
     * rows as well.
     */
    private fun replaceDaySchedules(planId: String, daySchedules: List<DaySchedule>) {
        planDao.deleteSchedulesByPlanId(planId)
        planDao.saveDaySchedules(daySchedules)
    }

    private fun savePlanDetail(planDetail: PlanDetail) {
        planDao.savePlanDetail(planDetail)
    }

    // Stores the plan detail and one schedule per day, filling days without a schedule with an empty one
    private fun saveDaySchedulesForPlan(plan: Plan) {
        // The detail row is saved even when the id or dates are missing; in that case no day rows
        // are written.
        val planDetail = PlanDetail(plan)
        savePlanDetail(planDetail)
        val planId = plan.planId ?: return
        val fromDate = planDetail.fromDate ?: return
        val toDate = planDetail.toDate ?: return
        val daySchedules = mutableListOf<DaySchedule>()
        // The day count includes both ends: a plan running from D to D+2 gives 3 days, indexes 0
        // to 2.
        val days = ChronoUnit.DAYS.between(fromDate, toDate) + 1
        for (i in 0L until days) {
            val date = fromDate.plusDays(i)
            for (schedule in plan.schedules ?: listOf()) {
                // For each day, only the first schedule whose date matches is used; later
                // duplicates for that day are ignored.
                if (LocalDate.parse(schedule.date).isEqual(date)) {
                    daySchedules.add(DaySchedule(planId, date, schedule))
                    break
                }
            }
            // One entry is added per day, so after day i the list should hold i+1 entries. A size
            // of i or less means no schedule matched, and an empty day is filled in.
            if (daySchedules.size <= i) {
                val schedule = Schedule()
                schedule.date = date.format(DateTimeFormatter.ISO_LOCAL_DATE)
                val config = Config()
                config.lang = AppLanguage.DEFAULT_LANGUAGE.langCode
                config.planMove = plan.planMove
                schedule.config = config
                schedule.events = mutableListOf()
                daySchedules.add(DaySchedule(planId, date, schedule))
            }
        }
        replaceDaySchedules(planId, daySchedules)
    }

    /**
     * Upserts the given days without deleting the plan's other stored days.
     */
    private fun replaceScheduleList(planId: String, scheduleList: List<Schedule>) {
        val daySchedules = scheduleList.map {
            DaySchedule(planId, LocalDate.parse(it.date), it)
        }
        planDao.saveDaySchedules(daySchedules)
    }

    /**
     * Stores one day under the date passed in, which can differ from the schedule's own date
     * field.
     */
    private fun insertSchedule(planId: String, date: LocalDate, schedule: Schedule) {
        planDao.saveDaySchedule(DaySchedule(planId, date, schedule))
    }

    companion object
}
