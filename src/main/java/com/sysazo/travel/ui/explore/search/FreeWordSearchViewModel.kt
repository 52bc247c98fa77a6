/*
 * Backs a free-word search screen by holding the typed word, the saved word-history list and
 * one-shot events, which the view observes through read-only LiveData over private mutable
 * holders. A search starts from searchCurrentWord, which reads the current input, or from a tapped
 * history entry via onWordClick. Both paths go through the private searchWord, which updates the
 * search flags, emits the word and passes it to the history repository. Repository streams are
 * registered with disposables, and the POI request runs in viewModelScope, which is cancelled when
 * the ViewModel is cleared. Most user actions also send analytics, and the search-log methods take
 * the word from searchWordInput.
 */
package com.sysazo.travel.ui.explore.search

import app.collection.PlanMapContract
import app.common.Event2
import app.common.UiResult
import app.repository.EventSender
import app.repository.ShareUrlBuilder
import app.repository.SpotEventLogger
import app.repository.SpotHistoryApi
import app.repository.DalroRelApi
import app.util.ItemBase
import app.util.Logger
import app.util.TextUtil
import bm.a_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import kotlinx.coroutines.launch
import disposables.b_2
import java.time.LocalDate

/**
 * Also acts as the history adapter's listener, so onWordClick and onClearHistory are driven from
 * the history list.
 */
class FreeWordSearchViewModel(
    private val searchHistoryRepository: SpotHistoryApi,
    private val eventLogRepository: EventSender,
    private val spotSearchLogRepository: SpotEventLogger,
    private val feedbackRepository: ShareUrlBuilder,
    private val dalroRelRepository: DalroRelApi,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(),
    SearchWordHistoryAdapter.SearchWordHistoryListener {

    //region プロパティ

    private val mutableWordHistory = MutableLiveData<UiResult<List<String>>>()
    val wordHistory: LiveData<UiResult<List<String>>> = mutableWordHistory

    private val mutableSearchWord = MutableLiveData<Event2<String>>()
    val searchWord: LiveData<Event2<String>> = mutableSearchWord

    /**
     * Exposed as MutableLiveData so the view can write the typed text, while private set stops the
     * holder itself from being replaced. Every search and search log reads the word from here.
     */
    var searchWordInput = MutableLiveData<String>()
        private set

    private val mutableCloseEvent = MutableLiveData<Event2<Unit>>()
    val closeEvent: LiveData<Event2<Unit>> = mutableCloseEvent

    private val mutableClearEvent = MutableLiveData<Event2<Unit>>()
    val clearEvent: LiveData<Event2<Unit>> = mutableClearEvent

    val isTriggerEnabled = dalroRelRepository.isTriggerInitialized

    var hasSearchWord = MediatorLiveData<Boolean>()
        private set
    private val mutableCanSearch = MediatorLiveData<Boolean>()
    val canSearch: LiveData<Boolean> = mutableCanSearch

    private val mutableIsSending = MutableLiveData<Event2<Boolean>>()
    val isSending: LiveData<Event2<Boolean>> = mutableIsSending

    private val mutablePlanAddedEvent = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val planAddedEvent: LiveData<Event2<Pair<String, LocalDate>>> = mutablePlanAddedEvent

    var selectedIndex = 0

    private val mutableOpinionText = MutableLiveData<Event2<String>>()
    val opinionText: LiveData<Event2<String>> = mutableOpinionText

    var location: NTGeoLocation? = null

    // endregion

    // region Rx

    private val disposables = b_2()

    // endregion

    // region 初期化

    init {
        // Both flags drop back to false once the input is cleared
        hasSearchWord.addSource(searchWordInput) { word ->
            if (word.isNullOrEmpty()) hasSearchWord.value = false
        }
        // canSearch only falls to false through its sources, and searchWord is the only place that
        // sets it to true.
        mutableCanSearch.addSource(searchWordInput) { word ->
            if (word.isNullOrEmpty()) mutableCanSearch.value = false
        }
        // A true hasSearchWord forces canSearch to false, and a false value leaves canSearch
        // unchanged.
        mutableCanSearch.addSource(hasSearchWord) { hasWord ->
            if (hasWord) mutableCanSearch.value = false
        }
        // Set after the sources are attached, so both flags start false before any input arrives.
        mutableCanSearch.value = false
        hasSearchWord.value = false
    }

    // endregion

    // region ライフサイクルメソッド

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    // endregion

    // region メソッド

    private fun searchWord(word: String) {
        // The flags are updated before the word event is emitted, so an observer reacting to
        // searchWord already sees canSearch true and hasSearchWord false.
        mutableCanSearch.value = true
        hasSearchWord.value = false
        mutableSearchWord.value = Event2(word)

        // A failure of this repository call is only logged, and the search event above has already
        // been emitted whatever the outcome.
        disposables.b(
            searchHistoryRepository.removeFavoriteSpot(word)
                .n(
                    { }, {
                        Logger.error(Logger.tagOf(FreeWordSearchViewModel::class.java), it.message)
                    }
                )
        )
    }

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    /**
     * Deletes the stored history directly. onClearHistory only signals the view through clearEvent
     * and never calls this method.
     */
    fun deleteAllWordHistory() {
        disposables.b(
            searchHistoryRepository.clearSearchHistory()
                .n(
                    {}, { throwable ->
                        Logger.error(Logger.tagOf(FreeWordSearchViewModel::class.java), throwable.message)
                    }
                )
        )

        // The analytics event is sent straight away, without waiting for the deletion result.
        eventLogRepository.sendEvent(
            R.string.td_category_explore_full_text_search,
            R.string.td_action_explore_full_text_search_delete_all_word_history
        )
    }

    /**
     * Each call registers another subscription with disposables. Its callbacks set wordHistory to
     * Idle, to Success with the list, or to Error carrying a message resource id taken from
     * ApiError.
     */
    fun loadWordHistory() {
        disposables.b(
            searchHistoryRepository.observeFavoriteSpotIds()
                .p(a_2.a())
                .h { mutableWordHistory.value = UiResult.Idle }
                .v({ histories ->
                    mutableWordHistory.value = UiResult.Success(histories)
                }, { throwable ->
                    mutableWordHistory.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    Logger.error(Logger.tagOf(FreeWordSearchViewModel::class.java), throwable.message)
                })
        )
    }

    override fun onPoiRequestClick() {
        viewModelScope.launch {
            runCatching {
                // Set inside runCatching before the fetch, and both outcomes below reset it to
                // false.
                mutableIsSending.value = Event2(true)
                feedbackRepository.fetchShareText(FeedbackType.NEW_SPOT)
            }.onSuccess { text ->
                mutableIsSending.value = Event2(false)
                // A blank text still resets the sending flag but emits no opinion text and sends
                // no analytics event.
                if (text.isNotBlank()) {
                    mutableOpinionText.value = Event2(text)

                    eventLogRepository.sendEvent(R.string.td_category_opinion, R.string.td_action_tap_poi_add_request)
                }
            }.onFailure {
                mutableIsSending.value = Event2(false)
                Logger.error(Logger.tagOf(FreeWordSearchViewModel::class.java), it.message)
            }
        }
    }

    /**
     * Emits planId and date as one Pair event, then sends the open-plan analytics event.
     */
    fun onPlanSelected(planId: String, date: LocalDate) {
        mutablePlanAddedEvent.value = Event2(planId to date)

        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan
        )
    }

    fun requestClose() {
        mutableCloseEvent.value = Event2(Unit)
    }

    fun searchCurrentWord() {
        // A null input means nothing has been typed yet, so the search is skipped without notice.
        val currentWord = searchWordInput.value ?: return
        // The result of TextUtil.trimWhitespace is what gets searched, not the raw input, and a
        // null or empty result stops here. searchWordInput itself keeps the untrimmed text.
        val word = TextUtil.trimWhitespace(currentWord)
        if (word.isNullOrEmpty()) return

        searchWord(word)
    }

    // endregion

    // region SearchWordHistoryListener

    override fun onWordClick(word: String) {
        // Written before searchWord, so the log methods that read searchWordInput report the
        // tapped word and the flag mediators see a non-empty value.
        searchWordInput.value = word
        searchWord(word)

        // Unlike the event in deleteAllWordHistory, this one also passes the tapped word as an
        // extra argument.
        eventLogRepository.sendEvent(
            R.string.td_category_explore_full_text_search,
            R.string.td_action_explore_full_text_search_tap_word_history,
            word
        )
    }

    override fun onClearHistory() {
        // Only signals the view, and no history is removed here.
        mutableClearEvent.value = Event2(Unit)
    }

    // endregion

    fun logSearchResultsDisplayed(spotList: List<SpotData>) {
        // Logs the word, the number of spots shown and a false flag, so an empty list logs a count
        // of 0.
        val word = searchWordInput.value ?: return
        spotSearchLogRepository.logToggleEvent(word, spotList.size, false)
    }

    fun logSpotSelected(element: Pair<SpotData?, List<SpotData>>) {
        val item = element.first
        val list = element.second
        val word = searchWordInput.value ?: return
        // The position is 0 when no spot is given, otherwise the spot's index in list: the third
        // spot gives 2, and a spot missing from list gives -1 from indexOf. The two nulls and the
        // fixed "explore/spot" string are passed unchanged.
        spotSearchLogRepository.logSpotEvent(
            word,
            if (item == null) 0 else list.indexOf(item),
            item,
            list,
            null,
            null,
            "explore/spot"
        )
    }
}
