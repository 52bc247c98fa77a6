/*
 * Backs a collection detail screen. It loads one collection by the id passed to
 * setCollectionIdValue, then loads its spots, its members and a live stream of update info. Each
 * outcome is exposed as a LiveData result, and each one-shot action is exposed as an Event2 for
 * the screen to observe. Menu and spot-row taps become events plus an analytics call on
 * eventLogRepository. Fetched spots are cached unfiltered in _spotList and re-filtered locally.
 * setCollectionIdValue must run before any loader, because collectionId is lateinit.
 */
package com.sysazo.travel.ui.collection.detail

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.RouteSortOrder
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.collection.SpotAddToPlanContract as AddSpotToPlanContract
import app.collection.CopyCollectionContract as CopyCollectionPlanContract
import app.collection.DeleteCollectionContract as DeleteCollectionPlanContract
import app.repository.CollectionApi
import app.repository.EventLogRepository as EventSender
import app.repository.InAppReviewRepository
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.favorite.list.SpotListener as SpotListListener
import app.util.Logger
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Acts as the spot adapter listener and as all three contracts at once. Contract members are
 * forwarded to the injected delegate of the same type, so the screen observes one object.
 */
class CollectionDetailViewModel(
    private val collectionRepository: CollectionApi,
    private val inAppReviewRepository: InAppReviewRepository,
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val copyCollectionDelegate: CopyCollectionPlanContract,
    private val deleteCollectionDelegate: DeleteCollectionPlanContract,
    private val addSpotToPlanDelegate: AddSpotToPlanContract,
    private val eventLogRepository: EventSender,
) : ViewModel(),
    GallaNoAdapter.Listener,
    SpotListListener,
    CopyCollectionPlanContract,
    DeleteCollectionPlanContract,
    AddSpotToPlanContract {

    /**
     * Every request below is handed to this object through b(...), and onCleared calls its f().
     */
    private val disposables = cm.b_2()

    /**
     * Carries only first-load outcomes of loadCollection. Reloads with isReload = true go to
     * _refreshedCollectionResult, so a background refresh does not drive the first-load UI.
     */
    private val _collectionResult = MutableLiveData<UiResult<Collection>?>()
    val collectionResult: LiveData<UiResult<Collection>?> = _collectionResult

    private val _refreshedCollectionResult = MutableLiveData<UiResult<Collection>?>()
    val refreshedCollectionResult: LiveData<UiResult<Collection>?> = _refreshedCollectionResult

    /**
     * Holds the string returned by shareCollectionUrl when an invite or share succeeds.
     */
    private val _copyCollectionIdResult = MutableLiveData<UiResult<String>?>()
    val copyCollectionIdResult: LiveData<UiResult<String>?> = _copyCollectionIdResult

    private val _deleteCollectionResult = MutableLiveData<UiResult<Unit>?>()
    val deleteCollectionResult: LiveData<UiResult<Unit>?> = _deleteCollectionResult

    private val _removeMemberResult = MutableLiveData<UiResult<Unit>?>()
    val removeMemberResult: LiveData<UiResult<Unit>?> = _removeMemberResult

    private val _shareStatusResult = MutableLiveData<UiResult<Unit>?>()
    val shareStatusResult: LiveData<UiResult<Unit>?> = _shareStatusResult

    /**
     * Carries the filtered spot list produced by filterSpots, not the full cached _spotList.
     */
    private val _spotsResult = MutableLiveData<UiResult<List<GallaNo>>?>()
    val spotsResult: LiveData<UiResult<List<GallaNo>>?> = _spotsResult

    private val _spotSelectedEvent = MutableLiveData<Event2<SpotData>>()
    val spotSelectedEvent: LiveData<Event2<SpotData>> = _spotSelectedEvent

    private val _spotDeleteEvent = MutableLiveData<Event2<GallaNo>?>()
    val spotDeleteEvent: LiveData<Event2<GallaNo>?> = _spotDeleteEvent

    private val _spotEditEvent = MutableLiveData<Event2<GallaNo>?>()
    val spotEditEvent: LiveData<Event2<GallaNo>?> = _spotEditEvent

    private val _addSpotEvent = MutableLiveData<Event2<Unit>?>()
    val addSpotEvent: LiveData<Event2<Unit>?> = _addSpotEvent

    private val _filterEvent = MutableLiveData<Event2<Unit>?>()
    val filterEvent: LiveData<Event2<Unit>?> = _filterEvent

    private val _editButtonTapEvent = MutableLiveData<Event2<Unit>?>()
    val editButtonTapEvent: LiveData<Event2<Unit>?> = _editButtonTapEvent

    private val _spotSearchEvent = MutableLiveData<Event2<Unit>?>()
    val spotSearchEvent: LiveData<Event2<Unit>?> = _spotSearchEvent

    private val _favoritesEvent = MutableLiveData<Event2<Unit>?>()
    val favoritesEvent: LiveData<Event2<Unit>?> = _favoritesEvent

    private val _deleteSpotEvent = MutableLiveData<Event2<Unit>?>()
    val deleteSpotEvent: LiveData<Event2<Unit>?> = _deleteSpotEvent

    private val _deleteCollectionEvent = MutableLiveData<Event2<Unit>?>()
    val deleteCollectionEvent: LiveData<Event2<Unit>?> = _deleteCollectionEvent

    private val _shareRequiredEvent = MutableLiveData<Event2<Unit>?>()
    val shareRequiredEvent: LiveData<Event2<Unit>?> = _shareRequiredEvent

    private val _notPublicEvent = MutableLiveData<Event2<Unit>?>()
    val notPublicEvent: LiveData<Event2<Unit>?> = _notPublicEvent

    private val _memberListEvent = MutableLiveData<Event2<Unit>?>()
    val memberListEvent: LiveData<Event2<Unit>?> = _memberListEvent

    private val _createPlanEvent = MutableLiveData<Event2<Unit>?>()
    val createPlanEvent: LiveData<Event2<Unit>?> = _createPlanEvent

    private val _createPlanWithSpotsEvent = MutableLiveData<Event2<Unit>?>()
    val createPlanWithSpotsEvent: LiveData<Event2<Unit>?> = _createPlanWithSpotsEvent

    private val _planAddedEvent = MutableLiveData<Event2<Pair<String, LocalDate?>>?>()
    val planAddedEvent: LiveData<Event2<Pair<String, LocalDate?>>?> = _planAddedEvent

    private val _exitEvent = MutableLiveData<Event2<Unit>?>()
    val exitEvent: LiveData<Event2<Unit>?> = _exitEvent

    private val _changeToPrivateEvent = MutableLiveData<Event2<Unit>?>()
    val changeToPrivateEvent: LiveData<Event2<Unit>?> = _changeToPrivateEvent

    /**
     * Carries a string resource id for a one-shot message, such as the spot-limit or member-limit
     * notices.
     */
    private val _messageEvent = MutableLiveData<Event2<Int>?>()
    val messageEvent: LiveData<Event2<Int>?> = _messageEvent

    /**
     * Becomes true only when the fetched member list has more than one entry. setCollectionIdValue
     * and a switch to private reset it to false.
     */
    private val _hasMembers = MutableLiveData<Boolean?>()
    val hasMembers: LiveData<Boolean?> = _hasMembers

    /**
     * Holds the last successfully fetched collection. The collection getter and roleName both read
     * from it.
     */
    private val _collection = MutableLiveData<Collection?>()

    /**
     * Stays null until a collection with a non-null myCollection is loaded. After that, true maps
     * to the owner label and false to the editor label.
     */
    val roleName: LiveData<Int?> = _collection.map {
        when (it?.myCollection) {
            null -> null
            true -> R.string.collection_user_role_owner
            false -> R.string.collection_user_role_editor
        }
    }

    private val _updateTime = MutableLiveData<OffsetDateTime?>()
    val updateTime: LiveData<OffsetDateTime?> = _updateTime

    private val _updateUser = MutableLiveData<String?>()
    val updateUser: LiveData<String?> = _updateUser

    private val _createPlanWithSpotsEventPlaceholder = Unit

    /**
     * Reading this before setCollectionIdValue throws UninitializedPropertyAccessException, and
     * every loader reads it.
     */
    lateinit var collectionId: String
    /**
     * Read once at construction. When it is null, loadCollection, removeCollection,
     * deleteCollection and onCopyMenuTapped return without doing anything.
     */
    private val userId: String? = accountRepository.getTripId()
    /**
     * Compared with each update's updateUser to detect edits by others. When it is null or empty,
     * invite and share go to shareRequiredEvent instead of copyCollection.
     */
    val memberId: String? = accountRepository.getEmail()

    /**
     * Rebuilt by filterSpots from the filtered spots, so index i here, in geoLocationList and in
     * the last filtered list all refer to the same spot.
     */
    private val _spotDataList = mutableListOf<SpotData>()
    val spotDataList: List<SpotData> = _spotDataList
    private val _geoLocationList = mutableListOf<NTGeoLocation>()
    val geoLocationList: List<NTGeoLocation> = _geoLocationList

    private val _memberList = mutableListOf<CollectionMember>()
    val memberList: List<CollectionMember> = _memberList
    /**
     * The unfiltered server list. The delete-spot and create-plan menus test it for emptiness, so
     * a filter that hides every spot still lets them proceed.
     */
    private val _spotList = mutableListOf<GallaNo>()
    val spotList: List<GallaNo> = _spotList

    /**
     * Only applyFilter changes it. Because it is passed to fetchCollectionSpots, a change forces a
     * server refetch instead of a local re-filter.
     */
    var sortType: RouteSortOrder = RouteSortOrder.UPDATE
        private set

    private val _filteredCategoryCodes = mutableListOf<String>()
    val filteredCategoryCodes: List<String> = _filteredCategoryCodes

    private var _hideChecked = false
    val hideChecked: Boolean
        get() = _hideChecked

    /**
     * The origin passed to fetchCollectionSpots; only applyFilter sets it.
     */
    private var location: NTGeoLocation? = null
    var columnCount = 6
    var selectedIndex = -1

    var editButtonMessageId: Int? = null
    var secondaryMessageId: Int? = null
    /**
     * Decides in onCreatePlanMenuTapped between createPlanWithSpotsEvent and createPlanEvent.
     */
    private var canCreatePlan = false

    val collection: Collection?
        get() = _collection.value

    val membershipPlan: MembershipPlan
        get() = accountRepository.getAuthProvider()

    private fun clearSpotLists() {
        _spotList.clear()
        _spotDataList.clear()
        _geoLocationList.clear()
    }

    /**
     * Counts the plans whose isOwner is true, and sets the flag when that count is at least 3 and
     * the membership plan is non-paid. For example, 3 owned plans on a non-paid plan give true, 2
     * give false, and any count on a paid plan gives false. If the fetch fails, the flag is set to
     * true.
     */
    private fun checkCanCreatePlan() {
        disposables.b(
            planRepository.fetchAllPlans()
                .m(bm.a_2.a())
                .r({
                    setCanCreatePlan(it.count { planDetail -> planDetail.isOwner } >= 3 && membershipPlan.isNonPaid)
                }, {
                    setCanCreatePlan(true)
                })
        )
    }

    /**
     * Replaces _memberList with the fetched members and sets hasMembers from its size: 1 member
     * gives false, 2 give true. On error the failure is only logged, and the old list and flag
     * stay as they were.
     */
    private fun loadMembers() {
        disposables.b(
            collectionRepository.fetchCollectionMembers(collectionId)
                .m(bm.a_2.a())
                .r({
                    _memberList.clear()
                    _memberList.addAll(it)
                    _hasMembers.value = _memberList.size > 1
                }, {
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Returns silently when no collection has been loaded yet. The lambda given the share string
     * stores it as Success and bumps the in-app review action count. An error is mapped to a
     * message id through ApiError.
     */
    private fun copyCollection() {
        val collection = this.collection ?: return
        disposables.b(
            collectionRepository.shareCollectionUrl(collection)
                .m(bm.a_2.a())
                .f { _copyCollectionIdResult.value = UiResult.Idle }
                .r({
                    _copyCollectionIdResult.value = UiResult.Success(it)
                    inAppReviewRepository.incrementActionCount()
                }, {
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                    _copyCollectionIdResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                })
        )
    }

    /**
     * isReload picks which LiveData gets Idle, Success or Error. A public collection also reloads
     * its members, while update observation starts only on a first load; loadUpdateInfo guards
     * repeats itself as well.
     */
    fun loadCollection(isReload: Boolean = false) {
        val userId = this.userId ?: return
        disposables.b(
            collectionRepository.fetchCollection(userId, collectionId)
                .m(bm.a_2.a())
                .f {
                    if (!isReload) {
                        _collectionResult.value = UiResult.Idle
                    } else {
                        _refreshedCollectionResult.value = UiResult.Idle
                    }
                }
                .r({ collection ->
                    if (collection.count == 0) {
                        // A collection with a count of 0 skips the spot request: the lists are
                        // cleared and an empty Success is posted directly.
                        clearSpotLists()
                        _spotsResult.value = UiResult.Success(listOf())
                    } else {
                        loadSpots()
                    }
                    // Set before Success is posted, so observers reading collection or roleName
                    // when the result arrives see the new value.
                    _collection.value = collection
                    if (collection.isPublic()) {
                        loadMembers()
                        if (!isReload) {
                            loadUpdateInfo()
                        }
                    }
                    if (!isReload) {
                        _collectionResult.value = UiResult.Success(collection)
                    } else {
                        _refreshedCollectionResult.value = UiResult.Success(collection)
                    }
                }, {
                    if (!isReload) {
                        _collectionResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    } else {
                        _refreshedCollectionResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Stores the full response in _spotList and posts only the filtered list. On error all three
     * spot lists are cleared, so spotDataList and geoLocationList do not keep stale spots behind
     * the error.
     */
    private fun loadSpots() {
        disposables.b(
            collectionRepository.fetchCollectionSpots(collectionId, location, sortType)
                .m(bm.a_2.a())
                .r({ spotList ->
                    _spotList.clear()
                    _spotList.addAll(spotList)
                    _spotsResult.value = UiResult.Success(filterSpots(spotList))
                }, {
                    clearSpotLists()
                    _spotsResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Applies the category filter and then the hide-checked filter to the given list. As a side
     * effect, it rebuilds spotDataList and geoLocationList from the result.
     */
    private fun filterSpots(spotList: List<GallaNo>): List<GallaNo> {
        var resultList = spotList
        // With selected entries ["01.02", "05"], a spot coded "02" is kept, one coded "03" is
        // dropped, and a spot with no code is dropped whenever any entry is selected.
        if (_filteredCategoryCodes.isNotEmpty()) {
            // The spot's category code must equal one of the selected codes (a selected entry joins
            // the codes of one category name with ".")
            resultList = resultList.filter { spot ->
                spot.categoryCode?.let { code -> _filteredCategoryCodes.any { code in it.split(".") } } ?: false
            }
        }
        // Removes spots whose check flag is true.
        if (_hideChecked) {
            resultList = resultList.filter { spot ->
                !spot.check
            }
        }

        // Coordinates are taken from the converted SpotData, so geoLocationList always has the
        // same length and order as spotDataList.
        _spotDataList.clear()
        _spotDataList.addAll(resultList.map { it.convertToSpotData() })
        _geoLocationList.clear()
        _geoLocationList.addAll(spotDataList.map {
            NTGeoLocation(it.coord.lat, it.coord.lon)
        })
        return resultList
    }

    /**
     * Ensures observeCollectionUpdate is subscribed at most once per ViewModel. It is never reset,
     * not even when the collection is made private.
     */
    private var updateInfoRequested = false

    /**
     * Each emission records the update time and user. When the user differs from memberId, the
     * collection reloads through the refresh path and a realtime-update event is logged. A null
     * memberId compares unequal to any non-null updateUser.
     */
    private fun loadUpdateInfo() {
        if (updateInfoRequested) {
            return
        }
        updateInfoRequested = true
        disposables.b(
            collectionRepository.observeCollectionUpdate(collectionId)
                .p(bm.a_2.a())
                .v({
                    _updateTime.value = it.updateTime
                    _updateUser.value = it.updateUser
                    // Another member changed the collection, so reload it
                    if (it.updateUser != memberId) {
                        loadCollection(isReload = true)
                        eventLogRepository.sendEvent(
                            category = R.string.td_category_collection_realtime_update,
                            action = R.string.td_action_collection_update_another_member
                        )
                    }
                }, {
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Maps the flag to a Visibility value and sends it through updateCollectionNote. On success
     * the cached collection's shareStatus is updated in place so isPublic checks see the change
     * without a refetch.
     */
    private fun updateShareStatus(isShared: Boolean) {
        val visibility = if (isShared) Visibility.PUBLIC.value else Visibility.PRIVATE.value
        disposables.b(
            collectionRepository.updateCollectionNote(collectionId, visibility)
                .m(bm.a_2.a())
                .f { _shareStatusResult.value = UiResult.Idle }
                .r({
                    _shareStatusResult.value = UiResult.Success(Unit)
                    collection?.shareStatus = visibility
                    // Going public continues straight into invite sharing, or to
                    // shareRequiredEvent when there is no memberId, and starts update observation.
                    // Going private clears the member state and the update info shown on screen.
                    if (isShared) {
                        if (memberId.isNullOrEmpty()) {
                            _shareRequiredEvent.value = Event2(Unit)
                        } else {
                            copyCollection()
                        }
                        loadUpdateInfo()
                    } else {
                        _memberList.clear()
                        _hasMembers.value = false

                        _updateTime.value = null
                        _updateUser.value = null
                    }
                }, {
                    _shareStatusResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    fun onDeleteMenuTapped() {
        _deleteCollectionEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(category = R.string.td_category_collection_detail_menu, action = R.string.td_action_tap_delete)
    }

    /**
     * The emptiness check uses the unfiltered _spotList. The analytics event is sent in both
     * branches.
     */
    fun onDeleteSpotMenuTapped() {
        if (_spotList.isEmpty()) {
            _messageEvent.value = Event2(R.string.collection_no_spot)
        } else {
            _deleteSpotEvent.value = Event2(Unit)
        }
        eventLogRepository.sendEvent(category = R.string.td_category_collection_detail_menu, action = R.string.td_action_collection_detail_tap_delete_spot)
    }

    fun onExitMenuTapped() {
        _exitEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(category = R.string.td_category_collection_detail_menu, action = R.string.td_action_collection_detail_tap_menu_exit)
    }

    fun makeCollectionPublic() {
        updateShareStatus(isShared = true)
    }

    fun onChangeToPrivateMenuTapped() {
        _changeToPrivateEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail_menu,
            action = R.string.td_action_collection_detail_tap_menu_change_to_private
        )
    }

    fun makeCollectionPrivate() {
        updateShareStatus(isShared = false)
    }

    /**
     * Delegates deletion to deleteCollectionDelegate, whose outcome is read through
     * getDeleteCollectionState. deleteCollection below calls unfollowCollection directly and
     * reports on deleteCollectionResult instead.
     */
    fun removeCollection() {
        val userId = this.userId ?: return
        deleteCollectionDelegate.deleteCollection(userId, collectionId)
    }

    fun deleteCollection() {
        val userId = this.userId ?: return
        disposables.b(
            collectionRepository.unfollowCollection(userId, collectionId)
                .m(bm.a_2.a())
                .f { _deleteCollectionResult.value = UiResult.Idle }
                .r({
                    _deleteCollectionResult.value = UiResult.Success(Unit)
                }, {
                    _deleteCollectionResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    /**
     * With no other members, the tap is treated as an invite from the modal (isMenu = false), so
     * the same public, limit and sharing checks apply.
     */
    fun onMemberListTapped() {
        if (_hasMembers.value == true) {
            _memberListEvent.value = Event2(Unit)
            eventLogRepository.sendEvent(category = R.string.td_category_collection_detail, action = R.string.td_action_collection_detail_tap_member_list)
        } else {
            onInviteTapped(isMenu = false)
        }
    }

    /**
     * On success the whole collection is loaded through the first-load path, so collectionResult
     * posts again and the members are refreshed when the collection is public.
     */
    fun removeMember(code: String) {
        disposables.b(
            collectionRepository.removeCollectionMember(collectionId, code)
                .m(bm.a_2.a())
                .f { _removeMemberResult.value = UiResult.Idle }
                .r({
                    _removeMemberResult.value = UiResult.Success(Unit)
                    loadCollection()
                }, {
                    _removeMemberResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.error(Logger.getTag(CollectionDetailViewModel::class.java), it.message)
                })
        )
    }

    fun onFilterMenuTapped() {
        _filterEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(category = R.string.td_category_collection_detail, action = R.string.td_action_collection_detail_tap_filter)
    }

    override fun clearSpots() {
    }

    override fun requestSaveSpot(spot: SpotData) {
    }

    /**
     * Shares spotSelectedEvent with onSpotClick, so the screen handles both the same way.
     */
    override fun addSpot(spot: SpotData) {
        _spotSelectedEvent.value = Event2(spot)
    }

    override fun deleteCollection(tripId: String, collectionId: String) {
        deleteCollectionDelegate.deleteCollection(tripId, collectionId)
    }

    override fun openAddSpotToPlanPage(spot: SpotData, memo: String?) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, memo)
    }

    override fun copyCollection(tripId: String, collectionId: String) {
        copyCollectionDelegate.copyCollection(tripId, collectionId)
    }

    /**
     * Every button type raises the same event; the enum only chooses the analytics category and
     * action ids.
     */
    fun onEditButtonTapped(editButtonType: EditButtonType) {
        _editButtonTapEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(category = editButtonType.categoryMessageId, action = editButtonType.actionMessageId)
    }

    /**
     * Allows adding while the cached count is below 50; a missing collection counts as 0. For
     * example, a count of 49 opens the add flow, and a count of 50 posts the limit message
     * instead.
     */
    fun onClickAddSpotButton() {
        if ((collection?.count ?: 0) < 50) {
            _addSpotEvent.value = Event2(Unit)
        } else {
            _messageEvent.value = Event2(R.string.collection_spot_limit_over)
        }
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail,
            action = R.string.td_action_collection_detail_tap_add_spot
        )
    }


    /**
     * Uses the first-load path, so the reload result arrives on collectionResult, not
     * refreshedCollectionResult.
     */
    fun onReloadTapped() {
        loadCollection()
        eventLogRepository.sendEvent(category = R.string.td_category_collection_detail, action = R.string.td_action_collection_detail_tap_reload)
    }

    /**
     * Checks run in order: not public, then at least 10 entries in _memberList, then sharing. For
     * example, a public collection with 10 members gets the limit message and no share request.
     * The analytics event is logged in every branch.
     */
    fun onInviteTapped(isMenu: Boolean) {
        if (collection?.isPublic() != true) {
            _notPublicEvent.value = Event2(Unit)
        } else if (_memberList.size >= 10) {
            _messageEvent.value = Event2(R.string.collection_member_limit_over)
        } else {
            if (memberId.isNullOrEmpty()) {
                _shareRequiredEvent.value = Event2(Unit)
            } else {
                copyCollection()
            }
        }
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail,
            action = if (isMenu) R.string.td_action_collection_detail_tap_menu_invite
            else R.string.td_action_collection_detail_tap_modal_invite
        )
    }

    /**
     * Repeats the share-URL request and reports again on copyCollectionIdResult.
     */
    fun retryCopyCollection() {
        copyCollection()
    }

    /**
     * Copies through the delegate rather than copyCollection, which only fetches a share URL. With
     * a null userId, nothing is logged either.
     */
    fun onCopyMenuTapped() {
        val userId = this.userId ?: return
        copyCollectionDelegate.copyCollection(userId, collectionId)
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail_menu,
            action = R.string.td_action_collection_detail_tap_menu_copy
        )
    }

    /**
     * An empty _spotList wins over the plan flag; otherwise canCreatePlan picks which create-plan
     * event fires.
     */
    fun onCreatePlanMenuTapped() {
        if (_spotList.isEmpty()) {
            _messageEvent.value = Event2(R.string.collection_no_spot)
        } else if (canCreatePlan) {
            _createPlanWithSpotsEvent.value = Event2(Unit)
        } else {
            _createPlanEvent.value = Event2(Unit)
        }
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail_menu,
            action = R.string.td_action_collection_detail_tap_menu_create_plan
        )
    }

    /**
     * The spot's note is set as memo on the converted SpotData itself, and null is passed as the
     * separate memo argument.
     */
    override fun onAddToPlan(gallaNo: GallaNo) {
        with(gallaNo.convertToSpotData()) {
            memo = gallaNo.note
            addSpotToPlanDelegate.openAddSpotToPlanPage(this, null)
            eventLogRepository.sendEvent(
                category = R.string.td_category_collection_detail,
                action = R.string.td_action_collection_detail_tap_spot_add_to_plan,
                label = gallaNo.name
            )
        }
    }

    override fun onEdit(gallaNo: GallaNo) {
        _spotEditEvent.value = Event2(gallaNo)
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail,
            action = R.string.td_action_collection_detail_tap_edit_spot,
            label = gallaNo.name
        )
    }

    override fun onDelete(gallaNo: GallaNo) {
        _spotDeleteEvent.value = Event2(gallaNo)
        eventLogRepository.sendEvent(
            category = R.string.td_category_collection_detail,
            action = R.string.td_action_collection_detail_tap_delete_spot,
            label = gallaNo.name
        )
    }

    override fun onSpotClick(gallaNo: GallaNo) {
        _spotSelectedEvent.value = Event2(gallaNo.convertToSpotData())
    }

    /**
     * Only FAVORITES and SPOT_SEARCH raise an event and log analytics; every other menu item does
     * neither.
     */
    fun onAddSpotMenuSelected(type: AddEventMenuItem) {
        when (type) {
            AddEventMenuItem.FAVORITES -> {
                _favoritesEvent.value = Event2(Unit)
                eventLogRepository.sendEvent(
                    category = R.string.td_category_collection_detail_add_spot_menu,
                    action = R.string.td_action_collection_detail_add_spot_menu_tap_favorite_spot
                )
            }
            AddEventMenuItem.SPOT_SEARCH -> {
                _spotSearchEvent.value = Event2(Unit)
                eventLogRepository.sendEvent(
                    category = R.string.td_category_collection_detail_add_spot_menu,
                    action = R.string.td_action_collection_detail_add_spot_menu_tap_spot_search
                )
            }
            else -> {
                // Do Nothing.
            }
        }
    }

    override fun showSpotDetail(spot: SpotData) {
    }

    /**
     * These getters pass the delegates' LiveData through unchanged, so the screen needs to observe
     * only this ViewModel.
     */
    override fun spotDetailState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotDetailState()
    }

    override fun spotRemoveState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotRemoveState()
    }

    override fun spotAddState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotAddState()
    }

    override fun getDeleteCollectionState(): LiveData<UiResult<Unit>> {
        return deleteCollectionDelegate.deleteCollectionState
    }

    override fun getCopyCollectionState(): LiveData<UiResult<String>> {
        return copyCollectionDelegate.copyCollectionState
    }

    /**
     * Calls f() on the shared disposables after the base class is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Emits the plan id and optional date together as one Pair for the screen to open the plan.
     */
    fun onPlanAdded(planId: String, date: LocalDate?) {
        _planAddedEvent.value = Event2(planId to date)
        eventLogRepository.sendEvent(
            category = R.string.td_category_add_spot_to_plan_toast,
            action = R.string.td_action_tap_open_plan
        )
    }

    fun logSpotClick(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    /**
     * The sort change is detected before this.sortType is overwritten. Only a sort change
     * refetches from the server; a change to categories, hide-checked or location alone just
     * re-filters the cached _spotList. For example, switching away from UPDATE refetches, while
     * selecting a new category code does not.
     */
    fun applyFilter(isHideChecked: Boolean, sortType: RouteSortOrder, filteredCategoryCodeList: List<String>, originLocation: NTGeoLocation?) {
        val isSortTypeChanged = sortType != this.sortType
        _hideChecked = isHideChecked
        this.sortType = sortType
        _filteredCategoryCodes.clear()
        _filteredCategoryCodes.addAll(filteredCategoryCodeList)
        this.location = originLocation
        if (isSortTypeChanged) {
            loadSpots()
        } else {
            _spotsResult.value = UiResult.Success(filterSpots(_spotList))
        }
    }

    /**
     * Must be called first. It sets the lateinit id, resets hasMembers to false, and starts the
     * plan-count check that feeds canCreatePlan.
     */
    fun setCollectionIdValue(collectionId: String) {
        this.collectionId = collectionId
        _hasMembers.value = false
        checkCanCreatePlan()
    }

    /**
     * Public, so callers can override the value computed by checkCanCreatePlan.
     */
    fun setCanCreatePlan(canCreatePlan: Boolean) {
        this.canCreatePlan = canCreatePlan
    }

    /**
     * Pairs an analytics category with an action for each edit entry point. EDIT_MENU logs under
     * the menu category, and the other two log under the detail category.
     */
    enum class EditButtonType(@StringRes val categoryMessageId: Int, @StringRes val actionMessageId: Int) {
        ADD_MEMO(R.string.td_category_collection_detail, R.string.td_action_collection_detail_tap_add_memo),
        EDIT_ICON(R.string.td_category_collection_detail, R.string.td_action_collection_detail_tap_edit_icon),
        EDIT_MENU(R.string.td_category_collection_detail_menu, R.string.td_action_collection_detail_menu_tap_edit)
    }

    companion object
}
