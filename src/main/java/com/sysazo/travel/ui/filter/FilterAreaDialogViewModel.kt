/*
 * Loads the plan areas once, when the view model is created, and holds the user's selection of
 * several of them for the area filter dialog. The load result is published on areasResults. It is
 * either a success holding the list or an error holding a message resource id. The adapter
 * callbacks toggle one area at a time or clear the whole selection. Every change then fires
 * selectionEvents, which carries only Unit, so observers must read selectedAreas themselves.
 */
package com.sysazo.travel.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.PlanArea
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.EventLogRepository
import app.repository.SpotApi as SpotRepository

class FilterAreaDialogViewModel(
    private val spotRepository: SpotRepository,
    private val eventLogRepository: EventLogRepository
) : ViewModel(),
    PlanAreaAdapter.PlanAreaSelectionListener {

    private val disposables = cm.b_2()

    private val areasResult = MutableLiveData<UiResult<List<PlanArea>>>()
    val areasResults: LiveData<UiResult<List<PlanArea>>> = areasResult

    private val selectionEvent = MutableLiveData<Event<Unit>>()
    val selectionEvents: LiveData<Event<Unit>> = selectionEvent

    /**
     * Kept in tap order and changed only by the toggle and clear paths below, each of which posts
     * a selection event afterwards.
     */
    val selectedAreas = mutableListOf<PlanArea>()

    init {
        // The fetch starts in init, so the result can arrive before any observer attaches.
        // LiveData keeps the latest value for observers that attach later.
        loadAreas()
    }

    private fun loadAreas() {
        // On failure the throwable is not exposed; ApiError turns it into a message resource id
        // for the UI.
        disposables.b(
            spotRepository.fetchPlanAreas()
                .m(bm.a_2.a())
                .r(
                    { areasResult.value = UiResult.Success(it) },
                    { areasResult.value = UiResult.Error(ApiError(it).errorType.messageId) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onPlanAreaSelected(planArea: PlanArea) {
        // Toggle the tapped area in or out of the selection
        selectedAreas.run {
            // Example: with [A, B], tapping B leaves [A] and tapping C gives [A, C]. removeAll
            // drops every equal entry, not just the first.
            if (contains(planArea)) removeAll { it == planArea }
            else add(planArea)
        }
        selectionEvent.value = Event(Unit)
    }

    private fun clearSelection() {
        selectedAreas.clear()
        selectionEvent.value = Event(Unit)
    }

    fun resetSelection() {
        clearSelection()
    }

    fun trackDeterminationTap() {
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_area_determination
        )
    }

    /**
     * The all-areas choice is handled as an empty selection, not as a list of every area.
     */
    override fun onAllAreaSelected() {
        clearSelection()
    }
}
