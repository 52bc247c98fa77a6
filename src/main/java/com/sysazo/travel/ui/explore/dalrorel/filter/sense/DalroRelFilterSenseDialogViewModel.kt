/*
 * Tracks which filter labels the user has picked: a label is added on its first selection, removed
 * on the next, and all are dropped on reset. Every change, even a reset of an empty list, pushes a
 * new Event2 into statusLiveData, so observers see one event per change.
 */
package com.sysazo.travel.ui.explore.dalrorel.filter.sense

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.repository.EventLogRepository
import disposables.b_2
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import evnevio.DalroRelFilterListener

class DalroRelFilterSenseDialogViewModel(
    private val eventLogRepository: EventLogRepository,
) : ViewModel(), DalroRelFilterListener {

    private val disposables = b_2()
    private val statusLiveData = MutableLiveData<Event2<Unit>>()
    private val status: LiveData<Event2<Unit>> = statusLiveData

    private val selectedLabels = mutableListOf<DalroRelFilterLabel>()

    private fun clearSelectedLabels() {
        selectedLabels.clear()
        statusLiveData.value = Event2(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun reset() {
        clearSelectedLabels()
    }

    override fun onFilterLabelSelected(sense: DalroRelFilterLabel) {
        // Because a label is added only when absent, the list never holds duplicates. Selecting A,
        // then A again, leaves the list empty.
        if (!selectedLabels.contains(sense)) {
            selectedLabels.add(sense)
        } else {
            selectedLabels.removeAll { it == sense }
        }
        statusLiveData.value = Event2(Unit)
    }
}
