/*
 * Holds the search screen's keyword, date and type, and emits one-off Unit events to open spot
 * search, add a spot or open the plan. Each trigger sets a new Event2 with setValue, so it must be
 * called on the main thread.
 */
package com.sysazo.travel.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.repository.EventSender
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType as StartupScreenType
import java.time.LocalDate

class AddressSearchViewModel(
    private val eventLogRepository: EventSender
) : ViewModel() {

    val keywordLiveData: MutableLiveData<String> = MutableLiveData()

    var keyword: String? = null
    var date: LocalDate? = null
    var searchType: StartupScreenType? = null

    private val _spotSearchEvent = MutableLiveData<Event2<Unit>>()
    val spotSearchEventLiveData: LiveData<Event2<Unit>> get() = _spotSearchEvent

    private val _addSpotEvent = MutableLiveData<Event2<Unit>>()
    val addSpotEventLiveData: LiveData<Event2<Unit>> get() = _addSpotEvent

    private val _openPlanEvent = MutableLiveData<Event2<Unit>>()
    val openPlanEventLiveData: LiveData<Event2<Unit>> get() = _openPlanEvent

    fun notifyAddSpotToPlan() {
        // The open-plan event is emitted first, and then an analytics event is sent, identified by
        // category and action string resource ids.
        _openPlanEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_add_spot_to_plan_toast, R.string.td_action_tap_open_plan)
    }

    fun triggerSpotSearch() {
        _spotSearchEvent.value = Event2(Unit)
    }

    fun triggerAddSpot() {
        _addSpotEvent.value = Event2(Unit)
    }
}
