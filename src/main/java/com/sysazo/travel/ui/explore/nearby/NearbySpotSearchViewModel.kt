/*
 * Backs the nearby spot search screen. It starts observing the stored spot history at construction
 * and publishes Idle, Success or Error through spotsState. It also turns taps from the history
 * list and the search box into Event2 values that the view observes. As the history adapter's
 * listener, it receives row and header clicks in its overridden methods. Each repository stream is
 * passed to disposables.b, and onCleared calls disposables.f(). oneShotLocationPermissionUtils is
 * lateinit and must be assigned before onLocationClick runs, or that call throws.
 */
package com.sysazo.travel.ui.explore.nearby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.repository.EventSender
import app.repository.SpotHistoryApi
import app.repository.UserSessionApi
import app.util.Logger
import app.util.TextUtil
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * 中心地情報の設定値の制作用ViewModel.
 */
internal class NearbySpotSearchViewModel(
    accountRepository: UserSessionApi,
    private val searchHistoryRepository: SpotHistoryApi,
    private val eventLogRepository: EventSender
) : ViewModel(), NearbySpotHistoryAdapter.NearbySpotHistoryListener {

    private val disposables = cm.b_2()

    /**
     * Holds UiResult.Idle, Success with the spot list, or Error carrying a message resource id
     * taken from ApiError.
     */
    private val mutableSpotsState = MutableLiveData<UiResult<List<SpotData>>>()
    val spotsState: LiveData<UiResult<List<SpotData>>> = mutableSpotsState


    /**
     * From here on, each stream carries a user action as an Event2; spotsState is the only one
     * that holds screen state.
     */
    private val mutableSearchStart = MutableLiveData<Event2<Unit>>()
    val searchStart: LiveData<Event2<Unit>> = mutableSearchStart

    private val mutableHomeAddress = MutableLiveData<Event2<Address>>()
    val homeAddress: LiveData<Event2<Address>> = mutableHomeAddress

    private val mutableSelectedSpot = MutableLiveData<Event2<SpotData>>()
    val selectedSpot: LiveData<Event2<SpotData>> = mutableSelectedSpot


    private val mutableSearchWord = MutableLiveData<Event2<String>>()
    val searchWord: LiveData<Event2<String>> = mutableSearchWord

    private val mutableClearInput = MutableLiveData<Event2<Unit>>()
    val clearInput: LiveData<Event2<Unit>> = mutableClearInput

    private val mutableDeleteAllEvent = MutableLiveData<Event2<Unit>>()
    val deleteAllEvent: LiveData<Event2<Unit>> = mutableDeleteAllEvent


    /**
     * Text from the search box; read only when submitSearchWord runs.
     */
    val searchQuery = MutableLiveData<String>()

    /**
     * Read once at construction. If the session has no home area, this is null and onHomeClick
     * emits nothing.
     */
    val currentAddress = accountRepository.homeArea?.address
    lateinit var oneShotLocationPermissionUtils: OneShotLocationPermissionUtils

    init {
        // Loading starts here, so spotsState begins updating as soon as the view model exists.
        loadSearchHistory()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onLocationClick() {
        // searchStart is emitted before the permission request, so observers see it whatever the
        // permission outcome.
        mutableSearchStart.value = Event2(Unit)
        oneShotLocationPermissionUtils.requestPermission()
    }

    /**
     * Three lambdas are given. The one passed to h publishes Idle. The first passed to v publishes
     * each spot list as Success. The second maps the throwable through ApiError to a message id
     * for Error and logs its message.
     */
    private fun loadSearchHistory() {
        disposables.b(
            searchHistoryRepository.observeSpotHistory()
                .p(bm.a_2.a())
                .h { mutableSpotsState.value = UiResult.Idle }
                .v(
                    { spots ->
                        mutableSpotsState.value = UiResult.Success(spots)
                    },
                    {
                        val error = ApiError(it)
                        mutableSpotsState.value = UiResult.Error(error.errorType.messageId)
                        Logger.error(
                            Logger.getTag(NearbySpotSearchViewModel::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    /**
     * A failure of the clear is only logged. The analytics event is sent right after the call is
     * set up, whatever the outcome of the clear.
     */
    fun deleteAllSpotHistory() {
        disposables.b(
            searchHistoryRepository.clearFavoriteSpots()
                .n(
                    { },
                    {
                        Logger.error(
                                Logger.getTag(NearbySpotSearchViewModel::class.java),
                                it.message
                        )
                    }
                )
        )

        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_delete_all_spot_history)
    }


    /**
     * The selection event and analytics go out without waiting for the history write, whose errors
     * are only logged; the analytics label is the spot's name.
     */
    override fun onSpotClick(spot: SpotData) {
        disposables.b(
            searchHistoryRepository.addSpotToHistory(spot)
                .n(
                    { },
                    {
                        Logger.error(
                            Logger.getTag(NearbySpotSearchViewModel::class.java),
                            it.message
                        )
                    }
                )
        )
        mutableSelectedSpot.value = Event2(spot)
        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_tap_spot_history,
                spot.name.get())
    }

    fun submitSearchWord() {
        // Emits nothing when the input is null, the trimmed result is null, or it is empty; only a
        // non-empty trimmed query becomes a searchWord event.
        val query = TextUtil.trimWhitespace(searchQuery.value ?: return) ?: return
        if (query.isEmpty()) return
        mutableSearchWord.value = Event2(query)
    }

    override fun onHomeClick() {
        currentAddress?.let {
            mutableHomeAddress.value = Event2(it)
        }
    }

    fun requestClearInput() {
        mutableClearInput.value = Event2(Unit)
    }

    override fun onDeleteAllClick() {
        // Only emits deleteAllEvent; this method does not clear the history, which is done by
        // deleteAllSpotHistory.
        mutableDeleteAllEvent.value = Event2(Unit)
    }
}
