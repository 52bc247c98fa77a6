/*
 * Holds the single passenger label chosen in the passenger filter dialog and emits a payload-free
 * Event2 on passengerEvents each time one is picked.
 */
package com.sysazo.travel.ui.explore.dalrorel.filter.passenger

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import app.common.Event2
import app.repository.EventSender
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import passengerfilter.DalroRelFilterPassengerCallback

class DalroRelFilterPassengerDialogViewModel(
    private val eventLogRepository: EventSender
) : ViewModel(), DalroRelFilterPassengerCallback {

    private val disposables = b_2()

    private val passengerEventSource = MutableLiveData<Event2<Unit>>()
    val passengerEvents: LiveData<Event2<Unit>>
        get() = passengerEventSource

    /**
     * Reading this before the first onPassengerSelected call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedPassenger: DalroRelFilterLabel

    override fun onPassengerSelected(passenger: DalroRelFilterLabel) {
        // Each pick replaces the previous label instead of toggling it. Picking the same label
        // again still fires an event.
        selectedPassenger = passenger
        passengerEventSource.value = Event2(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
