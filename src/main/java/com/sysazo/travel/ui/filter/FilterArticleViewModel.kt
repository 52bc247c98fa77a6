/*
 * Backs the article filter screen. There are four tap handlers, for area, filter, genre and media.
 * Each one posts a data-free event for observers and then logs an analytics action under the
 * shared article filter category. The chosen labels, areas and providers sit in three public
 * MutableLiveData fields. Each field feeds a derived boolean saying whether anything is chosen.
 * applySelections writes the current values to ArticleRepository, and clearSelections resets all
 * three to empty lists. Nothing is saved until applySelections is called.
 */
package com.sysazo.travel.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.Provider
import app.common.Event2 as Event
import app.repository.ArticleApi as ArticleRepository
import app.repository.EventLogRepository

class FilterArticleViewModel(
    private val articleRepository: ArticleRepository,
    private val eventLogRepository: EventLogRepository
) : ViewModel() {

    private val areaTapTrigger = MutableLiveData<Event<Unit>>()
    val areaTapEvents: LiveData<Event<Unit>> = areaTapTrigger

    private val filterTapTrigger = MutableLiveData<Event<Unit>>()
    val filterTapEvents: LiveData<Event<Unit>> = filterTapTrigger

    private val genreTapTrigger = MutableLiveData<Event<Unit>>()
    val genreTapEvents: LiveData<Event<Unit>> = genreTapTrigger

    private val mediaTapTrigger = MutableLiveData<Event<Unit>>()
    val mediaTapEvents: LiveData<Event<Unit>> = mediaTapTrigger

    /**
     * Public and mutable, so any holder of this view model can set the chosen labels directly. The
     * same holds for the two fields below.
     */
    val selectedLabels = MutableLiveData<List<InterestLabel>>()

    val selectedAreas = MutableLiveData<List<PlanArea>>()

    val selectedProviders = MutableLiveData<List<Provider>>()

    /**
     * map emits only after the source has a value. Until a list is set, hasLabels holds no value
     * at all, rather than false. Example: an empty list maps to false, and a list with one label
     * maps to true.
     */
    val hasLabels: LiveData<Boolean> =
        selectedLabels.map { !it.isNullOrEmpty() }

    val hasAreas: LiveData<Boolean> =
        selectedAreas.map { !it.isNullOrEmpty() }

    val hasProviders: LiveData<Boolean> =
        selectedProviders.map { !it.isNullOrEmpty() }

    fun onAreaTapped() {
        // The event is posted before the log call, so observers are notified even if logging does
        // no work.
        areaTapTrigger.value = Event(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_area
        )
    }

    /**
     * Sets empty lists rather than null, so all three has-flags emit false. A later
     * applySelections then saves empty lists, not the previous choices.
     */
    fun clearSelections() {
        selectedLabels.value = listOf()
        selectedAreas.value = listOf()
        selectedProviders.value = listOf()
    }

    fun onFilterTapped() {
        filterTapTrigger.value = Event(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_filter
        )
    }

    fun onGenreTapped() {
        genreTapTrigger.value = Event(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_genre
        )
    }

    fun onMediaTapped() {
        mediaTapTrigger.value = Event(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_media
        )
    }

    fun applySelections() {
        articleRepository.run {
            // The values are read when the call is made. A field that was never set yields null,
            // and that null is passed to the repository unchanged.
            saveInterestLabels(selectedLabels.value)
            savePlanAreas(selectedAreas.value)
            saveProviders(selectedProviders.value)
        }
    }
}
