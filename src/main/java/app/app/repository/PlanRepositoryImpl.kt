/*
 * Supplies the small callback objects that plan operations plug into RxJava chains and Firebase
 * listeners. After a successful save or update, the mappers refresh the user's plan list, copy its
 * status and code onto the original response, and pass that response on. On failure, the error
 * handlers clear the plan's cache. Two listeners connect Firebase Realtime Database callbacks to
 * Rx emitters: one reports newer remote updates, and the other stamps a plan as being updated. The
 * remaining objects sort day schedules, extract list items or POIs, attach route shapes and log
 * errors.
 */
package app.repository

import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.DaySchedule
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.plan.PlanMember
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import com.sysazo.travel.data.server.contents.response.PlanListResponse
import com.sysazo.travel.data.server.contents.response.SavePlanResponse
import com.sysazo.travel.data.server.contents.response.ShapeResponse
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.local.PlanLastUpdate
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import app.util.Logger
import io.reactivex.Completable
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.Comparator
import java.util.HashMap
import kotlinx.coroutines.rx2.rxCompletable

class PlanRepositoryImpl {

    /**
     * Falls back to the default trip title string only when the title is null, so an empty title
     * is stored as it is.
     */
    private class UpdatePlanCoroutine(
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val planForSave: PlanForSave
    ) {
        fun invokeSuspend() {
            val title =
                planForSave.title ?: repo.context.getString(R.string.new_trip_default_title)
            repo.planDao.updatePlanTitle(planId, title)
        }
    }

    private class ValidatedResponseMapper(
        private val planId: String?,
        private val repo: PlanRepositoryImpl
    ) : (CommonResponse) -> Single<out CommonResponse> {

        /**
         * A failed response, or a null or empty planId, passes through untouched. Otherwise the
         * same response object is changed in place, taking resultStatus and code from the list
         * refetch, and then re-emitted.
         */
        override fun invoke(response: CommonResponse): Single<out CommonResponse> {
            return if (!response.isSuccess || planId.isNullOrEmpty()) {
                Single.just(response)
            } else {
                repo.fetchOwnPlanList(planId)
                    .flatMap {
                        Single.just(
                            response.apply {
                                this.resultStatus =
                                    it.resultStatus
                                this.code = it.code
                            })
                    }
            }
        }
    }


    private class UpdatePlanMapper(
        private val planId: String?,
        private val repo: PlanRepositoryImpl,
        private val planForSave: PlanForSave
    ) :
        (CommonResponse) -> Single<out CommonResponse> {

        /**
         * Behaves like ValidatedResponseMapper but first starts the title update as a separate,
         * unawaited Completable. The refetch is therefore not ordered after the title write.
         */
        override fun invoke(response: CommonResponse): Single<out CommonResponse> {
            return if (!response.isSuccess || planId.isNullOrEmpty()) {
                Single.just(response)
            } else {
                rxCompletable {
                    UpdatePlanCoroutine(repo, planId, planForSave).invokeSuspend()
                }.subscribe()
                repo.fetchOwnPlanList(planId)
                    .flatMap {
                        Single.just(
                            response.apply {
                                this.resultStatus =
                                    it.resultStatus
                                this.code = it.code
                            })
                    }
            }
        }
    }

    private class OnErrorRetry(
        private val repo: PlanRepositoryImpl,
        private val planId: String
    ) : (Throwable) -> Unit {

        /**
         * Ignores the throwable and only clears the cache for planId, so the caller's chain still
         * decides whether the error propagates.
         */
        override fun invoke(it: Throwable) {
            repo.clearPlanCache(planId)
        }
    }

    private class ReloadAfterSuccess(
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val isPublic: Boolean
    ) :
        (CommonResponse) -> Single<out CommonResponse> {
        /**
         * Calls setPlanPublic as a side step and re-emits the incoming response unchanged,
         * whatever its status.
         */
        override fun invoke(it: CommonResponse): Single<out CommonResponse> {
            repo.setPlanPublic(planId, isPublic)
            return Single.just(it)
        }

    }

    private class OnErrorReload(
        private val repo: PlanRepositoryImpl,
        private val planId: String
    ) : (Throwable) -> Unit {

        /**
         * Same handling as OnErrorRetry: the error itself is ignored and only the plan cache is
         * cleared.
         */
        override fun invoke(it: Throwable) {
            repo.clearPlanCache(planId)
        }

    }

    private class ReloadAfterSuccessAlt(
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val isPublic: Boolean
    ) :
        (CommonResponse) -> Single<out CommonResponse> {
        /**
         * Same steps as ReloadAfterSuccess: setPlanPublic, then the unchanged response.
         */
        override fun invoke(it: CommonResponse): Single<out CommonResponse> {
            repo.setPlanPublic(planId, isPublic)
            return Single.just(it)
        }

    }

    class DayScheduleDateComparator : Comparator<Any> {
        /**
         * Both arguments must be DaySchedule, or the cast throws ClassCastException. compareValues
         * puts a null date before any non-null date, so sorting [2024-05-02, null] gives [null,
         * 2024-05-02].
         */
        override fun compare(p1: Any, p2: Any): Int {
            return compareValues(
                (p1 as DaySchedule).date,
                (p2 as DaySchedule).date
            )
        }
    }

    /**
     * GenericTypeIndicator has to be subclassed so that Firebase can recover the value type at
     * runtime when reading a snapshot.
     */
    class StringTypeToken : GenericTypeIndicator<String>()

    class BooleanTypeToken : GenericTypeIndicator<Boolean>()

    private class CopySavePlanStatus(private val response: SavePlanResponse) :
        (PlanListResponse) -> Single<out SavePlanResponse> {
        /**
         * Changes the captured SavePlanResponse in place with the list response's status and code,
         * so any saved-plan fields it already holds are kept.
         */
        override fun invoke(it: PlanListResponse): Single<out SavePlanResponse> {
            response.resultStatus = it.resultStatus
            response.code = it.code
            return Single.just(response)
        }
    }

    private class CopySavePlanStatusAlt(private val response: SavePlanResponse) :
        (PlanListResponse) -> Single<out SavePlanResponse> {
        /**
         * Identical to CopySavePlanStatus: copies status and code, then returns the same response
         * instance.
         */
        override fun invoke(it: PlanListResponse): Single<out SavePlanResponse> {
            response.resultStatus = it.resultStatus
            response.code = it.code
            return Single.just(response)
        }
    }

    private object PlanMembersExtractor : (ListItemResponseModel<PlanMember>) -> List<PlanMember> {
        override fun invoke(it: ListItemResponseModel<PlanMember>): List<PlanMember> {
            return it.items
        }
    }

    private object RouteItemsExtractor
        : (ListItemResponseModel<RouteItem>) -> Single<List<RouteItem>> {
        override fun invoke(it: ListItemResponseModel<RouteItem>): Single<List<RouteItem>> {
            // Wraps the items in a Single so that it can be used directly in flatMap.
            return Single.just(it.items)
        }
    }

    private class ShapeAttacher(
        private val schedule: Schedule,
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val date: LocalDate
    ) : (ShapeResponse) -> Single<out ShapeResponse> {
        /**
         * A response with no shape sets routeShapeList to null. The schedule is inserted for
         * planId and date either way, and the shape response is re-emitted unchanged.
         */
        override fun invoke(shapeRsp: ShapeResponse): Single<out ShapeResponse> {
            schedule.routeShapeList = shapeRsp.shape?.shapes
            repo.insertSchedule(planId, date, schedule)
            return Single.just(shapeRsp)
        }
    }

    private object PoiCollector : (List<Schedule>) -> Single<out List<Poi>> {
        override fun invoke(scheduleList: List<Schedule>): Single<out List<Poi>> {
            // Skips schedules with null events and events with null poi. For example, schedules
            // with events [poiA, null] and null yield [poiA].
            return Single.just(scheduleList.mapNotNull {
                it.events?.mapNotNull { event ->
                    event.poi
                }
            }.flatten())
        }
    }

    private object NoOpPlanListConsumer : (PlanListResponse) -> Unit {
        /**
         * Used where a subscriber is needed but the refreshed plan list is not used.
         */
        override fun invoke(it: PlanListResponse) {
            // no-op
        }
    }

    private object LogPlanError : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // Logs only the throwable's message, under the PlanRepository tag, so the stack trace
            // is not recorded.
            Logger.error(Logger.tag(PlanRepository::class.java), it.message)
        }
    }

    class RealtimeLastUpdateListener(
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val emitter: MaybeEmitter<PlanLastUpdate>,
        private val dbReference: DatabaseReference
    ) : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            // The error reaches the emitter before it is logged, using the same exception
            // converted from the DatabaseError.
            emitter.onError(databaseError.toException())
            Logger.error(
                Logger.tag(PlanRepository::class.java),
                "loadRealtimeUpdateInfo:onCancelled",
                databaseError.toException()
            )
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Emits the remote update only when it is newer than the local plan; otherwise drops the stale entry.
            Completable.create {
                // The DAO read runs inside a Completable on Schedulers.io(), so the Firebase
                // callback thread does no database work.
                val oldDetail = repo.planDetailDao.getPlanDetail(planId)
                if (oldDetail != null) {
                    val realtimeUpdate = repo.readLastUpdate(dataSnapshot)
                    if (realtimeUpdate != null) {
                        // isAfter is strict, so equal times count as stale. For example, 10:00
                        // remote against 10:00 local removes the node rather than emitting.
                        if (realtimeUpdate.updateTime.isAfter(oldDetail.localUpdateTime)) {
                            emitter.onSuccess(realtimeUpdate)
                        } else {
                            // Deletes the last-update child under the listener's reference, so an
                            // older entry is removed from the server.
                            dbReference.child("last-update").removeValue()
                        }
                    }
                }

                // Completes the inner Completable in every branch. This does not signal the Maybe
                // emitter.
                it.onComplete()
            }.subscribeOn(Schedulers.io()).subscribe()
        }
    }

    class BeingUpdatedChecker(
        private val repo: PlanRepositoryImpl,
        private val planId: String,
        private val emitter: SingleEmitter<Unit>
    ) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            emitter.onError(error.toException())
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            // Stamps the plan's "being-updated" node when the flag is set; a missing or false flag fails.
            val beingUpdated = snapshot.getValue(Boolean::class.java)
            // getValue returns null when the node is absent, and the elvis treats that the same as
            // false.
            if (beingUpdated ?: false) {
                val updateMap = HashMap<String, Any>()
                // The key is a path relative to the being-updated node, so only its timestamp
                // child is written and any other children stay as they are.
                updateMap["/timestamp"] = System.currentTimeMillis()
                val planRef = repo.updatingPlansRef
                    .child(planId)
                    .child("being-updated")
                planRef.updateChildren(updateMap)
                    .addOnSuccessListener(VoidSuccessEmitter())
                    .addOnFailureListener { emitter.onError(it) }
            } else {
                // Signals the emitter with UnknownHostException whenever the flag is not true.
                emitter.onError(UnknownHostException())
            }
        }

        /**
         * An inner class so that it can reach the outer listener's emitter. The Void result is
         * ignored and Unit is emitted instead.
         */
        private inner class VoidSuccessEmitter : OnSuccessListener<Void> {
            override fun onSuccess(result: Void?) {
                emitter.onSuccess(Unit)
            }
        }

    }
}
