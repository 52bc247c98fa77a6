/*
 * Backs a screen that either creates a collection or edits an existing one, and holds the title
 * and note as LiveData the view can bind to. Assigning a non-null collection switches submit into
 * edit mode and fills the title and note from it. With no collection, submit creates one through
 * the delegated PlanSpotContract and passes the optional spot. Save results reach the view through
 * loadState, and close requests reach it through event. Every submit also sends an analytics event
 * with the current title.
 */
package com.sysazo.travel.ui.collection.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import app.collection.PlanSpotContract
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.common.UiResult.Error as UiError
import app.common.UiResult.Idle as UiIdle
import app.common.UiResult.Success as UiSuccess
import app.repository.CollectionApi
import app.repository.EventSender
import app.repository.UserSessionApi
import app.util.Logger

class EditCollectionViewModel(
    private val collectionRepository: CollectionApi,
    private val accountRepository: UserSessionApi,
    createCollectionDelegate: PlanSpotContract,
    private val eventLogRepository: EventSender
) : ViewModel(), PlanSpotContract by createCollectionDelegate {

    companion object

    var spot: SpotData? = null
    var collection: Collection? = null
        set(value) {
            // Null is ignored, so once a collection is set the view model stays in edit mode;
            // assigning null neither clears it nor resets the fields.
            if (value == null) return
            field = value
            mutableTitle.value = value.title
            mutableNote.value = value.note
        }

    private val disposables = b_2()
    private val mutableLoadState = MutableLiveData<UiResult<Unit>>()
    val loadState: LiveData<UiResult<Unit>>
        get() = mutableLoadState

    private val mutableEvent = MutableLiveData<Event2<Unit>>()
    val event: LiveData<Event2<Unit>>
        get() = mutableEvent

    val mutableTitle = MutableLiveData<String>()
    val mutableNote = MutableLiveData<String>()

    private fun saveCollection() {
        // Returns silently when getTripId yields null or no collection is set, so loadState is
        // left untouched in either case.
        val userToken = accountRepository.getTripId() ?: return
        val nonNullCollection = collection ?: return
        val disposable = collectionRepository.updateCollection(
            userToken, nonNullCollection, mutableTitle.value, mutableNote.value
        )
            .m(a_2.a())
            .f { mutableLoadState.value = UiIdle }
            .r({
                mutableLoadState.value = UiSuccess(Unit)
            }, {
                // The throwable is mapped through ApiError to a message resource id, which the
                // view resolves for display.
                mutableLoadState.value = UiError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(EditCollectionViewModel::class.java), it.message)
            })
        disposables.b(disposable)
    }

    fun submit() {
        val category: Int
        val action: Int

        // A null collection means create, and anything else means save; this one check picks both
        // the request and the analytics strings.
        if (collection == null) {
            category = R.string.td_category_create_collection
            action = R.string.td_action_create_collection_tap_create
            createCollectionWithSpot(mutableTitle.value, mutableNote.value, spot)
        } else {
            category = R.string.td_category_edit_collection
            action = R.string.td_action_edit_collection_tap_save
            saveCollection()
        }
        // Sent right after the request is started, whatever its later outcome, and the title may
        // be null.
        eventLogRepository.sendEvent(category, action, mutableTitle.value)
    }

    fun clearTitle() {
        mutableTitle.value = ""
    }

    fun setNote(note: String?) {
        mutableNote.value = note
    }

    fun emitCloseEvent() {
        // A new Event2 is posted each time, so every close request produces a fresh value.
        mutableEvent.value = Event2(Unit)
    }
}
