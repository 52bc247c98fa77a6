/*
 * Loads recommended spots for a free-word keyword from the DalroRel API and publishes them through
 * LiveData, while a LoadingState object tracks loading, hidden and error display. Callers must set
 * keyword before calling refresh, because loading returns early without one. Spot taps, clicks and
 * long presses arrive through the listener interface. Taps publish a selection event and log the
 * position, clicks go to the favorite delegate, and long presses go to the add-to-plan delegate.
 * Those two delegates also back the contracts the class implements by delegation, and user
 * actions, including the search result count, are logged through the PlanMapContract delegate.
 */
package com.sysazo.travel.ui.dalrorel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.FavoriteState
import analytics.SectionType
import app.collection.PlanMapContract
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.common.Event2
import app.repository.EventLogRepository
import app.repository.SpotRepository
import app.repository.DalroRelApi
import app.dalrorel.di.DalroRelSpotActionListener
import app.util.ItemBase
import app.util.Logger
import app.util.SearchResultEvent
import app.util.SpotDetailEvent
import app.util.DalroRelTapEvent
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState

class DalroRelFreeWordSpotListViewModel(
    private val spotRepository: SpotRepository,
    private val eventLogRepository: EventLogRepository,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val dalroRelRepository: DalroRelApi,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(),
    DalroRelSpotActionListener,
    SpotAddToPlanContract by addSpotToPlanDelegate,
    ObmeNixContract by favoriteSpotDelegate {

    /**
     * Must be set before refresh; while it is null, loading does nothing and the list keeps its
     * previous value.
     */
    var keyword: String? = null
    var selectedSpot: DalroRelRecommendSpot? = null

    private val disposables = cm.b_2()

    private val loadingLayout = LoadingState()

    /**
     * 選択されたスポット情報を保持します.
     */
    private val mutableSpotEvent = MutableLiveData<Event2<DalroRelRecommendSpot>>()

    /**
     * Read-only view of the selection; a new Event2 is posted on every tap, even for the same
     * spot.
     */
    val spotEvent: LiveData<Event2<DalroRelRecommendSpot>> = mutableSpotEvent

    /**
     * スポット一覧情報を保持します.
     */
    private val mutableSpotList = MutableLiveData<List<DalroRelRecommendSpot>>()

    /**
     * Read-only view of the loaded spots; it stays unset until the first successful non-null
     * response.
     */
    val spotList: LiveData<List<DalroRelRecommendSpot>> = mutableSpotList

    /**
     * キーワードに紐づく
     * レコメンドスポットを取得します.
     */
    private fun loadSpots() {
        // Shadows the property so the non-null value is captured for this request, and a later
        // change to keyword does not affect it.
        val keyword = keyword ?: return
        val fetchRecommendSpots = dalroRelRepository
            .fetchRecommendSpots(keyword)
            .m(bm.a_2.a())
            .f { loadingLayout.showLoading(R.string.cmn_loading) }
        disposables.b(fetchRecommendSpots
            .r({ response ->
                if (response != null) {
                    loadingLayout.setStatus(LoadingLayout.LoadingState.Hidden)
                    mutableSpotList.value = response
                    logAction(SearchResultEvent(response.size))
                } else {
                    loadingLayout.showError(R.string.cmn_server_error_message)
                }
            }, { e ->
                loadingLayout.showError(ApiError(e).errorType.messageId)
                // Falls back to the repository's triggerKey as the log text when the throwable has
                // no message.
                Logger.error(Logger.getTag(DalroRelFreeWordSpotListViewModel::class.java), e.message ?: dalroRelRepository.triggerKey)
            }))
    }

    fun logAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun unlinkSpot(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    fun refresh() {
        loadSpots()
    }

    /**
     * 選択されたスポットを通知し、タップをログ送信します.
     */
    override fun onSpotPositionClicked(ttSpot: DalroRelRecommendSpot, position: Int) {
        val event = Event2(ttSpot)
        mutableSpotEvent.value = event
        // The adapter position is logged, not a spot id.
        logAction(DalroRelTapEvent(position))
    }

    override fun onSpotClicked(ttSpot: DalroRelRecommendSpot) {
        favoriteSpotDelegate.requestSaveSpot(ttSpot.toSpotData)
    }

    override fun onSpotLongPressed(ttSpot: DalroRelRecommendSpot) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(ttSpot.toSpotData, null)
    }

    /**
     * スポットに関する操作ログを送信します.
     */
    fun logSpotTap(spot: SpotData) {
        val isFavorite = spotRepository.isSpotVisited(spot)
        dalroRelUserActionLogDelegate.logUserAction(
            SpotDetailEvent(
                spot.code,
                FavoriteState.fromBoolean(!isFavorite),
                SectionType.SECTION_FREEWORD_TT_SPOT
            )
        )
    }

    fun getLoadingLayout() = loadingLayout
}
