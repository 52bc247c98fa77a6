/*
 * Backs a screen listing the collections of the account's current trip. It fetches the list only
 * when a session exists and a trip id is available, and it exposes LiveData streams for the UI to
 * observe. User actions become wrapped events on those streams, plus analytics calls. Copy and
 * delete go through the two delegates, and their UiResult statuses come back through
 * handleCopyStatus and handleDeleteStatus. Any successful copy, delete or unfollow calls
 * loadCollectionList again, which re-reads the session before fetching.
 */
package com.sysazo.travel.ui.collection.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import disposables.b_2 as CompositeDisposable

import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState

import app.common.Event2
import app.common.UiResult

import app.repository.CollectionApi
import app.repository.UserSessionApi
import app.repository.EventSender

import app.collection.DeleteCollectionContract
import app.collection.CopyCollectionContract

import app.collection.ui.CollectionListActions

import app.util.Logger

/**
 * The class delegates both contracts with `by`, yet copyCollection and deleteCollection are also
 * overridden below. Those overrides forward to the same delegate objects, so every contract call
 * still reaches the constructor-supplied instances.
 */
class CollectionListViewModel constructor(
    private val collectionRepository: CollectionApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val copyCollectionDelegate: CopyCollectionContract,
    private val deleteCollectionDelegate: DeleteCollectionContract
) : ViewModel(),
    CollectionListActions,
    CopyCollectionContract by copyCollectionDelegate,
    DeleteCollectionContract by deleteCollectionDelegate {

    /**
     * Receives the subscriptions made by loadCollectionList and deleteCollectionFromServer, and
     * onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    private val _updatedCollection = MutableLiveData<Event2<Collection>>()
    val updatedCollection: LiveData<Event2<Collection>>
        get() = _updatedCollection

    private val _createCollectionEvent = MutableLiveData<Event2<Unit>>()
    val createCollectionEvent: LiveData<Event2<Unit>> = _createCollectionEvent

    private val _refreshEvent = MutableLiveData<Event2<Unit>>()
    val refreshEvent: LiveData<Event2<Unit>> = _refreshEvent

    private val _selectedCollection = MutableLiveData<Event2<Collection>>()
    val selectedCollection: LiveData<Event2<Collection>> = _selectedCollection

    private val _deleteCollectionEvent = MutableLiveData<Event2<Collection>>()
    val deleteCollectionEvent: LiveData<Event2<Collection>> = _deleteCollectionEvent

    private val _openCollectionEvent = MutableLiveData<Event2<String>>()
    val openCollectionEvent: LiveData<Event2<String>> = _openCollectionEvent

    /**
     * Set to true when copy, delete or unfollow work starts and to false when it succeeds, fails
     * or finishes. It is separate from loadingController, which only the list fetch uses.
     */
    private val _loadingFlag = MutableLiveData<Event2<Boolean>>()
    val loadingFlag: LiveData<Event2<Boolean>> = _loadingFlag

    private val _errorMessageId = MutableLiveData<Event2<Int>>()
    val errorMessageId: LiveData<Event2<Int>> = _errorMessageId

    /**
     * Unlike most streams here, this one holds a plain list rather than an Event2. Each successful
     * fetch replaces the whole list.
     */
    private val _collectionList = MutableLiveData<List<Collection>>()
    val collectionList: LiveData<List<Collection>> = _collectionList

    /**
     * Drives the loading, hidden and error states of the list area from inside loadCollectionList.
     */
    val loadingController = LoadingState()

    /**
     * Seeded from hasSession at construction. refreshLoggedIn re-reads the session at the start of
     * every loadCollectionList call, so a login made after construction is picked up on the next
     * load.
     */
    private val _loggedInStatus =
        MutableLiveData<Boolean>(accountRepository.hasSession())
    val loggedInStatus: LiveData<Boolean> = _loggedInStatus

    private fun refreshLoggedIn() {
        _loggedInStatus.value = accountRepository.hasSession()
    }

    /**
     * Only emits the create-collection event and logs the tap. No fetch happens here.
     */
    override fun onRefresh() {
        _createCollectionEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_plan_top_tap_create_collection
        )
    }

    override fun onBackPressed() {
        _refreshEvent.value = Event2(Unit)
    }

    override fun onCollectionSelected(collection: Collection) {
        _selectedCollection.value = Event2(collection)
    }

    override fun onCollectionEdited(collection: Collection) {
        _updatedCollection.value = Event2(collection)
    }

    /**
     * Maps a copy status onto the loading flag. Idle sets it to true, and Success or Error sets it
     * to false. For example, Idle followed by Success gives the flag values true then false and
     * then reloads the list. Error instead emits the status's messageId.
     */
    fun handleCopyStatus(status: UiResult<String>) {
        when (status) {
            is UiResult.Idle -> {
                _loadingFlag.value = Event2(true)
            }
            is UiResult.Success -> {
                _loadingFlag.value = Event2(false)
                loadCollectionList()
            }
            is UiResult.Error -> {
                _loadingFlag.value = Event2(false)
                _errorMessageId.value = Event2(status.messageId)
            }
        }
    }

    /**
     * Follows the same shape as handleCopyStatus for deletions. The Unit payload of Success is
     * ignored, and only the state matters.
     */
    fun handleDeleteStatus(status: UiResult<Unit>) {
        when (status) {
            is UiResult.Idle -> {
                _loadingFlag.value = Event2(true)
            }
            is UiResult.Success -> {
                _loadingFlag.value = Event2(false)
                loadCollectionList()
            }
            is UiResult.Error -> {
                _loadingFlag.value = Event2(false)
                _errorMessageId.value = Event2(status.messageId)
            }
        }
    }

    override fun onTitleChanged(collectionId: String) {
        _openCollectionEvent.value = Event2(collectionId)
        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_collection_list_tap_exit
        )
    }

    override fun onCollectionDeleted(collection: Collection) {
        _deleteCollectionEvent.value = Event2(collection)
        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_plan_top_tap_delete_collection
        )
    }

    override fun copyCollection(tripId: String, collectionId: String) {
        copyCollectionDelegate.copyCollection(tripId, collectionId)
    }

    override fun deleteCollection(tripId: String, collectionId: String) {
        deleteCollectionDelegate.deleteCollection(tripId, collectionId)
    }

    /**
     * A null trip id returns without calling the delegate.
     */
    fun deleteCollection(collectionId: String) {
        // getTripId is read before the delegate call, so the elvis return happens before any
        // delegate work.
        deleteCollectionDelegate.deleteCollection(
            accountRepository.getTripId() ?: return,
            collectionId
        )
    }

    /**
     * When the trip id is null, the early return also skips the analytics event below.
     */
    override fun onKeywordChanged(collectionId: String) {
        copyCollectionDelegate.copyCollection(
            accountRepository.getTripId() ?: return,
            collectionId
        )
        // Runs only after a copy request has been passed on, because a null trip id has already
        // returned.
        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_plan_top_tap_copy_collection
        )
    }

    fun loadCollectionList() {
        refreshLoggedIn()
        // The list is only fetched while the logged-in flag is set
        if (_loggedInStatus.value != true) return

        // The elvis return exits loadCollectionList before subscribing, so a null trip id
        // shows no loading state and adds nothing to disposables.
        disposables.add(
            collectionRepository
                .fetchCollectionList(accountRepository.getTripId() ?: return, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingController.showLoading(R.string.cmn_loading) }
                .subscribe({
                    // A success stores the fetched list and hides the loading layout.
                    _collectionList.value = it
                    loadingController.setStatus(LoadingLayout.LoadingState.Hidden)
                }, {
                    // The retry action is a reference to loadCollectionList itself. Tapping retry
                    // therefore repeats the whole flow, including the session check and the
                    // trip-id lookup.
                    loadingController.showError(
                        R.string.collection_list_retry_message,
                        R.drawable.img_list_error,
                        R.string.cmn_retry_button,
                        this::loadCollectionList
                    )
                    Logger.error(
                        Logger.tag(CollectionListViewModel::class.java),
                        it.message
                    )
                })
        )

    }

    /**
     * A null trip id returns before any request, leaving the loading flag untouched.
     */
    fun deleteCollectionFromServer(collectionId: String) {
        // doOnSubscribe and doFinally pair up the loading flag. It becomes true on subscribe and
        // false after success or error, so the error handler does not reset it.
        disposables.add(
            collectionRepository
                .unfollowCollection(
                    accountRepository.getTripId() ?: return,
                    collectionId
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingFlag.value = Event2(true) }
                .doFinally { _loadingFlag.value = Event2(false) }
                .subscribe({
                    // After a successful unfollow the list is reloaded. That reload can still
                    // return early if the session has ended in the meantime.
                    loadCollectionList()
                }, {
                    // The throwable is wrapped in ApiError so that its error type supplies the
                    // string resource shown to the user.
                    _errorMessageId.value = Event2(ApiError(it).errorType.messageId)
                    Logger.error(Logger.tag(CollectionListViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Clearing disposables here covers every subscription added by loadCollectionList and
     * deleteCollectionFromServer.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
