/*
 * Holds the editable route search settings for a move as one LiveData per setting, seeded either
 * from a condition passed in or from one fetched for the current trip, and packs them back into a
 * RouteSearchCondition. loadCondition picks the source, and both paths end in applyCondition,
 * which fills every field and substitutes defaults for a null condition. The
 * MoveEditSettingsListener setters each update one field, and some also fire a one-shot event or
 * adjust a dependent field. submitCondition emits the assembled condition through conditionEvent,
 * while saveConditionToServer sends a given condition and reports through saveResult; both server
 * calls share loadingState for progress.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.route.BicycleSpeedType
import com.sysazo.travel.data.server.contents.route.FareDisplayType
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.contents.route.WalkSpeedType
import com.sysazo.travel.data.server.mocha.SpecialPassItem
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingStateHolder
import app.common.Event2
import app.common.UiResult
import app.route.condition.MoveEditSettingsListener
import app.repository.EventSender
import app.repository.UserSessionApi
import app.util.Logger

class RouteSearchConditionSettingViewModel(
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
) : ViewModel(), MoveEditSettingsListener {

    private val disposables = b_2()

    private val loadResultMutable = MutableLiveData<UiResult<Unit>>()
    val loadResult: LiveData<UiResult<Unit>> = loadResultMutable

    private val mutableFreePassEvent = MutableLiveData<Event2<Unit>>()
    val freePassEvent: LiveData<Event2<Unit>> = mutableFreePassEvent

    private val mutableFerryEvent = MutableLiveData<Event2<Unit>>()
    val ferryEvent: LiveData<Event2<Unit>> = mutableFerryEvent

    private val mutableAvoidEvent = MutableLiveData<Event2<Unit>>()
    val avoidEvent: LiveData<Event2<Unit>> = mutableAvoidEvent

    private val mutableConditionEvent = MutableLiveData<Event2<RouteSearchCondition>>()
    val conditionEvent: LiveData<Event2<RouteSearchCondition>> = mutableConditionEvent

    private val mutableSaveResult = MutableLiveData<UiResult<Unit>>()
    val saveResult: LiveData<UiResult<Unit>> = mutableSaveResult

    val loadingState = LoadingStateHolder()

    /**
     * Codes of move types excluded from search. setRouteOption edits this list in place and then
     * reassigns moveTypeCodesLive with the same instance, so observers see the mutated list;
     * applyCondition replaces it with a new list.
     */
    private var moveTypeCodes: MutableList<String> = arrayListOf()
    val moveTypeCodesLive = MutableLiveData<List<String>>(moveTypeCodes)

    val fareDisplayType = MutableLiveData<String>()
    val specialPassItem = MutableLiveData<SpecialPassItem>()
    val useEtc = MutableLiveData<Boolean>()
    val smartIcConsider = MutableLiveData<Boolean>()
    val trafficConsider = MutableLiveData<Boolean>()
    val avoidingNarrowPath = MutableLiveData<Boolean>()
    val carFerryConsider = MutableLiveData<Boolean>()
    val walkSpeed = MutableLiveData<WalkSpeedType>()
    val bicycleSpeed = MutableLiveData<BicycleSpeedType>()
    /**
     * Set by loadCondition before any fetch starts, so isLoadFromServer reports the requested
     * source even when a missing trip id stops the fetch.
     */
    private var loadFromServer: Boolean = false

    val isLoadFromServer: Boolean
        get() = loadFromServer

    private fun loadConditionFromServer() {
        // Without a trip id nothing is fetched and the loading state is left unchanged.
        val version = accountRepository.getTripId() ?: return
        // The first lambda applies the fetched condition and hides the loading layout. The second
        // logs the error, hides the layout and posts the message id derived from ApiError to
        // loadResult, which is the only place loadResult is set.
        disposables.b(
            accountRepository.fetchRouteSearchCondition(version)
                .m(a_2.a())
                .f { loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
                .r(
                    { condition ->
                        applyCondition(condition)
                        loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                    },
                    {
                        ErrorLogHandler(it)
                        loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                        loadResultMutable.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Fills every setting from the condition, using the right-hand defaults when the condition or
     * a field is null: a null condition gives useEtc true, smartIcConsider true, trafficConsider
     * false, avoidingNarrowPath true, carFerryConsider false and a null fareDisplayType.
     */
    private fun applyCondition(condition: RouteSearchCondition?) {
        // unuseMoveType holds the excluded move type codes separated by dots
        moveTypeCodes = condition?.unuseMoveType
            ?.split(Regex("\\."))
            ?.toMutableList() ?: mutableListOf()
        // For example "1.3" becomes ["1", "3"]. A null value gives an empty list, while an empty
        // string gives a list holding one empty string.
        moveTypeCodesLive.value = moveTypeCodes

        fareDisplayType.value = condition?.fareDisplayType
        specialPassItem.value =
            condition?.specialPassItem ?: SpecialPassItem(null, "指定なし", null)
        useEtc.value = condition?.useEtc ?: true
        smartIcConsider.value = condition?.isSmartIcConsider ?: true
        trafficConsider.value = condition?.isTrafficConsider ?: false
        avoidingNarrowPath.value = condition?.isAvoidingNarrowPath ?: true
        carFerryConsider.value = condition?.isCarFerryConsider ?: false
        walkSpeed.value = WalkSpeedType.get(condition?.walkSpeed)
        bicycleSpeed.value = BicycleSpeedType.get(condition?.bicycleSpeed)
    }

    /**
     * Does nothing when getTripId returns null, so saveResult is not updated. Any failure is
     * logged and reported with the fixed cmn_saving_failed message rather than one derived from
     * ApiError.
     */
    fun saveConditionToServer(routeSearchCondition: RouteSearchCondition) {
        val version = accountRepository.getTripId() ?: return
        disposables.b(
            accountRepository.saveRouteSearchCondition(
                version, routeSearchCondition
            )
                .m(a_2.a())
                .f { loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
                .r(
                    {
                        loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                        mutableSaveResult.value = UiResult.Success(Unit)
                    },
                    {
                        Logger.error(
                            Logger.getTag(RouteSearchConditionSettingViewModel::class.java),
                            it.message
                        )
                        loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                        mutableSaveResult.value = UiResult.Error(R.string.cmn_saving_failed)
                    }
                )
        )
    }

    /**
     * While useEtc is false, smartIcConsider is left as it is and avoidEvent fires instead;
     * otherwise smartIcConsider follows the argument.
     */
    override fun setUseExpressway(useExpressway: Boolean) {
        if (useEtc.value == false) {
            mutableAvoidEvent.value = Event2(Unit)
        } else {
            smartIcConsider.value = useExpressway
        }
    }

    override fun setUseHighway(useHighway: Boolean) {
        avoidingNarrowPath.value = useHighway
    }

    override fun setUseSightseeing(useSightseeing: Boolean) {
        trafficConsider.value = useSightseeing
    }

    /**
     * true maps to the IC fare display value and false to NORMAL.
     */
    override fun setUseFerry(useFerry: Boolean) {
        fareDisplayType.value =
            if (useFerry) FareDisplayType.IC.value else FareDisplayType.NORMAL.value
    }

    override fun setWalkSpeed(type: WalkSpeedType) {
        walkSpeed.value = type
    }

    /**
     * Logs the free pass setting tap before firing freePassEvent.
     */
    override fun resetSpeedSettings() {
        eventLogRepository.sendEvent(
            R.string.td_category_route_search,
            R.string.td_action_route_search_tap_free_pass_setting
        )
        mutableFreePassEvent.value = Event2(Unit)
    }

    /**
     * carFerryConsider follows the argument, and ferryEvent fires only when it turns on; turning
     * it off fires nothing.
     */
    override fun setAvoidTunnel(useTunnel: Boolean) {
        carFerryConsider.value = useTunnel
        if (useTunnel) {
            mutableFerryEvent.value = Event2(Unit)
        }
    }

    /**
     * Clearing useEtc also clears smartIcConsider. Together with setUseExpressway, this means
     * smartIcConsider cannot be set true through these setters while useEtc is false.
     */
    override fun setAvoidStairs(avoidStairs: Boolean) {
        useEtc.value = avoidStairs
        if (!avoidStairs) {
            smartIcConsider.value = false
        }
    }

    override fun setBicycleSpeed(type: BicycleSpeedType) {
        bicycleSpeed.value = type
    }

    /**
     * Selecting a type removes its code from the excluded list, and deselecting adds it. add does
     * not check for an existing entry and remove drops only the first match, so deselecting twice
     * leaves two copies and a later selection removes only one.
     */
    override fun setRouteOption(selected: Boolean, moveType: TransportationType) {
        if (selected) {
            moveTypeCodes.remove(moveType.code)
        } else {
            moveTypeCodes.add(moveType.code)
        }
        moveTypeCodesLive.value = moveTypeCodes
    }

    /**
     * Either starts a fetch for the current trip, ignoring condition, or applies the given
     * condition directly; a null condition then yields all defaults.
     */
    fun loadCondition(
        condition: RouteSearchCondition?,
        isLoadFromServer: Boolean
    ) {
        this.loadFromServer = isLoadFromServer
        if (isLoadFromServer) {
            loadConditionFromServer()
        } else {
            applyCondition(condition)
        }
    }

    /**
     * Rebuilds the condition from the current values, joining excluded codes with dots so
     * applyCondition can split them back: ["1", "3"] gives "1.3", and an empty or missing list
     * gives an empty string. Null values fall back to IC fares and STANDARD speeds.
     */
    fun submitCondition() {
        val routeSearchCondition = RouteSearchCondition(
            moveTypeCodesLive.value?.joinToString(".").orEmpty(),
            fareDisplayType.value ?: FareDisplayType.IC.value,
            specialPassItem.value,
            walkSpeed.value?.value ?: WalkSpeedType.STANDARD.value,
            bicycleSpeed.value?.speedValue ?: BicycleSpeedType.STANDARD.speedValue,
            useEtc.value ?: true,
            smartIcConsider.value ?: true,
            avoidingNarrowPath.value ?: true,
            carFerryConsider.value ?: false,
            trafficConsider.value ?: false
        )
        // Nothing is saved here; the condition is only handed to observers of conditionEvent.
        mutableConditionEvent.value = Event2(routeSearchCondition)
    }

    /**
     * Logs only the throwable's message under this class's tag. The fetch error path calls it
     * before hiding the loading layout and updating loadResult.
     */
    private object ErrorLogHandler : (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            Logger.error(
                Logger.getTag(RouteSearchConditionSettingViewModel::class.java),
                th.message
            )
        }
    }
}
