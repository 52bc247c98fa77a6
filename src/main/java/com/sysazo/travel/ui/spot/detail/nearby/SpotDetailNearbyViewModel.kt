/*
 * Loads and exposes the content around one spot. loadSpot stores the spot and starts four
 * independent requests: articles, spots matching interest labels, hotels, and spots near its
 * coordinates. Each result goes into its own LiveData list, and any failure replaces that list
 * with an empty one. NearbyListener tap callbacks become single Event2 values (URL, article, spot
 * code, close), and most of them also send log events. loadSpot must run before anything reads
 * spotData, because that property is lateinit; every request chain is passed to disposables.b, and
 * onCleared calls disposables.f.
 */
package com.sysazo.travel.ui.spot.detail.nearby

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.NativeContentType
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.InterestLabelRepository
import app.repository.MynaviHotelApi
import app.repository.SpotApi
import app.util.Logger
import nearby.NearbyListener

class SpotDetailNearbyViewModel(
    private val spotRepository: SpotApi,
    private val articleRepository: ArticleApi,
    private val interestLabelRepository: InterestLabelRepository,
    private val reservationModuleRepository: MynaviHotelApi,
    private val eventLogRepository: EventSender
) : ViewModel(), NearbyListener {

    /**
     * Set only by loadSpot; reading spotData before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _spotData: SpotData
    val spotData: SpotData
        get() = _spotData

    private val disposables = b_2()

    private val mutableUrlEvent = MutableLiveData<Event2<String>>()
    val urlEvent: LiveData<Event2<String>>
        get() = mutableUrlEvent

    private val mutableArticleEvent = MutableLiveData<Event2<Article>>()
    val articleEvent: LiveData<Event2<Article>>
        get() = mutableArticleEvent

    private val mutableSpotCodeEvent = MutableLiveData<Event2<String>>()
    val spotCodeEvent: LiveData<Event2<String>>
        get() = mutableSpotCodeEvent

    private val mutableCloseEvent = MutableLiveData<Event2<Unit>>()
    val closeEvent: LiveData<Event2<Unit>>
        get() = mutableCloseEvent

    private val mutableArticles = MutableLiveData<List<Article>>()
    val articles: LiveData<List<Article>>
        get() = mutableArticles

    private val mutableHotels = MutableLiveData<List<MynaviHotel>>()
    val hotels: LiveData<List<MynaviHotel>>
        get() = mutableHotels

    private val mutableLabelSpots = MutableLiveData<List<SpotData>>()
    val labelSpots: LiveData<List<SpotData>>
        get() = mutableLabelSpots

    private val mutableNearbySpots = MutableLiveData<List<SpotData>>()
    val nearbySpots: LiveData<List<SpotData>>
        get() = mutableNearbySpots

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * The hotel's url is emitted as a URL event, and the tap is logged with the hotel name as its
     * label.
     */
    override fun onHotelTapped(mynaviHotel: MynaviHotel) {
        mutableUrlEvent.value = Event2(mynaviHotel.url)
        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail,
            R.string.td_action_tap_nearby_hotel,
            mynaviHotel.name
        )
    }

    override fun onMoreTapped() {
        mutableCloseEvent.value = Event2(Unit)
    }

    /**
     * A spot with a null code returns here, before any event is emitted or logged.
     */
    override fun onSpotTapped(spot: SpotData) {
        mutableSpotCodeEvent.value = Event2(spot.code ?: return)
        eventLogRepository.sendErrorEvent(spot.code)
        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail_nearby_tab,
            R.string.td_action_tap_spot,
            spot.name.get()
        )
    }

    /**
     * The article event is emitted before the null-id check, so an article without an id still
     * reaches observers but is not logged.
     */
    override fun onArticleTapped(article: Article) {
        mutableArticleEvent.value = Event2(article)
        eventLogRepository.sendErrorEvent(article.id?: return)
        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail_nearby_tab,
            R.string.td_action_tap_article,
            article.title
        )
    }

    /**
     * Uses the same spot-code event as onSpotTapped, so observers cannot tell a parking tap from a
     * spot tap; only the logged action differs.
     */
    override fun onParkingTapped(spot: SpotData) {
        mutableSpotCodeEvent.value = Event2(spot.code ?: return)
        eventLogRepository.sendErrorEvent(spot.code)
        eventLogRepository.sendEvent(
            R.string.td_category_spot_detail_nearby_tab,
            R.string.td_action_spot_detail_tap_parking,
            spot.name.get()
        )
    }

    /**
     * A null url does nothing; otherwise the link gains a frm query parameter, e.g. a URL already
     * ending in ?x=1 becomes ?x=1&frm=travel_app_spot_list.
     */
    override fun onLinkTapped(url: String?) {
        url ?: return

        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("frm", "travel_app_spot_list")
        val uri = builder.build()

        mutableUrlEvent.value = Event2(uri.toString())
    }

    /**
     * Calling this again replaces the stored spot and starts all four requests again; later
     * callbacks filter against whichever spot is stored when they run.
     */
    fun loadSpot(spot: SpotData) {
        _spotData = spot
        loadArticles()
        loadLabelSpots()
        loadHotels()
        loadNearbySpots()
    }

    private fun loadArticles() {
        val queryParams = ArticleSearchQuery()
        // Articles are searched around the spot's coordinates; the limit is passed as the string
        // "20".
        queryParams.location = NTGeoLocation(spotData.coord.lat, spotData.coord.lon)
        queryParams.limit = "20"

        disposables.b(
            articleRepository.searchArticles(queryParams)
                .m(a_2.a())
                .r({ articleList ->
                        mutableArticles.value = articleList
                    }) { throwable ->
                        mutableArticles.value = emptyList()
                        // throwable.message may be null; the empty list was already set above, so
                        // the section still gets a value.
                        Logger.error(Logger.tag(SpotDetailNearbyViewModel::class.java), throwable.message)
                    }
        )
    }

    private fun loadHotels() {
        disposables.b(
            reservationModuleRepository.fetchMynaviHotelList(null, spotData.coord, NativeContentType.SPOT)
                .m(a_2.a())
                .r({ hotels ->
                        mutableHotels.value = hotels
                    }) { throwable ->
                        mutableHotels.value = emptyList()
                        // Hotels are fetched with a null first argument and the SPOT content type;
                        // on failure the list is cleared before logging.
                        Logger.error(Logger.tag(SpotDetailNearbyViewModel::class.java), throwable.message)
                    }
        )
    }

    /**
     * The spot's own coordinates are passed with the count argument 6; the current spot is then
     * filtered out of the results.
     */
    private fun loadNearbySpots() {
        disposables.b(
            spotRepository.fetchSpotsByGeo(
                null,
                spotData.coord.lat,
                spotData.coord.lon,
                null,
                null,
                6
            )
            .m(a_2.a())
            .r({ spotList ->
                // the spot being shown is left out of its own nearby list
                val nearbySpots = spotList.filterNot { spot ->
                    spot.code == spotData.code
                }

                // If filtering removes every result, for example when the only returned spot is
                // the current one, an empty list is published.
                if (!nearbySpots.isEmpty()) {
                    mutableNearbySpots.value = nearbySpots
                } else {
                    mutableNearbySpots.value = emptyList()
                }
            }) { throwable ->
                mutableNearbySpots.value = emptyList()
                // Failure clears nearby spots the same way as the other loads.
                Logger.error(Logger.tag(SpotDetailNearbyViewModel::class.java), throwable.message)
            }
        )
    }

    /**
     * The lambda passed to j builds a spot search from the fetched interest labels, so that search
     * depends on the label fetch.
     */
    private fun loadLabelSpots() {
        disposables.b(
            interestLabelRepository
                .fetchInterestLabels(null, true)
                .j { interestLabels ->
                    val queryParams = SpotSearchQuery()
                    // The location object only carries the spot's lat/lon into setCoordinate.
                    val location = NTGeoLocation(spotData.coord.lat, spotData.coord.lon)
                    queryParams.setCoordinate(location.latitude, location.longitude)
                    for (label in interestLabels) {
                        // One entry is added per label; with no labels the category list stays as
                        // SpotSearchQuery created it.
                        queryParams.categoryCodeList.add(label.categoryCodes)
                    }
                    // The limit is "21", and the current spot is removed from the results
                    // afterwards.
                    queryParams.limit = "21"

                    spotRepository.searchSpots(queryParams)
                }
                .m(a_2.a())
                .r({ spotList ->
                    val labelsSpots = spotList.filterNot { spot ->
                        spot.code == spotData.code
                    }

                    // Same rule as nearby spots: an empty list is published when nothing is left
                    // after the current spot is removed.
                    if (!labelsSpots.isEmpty()) {
                        mutableLabelSpots.value = labelsSpots
                    } else {
                        mutableLabelSpots.value = emptyList()
                    }
                }) { throwable ->
                    mutableLabelSpots.value = emptyList()
                    Logger.error(Logger.tag(SpotDetailNearbyViewModel::class.java), throwable.message)
                }
        )
    }

    companion object
}
