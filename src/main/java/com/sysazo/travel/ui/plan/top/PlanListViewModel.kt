/*
 * Backs the plan list screen: it loads plans from PlanRepository, works out whether a non-paid
 * user has reached the owned-plan limit, and turns adapter callbacks into Event2 values that the
 * screen observes. Loading starts at reloadPlanData, which loads the full plan details, after
 * first fetching the user's own list to build membersByPlanId when a user id exists. Changing a
 * thumbnail runs as a chain that shares planForSave: setThumbnailImage, checkEditPermission, then
 * checkPlanChangeable or loadThumbnailPlan, loadSchedulesAfterSave and savePlan. Plan deletion and
 * header copying go to the PlanDeleteContract and PlanHeaderContract delegates passed to the
 * constructor.
 */
package com.sysazo.travel.ui.plan.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.PlanDeleteContract
import app.collection.PlanHeaderContract
import app.common.Event2
import app.common.UiResult
import app.plan.reservation.PlanPushUseCase
import app.plan.reservation.PlanUseCase
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.util.Logger
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.plan.PlanMember
import com.sysazo.travel.ui.plan.EditPlanViewModel
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * Implements PlanListAdapter.PlanActionListener so the adapter's item callbacks land here; the two
 * contract interfaces are implemented by Kotlin delegation to the constructor arguments, with
 * deletePlan also overridden explicitly to forward to deletePlanDelegate.
 */
class PlanListViewModel(
    private val planUseCase: PlanUseCase,
    private val pushUseCase: PlanPushUseCase,
    private val planRepository: PlanRepository,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val deletePlanDelegate: PlanDeleteContract,
    private val copyPlanDelegate: PlanHeaderContract
) : ViewModel(), PlanListAdapter.PlanActionListener,
    PlanDeleteContract by deletePlanDelegate, PlanHeaderContract by copyPlanDelegate {

    //region StateEvent

    private val _savePlanState = MutableLiveData<UiResult<Unit>>()
    /**
     * Set to Idle when a thumbnail save request starts, then to Success or to Error carrying a
     * message resource id, all from savePlan.
     */
    val savePlanStateLiveData: LiveData<UiResult<Unit>> = _savePlanState

    private val _planListState = MutableLiveData<Event2<List<PlanDetail>>>()
    /**
     * Receives the complete list from fetchAllPlans each time loadPlanDetails succeeds.
     */
    val planListLiveData: LiveData<Event2<List<PlanDetail>>> = _planListState

    private val _exitPlanState = MutableLiveData<UiResult<Unit>>()
    /**
     * Written only by exitPlan: Idle at request start, then Success or Error with a message
     * resource id.
     */
    val exitPlanStateLiveData: LiveData<UiResult<Unit>> = _exitPlanState

    //endregion StateEvent

    //region Event

    private val _refreshEvent = MutableLiveData<Event2<Unit>>()
    /**
     * Fired by onRefreshRequested right after the reload is started, not when it finishes.
     */
    val refreshEventLiveData: LiveData<Event2<Unit>> = _refreshEvent

    private val _itemClickEvent = MutableLiveData<Event2<PlanDetail>>()
    val itemClickEventLiveData: LiveData<Event2<PlanDetail>> = _itemClickEvent

    private val _createPlanEvent = MutableLiveData<Event2<Unit>>()
    val createPlanEventLiveData: LiveData<Event2<Unit>> = _createPlanEvent

    private val _loginRequiredEvent = MutableLiveData<Event2<Unit>>()
    /**
     * Fired when creating or copying a plan is attempted while accountRepository reports no
     * session.
     */
    val loginRequiredEventLiveData: LiveData<Event2<Unit>> = _loginRequiredEvent

    private val _planEditEvent = MutableLiveData<Event2<PlanDetail>>()
    val planEditEventLiveData: LiveData<Event2<PlanDetail>> = _planEditEvent

    private val _copyPlanEvent = MutableLiveData<Event2<Unit>>()
    /**
     * Fired both by onCreatePlanNotified and by onCopyPlanClicked when isPlanLimitReached is true,
     * in which case no copy is made.
     */
    val copyPlanEventLiveData: LiveData<Event2<Unit>> = _copyPlanEvent

    private val _albumSelectedEvent = MutableLiveData<Event2<String>>()
    val albumSelectedEventLiveData: LiveData<Event2<String>> = _albumSelectedEvent

    private val _notificationEvent = MutableLiveData<Event2<String>>()
    /**
     * Carries the id of the plan whose menu was opened.
     */
    val notificationEventLiveData: LiveData<Event2<String>> = _notificationEvent

    private val _deletePlanEvent = MutableLiveData<Event2<PlanDetail>>()
    val deletePlanEventLiveData: LiveData<Event2<PlanDetail>> = _deletePlanEvent

    private val _selectPlanEvent = MutableLiveData<Event2<Unit>>()
    /**
     * Carries no data; the chosen plan's id is kept in selectedPlanId, which exitPlan reads.
     */
    val selectPlanEventLiveData: LiveData<Event2<Unit>> = _selectPlanEvent

    private val _loadingFlag = MutableLiveData<Event2<Boolean>>()
    /**
     * True while the thumbnail save chain runs; set back to false when it ends or any step fails.
     */
    val loadingFlagLiveData: LiveData<Event2<Boolean>> = _loadingFlag

    private val _messageResourceEvent = MutableLiveData<Event2<Int>>()
    /**
     * Reports server errors from the thumbnail chain, whereas apiErrorEvent reports errors from
     * loadPlanList.
     */
    val messageResourceEventLiveData: LiveData<Event2<Int>> = _messageResourceEvent

    private val _apiErrorEvent = MutableLiveData<Event2<Int>>()
    val apiErrorEventLiveData: LiveData<Event2<Int>> = _apiErrorEvent

    //endregion Event

    // region Layout
    val loadingLayoutState = LoadingState()
    // endregion

    val userId: String? get() = accountRepository.tripId
    val isLoggedIn: Boolean get() = accountRepository.hasSession()
    /**
     * Read from authProvider; only its isNonPaid flag is used here, in the plan limit check.
     */
    val planLimitConfig: MembershipPlan get() = accountRepository.authProvider
    /**
     * Recomputed only when loadPlanDetails succeeds, so it stays false until the first list
     * arrives.
     */
    var isPlanLimitReached: Boolean = false

    /**
     * Must be assigned before setThumbnailImage is called, because every step of the thumbnail
     * chain reads it and an unassigned lateinit throws on access.
     */
    lateinit var changeThumbnailPlanId: String
    /**
     * Null until loadPlanList succeeds; it then holds only public plans that have a planId, with a
     * later duplicate id replacing an earlier one.
     */
    var membersByPlanId: Map<String, List<PlanMember>>? = null

    private val disposables = b_2()
    /**
     * Stored by setThumbnailImage and copied into planForSave as userImage by loadThumbnailPlan.
     */
    private lateinit var thumbnailImage: String
    private var selectedPlanId: String? = null

    /**
     * Replaced on each thumbnail run by loadThumbnailPlan; its schedules are filled in afterwards
     * by loadSchedulesAfterSave.
     */
    private var planForSave = PlanForSave()

    /**
     * A null or empty user id skips the user's own list and loads plan details only.
     */
    fun reloadPlanData() {
        if (userId.isNullOrEmpty()) {
            loadPlanDetails()
        } else {
            loadPlanList()
        }
    }

    private fun loadPlanList() {
        // Repeats the null check because exitPlan calls this method directly, not through
        // reloadPlanData.
        val p = userId ?: return

        disposables.b(planRepository.fetchPlanList(p)
            .m(a_2.a())
            .f {
                loadingLayoutState.setStatus(LoadingLayout.LoadingState.Loading())
            }
            .d {
                loadPlanDetails()
                initPushData()
            }
            .r({ response ->
                membersByPlanId = response.items
                    ?.filter { it.shareStatus == Visibility.PUBLIC.value }
                    ?.mapNotNull { plan ->
                        plan.planId?.let { id -> id to plan.members.orEmpty() }
                    }?.toMap()

                // For example, items A (public, id "a", members null) and B (not public) give
                // membersByPlanId = {"a" to empty list}; plan details are then loaded.
                loadPlanDetails()
            }, {
                // The loading layout state is not changed here; only the mapped error message id
                // is sent.
                _apiErrorEvent.value = Event2(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(PlanListViewModel::class.java), it.message)
            }))
    }

    fun loadPlanDetails() {
        disposables.b(planRepository.fetchAllPlans()
            .m(a_2.a())
            .f {
                loadingLayoutState.setStatus(LoadingLayout.LoadingState.Loading())
            }
            .r({ list ->
                val ownedPlanCount = list.count { it.isOwner }
                // Example: three owned plans on a non-paid membership give true; two owned plans,
                // or any count on a paid membership, give false.
                isPlanLimitReached = (ownedPlanCount >= 3 && planLimitConfig.isNonPaid)

                _planListState.value = Event2(list)
                // The loading layout is hidden only after the list has been handed to observers.
                loadingLayoutState.setStatus(LoadingLayout.LoadingState.Hidden)
            }, {
                // ロードエラー検知時はエラーレイアウトへ遷移
                loadingLayoutState.setStatus(LoadingLayout.LoadingState.Error())
                Logger.error(Logger.getTag(PlanListViewModel::class.java), it.message)
            }))
    }

    private fun initPushData() {
        val p = userId ?: return

        // Runs in viewModelScope, so the push setup is cancelled together with the ViewModel.
        viewModelScope.launch {
            runCatching { pushUseCase.initPlanPushMaster(p) }
                .onSuccess {
                    pushUseCase.getPlanPushMasters()
                }
                .onFailure {
                    // On failure the loading layout is hidden so the screen is not left showing
                    // Loading.
                    loadingLayoutState.setStatus(LoadingLayout.LoadingState.Hidden)
                }
        }
    }

    fun onRefreshRequested() {
        reloadPlanData()
        _refreshEvent.value = Event2(Unit)
    }

    /**
     * Only remembers the plan; the screen reacts to selectPlanEvent and may then call exitPlan.
     */
    override fun onPlanSelected2(item: PlanDetail) {
        selectedPlanId = item.id
        _selectPlanEvent.value = Event2(Unit)
    }

    fun onCreatePlanNotified() {
        _copyPlanEvent.value = Event2(Unit)
    }

    override fun onPlanSelected(item: PlanDetail) {
        _itemClickEvent.value = Event2(item)
    }

    /**
     * Emits the plan id first and then logs an analytics event identified by two string resource
     * ids.
     */
    override fun onPlanMenuOpened(item: PlanDetail) {
        _notificationEvent.value = Event2(item.id)
        eventLogRepository.sendEvent(
            R.string.td_category_plan_notification,
            R.string.td_action_notification_show_setting
        )
    }

    override fun onPlanEditRequested(item: PlanDetail) {
        _planEditEvent.value = Event2(item)
    }

    override fun onAlbumSelected(planId: String) {
        _albumSelectedEvent.value = Event2(planId)
        eventLogRepository.sendEvent(
            R.string.td_category_album,
            R.string.td_action_album_thumbnail
        )
    }

    /**
     * Starts the thumbnail save chain, so changeThumbnailPlanId must already hold the target plan
     * id.
     */
    fun setThumbnailImage(thumbnailImage: String) {
        this.thumbnailImage = thumbnailImage
        checkEditPermission()
    }

    private fun checkEditPermission() {
        // If the plan exists, checkPlanChangeable runs first; if not, or if the check fails, the
        // chain goes straight to loadThumbnailPlan.
        val planId = planRepository.checkPlanExists(changeThumbnailPlanId)
            .m(a_2.a())

        disposables.b(planId.r({
            if (it) {
                checkPlanChangeable()
            } else {
                loadThumbnailPlan()
            }
        }, {
            loadThumbnailPlan()
            Logger.error(Logger.getTag(PlanListViewModel::class.java), it.message)
        }))
    }

    /**
     * The analytics event is sent only for logged-in users; others get loginRequiredEvent.
     */
    override fun onCreatePlanClicked() {

        if (isLoggedIn) {
            _createPlanEvent.value = Event2(Unit)

            eventLogRepository.sendEvent(
                R.string.td_category_plan_top,
                R.string.td_action_plan_top_create_plan
            )
        } else {
            _loginRequiredEvent.value = Event2(Unit)
        }
    }

    override fun onCopyPlanClicked(item: PlanDetail) {
        if (isLoggedIn) {
            // At the limit the copy is replaced by copyPlanEvent, and the tap is still logged as
            // long as the user is logged in.
            if (isPlanLimitReached) {
                _copyPlanEvent.value = Event2(Unit)
            } else {
                copyPlanDelegate.updatePlanHeader(userId, item.id)
            }

            eventLogRepository.sendEvent(
                R.string.td_category_plan_top,
                R.string.td_action_plan_top_tap_copy_plan
            )
        } else {
            _loginRequiredEvent.value = Event2(Unit)
        }
    }

    fun exitPlan() {
        // Without a user or a selected plan, exitPlan returns without touching _exitPlanState.
        val userId = userId ?: return
        val planId = selectedPlanId ?: return

        // Removes the current user from the selected plan's members.
        disposables.b(planRepository.deletePlanMember(userId, planId)
            .m(a_2.a())
            .f {
                _exitPlanState.value = UiResult.Idle
            }
            .r({
                _exitPlanState.value = UiResult.Success(Unit)
                // The exit result comes only from the server, so the whole list is fetched again.
                loadPlanList()
            }, {
                val messageResourceId = ApiError(it).errorType.messageId
                _exitPlanState.value = UiResult.Error(messageResourceId)
                Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
            }))
    }

    /**
     * Overrides the delegated member only to forward the same arguments to deletePlanDelegate.
     */
    override fun deletePlan(planId: String, withNotification: Boolean) {
        deletePlanDelegate.deletePlan(planId, withNotification)
    }

    /**
     * Only asks the screen to confirm; the actual deletion comes later through deletePlan.
     */
    override fun onDeletePlanClicked(item: PlanDetail) {
        _deletePlanEvent.value = Event2(item)

        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_plan_top_tap_delete_plan
        )
    }

    /**
     * Its success value is ignored; it turns loadingFlag on, and the chain continues to
     * loadThumbnailPlan from the block after that.
     */
    private fun checkPlanChangeable() {
        disposables.b(planRepository.fetchOwnPlanList(changeThumbnailPlanId)
            .m(a_2.a())
            .f {
                _loadingFlag.value = Event2(true)
            }
            .d {
                loadThumbnailPlan()
            }
            .r({
                // do nothing
            }, {
                Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
            }))
    }

    /**
     * プランサマリ情報読み込み
     */
    private fun loadThumbnailPlan() {

        disposables.b(planRepository.fetchSharedPlan(changeThumbnailPlanId)
            .m(a_2.a())
            .f {
                // Sets the flag only if it is not already true, since checkPlanChangeable may have
                // set it a moment before.
                if (_loadingFlag.value?.peekContent() != true) {
                    _loadingFlag.value = Event2(true)
                }
            }
            .r({ detail ->
                // 変更対象・保存用PlanForSaveを生成
                val fromDate = detail.fromDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: run {
                    // A plan without a start or end date stops the chain here: the flag is turned
                    // off and nothing is saved.
                    _loadingFlag.value = Event2(false)
                    return@r
                }
                val toDate = detail.toDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: run {
                    _loadingFlag.value = Event2(false)
                    return@r
                }
                // A missing move type falls back to the key MoveType.fromKey returns for null.
                val move = detail.move ?: MoveType.fromKey(null).key

                // All fields are copied from the loaded plan except userImage, which takes the
                // newly chosen thumbnail.
                planForSave = PlanForSave(
                    planId = changeThumbnailPlanId,
                    title = detail.title,
                    area = detail.areaCodes,
                    image = detail.image,
                    move = move,
                    fromDate = fromDate,
                    toDate = toDate,
                    memo = detail.memo,
                    shareStatus = detail.shareStatus,
                    isCoediting = detail.isCoediting,
                    userImage = thumbnailImage
                )

                loadSchedulesAfterSave()
            }, {

                _loadingFlag.value = Event2(false)
                _messageResourceEvent.value = Event2(R.string.cmn_server_error_message)
                Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
            }))
    }

    /**
     * プランのスケジュール情報読み込み・保存
     */
    private fun loadSchedulesAfterSave() {

        disposables.b(planRepository.fetchSchedules(changeThumbnailPlanId)
            .m(a_2.a())
            .r({
                // Schedules are attached so the save call sends the whole plan together with the
                // new thumbnail.
                planForSave.schedules = it

                // スケジュール一覧取得後、サムネイルを納めて保存
                savePlan()
                // The flag is turned off right after the save request starts, not when it
                // completes; savePlanState reports the result.
                _loadingFlag.value = Event2(false)
            }, {

                _loadingFlag.value = Event2(false)
                _messageResourceEvent.value = Event2(R.string.cmn_server_error_message)
                Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
            }))
    }

    /**
     * プランを保存
     */
    private fun savePlan() {
        // プランID未設定、またはユーザID取得失敗時は早期リターン
        val planId = planForSave.planId ?: return
        // An empty plan id ends the save without any state change, just like a null one.
        if (planId.isEmpty()) return
        val p = userId ?: return

        // Passes the plan's own co-editing flag together with a fixed false as the last argument.
        disposables.b(planUseCase.updatePlan(
            p,
            planId,
            planForSave,
            planForSave.isCoediting,
            false
        ).m(a_2.a())
            .f {
                _savePlanState.value = UiResult.Idle
            }
            .r({
                _savePlanState.value = UiResult.Success(Unit)
                // A successful save reloads the whole plan list so the new thumbnail appears.
                reloadPlanData()
            }, {

                Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)

                val messageId = ApiError(it).errorType.messageId
                _savePlanState.value = UiResult.Error(messageId)
            }))
    }

    /**
     * Releases every repository subscription gathered in disposables once the ViewModel goes away.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
