/*
 * Tracks which area labels are toggled in the area filter dialog and announces every change
 * through areaEvents. The events carry no payload. The selection list is private and changes only
 * through the listener callbacks.
 */
package com.sysazo.travel.ui.explore.dalrorel.filter.area

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import app.common.Event2
import app.repository.EventSender
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import app.dalrorel.DalroRelFilterAreaListener

class DalroRelFilterAreaDialogViewModel(
    private val eventLogRepository: EventSender
) : ViewModel(), DalroRelFilterAreaListener {

    private val disposables = b_2()

    private val areaEventSource = MutableLiveData<Event2<Unit>>()
    val areaEvents: LiveData<Event2<Unit>>
        get() = areaEventSource

    private val selectedAreas: MutableList<DalroRelFilterLabel> = ArrayList()

    /**
     * Toggles by equality. Picking A on [] gives [A], and picking A again removes every equal
     * entry, giving []. An event fires in both cases.
     */
    override fun onFilterLabelSelected(area: DalroRelFilterLabel) {
        if (!selectedAreas.contains(area)) {
            selectedAreas.add(area)
        } else {
            selectedAreas.removeAll { it == area }
        }
        areaEventSource.value = Event2(Unit)
    }

    /**
     * Dismissing discards the whole selection and also emits an event.
     */
    override fun onDismiss() {
        clearSelection()
    }

    private fun clearSelection() {
        selectedAreas.clear()
        areaEventSource.value = Event2(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
