/*
 * Lets the user choose spots from a collection for a new plan, with a cap that depends on the
 * plan's length. initialize stores the collection id and the plan, then calls loadSpots. A
 * successful fetch is kept in spotList and published through spotListLiveData; a failure publishes
 * an error message id instead. The checked state lives on the fetched GallaNo objects themselves,
 * so the check, count and filter methods all read the same list. canProceed becomes true once any
 * spot is checked, and onNextTapped emits a one-shot close event.
 */
package com.sysazo.travel.ui.plan.create.from.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import app.common.Event2
import app.common.UiResult
import plan.dates.countDays
import app.repository.CollectionApi
import app.repository.EventSender
import app.util.Logger

class SelectGallaNoForPlanViewModel(
    private val collectionRepository: CollectionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private var collectionId: String? = null
    lateinit var planForSave: PlanForSave

    var isDefaultSelected = false
        private set

    private var spotList: List<GallaNo>? = null

    private val _spotListLiveData = MutableLiveData<UiResult<List<GallaNo>>>()
    val spotListLiveData: LiveData<UiResult<List<GallaNo>>> get() = _spotListLiveData

    private val _closeEventLiveData = MutableLiveData<Event2<Unit>>()
    val closeEventLiveData: LiveData<Event2<Unit>> get() = _closeEventLiveData

    private val _messageEventLiveData = MutableLiveData<Event2<Int>>()
    val messageEventLiveData: LiveData<Event2<Int>> get() = _messageEventLiveData

    private val disposable = cm.b_2()

    // at most 10 spots per day of the plan
    private val spotLimit: Int by lazy {
        // The value is computed on first read, so planForSave must be set by then, and it stays
        // fixed afterwards. For example, a 3-day plan gives 30.
        planForSave.countDays() * 10
    }

    override fun onCleared() {
        super.onCleared()
        disposable.f()
    }

    fun loadSpots() {
        // Nothing is fetched until initialize has stored an id.
        val collectionId = this.collectionId ?: return
        disposable.b(
            collectionRepository.fetchCollectionSpots(collectionId, null, null)
                .m(bm.a_2.a())
                .f { _spotListLiveData.value = UiResult.Idle }
                .r(
                    {
                        // Keeps the same objects that are published, so later isChecked changes
                        // also show up in the published list.
                        spotList = it
                        _spotListLiveData.value = UiResult.Success(it)
                    },
                    {
                        // Only a message resource id from ApiError's error type reaches the UI;
                        // the full message goes to the log.
                        _spotListLiveData.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.getTag(SelectGallaNoForPlanViewModel::class.java), it.message)
                    }
                )
        )
    }

    fun initialize(
        collectionId: String,
        planForSave: PlanForSave,
        defaultSelected: Boolean?
    ) {
        this.collectionId = collectionId
        this.planForSave = planForSave

        // A null flag counts as not selected.
        isDefaultSelected = defaultSelected ?: false

        loadSpots()
    }

    fun isSpotChecked(spot: GallaNo): Boolean {
        // Matches by code rather than by instance. Returns false if the list is not loaded yet or
        // the code is absent.
        return spotList?.find { it.code == spot.code }?.isChecked ?: false
    }

    fun isSpotLimitReached(): Boolean {
        // With a limit of 20, this is true once 20 spots are checked.
        return (spotList?.count { it.isChecked } ?: 0) >= spotLimit
    }

    fun updateSpotChecked(spot: GallaNo, isChecked: Boolean) {
        // Every entry sharing the code is updated, not just the first.
        spotList?.filter { it.code == spot.code }
            ?.forEach {
                if (isChecked) {
                    // With a limit of 10 and 9 spots checked, the spot is checked. With 10 already
                    // checked, it is set unchecked and the limit message is emitted.
                    if (getCheckedSpots().size < spotLimit) {
                        it.isChecked = true
                    } else {
                        it.isChecked = false
                        _messageEventLiveData.value = Event2(R.string.collection_spot_selection_limit_message)
                    }
                } else {
                    it.isChecked = false
                }
            }

        // Stays null while no list is loaded.
        canProceed.value = spotList?.any { it.isChecked }
    }

    fun getCheckedSpots(): List<GallaNo> {
        return spotList?.filter { it.isChecked } ?: emptyList()
    }

    /**
     * Starts false, so the user cannot proceed before checking a spot.
     */
    val canProceed = MutableLiveData(false)

    fun onNextTapped() {
        _closeEventLiveData.value = Event2(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_create_plan_from_collection_select_spots,
            R.string.td_action_create_plan_from_collection_tap_select
        )
    }

    companion object
}
