/*
 * Publishes a one-shot Event2 when the tutorial is skipped and logs the skip tap to the event log.
 * pageIndex is plain mutable state that callers read and write directly.
 */
package com.sysazo.travel.ui.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.repository.EventLogRepository
import com.sysazo.travel.R

class TutorialContainerPageViewModel(
    private val eventLogRepository: EventLogRepository
) : ViewModel() {

    private val skipEventState = MutableLiveData<Event2<Unit>>()
    val skipEvents: LiveData<Event2<Unit>> = skipEventState
    var pageIndex = 0

    fun skip() {
        skipEventState.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_walk_through, R.string.td_action_walk_through_tap_skip)
    }
}
