/*
 * Emits the chosen plan id and date as a one-shot Event2 pair on planEventsLiveData when
 * submitPlan is called, then logs a tap-open-plan event.
 */
package com.sysazo.travel.ui.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.repository.EventLogRepository
import com.sysazo.travel.R
import java.time.LocalDate

class FavoriteListViewModel(
    private val eventLogRepository: EventLogRepository,
) : ViewModel() {

    /**
     * These fields are plain screen state; submitPlan neither reads nor writes them.
     */
    var planId: String? = null
    var date: LocalDate? = null
    var selectedIndex: Int = 0

    private val planEvents = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val planEventsLiveData: LiveData<Event2<Pair<String, LocalDate>>> = planEvents

    fun submitPlan(planId: String, date: LocalDate) {
        planEvents.value = Event2(planId to date)

        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan,
        )
    }
}
