/*
 * Drives a screen that removes non-owner members from a collection. initialize stores the
 * collection id and the editable members. setMemberChecked toggles check marks and recomputes
 * whether any member is checked. onDeleteTapped emits a start event and logs how many members are
 * checked. deleteCheckedMembers sends the checked members' tripIds to the repository and publishes
 * Idle, Success or Error through deleteResult. Subscriptions are kept in disposables and cleared
 * in onCleared.
 */
package com.sysazo.travel.ui.collection.member.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import app.common.Event2
import app.common.UiResult
import disposables.b_2 as CompositeDisposable
import app.repository.CollectionApi
import app.repository.EventSender
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.Logger

class CollectionDeleteMemberViewModel(
    private val collectionRepository: CollectionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableDeleteResult = MutableLiveData<UiResult<Unit>>()
    val deleteResult: LiveData<UiResult<Unit>> = mutableDeleteResult

    private val mutableDeleteStartEvent = MutableLiveData<Event2<Unit>>()
    val deleteStartEvent: LiveData<Event2<Unit>> = mutableDeleteStartEvent

    val mutableHasCheckedMembers = MutableLiveData<Boolean>()

    /**
     * Set only by initialize, which must run before any other method reads these fields.
     */
    lateinit var collectionId: String

    lateinit var editorList: List<CollectionMember>

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun initialize(collectionId: String, memberList: List<CollectionMember>) {
        this.collectionId = collectionId
        // Owners are dropped, so they can never be checked or deleted; for example, [owner A, B,
        // C] becomes [B, C].
        this.editorList = memberList.mapNotNull{ if (!it.isOwner) it else null }.toList()
        mutableHasCheckedMembers.value = false
    }

    fun deleteCheckedMembers() {
        val checkedMemberList = editorList.mapNotNull{ if (it.isChecked) it else null }
        val deleteCollectionList = checkedMemberList.map{ it.tripId }

        // With nothing checked, no request is made and deleteResult keeps its previous value.
        if (deleteCollectionList.isEmpty()) {
            return
        }

        disposables.add(
            collectionRepository.deleteCollections(deleteCollectionList, collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableDeleteResult.value = UiResult.Idle }
                .subscribe(
                    { mutableDeleteResult.value = UiResult.Success(Unit) },
                    { e ->
                        val message = ApiError(e).errorType.messageId
                        // The UI receives a string resource id taken from ApiError's error type,
                        // not the raw exception text.
                        mutableDeleteResult.value = UiResult.Error(message)
                        Logger.errorWithThrowable(
                            Logger.getTag(CollectionDeleteMemberViewModel::class.java),
                            e.message,
                            e
                        )
                    }
                )
        )
    }

    fun setMemberChecked(member: CollectionMember, checked: Boolean) {
        // Matches by tripId and mutates the stored member in place; an unknown member changes
        // nothing, but the flag below is still recomputed.
        editorList
            .firstOrNull{ it.tripId == member.tripId }
            ?.apply { isChecked = checked }

        mutableHasCheckedMembers.value = editorList.any { it.isChecked }
    }

    fun onDeleteTapped() {
        // The start event is emitted first, then the checked count is logged as text; two checked
        // members log "2".
        mutableDeleteStartEvent.value = Event2(Unit)

        val checkedMemberList = editorList.mapNotNull{ if (it.isChecked) it else null }

        eventLogRepository.sendEvent(
            R.string.td_category_collection_delete_member,
            R.string.td_action_tap_delete,
            checkedMemberList.count().toString()
        )
    }
}
