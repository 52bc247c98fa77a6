/*
 * Holds the candidate routes for one move event of a schedule and lets the user pick one to apply.
 * Incoming RouteComparisonItem lists become RouteComparisonData, where each route gets a title id
 * or else a running route number. The chosen index lives in selectedRouteNumber.
 * applySelectedRoute emits a label event, puts the chosen move event into a copy of the schedule
 * at eventIndex and hands that copy to the delegate's optimizeSchedule. The delegate interface
 * itself is implemented by forwarding to scheduleDelegate.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sysazo.travel.constant.PriorityType
import com.sysazo.travel.constant.RouteType
import com.sysazo.travel.data.local.RouteComparisonItem
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import com.sysazo.travel.ui.util.delegate.OptimizeAndSaveScheduleDelegate

import io.reactivex.disposables.CompositeDisposable

import org.threeten.bp.LocalDate

class MultipleRouteComparisonViewModel(private val scheduleDelegate: OptimizeAndSaveScheduleDelegate) :
        ViewModel(), OptimizeAndSaveScheduleDelegate by scheduleDelegate {

    /**
     * priorityType is compared by reference, not with equals.
     */
    class PriorityLabel(val label: String, val priorityType: PriorityType?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriorityLabel) return false
            if (label != other.label) return false
            if (priorityType !== other.priorityType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + (priorityType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AnalyticsLogData(label=$label, priorityType=$priorityType)"
        }
    }

    /**
     * A route shown in the comparison list carries a titleId, or a route number when no title
     * could be found.
     */
    class RouteComparisonData(
            val data: RouteComparisonItem,
            val titleId: Int?,
            val routeTitleNumber: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteComparisonData) return false

            if (data != other.data) return false
            if (titleId != other.titleId) return false
            if (routeTitleNumber != other.routeTitleNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + (titleId?.hashCode() ?: 0)
            result = 31 * result + (routeTitleNumber?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ComparisonData(data=$data, titleId=$titleId, routeTitleNumber=$routeTitleNumber)"
        }

    }

    /**
     * The lateinit fields and eventIndex must be assigned before applySelectedRoute runs, or
     * reading them throws. eventIndex must be a valid position in schedule.events.
     */
    lateinit var planId: String

    lateinit var date: LocalDate
    var eventIndex: Int = 0
    lateinit var schedule: Schedule
    lateinit var start: SpotData
    lateinit var goal: SpotData

    var comparisonItems: List<RouteComparisonData>? = null
        private set

    private val disposables = CompositeDisposable()

    private val _closeEvent = MutableLiveData<Event2<Unit>>()
    val closeEvent: LiveData<Event2<Unit>>
        get() = _closeEvent

    private val _routeLabelEvent = MutableLiveData<Event2<PriorityLabel>>()
    val routeLabelEvent: LiveData<Event2<PriorityLabel>>
        get() = _routeLabelEvent

    val selectedRouteNumber = MutableLiveData<Int?>()

    private fun updateComparisonItems(comparisonItems: List<RouteComparisonItem>?) {
        this.comparisonItems = mutableListOf<RouteComparisonData>().apply {
            // Only untitled routes advance the count. For items A (titled), B (untitled) and C
            // (untitled), the numbers are A=0, B=1 and C=2. A null input leaves an empty list, not
            // null.
            comparisonItems?.fold(0, { count, item ->
                val additionalRouteType = item.comparison.route
                        ?.summary
                        ?.additionalRouteTypes
                        ?.firstOrNull()
                // The first additional route type is looked up first, and the route's search
                // priority is used only when that lookup gives no title.
                var titleId = RouteType.find(additionalRouteType)?.titleId
                if (titleId == null) {
                    val searchPriority = item.comparison.route
                            ?.summary
                            ?.searchPriority
                    titleId = PriorityType.find(searchPriority)?.titleId
                }
                add(RouteComparisonData(item, titleId, if (titleId == null) count + 1 else count))
                if (titleId == null) count + 1 else count
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun updateSelectedRoute(comparisons: List<RouteComparisonItem>?,
                            type: String?,
                            departureTimeProvisional: String?) {
        updateComparisonItems(comparisons)
        // The previous selection is kept only when the first item's type code equals type.
        // departureTimeProvisional is then parsed as the route index, and toInt throws if it is
        // not numeric.
        val sameType = comparisons?.firstOrNull()?.type?.code == type
        selectedRouteNumber.value = if (sameType && departureTimeProvisional != null) {
            departureTimeProvisional.toInt()
        } else {
            0
        }
    }

    /**
     * Picking a route also emits the close event.
     */
    fun selectRouteIndex(index: Int) {
        this.selectedRouteNumber.value = index
        _closeEvent.value = Event2(Unit)
    }

    fun applySelectedRoute() {
        // Nothing happens while no route is selected.
        selectedRouteNumber.value?.let { routeIndex ->
            val routeComparison = comparisonItems?.getOrNull(routeIndex)?.data
            // With no matching item, the label is an empty string.
            val priorityType = routeComparison?.type?.code ?: ""
            val searchPriority = routeComparison
                    ?.comparison
                    ?.route
                    ?.summary
                    ?.searchPriority
            val priorityTypeEnum = PriorityType.find(searchPriority)

            _routeLabelEvent.value =
                    Event2(PriorityLabel(priorityType, priorityTypeEnum))

            // This returns when there is no move event, after the label event has already been
            // emitted.
            val event =
                    routeComparison?.comparison?.moveEvent ?: return

            // This writes the route's congestion into the chosen item's own move event before it
            // is placed in the schedule.
            event.move?.congestion =
                    routeComparison.comparison.route?.summary?.congestion
            schedule.deepCopy().apply {
                // If the copy has no events, return exits without optimizing. An eventIndex
                // outside the list throws.
                events = (events?.toMutableList() ?: return).also { list ->
                    list[eventIndex] = event
                }
            }.also {
                // The edited copy, not schedule, is what gets optimized for planId and date.
                scheduleDelegate.optimizeSchedule(planId, date, it)
            }
        }
    }
}
