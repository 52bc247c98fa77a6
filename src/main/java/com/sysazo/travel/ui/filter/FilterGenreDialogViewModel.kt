/*
 * Fetches the interest labels once, when the view model is created, and holds the labels the user
 * selects in the genre filter dialog. The fetch result is published on labelsResults, either as a
 * success with the labels or as an error with a message resource id. GenreAdapter callbacks either
 * toggle a single label or clear the whole selection. Each change emits a Unit-only
 * selectionEvents event, and observers then read selectedLabels for the new state.
 */
package com.sysazo.travel.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.InterestLabel
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.EventLogRepository
import app.repository.InterestLabelRepository

class FilterGenreDialogViewModel(
    private val interestLabelRepository: InterestLabelRepository,
    private val eventLogRepository: EventLogRepository
) : ViewModel(),
    GenreAdapter.GenreListener {

    private val disposables = cm.b_2()

    private val labelsResult = MutableLiveData<UiResult<List<InterestLabel>>>()
    val labelsResults: LiveData<UiResult<List<InterestLabel>>> = labelsResult

    private val selectionEvent = MutableLiveData<Event<Unit>>()
    val selectionEvents: LiveData<Event<Unit>> = selectionEvent

    /**
     * Keeps the labels in the order they were tapped. Only the toggle and clear methods modify it,
     * and each posts a selection event afterwards.
     */
    val selectedLabels = mutableListOf<InterestLabel>()

    init {
        loadLabels()
    }

    private fun loadLabels() {
        // The repository is called with null and false. On failure, ApiError converts the
        // throwable into a message resource id for the UI.
        disposables.b(
            interestLabelRepository.fetchInterestLabels(null, false)
                .m(bm.a_2.a())
                .r(
                    { labelsResult.value = UiResult.Success(it) },
                    { labelsResult.value = UiResult.Error(ApiError(it).errorType.messageId) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    private fun clearSelection() {
        selectedLabels.clear()
        selectionEvent.value = Event(Unit)
    }

    fun resetSelection() {
        clearSelection()
    }

    /**
     * Logs the confirm tap with the genre action, under the same article filter category that the
     * area and media dialogs use.
     */
    fun trackDeterminationTap() {
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_genre_determination
        )
    }

    override fun onAllGenresSelected() {
        // Choosing all genres is stored as an empty selection, not as a list of every label.
        clearSelection()
    }

    override fun onGenreSelected(interestLabel: InterestLabel) {
        // Toggle the tapped label in or out of the selection
        selectedLabels.run {
            // Example: with [X, Y], tapping Y leaves [X] and tapping Z gives [X, Z]. removeAll
            // removes every entry equal to the tapped label.
            if (contains(interestLabel)) removeAll { it == interestLabel }
            else add(interestLabel)
        }
        selectionEvent.value = Event(Unit)
    }
}
