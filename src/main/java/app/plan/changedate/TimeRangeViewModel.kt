/*
 * Holds the start and end of a time range and derives valid from them. submit, dismiss and clear
 * each post a one-shot Event2 on their own LiveData for an observer to act on. enabled starts
 * false and is not changed here.
 */
package app.plan.changedate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import java.time.Duration
import java.time.LocalDateTime

class TimeRangeViewModel : ViewModel() {

    private val clearEvent = MutableLiveData<Event2<Unit>>()
    val clearEventData: LiveData<Event2<Unit>> get() = clearEvent
    private val submitEvent = MutableLiveData<Event2<Unit>>()
    val submitEventData: LiveData<Event2<Unit>> get() = submitEvent
    private val dismissEvent = MutableLiveData<Event2<Unit>>()
    val dismissEventData: LiveData<Event2<Unit>> get() = dismissEvent

    val startTime = MutableLiveData<LocalDateTime>()
    val endTime = MutableLiveData<LocalDateTime>()
    val enabled = MutableLiveData(false)

    val valid = MediatorLiveData<Boolean>()

    // The range is valid while the end time is not before the start time
    init {
        valid.addSource(startTime) {
            // Until an end time is set, this source does nothing and valid stays unset.
            val end = endTime.value ?: return@addSource
            // For example, a start of 09:00 and an end of 08:30 give -30 minutes, so valid becomes
            // false. Equal times give 0, so valid becomes true.
            valid.value = Duration.between(it, end).toMinutes().toInt() >= 0
        }

        valid.addSource(endTime) {
            valid.value = Duration.between(startTime.value, it).toMinutes().toInt() >= 0
        }
    }

    fun setRange(startTime: LocalDateTime, endTime: LocalDateTime) {
        this.startTime.value = startTime
        this.endTime.value = endTime
    }

    fun submit() {
        submitEvent.value = Event2(Unit)
    }

    fun dismiss() {
        dismissEvent.value = Event2(Unit)
    }

    fun clear(){
        clearEvent.value = Event2(Unit)
    }
}
