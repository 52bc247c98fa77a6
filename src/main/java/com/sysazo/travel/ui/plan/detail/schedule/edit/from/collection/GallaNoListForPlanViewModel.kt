/*
 * Loads the spots of one collection for display and hands a tapped spot to the add-to-plan flow.
 * openCollection must be called before anything else, because it stores the collection id that
 * loadCollectionSpots reads from a lateinit field. Load results reach observers through
 * collectionSpotsLiveData, either as Success with the list or as Error with a string resource id.
 * notifyAddedToPlan publishes the chosen plan and date as an Event2 and sends an analytics event.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.SpotAddToPlanContract
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.GallaNo
import app.common.Event2
import app.common.UiResult
import java.time.LocalDate
import app.repository.CollectionApi
import app.repository.EventLogRepository
import app.util.Logger

/**
 * 行きたいリストのスポットをプランへ追加する時に使用されるViewModel
 */
class GallaNoListForPlanViewModel(
    private val collectionRepository: CollectionApi,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val eventLogRepository: EventLogRepository
) : ViewModel(), SpotAddToPlanContract by addSpotToPlanDelegate, CollectionEditContract.SpotSelectionListener {

    private val disposables = cm.b_2()

    /**
     * Holds the latest load outcome. Observers get either the spot list or a message resource id,
     * never both.
     */
    private val _collectionSpots = MutableLiveData<UiResult<List<GallaNo>>>()
    val collectionSpotsLiveData: LiveData<UiResult<List<GallaNo>>>
        get() = _collectionSpots

    private lateinit var collectionId: String
    private var collectionSpots: List<GallaNo>? = null

    private val _addedPlan = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val addedPlanLiveData: LiveData<Event2<Pair<String, LocalDate>>>
        get() = _addedPlan

    /**
     * スポットの追加先となるプランID
     */
    var planId: String? = null

    var date: LocalDate? = null

    var scheduleId: String? = null

    /**
     * 指定したコレクションを開き、スポット一覧を表示します。
     *
     * @param collectionId 表示するコレクションID
     */
    fun openCollection(collectionId: String) {
        // This has to be assigned before the load runs, because the request reads it.
        this.collectionId = collectionId
        loadCollectionSpots()
    }

    /**
     * プランへ追加する処理が実行された時に呼び出します。
     *
     * @param planId 追加先のプランID
     * @param date 追加先の日程
     */
    fun notifyAddedToPlan(planId: String, date: LocalDate) {
        // The plan id and date are sent together as a Pair inside a new Event2 on each call.
        _addedPlan.value = Event2(planId to date)
        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan
        )
    }

    /**
     * コレクションのスポット一覧を読み込みます。
     */
    private fun loadCollectionSpots() {
        disposables.b(collectionRepository.fetchCollectionSpots(collectionId, null, null)
            .m(bm.a_2.a())
            .r({ spots ->
                collectionSpots = spots
                _collectionSpots.value = UiResult.Success(spots)
            }, {
                // On failure, the throwable is mapped through ApiError to a user-facing message
                // id. The list already cached in collectionSpots is left unchanged.
                val messageId = ApiError(it).errorType.messageId
                _collectionSpots.value = UiResult.Error(messageId)
                Logger.error(
                    Logger.getTag(GallaNoListForPlanViewModel::class.java),
                    it.message
                )
            }))
    }

    override fun onSpotClick(gallaNo: GallaNo) {
        // Converts the tapped item to the delegate's spot type and passes the current planId. That
        // id is still null if the caller never set it.
        addSpotToPlanDelegate.openAddSpotToPlanPage(gallaNo.convertToSpotData(), planId)
    }
}
