/*
 * Holds the edit state for one spot in a collection. bindSpot copies the spot's note and check
 * flag into two LiveData that the screen edits. saveChanges writes those values back onto the
 * bound object, sends it to the repository and logs an analytics event. bindSpot must run before
 * saveChanges, and collectionId must be set for any request to go out. Save progress goes out
 * through saveState and closing through closeEvent.
 */
package com.sysazo.travel.ui.collection.spot.edit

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

class EditGallaNoViewModel(
    private val collectionRepository: CollectionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableSaveState = MutableLiveData<UiResult<Unit>>()
    val saveState: LiveData<UiResult<Unit>> = mutableSaveState

    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = mutableCloseEvent

    var isModified: Boolean = false
    var collectionId: String? = null
    /**
     * The private setter means only bindSpot replaces the bound spot.
     */
    var gallaNo: GallaNo? = null
        private set

    val mutableNote = MutableLiveData<String>()
    val mutableChecked = MutableLiveData<Boolean>()

    /**
     * Does nothing when collectionId is null. Otherwise it emits Idle on subscribe, then Success
     * or Error with the ApiError message id.
     */
    private fun saveSpot(gallaNo: GallaNo) {
        collectionId?.let {
            disposables.add(collectionRepository.removeSpotFromCollection(it, gallaNo)
                .observeOn(Schedulers.mainThread())
                .doOnSubscribe { mutableSaveState.value = UiResult.Idle }
                .subscribe({
                    mutableSaveState.value = UiResult.Success(Unit)
                }, {
                    val errorType = ApiError(it).errorType
                    mutableSaveState.value = UiResult.Error(errorType.messageId)
                    Logger.error(Logger.getTag(EditGallaNoViewModel::class.java), it.message)
                }))
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Only copies values into LiveData; edits stay there until saveChanges writes them back.
     */
    fun bindSpot(gallaNo: GallaNo) {
        this.gallaNo = gallaNo

        mutableNote.value = gallaNo.note
        mutableChecked.value = gallaNo.check
    }

    fun setNote(note: String?) {
        mutableNote.value = note
    }

    fun emitClose() {
        mutableCloseEvent.value = Event(Unit)
    }

    /**
     * Returns early when no spot is bound, so neither the request nor the analytics event happens.
     * A null checked value is stored as false. The event is sent as soon as the request starts,
     * without waiting for its result.
     */
    fun saveChanges() {
        gallaNo?.apply {
            check = mutableChecked.value ?: false
            note = mutableNote.value
        } ?: return

        gallaNo?.let { saveSpot(it) }
        eventLogRepository.sendEvent(
                R.string.td_category_edit_collection_spot,
                R.string.td_action_edit_collection_spot_tap_save,
                gallaNo?.name)
    }

    companion object

}
