/*
 * Loads a collection's spots, tracks which ones the user has checked, and deletes the checked ones
 * through the collection repository. Load and delete progress are exposed as UiResult LiveData.
 * initialize must run first: it sets collectionId, resets the any-checked flag to false and starts
 * the load that fills spotList. setSpotChecked changes isChecked on items in that same list, which
 * deleteCheckedSpots and logDeleteTap then read. All subscriptions share one composite that is
 * cleared in onCleared.
 */
package com.sysazo.travel.ui.collection.spot.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import schedulers.Schedulers
import disposables.b_2 as CompositeDisposable
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.CollectionApi
import app.repository.EventSender
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel

class CollectionBulkDeleteSpotViewModel(
    private val collectionRepository: CollectionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableSpotListState = MutableLiveData<UiResult<List<GallaNo>>>()
    val spotListState: LiveData<UiResult<List<GallaNo>>> = mutableSpotListState

    private val mutableDeleteState = MutableLiveData<UiResult<Unit>>()
    val deleteState: LiveData<UiResult<Unit>> = mutableDeleteState

    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = mutableCloseEvent

    /**
     * collectionId is lateinit, so initialize must run first. spotList stays empty until a load
     * succeeds, so the list adapter set at view creation shows no rows before then.
     */
    var spotList: List<GallaNo> = emptyList()
    lateinit var collectionId: String

    // True while at least one spot is checked.
    val mutableAnyChecked = MutableLiveData<Boolean>()

    /**
     * Emits Idle on subscribe, then Success with the fetched list or Error with the ApiError
     * message id. The two null arguments leave the fetch's other parameters unset.
     */
    private fun loadSpotList() {
        disposables.add(collectionRepository.fetchCollectionSpots(collectionId, null, null)
                .observeOn(Schedulers.mainThread())
                .doOnSubscribe { mutableSpotListState.value = UiResult.Idle }
                .subscribe({
                    // Stored before Success is posted, so observers that read spotList see the new
                    // rows.
                    spotList = it
                    mutableSpotListState.value = UiResult.Success(spotList)
                }, {
                    val errorType = ApiError(it).errorType
                    mutableSpotListState.value = UiResult.Error(errorType.messageId)
                    Logger.error(Logger.getTag(CollectionBulkDeleteSpotViewModel::class.java), it.message)
                }))
    }

    /**
     * Clearing disposes any pending fetch or delete, so their callbacks no longer set LiveData
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Sends only the codes of checked spots. For example, spots A (checked), B and C (checked)
     * give [A, C]. With nothing checked it returns before any request, leaving deleteState
     * unchanged.
     */
    fun deleteCheckedSpots() {
        val checkedSpots = spotList.filter { it.isChecked }.map { it.code }
        if (checkedSpots.isEmpty()) {
            return
        }

        disposables.add(collectionRepository.deleteCollectionSpots(collectionId, checkedSpots)
                .observeOn(Schedulers.mainThread())
                .doOnSubscribe { mutableDeleteState.value = UiResult.Idle }
                .subscribe({
                    mutableDeleteState.value = UiResult.Success(Unit)
                }, {
                    val errorType = ApiError(it).errorType
                    mutableDeleteState.value = UiResult.Error(errorType.messageId)
                    Logger.errorWithThrowable(Logger.getTag(CollectionDeleteMemberViewModel::class.java), it.message, it)
                }))
    }

    fun initialize(collectionId: String) {
        this.collectionId = collectionId
        mutableAnyChecked.value = false
        loadSpotList()
    }

    fun logDeleteTap() {
        // The close event is emitted before the analytics event. That event's label is the names
        // of the checked spots joined with a dot, such as "Tower.Park".
        mutableCloseEvent.value = Event(Unit)
        eventLogRepository.sendEvent(
                R.string.td_category_collection_bulk_delete,
                R.string.td_action_collection_bulk_delete_tap_delete_button,
                spotList.filter { it.isChecked }.joinToString(".") { it.name })
    }

    /**
     * Matches by code rather than by instance, so a different GallaNo object from the adapter
     * still updates the stored item. An unknown code changes nothing, but the flag is still
     * recomputed over the whole list.
     */
    fun setSpotChecked(spot: GallaNo, checked: Boolean) {
        spotList.find { it.code == spot.code }?.isChecked = checked
        mutableAnyChecked.value = spotList.any { it.isChecked }
    }

}
