/*
 * Fetches the list of article providers once, at construction, and tracks which of them the user
 * has picked in the provider filter dialog. The outcome is published on providersResults, either
 * as a success with the list or as an error carrying a message resource id. The ProviderAdapter
 * callbacks toggle single providers or clear the selection. After each change an empty
 * selectionEvents event fires, so observers re-read selectedProviders to refresh their view.
 */
package com.sysazo.travel.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.Provider
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.ArticleApi as ArticleRepository
import app.repository.EventLogRepository

class FilterArticleProviderDialogViewModel(
    private val articleRepository: ArticleRepository,
    private val eventLogRepository: EventLogRepository
) : ViewModel(),
    ProviderAdapter.ProviderListener {

    private val disposables = cm.b_2()

    private val providersResult = MutableLiveData<UiResult<List<Provider>>>()
    val providersResults: LiveData<UiResult<List<Provider>>> = providersResult

    private val selectionEvent = MutableLiveData<Event<Unit>>()
    val selectionEvents: LiveData<Event<Unit>> = selectionEvent

    /**
     * Insertion order is preserved. Only the toggle and clear methods change it, and both fire a
     * selection event afterwards.
     */
    val selectedProviders = mutableListOf<Provider>()

    init {
        // The load is started from init, so each new instance fetches once. The result waits in
        // the LiveData for observers that attach later.
        loadProviders()
    }

    private fun loadProviders() {
        // The success lambda wraps the fetched list in UiResult.Success. The error lambda maps the
        // throwable through ApiError to a string resource id.
        disposables.b(
            articleRepository.fetchProviders()
                .m(bm.a_2.a())
                .r(
                    { providersResult.value = UiResult.Success(it) },
                    { providersResult.value = UiResult.Error(ApiError(it).errorType.messageId) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    private fun clearSelection() {
        selectedProviders.clear()
        selectionEvent.value = Event(Unit)
    }

    fun resetSelection() {
        clearSelection()
    }

    /**
     * Logs the confirm tap under the article filter category, using the media action string rather
     * than the area or genre one.
     */
    fun trackDeterminationTap() {
        eventLogRepository.sendEvent(
            R.string.td_category_article_filter,
            R.string.td_action_article_filter_tap_media_determination
        )
    }

    override fun onAllProvidersSelected() {
        // Choosing all providers empties the selection instead of adding every provider to it.
        clearSelection()
    }

    override fun onProviderSelected(provider: Provider) {
        // Toggle the tapped provider in or out of the selection
        selectedProviders.run {
            // Example: with [P, Q], tapping P leaves [Q] and tapping R gives [Q, R]. removeAll
            // removes every entry equal to the tapped one.
            if (contains(provider)) removeAll { it == provider }
            else add(provider)
        }
        selectionEvent.value = Event(Unit)
    }
}
