/*
 * Backs the spot detail summary screen. loadSpot stores the spot and starts several RxJava
 * requests, for transport nodes, congestion, nearby spots and, when the trigger is initialized,
 * model plans and an evaluation; each result is pushed into its own LiveData on the main thread.
 * The view's callbacks from SpotDetailSummaryView and ExternalServiceListener become Event-wrapped
 * LiveData values, often together with an analytics log. Every subscription goes into one
 * container that is cleared in onCleared. loadSpot must run before any callback that reads
 * spotData.
 */
package com.sysazo.travel.ui.spot.detail.summary

import analytics.ContentType
import analytics.Rating
import analytics.SectionType
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.PlanMapContract
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.SpotCongestion
import com.sysazo.travel.data.server.mocha.Affiliate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.Review
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.Event2 as Event
import app.spot.detail.SpotDetailSummaryView
import app.plan.dialog.SearchService
import disposables.b_2 as CompositeDisposable
import app.headers.ContentsPage
import kotlinx.coroutines.launch
import io.reactivex.Single
import app.repository.EventSender
import app.repository.ValroZoApi
import app.repository.ShareUrlBuilder
import app.repository.SpotApi
import app.repository.TransportApi
import app.repository.DalroRelApi
import io.reactivex.android.schedulers.AndroidSchedulers
import tracking.event.Analytics
import tracking.event.TrackingEvent
import app.util.ExternalServiceAdapter
import app.util.ItemBase
import app.util.Logger
import app.util.SpotEvaluationEvent

/**
 * Each repository is a constructor dependency. The view model holds no view reference and talks to
 * the screen only through the LiveData properties below.
 */
class SpotDetailSummaryViewModel(
    private val spotRepository: SpotApi,
    private val transportRepository: TransportApi,
    private val valroZoRepository: ValroZoApi,
    private val eventLogRepository: EventSender,
    private val feedbackRepository: ShareUrlBuilder,
    private val dalroRelRepository: DalroRelApi,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(),
    SpotDetailSummaryView,
    ExternalServiceAdapter.ExternalServiceListener {

    /**
     * Assigned only in loadSpot; showEmpty, showImage, onServiceSelected and the private loaders
     * read it directly and throw if it is read before then.
     */
    lateinit var spotData: SpotData
    /**
     * Nullable view of spotData, so callers can check whether loadSpot has run without hitting the
     * lateinit exception.
     */
    val spot: SpotData? get() = if (::spotData.isInitialized) spotData else null
    var sourceName: String? = null
        private set
    /**
     * Changed only inside loadSpot, and only when the trigger is initialized; otherwise it keeps
     * its last value, which starts as false.
     */
    private var dalroRelEnabled: Boolean = false
    /**
     * Read only when a successful evaluation post is logged as a SpotEvaluationEvent.
     */
    var transitionFromSection : SectionType = SectionType.OTHER
        private set

    private val compositeDisposable = CompositeDisposable()
    // UI操作
    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    /**
     * Each stream pairs a private MutableLiveData with a read-only public getter; one-shot actions
     * are wrapped in Event, while screen data is held as plain values.
     */
    val refreshLive: LiveData<Event<Unit>> get() = _refreshEvent

    private val _fragmentEvent = MutableLiveData<Event<Unit>>()
    /**
     * Posted by both showMap and showCategory, so observers cannot tell the two taps apart from
     * this stream alone.
     */
    val detailCardLive: LiveData<Event<Unit>> get() = _fragmentEvent

    private val _urlEvent = MutableLiveData<Event<Pair<String, Int?>>>()
    /**
     * The second value is an optional string resource; only showError supplies one, and every
     * other sender passes null.
     */
    val urlLive: LiveData<Event<Pair<String, Int?>>> get() = _urlEvent

    private val _selectServiceEvent = MutableLiveData<Event<SearchService>>()
    val externalServiceLive: LiveData<Event<SearchService>> get() = _selectServiceEvent

    private val _reviewEvent = MutableLiveData<Event<Review>>()
    val reviewLive: LiveData<Event<Review>> get() = _reviewEvent

    private val _shareEvent = MutableLiveData<Event<String>>()
    val shareTextLive: LiveData<Event<String>> get() = _shareEvent

    private val _poiRequestEvent = MutableLiveData<Event<String>>()
    val poiRequestLive: LiveData<Event<String>> get() = _poiRequestEvent

    private val _participationEvent = MutableLiveData<Event<String>>()
    val spotCodeLive: LiveData<Event<String>> get() = _participationEvent

    private val _imageEvent = MutableLiveData<Event<Pair<List<Image>, Int?>>>()
    val imagePositionLive: LiveData<Event<Pair<List<Image>, Int?>>> get() = _imageEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissLive: LiveData<Event<Unit>> get() = _dismissEvent

    private val _sendingStatusEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Set to true just before the share text fetch and to false once it finishes, whether it
     * succeeded or failed.
     */
    val sendingLive: LiveData<Event<Boolean>> get() = _sendingStatusEvent

    // 見るデータ
    private val _nearbySpotsData = MutableLiveData<List<SpotData>>()
    /**
     * Only written for a non-empty result, so an empty or failed load leaves any earlier list in
     * place.
     */
    val nearbySpotsLive: LiveData<List<SpotData>> get() = _nearbySpotsData

    private val _congestionData = MutableLiveData<SpotCongestion>()
    val congestionLive: LiveData<SpotCongestion> get() = _congestionData

    private val _nearbyTrainData = MutableLiveData<TransportNodeItem>()
    val nearbyTrainLive: LiveData<TransportNodeItem> get() = _nearbyTrainData

    private val _nearbyBusData = MutableLiveData<TransportNodeItem>()
    val nearbyBusLive: LiveData<TransportNodeItem> get() = _nearbyBusData

    private val _valroZoSelectedEvent = MutableLiveData<Event<String>>()
    val selectedPlanIdLive: LiveData<Event<String>> get() = _valroZoSelectedEvent

    private val _valroZoData = MutableLiveData<ValroZo>()
    val modelPlansLive: LiveData<ValroZo> get() = _valroZoData

    private val _dalroRelErrorEvent = MutableLiveData<Event<Int>>()
    val errorMessageIdLive: LiveData<Event<Int>> get() = _dalroRelErrorEvent

    /**
     * Starts at NORMAL; updateFavoriteState compares the requested rating against this value to
     * decide whether to post.
     */
    private val _evaluationData = MutableLiveData<Rating>(Rating.NORMAL)
    val evaluationLive: LiveData<Rating> get() = _evaluationData

    val isDalroRelEnabled get() = dalroRelEnabled

    override fun showSpot(spot: SpotData) {
        val successMessage = feedbackRepository.buildSpotUrl(spot)
        _shareEvent.value = Event(successMessage)
    }

    override fun showCategory(nodeType: StopType) {
        _fragmentEvent.value = Event(Unit)

        // Other stop types return here, after detailCardLive has already fired, so they send no
        // analytics event.
        val (value, action) = when (nodeType) {
            StopType.TRAIN -> Pair(
                nearbyTrainLive.value?.name?.get(),
                R.string.td_action_spot_detail_tap_nearby_station
            )
            StopType.BUS -> Pair(
                nearbyBusLive.value?.name?.get(),
                R.string.td_action_spot_detail_tap_nearby_bus_stop
            )
            else -> return
        }

        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail,
            action,
            value
        )
    }

    override fun showEmpty() {
        // With no TripAdvisor URL, nothing is emitted.
        val spotInfoSite = spotData.tripAdvisor?.webUrl ?: return
        _urlEvent.value = Event(Pair(spotInfoSite, null))
    }

    override fun showError() {
        val congestionSite = ContentsPage.SPOT_CONGESTION.path.toString()
        // Opens the shared congestion page and attaches a notice string to show with it.
        _urlEvent.value = Event(Pair(congestionSite, R.string.spot_detail_congestion_notice))
    }

    override fun onServiceSelected(type: SearchService) {
        _selectServiceEvent.value = Event(type)
        // Two logs go out per selection: a progress event labelled with the service, then an event
        // carrying the spot name.
        eventLogRepository.sendProgressEvent(
            R.string.td_category_spot_detail,
            R.string.td_action_tap_external_service,
            type.getLabelResId()
        )
        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail,
            R.string.td_action_tap_external_service_search_spot,
            spotData.name.get()
        )
    }

    override fun refresh() {
        _refreshEvent.value = Event(Unit)
    }

    override fun showAffiliate(affiliate: Affiliate) {
        val url = affiliate.url ?: return
        _urlEvent.value = Event(Pair(url, null))
    }

    override fun showMap() {
        _fragmentEvent.value = Event(Unit)
    }

    override fun showReview(review: Review) {
        _reviewEvent.value = Event(review)
    }

    override fun showSpotName(url: String) {
        // The frm parameter is appended after any query parameters the URL already has; existing
        // ones are kept.
        val areaTopUrl = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("frm", "travel_app_spot_detail")
            .build()
            .toString()
        _urlEvent.value = Event(Pair(areaTopUrl, null))
    }

    override fun onCleared() {
        super.onCleared()
        // Every subscription made by the loaders and postEvaluation was added to this container.
        compositeDisposable.clear()
    }

    override fun showLoading() {
        _dismissEvent.value = Event(Unit)
    }

    override fun clearContent() {
        viewModelScope.launch {
            // The true status is set inside runCatching, so the status and the fetch share one
            // failure path.
            val successMessage = runCatching {
                _sendingStatusEvent.value = Event(true)
                feedbackRepository.fetchShareText(FeedbackType.NEW_SPOT)
            }
            // Outside runCatching, so the sending indicator is always turned off, even when the
            // fetch threw.
            _sendingStatusEvent.value = Event(false)

            successMessage.getOrNull()?.let {
                // A failed fetch (null) or blank text emits nothing and logs nothing.
                if (it.isNotBlank()) {
                    _poiRequestEvent.value = Event(it)
                    eventLogRepository.sendEvent(
                        R.string.td_category_opinion,
                        R.string.td_action_tap_poi_add_request
                    )

                }
            }
        }
    }

    override fun showImage(image: Image) {
        val images = spotData.details?.firstOrNull()?.images ?: return
        // The index is found by equality within the first detail's images; an image not in that
        // list gives -1, which is passed on as it is. For example, the third image gives 2.
        val position = images.indexOf(image)
        _imageEvent.value = Event(Pair(images, position))
    }

    fun loadSpot(
        spotData: SpotData,
        sourceName: String?,
        enableDalroRel: Boolean,
        transitionFromSection : SectionType
    ) {
        // Must be assigned before the loaders below, because each one reads spotData on entry.
        this.spotData = spotData
        this.sourceName = sourceName
        loadTransportNodes()
        loadCongestion()
        loadNearbySpots()
        // When the trigger is unavailable, dalroRelEnabled keeps its previous value, which
        // starts as false, and no plan or evaluation is loaded.
        if (isDalroRelAvailable()) {
            // The caller's flag is applied only when the trigger is available; otherwise it is
            // ignored.
            dalroRelEnabled = enableDalroRel
            loadModelPlans()
            loadDalroRelEvaluation()
        }
        // Stored after the loaders start; it is only read later, when an evaluation post succeeds.
        this.transitionFromSection = transitionFromSection
    }

    fun isDalroRelAvailable(): Boolean {
        return dalroRelRepository.isTriggerInitialized()
    }

    override fun updateFavoriteState(isFavorite: Boolean, onSuccessPostEvaluation: () -> Unit) {
        // Without the trigger, nothing is posted and nothing is tracked.
        if (!isDalroRelAvailable()) return
        val rating = if (isFavorite) Rating.GOOD else Rating.BAD
        // A post is made only when the rating changes. For example, if the current value is GOOD
        // and isFavorite is true, nothing is posted and the success callback is not run.
        if (_evaluationData.value != rating){
            postEvaluation(rating,onSuccessPostEvaluation)
        }
        // Tracked whenever the trigger is available, even when no post was made.
        Analytics.track(TrackingEvent.TT_SELECT_INTEREST)
    }

    fun onValroZoSelected(valroZo: ValroZo) {
        val id = valroZo.id ?: return
        _valroZoSelectedEvent.value = Event(id)
    }

    fun onSpotCodeSelected(spot: SpotData) {
        val id = spot.code ?: return
        _participationEvent.value = Event(id)
        eventLogRepository.sendErrorEvent(spot.code)
    }

    private fun logUserAction(item: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(item)
    }

    private fun postEvaluation(rating: Rating, onSuccessPostEvaluation: () -> Unit) {
        // A spot without a code posts nothing, and the callback is never invoked.
        val id = spotData.code ?: return
        compositeDisposable.add(
            dalroRelRepository.sendTriggerEvent(
                rating,
                id,
                ContentType.SPOT
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The callback runs before evaluationLive is updated, so it still sees the old
                    // rating there.
                    onSuccessPostEvaluation.invoke()
                    _evaluationData.value = rating
                    logUserAction(SpotEvaluationEvent(rating.score,transitionFromSection))
                }, { e ->
                    val error = ApiError(e)
                    // On failure the rating stays unchanged and the view receives only a message
                    // resource id taken from the error type.
                    _dalroRelErrorEvent.value = Event(error.errorType.messageId)
                    // When the exception has no message, the trigger key is logged in its place.
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message ?: dalroRelRepository.triggerKey)
                })
        )
    }

    private fun loadCongestion() {
        // Spots without a code skip the congestion load.
        val id = spotData.code ?: return
        compositeDisposable.add(
            spotRepository.fetchSpotCongestion(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ congestion ->
                    _congestionData.value = congestion
                }, { e ->
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message)
                })
        )
    }

    private fun loadTransportNodes() {
        val id = spotData.code

        val load = listOfNotNull(
            if (id?.startsWith("02011-") == true) {
                null
            } else {
                transportRepository.fetchNearbyTransportNodes(spotData.coord, StopType.TRAIN, "1")
            },
            transportRepository.fetchNearbyTransportNodes(spotData.coord, StopType.BUS, "1")
        )

        compositeDisposable.add(
            Single.zip(load)
            { transportNodes ->
                transportNodes.filterIsInstance<TransportNodeItem>()
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ transportNodes ->
                    transportNodes.forEach { node ->
                        val type = node.types?.firstOrNull { StopType.fromKey(it) != null }
                        when (StopType.fromKey(type)) {
                            StopType.TRAIN -> _nearbyTrainData.value = node
                            StopType.BUS -> _nearbyBusData.value = node
                            else -> Unit // Do nothing
                        }
                    }
                }, { e ->
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message)
                })
        )
    }

    private fun loadNearbySpots() {
        val id = spotData.code ?: return
        compositeDisposable.add(
            spotRepository.fetchSpotsByPage(id, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ spots ->
                    if (!spots.isNullOrEmpty()) {
                        _nearbySpotsData.value = spots
                    }
                }, { e ->
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message)
                })
        )
    }

    private fun loadModelPlans() {
        val id = spotData.code ?: return
        // The limit is "1", and only the first plan returned is published.
        val query = ValroZoSearchQuery(spotCode = id, limit = "1")
        compositeDisposable.add(
            valroZoRepository.searchModelPlans(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ plans ->
                    if (!plans.isNullOrEmpty()) {
                        val planData = plans.first()
                        _valroZoData.value = planData
                    }
                }, { e ->
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message)
                })
        )
    }

    private fun loadDalroRelEvaluation() {
        val id = spotData.code ?: return
        compositeDisposable.add(
            dalroRelRepository.fetchTriggerEvaluation(id, ContentType.SPOT.value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ evaluationItem ->
                    evaluationItem.result?.let { result ->
                        _evaluationData.value = Rating.fromScore(result)
                    }
                }, { e ->
                    Logger.error(Logger.getTag(SpotDetailSummaryViewModel::class.java), e.message ?: dalroRelRepository.triggerKey)
                })
        )
    }
}
