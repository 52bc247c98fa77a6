/*
 * Holds the state behind a spot detail screen: it gets a SpotData directly, by address code, by
 * transport node id or by spot code, publishes it through spotDataEvent, caches it in the spot
 * repository and sends display logs. Loading progress and errors go to loadingLayoutController.
 * Address and spot loads run as Rx subscriptions kept in disposables, while node loads run in
 * viewModelScope. Adding to a plan and saving a favorite go to the injected delegates and act on
 * the spot currently published. Set ttRecommend, sourceType and kind before calling
 * loadSpotDetail, because the load paths and display logs read them.
 */
package com.sysazo.travel.ui.spot.detail

import analytics.FavoriteState
import analytics.PageType
import analytics.SectionType
import app.collection.PlanMapContract
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.common.Event2 as Event
import app.repository.AddressApi
import app.repository.SpotApi
import app.repository.TransportApi
import app.repository.EventSender
import app.util.Logger
import app.util.RecommendEvent
import app.util.SpotDetailEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingLayoutController
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Calls to SpotAddToPlanContract or ObmeNixContract members on this view model are forwarded to
 * the same delegate objects that addSpotToPlan and addSpotToFavorite call directly.
 */
class SpotDetailViewModel(
    private val spotRepository: SpotApi,
    private val addressRepository: AddressApi,
    private val transportRepository: TransportApi,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), SpotAddToPlanContract by addSpotToPlanDelegate, ObmeNixContract by favoriteSpotDelegate {

    /**
     * Assigned only by loadSpotDetail, and passed to fetchSpotDetail on the spot-code path.
     */
    var source: String? = null
        private set
    /**
     * The code from the last loadSpotDetail call, which may be null; both user-action log events
     * carry it.
     */
    private var query: String? = null
    /**
     * Copied onto the fetched SpotData only on the spot-code path, and always included in the
     * display log.
     */
    var ttRecommend: Boolean = false

    var selectedPlanId: String? = null
    var selectedDate: LocalDate? = null
    var dateSelected = false
    var memo: String? = null
    var planOpened = false
    var reserved = false
    /**
     * Cleared in onCleared so that pending address or spot subscriptions stop updating state after
     * the view model is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Wrapped in Event so that observers can treat each plan-added notice as a one-shot.
     */
    private val _planDateEvent = MutableLiveData<Event<Pair<String, LocalDate>>>()
    val planDateEvent: LiveData<Event<Pair<String, LocalDate>>> = _planDateEvent
    /**
     * Holds the spot currently shown; while it is null, addSpotToPlan and addSpotToFavorite return
     * without doing anything.
     */
    private val _spotDataEvent = MutableLiveData<SpotData>()
    val spotDataEvent: LiveData<SpotData> = _spotDataEvent
    val loadingLayoutController = LoadingLayoutController()
    var sourceType: PageType = PageType.OTHER
    var kind: SectionType = SectionType.OTHER
    val toastEvent = MutableLiveData<Event<Int>>()

    /**
     * Reads the LiveData value, so it must run after that value has been assigned.
     */
    private fun saveSpotData() {
        _spotDataEvent.value?.let { spotRepository.cacheSpot(it) }
    }

    private fun loadAddress(code: String) {
        // observeOn moves the result to the main thread, which assigning LiveData value requires,
        // and doOnSubscribe shows loading before the request starts.
        disposables.add(addressRepository.fetchAddress(code, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingLayoutController.showLoading(R.string.cmn_loading)
            }
            .subscribe({ addressList ->
                val address = addressList.items?.firstOrNull()
                if (address != null) {
                    loadingLayoutController.setStatus(LoadingLayout.LoadingState.Hidden)
                    val spotData = address.spotData
                    _spotDataEvent.value = spotData
                    saveSpotData()
                    eventLogRepository.sendEvent(R.string.td_category_spot_detail, R.string.td_action_display_page, spotData.name.get())
                    clearDalroRelInterestedLog()
                    logSpotDisplayAction()
                } else {
                    loadingLayoutController.showError(R.string.cmn_server_error_message)
                }
            }, {
                // ApiError maps the throwable to the message resource shown in the error layout.
                loadingLayoutController.showError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(SpotDetailViewModel::class.java), it.message)
            }))
    }

    private fun loadSpotData(code: String) {
        disposables.add(spotRepository.fetchSpotDetail(code, source)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingLayoutController.showLoading(R.string.cmn_loading) }
            .subscribe({ spotData ->
                if (spotData != null) {
                    loadingLayoutController.setStatus(LoadingLayout.LoadingState.Hidden)
                    // Applied before publishing, so observers and the cached copy already carry
                    // the flag.
                    spotData.isTtRecommend = ttRecommend
                    _spotDataEvent.value = spotData
                    saveSpotData()
                    eventLogRepository.sendEvent(R.string.td_category_spot_detail, R.string.td_action_display_page, spotData.name.get())
                    clearDalroRelInterestedLog()
                    logSpotDisplayAction()
                } else {
                    loadingLayoutController.showError(R.string.cmn_server_error_message)
                }
            }, {
                loadingLayoutController.showError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(SpotDetailViewModel::class.java), it.message)
            }))
    }

    private fun fetchTransportNode(nodeId: String) {
        // runCatching also covers showLoading, so any exception from it or from the fetch goes to
        // onFailure.
        viewModelScope.launch {
            runCatching {
                loadingLayoutController.showLoading(R.string.cmn_loading)
                transportRepository.fetchTransportNodeDetail(nodeId)
            }.onSuccess {
                val transportNode = it.items?.firstOrNull()
                if (transportNode != null) {
                    loadingLayoutController.setStatus(LoadingLayout.LoadingState.Hidden)

                    // Unlike the other load paths, this one sends only the display-page event and
                    // does not call clearDalroRelInterestedLog or logSpotDisplayAction.
                    _spotDataEvent.value = transportNode.convertToSpotData()
                    saveSpotData()
                    eventLogRepository.sendEvent(R.string.td_category_spot_detail, R.string.td_action_display_page, transportNode.name.get())
                } else {
                    loadingLayoutController.showError(R.string.cmn_server_error_message)
                }
            }.onFailure {
                loadingLayoutController.showError(ApiError(it).errorType.messageId)
                Logger.error(Logger.getTag(SpotDetailViewModel::class.java), it.message)
            }
        }
    }

    /**
     * viewModelScope coroutines are cancelled by ViewModel itself, so only the Rx subscriptions
     * need clearing here.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun clearDalroRelInterestedLog() {
        dalroRelUserActionLogDelegate.clearInterestedLogs()
    }

    /**
     * spotData takes precedence over everything else. For example, (null, "A1", ADDRESS, s) loads
     * an address and (null, "A1", null, s) loads spot detail. A null code with no spotData starts
     * no load, but query and source are still overwritten.
     */
    fun loadSpotDetail(spotData: SpotData?, code: String?, spotDataType: SpotDataType?, source: String?) {
        query = code
        this.source = source
        when {
            spotData != null -> {
                _spotDataEvent.value = spotData
                saveSpotData()
                eventLogRepository.sendEvent(R.string.td_category_spot_detail, R.string.td_action_display_page, spotData.name.get())
                clearDalroRelInterestedLog()
                logSpotDisplayAction()
            }
            spotDataType == SpotDataType.ADDRESS -> code?.let(::loadAddress)
            spotDataType == SpotDataType.NODE -> code?.let(::fetchTransportNode)
            else -> code?.let(::loadSpotData)
        }
    }

    fun addSpotToPlan() {
        // The repository event is sent only when the delegate was actually asked to open the page.
        val spotData = spotDataEvent.value ?: return
        addSpotToPlanDelegate.openAddSpotToPlanPage(spotData, selectedPlanId)
        eventLogRepository.sendEvent(R.string.td_category_spot_detail, R.string.td_action_spot_detail_add_to_plan)
    }

    fun showPlanAdded(planId: String, date: LocalDate) {
        // The pair lets the observer open the given plan at the given date.
        _planDateEvent.value = Event(planId to date)
        eventLogRepository.sendEvent(R.string.td_category_add_spot_to_plan_toast, R.string.td_action_tap_open_plan)
    }

    fun addSpotToFavorite() {
        val spotData = spotDataEvent.value ?: return
        favoriteSpotDelegate.requestSaveSpot(spotData)
    }

    fun logSpotTriggerAction(spotData: SpotData) {
        // The favorite state is built from the negation of the repository's visited check for this
        // spot.
        val isVisited = spotRepository.isSpotVisited(spotData)
        dalroRelUserActionLogDelegate.logUserAction(
            SpotDetailEvent(
                query,
                FavoriteState.fromBoolean(!isVisited),
                kind
            )
        )
    }

    /**
     * Uses the published spot's category name, which is null when no spot has been published yet.
     */
    fun logSpotDisplayAction() {
        dalroRelUserActionLogDelegate.logUserAction(
            RecommendEvent(
                query,
                ttRecommend,
                sourceType,
                kind,
                spotDataEvent.value?.category?.name
            )
        )
    }

}
