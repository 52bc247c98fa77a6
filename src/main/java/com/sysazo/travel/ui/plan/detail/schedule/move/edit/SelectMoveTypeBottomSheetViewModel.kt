/*
 * Keeps the move type and route search condition chosen in a bottom sheet and decides where the
 * condition settings button leads. selectMoveType stores both values together, and the defaults
 * are public transport with no condition. openConditionSetting checks the membership plan on each
 * call: non-paid users get a billing page event and others the condition setting event. In both
 * cases one progress event is sent, with ids matching the branch taken.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.ui.billing.BillingPageType
import app.common.Event2
import app.repository.EventSender
import app.repository.UserSessionApi

class SelectMoveTypeBottomSheetViewModel(
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private val mutableConditionSettingEvent = MutableLiveData<Event2<Unit>>()
    val conditionSettingEvent: LiveData<Event2<Unit>> = mutableConditionSettingEvent

    private val mutablePaidFunctionEvent = MutableLiveData<Event2<BillingPageType>>()
    val paidFunctionEvent: LiveData<Event2<BillingPageType>> = mutablePaidFunctionEvent

    var confirmed = false
    val moveTypes: Array<MoveType> = arrayOf(
        MoveType.PUBLIC_TRANSPORT,
        MoveType.CAR,
        MoveType.WALK,
        MoveType.BICYCLE
    )
    var moveType: MoveType = MoveType.PUBLIC_TRANSPORT
    var condition: RouteSearchCondition? = null

    /**
     * Read through getAuthProvider on every access rather than cached, so openConditionSetting
     * checks the current plan.
     */
    val subscriptionStatus: MembershipPlan
        get() = accountRepository.getAuthProvider()

    fun selectMoveType(moveType: MoveType, condition: RouteSearchCondition?) {
        this.moveType = moveType
        this.condition = condition
    }

    /**
     * Fires exactly one of the two events, then always logs with the category, action and label
     * chosen by that branch.
     */
    fun openConditionSetting() {
        val actionId: Int
        val labelId: Int
        val categoryId: Int
        if (subscriptionStatus.isNonPaid) {
            mutablePaidFunctionEvent.value =
                Event2(BillingPageType.ROUTE_SEARCH_CONDITION)
            actionId = R.string.td_action_subscription_show_paid_function_induction
            labelId = R.string.td_label_route_search_condition
            categoryId = R.string.td_category_subscription
        } else {
            mutableConditionSettingEvent.value = Event2(Unit)
            actionId = R.string.td_action_route_search_tap_condition_setting
            labelId = R.string.td_label_route_search_daily_transport
            categoryId = R.string.td_category_route_search
        }
        eventLogRepository.sendProgressEvent(categoryId, actionId, labelId)
    }
}
