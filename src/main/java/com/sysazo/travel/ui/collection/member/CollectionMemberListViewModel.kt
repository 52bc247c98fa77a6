/*
 * Backs the member list of one collection. The collection must be supplied through bindCollection
 * before loadMembers or inviteMember run, because both read the lateinit field. loadMembers
 * fetches the members, publishes them through members and copies them into memberCache.
 * inviteMember reads memberCache to enforce a ten-member limit before it requests a share URL. The
 * URL or its error arrives through message, while deleteEvent and limitError are one-shot Event2
 * signals, and onCleared calls f on the collected disposables.
 */
package com.sysazo.travel.ui.collection.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import app.common.Event2
import app.common.UiResult
import app.common.UiResult.Error as UiError
import app.common.UiResult.Idle as UiIdle
import app.common.UiResult.Success as UiSuccess
import app.repository.CollectionApi
import app.repository.EventSender
import app.util.Logger

class CollectionMemberListViewModel(
    private val collectionRepository: CollectionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    /**
     * Reading this before bindCollection throws UninitializedPropertyAccessException.
     */
    lateinit var collection: Collection
    /**
     * Public and mutable, and inviteMember decides the limit on its size alone.
     */
    val memberCache = mutableListOf<CollectionMember>()

    private val disposables = b_2()
    private val mutableMembers = MutableLiveData<UiResult<List<CollectionMember>>>()
    val members: LiveData<UiResult<List<CollectionMember>>>
        get() = mutableMembers

    private val mutableMessage = MutableLiveData<UiResult<String>>()
    val message: LiveData<UiResult<String>>
        get() = mutableMessage

    private val mutableDeleteEvent = MutableLiveData<Event2<Unit>>()
    val deleteEvent: LiveData<Event2<Unit>>
        get() = mutableDeleteEvent

    private val mutableLimitError = MutableLiveData<Event2<Int>>()
    val limitError: LiveData<Event2<Int>>
        get() = mutableLimitError

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    private fun createInvite() {
        val disposable = collectionRepository.shareCollectionUrl(collection)
            .m(a_2.a())
            .f { mutableMessage.value = UiIdle }
            .r({
                // The string emitted by shareCollectionUrl is published as the success value.
                mutableMessage.value = UiSuccess(it)
            }, {
                mutableMessage.value = UiError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(CollectionMemberListViewModel::class.java), it.message)
            })
        disposables.b(disposable)
    }

    fun loadMembers() {
        val disposable = collectionRepository.fetchCollectionMembers(collection.collectionId)
            .m(a_2.a())
            .f {
                mutableMembers.value = UiIdle
                // The cache is emptied in the same lambda that sets members back to Idle, so both
                // are reset together.
                memberCache.clear()
            }
            .r({
                // The cache gets the same list that is published, which gives inviteMember a count
                // without reading LiveData.
                memberCache.addAll(it)
                mutableMembers.value = UiSuccess(it)
            }, {
                mutableMembers.value = UiError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(CollectionMemberListViewModel::class.java), it.message)
            })
        disposables.b(disposable)
    }

    fun bindCollection(collection: Collection) {
        this.collection = collection
    }

    fun requestDeleteMember() {
        // This only signals the view; no member is removed here.
        mutableDeleteEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_collection_member_list_menu,
            R.string.td_action_collection_member_list_tap_delete_member
        )
    }

    fun inviteMember() {
        // Ten is the cap: with 9 cached members an invite is created, and with 10 or more the
        // limit error is posted instead. An empty cache, for example before any load, always
        // allows the invite.
        if (memberCache.size < 10) {
            createInvite()
        } else {
            mutableLimitError.value = Event2(R.string.collection_member_limit_over)
        }
        // Logged on every tap, whether the invite was started or the limit error was shown.
        eventLogRepository.sendEvent(
            R.string.td_category_collection_member_list_menu,
            R.string.td_action_collection_member_list_tap_invite
        )
    }
}
