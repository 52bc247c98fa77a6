/*
 * Holds the state of a map search settings screen (typed keyword, interest label, search range and
 * locations) and turns user actions into LiveData values the UI observes. Input arrives through
 * public methods and the two adapter listener callbacks. performSearch checks that some search
 * condition exists, publishes the word, saves it to history and sends analytics.
 * searchAutoComplete fetches suggestions, ignores replies to outdated queries, and arms a single
 * search log that onSpotSelected consumes when a result is tapped. Every subscription is passed to
 * disposables, and history loading starts from init.
 */
package com.sysazo.travel.ui.map.search

import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.common.UiResult
import app.favorite.list.AutoCompleteAdapter
import app.repository.EventSender
import app.repository.ShareUrlBuilder
import app.repository.SpotApi
import app.repository.SpotEventLogger
import app.repository.SpotHistoryApi
import app.util.Logger
import app.util.TextUtil
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Implements both adapter listeners, so taps on history rows and autocomplete rows call straight
 * into onWordClick, onClearHistory and onSpotSelected.
 */
class MapSearchSettingsViewModel(
    private val searchHistoryRepository: SpotHistoryApi,
    private val spotRepository: SpotApi,
    private val eventLogRepository: EventSender,
    private val spotSearchLogRepository: SpotEventLogger,
    private val feedbackRepository: ShareUrlBuilder
) : ViewModel(),
    SearchWordHistoryAdapter.SearchWordHistoryListener,
    AutoCompleteAdapter.AutoCompleteListener {

    /**
     * Normalized query whose autocomplete request last succeeded; searchAutoComplete skips a
     * repeat of it, and every tap that clears it forces the next identical query to fetch again.
     */
    private var lastSearchedWord: String? = null
    /**
     * Most recent query that passed the length check; replies for any other query are ignored, so
     * an older reply arriving late cannot overwrite newer results.
     */
    private var latestAutoCompleteQuery: String? = null
    var selectedPlace: String? = null
    private val disposables = cm.b_2()

    private val mutableSuggestions = MutableLiveData<UiResult<List<String>>>()
    val suggestionsLiveData: LiveData<UiResult<List<String>>> get() = mutableSuggestions

    private val mutableAutoCompleteSpots = MutableLiveData<UiResult<List<AutoCompleteSpot>>>()
    val autoCompleteLiveData: LiveData<UiResult<List<AutoCompleteSpot>>> =
        mutableAutoCompleteSpots

    private val mutableClearInputEvent = MutableLiveData<Event2<Unit>>()
    val clearInputLiveData: LiveData<Event2<Unit>> get() = mutableClearInputEvent

    private val mutableSearchEvent = MutableLiveData<Event2<Unit>>()
    val searchEventLiveData: LiveData<Event2<Unit>> get() = mutableSearchEvent

    private val mutableHistoryEvent = MutableLiveData<Event2<Unit>>()
    val clearHistoryEvent: LiveData<Event2<Unit>> = mutableHistoryEvent

    private val mutableSearchedWord = MutableLiveData<Event2<String?>>()
    val searchedWordLiveData: LiveData<Event2<String?>> get() = mutableSearchedWord

    private val mutableSelectedSpot = MutableLiveData<Event2<AutoCompleteSpot>>()
    val selectedSpotLiveData: LiveData<Event2<AutoCompleteSpot>> =
        mutableSelectedSpot

    var searchNote: String? = null

    var selectedSpotData: SpotData? = null

    /**
     * Raw text of the search box, read by performSearch and onSpotSelected; searchKeywordState
     * returns this same object.
     */
    val searchKeyword = MutableLiveData<String>()
    val searchKeywordState: MutableLiveData<String> get() = searchKeyword

    private val mutableSearchedWordState = MutableLiveData<Event2<String>>()
    val wordSearchLiveData: LiveData<Event2<String>> get() = mutableSearchedWordState

    private val mutableSearchTrigger = MutableLiveData<Event2<Unit>>()
    val searchTriggerLiveData get() = mutableSearchTrigger as LiveData<Event2<Unit>>

    private val mutableWordMessage = MutableLiveData<Event2<String?>>()
    val searchWordLiveData: LiveData<Event2<String?>> get() = mutableWordMessage

    private val mutableErrorMessage = MutableLiveData<Event2<Int>>()
    val limitLiveData: LiveData<Event2<Int>> get() = mutableErrorMessage

    private val mutableDeleteEvent = MutableLiveData<Event2<Unit>>()
    val deleteEventLiveData: LiveData<Event2<Unit>> get() = mutableDeleteEvent

    private val mutableLoading = MutableLiveData<Event2<Boolean>>()
    val loadingLiveData: LiveData<Event2<Boolean>> get() = mutableLoading

    private val mutableSearchMode = MutableLiveData<SearchRange>()
    val searchMode get() = mutableSearchMode as MutableLiveData<SearchRange>

    val interestLabelState = MutableLiveData<InterestLabel?>()
    private val addressAreaState = MutableLiveData<AddressArea?>()
    val addressAreaLiveData get() = addressAreaState as MutableLiveData<AddressArea?>

    private val mutableIsWordAvailable = MutableLiveData<Boolean>()
    val isWordAvailable get() = mutableIsWordAvailable as MutableLiveData<Boolean>

    private val searchLimitState = MutableLiveData<Int>()
    val limitState get() = searchLimitState as MutableLiveData<Int>

    private val mutableSearchHistory = MutableLiveData<List<String>>()

    /**
     * Autocomplete results converted to SpotData, replaced on each successful reply;
     * onSpotSelected reports the tapped spot's index within this list.
     */
    private val autoCompleteSpotData = ArrayList<SpotData>()
    private val searchRange = MutableLiveData<Range<Int>>()
    private val mutableSearchKeyword = MutableLiveData<String?>()

    /**
     * Must be assigned before anything reads it in MAP_AREA mode, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapCenterLocation: NTGeoLocation
    var nearMeLocation: NTGeoLocation? = null
    var selectedDate: LocalDate? = null

    var hasSearchCondition = false

    /**
     * MAP_AREA uses the map center; every other mode, UNSPECIFIED included, falls back to
     * nearMeLocation, which may be null.
     */
    val searchLocation: NTGeoLocation?
        get() = if (mutableSearchMode.value == SearchRange.MAP_AREA) {
            mapCenterLocation
        } else {
            nearMeLocation
        }

    init {
        // UNSPECIFIED mode together with a null label makes performSearch reject a search until a
        // word, label or range is chosen; history loading runs last, after these defaults are set.
        mutableSearchMode.value = SearchRange.UNSPECIFIED
        interestLabelState.value = null
        mutableIsWordAvailable.value = false
        searchLimitState.value = 2000
        loadSearchHistory()
    }

    /**
     * Returns null both when the keyword is null and when trimming leaves an empty string, so
     * callers need only a null check.
     */
    private fun getTrimmedWord(): String? =
        TextUtil.trimWhitespace(searchKeyword.value)
            ?.takeIf { it.isNotEmpty() }

    private fun onSearchComplete() {}

    private fun onDeleteAllComplete() {}

    private fun performSearch() {
        val word = getTrimmedWord()
        val isSearchWordEmpty = word == null
        val isLabelNull = interestLabelState.value == null
        val isSearchModeUnspecified = mutableSearchMode.value == SearchRange.UNSPECIFIED

        // Rejects only when no condition exists at all. Setting any one of them, for example mode
        // NEAR_ME with an empty box, lets the search go ahead with a null word.
        if (isSearchWordEmpty && isLabelNull && isSearchModeUnspecified) {
            // An empty box gets the missing-condition message; text that trims to nothing, such as
            // three spaces, gets the whitespace message instead.
            if (searchKeyword.value.isNullOrEmpty()) {
                mutableErrorMessage.value = Event2(R.string.map_free_word_search_error_condition)
            } else {
                if (getTrimmedWord().isNullOrEmpty()) {
                    mutableErrorMessage.value = Event2(R.string.map_free_word_search_error_space)
                }
            }
            return
        }
        // hasSearchCondition decides which observer receives the word: searchWordLiveData when
        // true, searchedWordLiveData otherwise.
        if (hasSearchCondition) {
            mutableWordMessage.value = Event2(word)
        } else {
            mutableSearchedWord.value = Event2(word)
        }

        // Only a non-empty word is stored in history; a failed save is only logged, through
        // SearchErrorLogger.
        if (!word.isNullOrEmpty()) {
            disposables.b(
                searchHistoryRepository.addFavoriteSpot(word)
                    .subscribe(
                        { onSearchComplete() },
                        SearchErrorLogger
                    )
            )
        }

        // Sent for every search that passes the guard, with a null word when nothing was typed.
        eventLogRepository.sendEvent(
            R.string.td_category_map_search,
            R.string.td_action_search,
            word
        )
    }

    /**
     * Suggestions become Idle on subscribe, then Success with each emitted list, or Error carrying
     * the message id taken from ApiError.
     */
    private fun loadSearchHistory() {
        disposables.b(
            searchHistoryRepository.observeViewHistoryIds()
                .p(bm.a_2.a())
                .doOnSubscribe { mutableSuggestions.setValue(UiResult.Idle) }
                .subscribe(
                    { items -> mutableSuggestions.setValue(UiResult.Success(items)) },
                    { error ->
                        mutableSuggestions.setValue(
                            UiResult.Error(ApiError(error).errorType.messageId)
                        )
                        Logger.error(
                            Logger.getTag(
                                MapSearchSettingsViewModel::class.java
                            ), error.message
                        )
                    }
                )
        )
    }



    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Set after each successful autocomplete reply and cleared after one spot-selection log, so
     * only the first tap on a given result set is logged.
     */
    private var isSearchLogPending = false

    /**
     * The spot is published and both analytics events are sent before the search log, so they
     * happen even when that log is skipped.
     */
    override fun onSpotSelected(spot: AutoCompleteSpot) {
        lastSearchedWord = null
        mutableSelectedSpot.value = Event2(spot)
        eventLogRepository.sendErrorEvent(spot.code)
        eventLogRepository.sendEvent(
            R.string.td_category_map_search,
            R.string.td_action_map_search_tap_auto_complete,
            spot.name
        )
        val spotData = spot.convertToSpotData()

        if (isSearchLogPending) {
            // When the keyword is null the method returns here and the flag stays set. indexOf
            // compares with equals and gives -1 if no equal SpotData is in the list.
            spotSearchLogRepository.logSpotEvent(
                searchKeywordState.value ?: return,
                autoCompleteSpotData.indexOf(spotData),
                spotData,
                autoCompleteSpotData,
                null,
                "autocomplete",
                "map/spot"
            )
            isSearchLogPending = false
        }
    }

    override fun onPoiRequestClick() {
        lastSearchedWord = null
        // Loading is switched on before the fetch and off again on both success and failure.
        viewModelScope.launch {
            runCatching {
                mutableLoading.value = Event2(true)
                feedbackRepository.fetchShareText(FeedbackType.NEW_SPOT)
            }.onSuccess { shareText ->
                mutableLoading.value = Event2(false)
                // A blank share text publishes nothing and sends no analytics event.
                if (shareText.isNotBlank()) {
                    mutableSearchedWordState.value = Event2(shareText)
                    eventLogRepository.sendEvent(
                        R.string.td_category_opinion,
                        R.string.td_action_tap_poi_add_request
                    )
                }
            }.onFailure { error ->
                mutableLoading.value = Event2(false)
                // runCatching also catches cancellation, so it is rethrown to let the coroutine
                // cancel when viewModelScope is cleared.
                if (error is CancellationException) throw error
                Logger.error(
                    Logger.getTag(MapSearchSettingsViewModel::class.java), error.message
                )
            }
        }
    }

    fun requestSearch() {
        mutableSearchEvent.value = Event2(Unit)
    }

    fun onHistoryTapped() {
        // Clearing lastSearchedWord makes the next autocomplete for the same text fetch again
        // instead of being skipped.
        lastSearchedWord = null
        mutableHistoryEvent.value = Event2(Unit)
    }

    fun onClickSearch() {
        performSearch()
    }

    fun clearSearchInput() {
        lastSearchedWord = null
        mutableClearInputEvent.value = Event2(Unit)
    }

    fun requestTopSpots() {
        mutableSearchTrigger.value = Event2(Unit)
    }

    /**
     * Example: " a " trims to one character, so state resets and nothing is fetched; "ab" passes,
     * becomes the latest query, and is fetched unless "ab" was the last successful query.
     */
    fun searchAutoComplete(query: String?) {
        val normalized = TextUtil.trimWhitespace(query)
        // Auto-complete needs at least two characters
        if (normalized == null || normalized.length < 2) {
            mutableIsWordAvailable.value = false
            lastSearchedWord = null
            latestAutoCompleteQuery = null
            return
        }
        latestAutoCompleteQuery = normalized
        if (normalized == lastSearchedWord) return

        // NEAR_ME and UNSPECIFIED search around nearMeLocation, MAP_AREA around the map center,
        // and any other mode sends a null location.
        val location = when (mutableSearchMode.value) {
            SearchRange.NEAR_ME,
            SearchRange.UNSPECIFIED -> nearMeLocation

            SearchRange.MAP_AREA -> mapCenterLocation

            else -> null
        }
        disposables.b(
            spotRepository.autoCompleteSpots(normalized, location)
                .m(bm.a_2.a())
                .doOnSubscribe {
                    mutableAutoCompleteSpots.setValue(UiResult.Idle)
                }
                .subscribe(
                    { items ->
                        if (normalized != latestAutoCompleteQuery) return@subscribe
                        // An empty list leaves the previous Success value in place and only marks
                        // the word unavailable.
                        if (items.isNotEmpty()) {
                            mutableAutoCompleteSpots.value = UiResult.Success(items)
                            mutableIsWordAvailable.value = true
                        } else {
                            mutableIsWordAvailable.value = false
                        }
                        // The query is recorded only after a reply arrives, so a failed query can
                        // be retried with the same text.
                        lastSearchedWord = normalized

                        autoCompleteSpotData.clear()
                        autoCompleteSpotData.addAll(
                            items.map { it.convertToSpotData() }
                        )

                        isSearchLogPending = true
                    },
                    { error ->
                        if (normalized != latestAutoCompleteQuery) return@subscribe
                        // A failure clears lastSearchedWord, so typing the same text again sends a
                        // new request.
                        mutableIsWordAvailable.value = false
                        lastSearchedWord = null
                        mutableAutoCompleteSpots.value = UiResult.Error(
                            ApiError(error).errorType.messageId
                        )
                        Logger.error(
                            Logger.getTag(
                                MapSearchSettingsViewModel::class.java
                            ), error.message
                        )
                    }
                )
        )
    }

    /**
     * The analytics event is sent right after subscribing, without waiting for the clear to
     * finish; errors go to DeleteHistoryErrorLogger.
     */
    fun deleteAllHistory() {
        disposables.b(
            searchHistoryRepository.clearViewHistory()
                .subscribe(
                    { onDeleteAllComplete() },
                    DeleteHistoryErrorLogger
                )
        )
        eventLogRepository.sendEvent(
            R.string.td_category_map_search,
            R.string.td_action_map_search_tap_delete_all_history
        )
    }

    override fun onWordClick(word: String) {
        // The keyword must be set first because performSearch reads it from searchKeyword; the tap
        // is logged even when the search is rejected.
        searchKeyword.value = word
        performSearch()
        eventLogRepository.sendEvent(
            R.string.td_category_map_search,
            R.string.td_action_map_search_tap_history,
            word
        )
    }

    /**
     * Only signals the UI; the history itself is removed by deleteAllHistory.
     */
    override fun onClearHistory() {
        mutableDeleteEvent.value = Event2(Unit)
    }

    companion object
}
