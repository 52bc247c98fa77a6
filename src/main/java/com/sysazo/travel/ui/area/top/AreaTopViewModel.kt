/*
 * Drives the area top screen. setArea stores the area's codes and description, then starts eight
 * independent loads whose results land in LiveData fields the screen observes. Each load goes
 * through load, which moves the result onto the main thread and keeps the subscription in
 * disposables. Taps from the adapters and section headers do no work here: each sets an Event2 on
 * its own LiveData so the screen can open the matching page. onAreaMovieSelected reads the title
 * that setArea set.
 */
package com.sysazo.travel.ui.area.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.areatop.AreaTopListener
import app.common.Event2
import app.genre.GenreAdapter
import app.repository.AddressApi
import app.repository.ArticleApi
import app.repository.InterestLabelRepository
import app.repository.SpecialFeatureApi
import app.repository.SpotApi
import app.repository.ValroZoApi
import app.util.Logger
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.ActivitySearchQuery
import com.sysazo.travel.data.query.spot.HotelSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.AddressAreaInfo
import com.sysazo.travel.data.server.contents.AreaMovie
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.contents.SeasonBanner
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import disposables.b_2 as CompositeDisposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The area top screen: the area's child areas, video and season banners, its categories, special
 * features, articles, activities, hotels, spots and model plans, and the taps on them as events.
 */
class AreaTopViewModel(
    private val addressRepository: AddressApi,
    private val interestLabelRepository: InterestLabelRepository,
    private val specialFeatureRepository: SpecialFeatureApi,
    private val articleRepository: ArticleApi,
    private val spotRepository: SpotApi,
    private val valroZoRepository: ValroZoApi
) : ViewModel(), AreaTopListener, GenreAdapter.GenreClickListener {

    /**
     * Holds every subscription started by load. onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The child area code passed to setArea, or null when the screen shows the address itself.
     */
    var areaCode: String? = null
        private set
    /**
     * The address code from setArea. Unlike areaCode, it is never null once setArea has run.
     */
    var location: String? = null
        private set
    /**
     * The plan ID passed to setArea, stored as given and possibly null.
     */
    var planId: String? = null
        private set

    /** The area's description, shown at the top of the list. */
    var areaName: String? = null
        private set

    /** The area handed on to the search screens opened from here. */
    var addressArea: AddressArea? = null
        private set

    /**
     * Set only when setArea gets a non-null title. onAreaMovieSelected reads it back as the web
     * page title.
     */
    private val mutableTitle = MutableLiveData<String>()
    val titleLiveData: LiveData<String> = mutableTitle

    private val mutableAreaInfo = MutableLiveData<AddressAreaInfo>()
    val addressAreaLiveData: LiveData<AddressAreaInfo> = mutableAreaInfo
    private val mutableInterestLabels = MutableLiveData<List<InterestLabel>>()
    val interestLabelsLiveData: LiveData<List<InterestLabel>> = mutableInterestLabels
    private val mutableSpecialFeatures = MutableLiveData<List<SpecialFeature>>()
    val specialFeaturesLiveData: LiveData<List<SpecialFeature>> = mutableSpecialFeatures
    private val mutableArticles = MutableLiveData<List<Article>>()
    val articlesLiveData: LiveData<List<Article>> = mutableArticles
    private val mutableSpots = MutableLiveData<List<SpotData>>()
    val spots: LiveData<List<SpotData>> = mutableSpots
    private val mutableRecommendedSpots = MutableLiveData<List<SpotData>>()
    val recommendedSpots: LiveData<List<SpotData>> = mutableRecommendedSpots
    private val mutableNearbySpots = MutableLiveData<List<SpotData>>()
    val nearbySpots: LiveData<List<SpotData>> = mutableNearbySpots
    private val mutableModelPlans = MutableLiveData<List<ValroZo>>()
    val modelPlansLiveData: LiveData<List<ValroZo>> = mutableModelPlans
    private val mutableMynaviHotels = MutableLiveData<List<MynaviHotel>>()
    val mynaviHotels: LiveData<List<MynaviHotel>> = mutableMynaviHotels

    /**
     * Each tap value is wrapped in Event2 so that an observer can take it once, for example
     * through getContentIfNotHandled.
     */
    private val mutableAreaSelected = MutableLiveData<Event2<AddressArea>>()
    val addressAreaSelectedLiveData: LiveData<Event2<AddressArea>> = mutableAreaSelected
    private val mutableInterestLabel = MutableLiveData<Event2<InterestLabel>>()
    val interestLabelLiveData: LiveData<Event2<InterestLabel>> = mutableInterestLabel
    private val mutableArticle = MutableLiveData<Event2<Article>>()
    val articleLiveData: LiveData<Event2<Article>> = mutableArticle
    private val mutableSpot = MutableLiveData<Event2<SpotData>>()
    val spotLiveData: LiveData<Event2<SpotData>> = mutableSpot
    private val mutableValroZo = MutableLiveData<Event2<ValroZo>>()
    val valroZoLiveData: LiveData<Event2<ValroZo>> = mutableValroZo
    private val mutableSpecialFeature = MutableLiveData<Event2<SpecialFeature>>()
    val specialFeatureLiveData: LiveData<Event2<SpecialFeature>> = mutableSpecialFeature
    /**
     * The pair holds the URL first and the page title second, as set by onAreaMovieSelected and
     * onMynaviHotelSelected.
     */
    private val mutableWebPage = MutableLiveData<Event2<Pair<String, String>>>()
    val webPageLiveData: LiveData<Event2<Pair<String, String>>> = mutableWebPage
    private val mutableGenreTop = MutableLiveData<Event2<Unit>>()
    val genreTopLiveData: LiveData<Event2<Unit>> = mutableGenreTop
    private val mutableAreaSearch = MutableLiveData<Event2<Unit>>()
    val addressAreaSearchLiveData: LiveData<Event2<Unit>> = mutableAreaSearch
    private val mutablePlanBuilder = MutableLiveData<Event2<Unit>>()
    val planBuilderLiveData: LiveData<Event2<Unit>> = mutablePlanBuilder
    private val mutablePlanList = MutableLiveData<Event2<Unit>>()
    val planListLiveData: LiveData<Event2<Unit>> = mutablePlanList
    /**
     * Carries the season of a tapped season banner.
     */
    private val mutableMap = MutableLiveData<Event2<String>>()
    val mapLiveData: LiveData<Event2<String>> = mutableMap
    private val mutableAreaList = MutableLiveData<Event2<Unit>>()
    val addressAreaListLiveData: LiveData<Event2<Unit>> = mutableAreaList
    private val mutableRouteSearch = MutableLiveData<Event2<Unit>>()
    val routeSearchLiveData: LiveData<Event2<Unit>> = mutableRouteSearch

    /**
     * Loads every section for the area: the child area when areaCode is given, else the address
     * (prefecture) itself.
     */
    fun setArea(areaCode: String?, addressCode: String, title: String?, description: String?, planId: String?) {
        this.areaCode = areaCode
        this.location = addressCode
        this.planId = planId
        // areaName takes the description, not the title. The title only goes to titleLiveData.
        areaName = description
        // The address code of a nested area joins its address codes with dots ("a.b"); the
        // screens opened from here search by these addresses.
        addressArea = AddressArea(code = areaCode ?: addressCode, name = title, text = description,
            address = addressCode.split(".").map { Address(code = it) })
        // A null title leaves the previous title in place.
        title?.let { mutableTitle.value = it }
        // Some sections search by the child area when one is given. For example, with areaCode "x"
        // and addressCode "p", interest labels, articles and model plans use "x", while area info,
        // activities, nearby spots and hotels use "p".
        val code = areaCode ?: addressCode

        // The eight loads are not chained. Each fills its own LiveData whenever it returns, with
        // no ordering between them.
        load(addressRepository.fetchAddressAreaInfo(addressCode), mutableAreaInfo)
        load(interestLabelRepository.fetchInterestLabels(code, false), mutableInterestLabels)
        // Special features are fetched with no area filter.
        load(specialFeatureRepository.fetchSpecialFeatures(), mutableSpecialFeatures)
        load(articleRepository.searchArticles(ArticleSearchQuery().apply { this.areaCode = code }), mutableArticles)
        load(spotRepository.fetchActivitySpots(ActivitySearchQuery().apply { addressCodes.add(addressCode) }), mutableSpots)
        // searchSpots fills nearbySpots, while fetchHotelSpots on the next line fills
        // recommendedSpots.
        load(spotRepository.searchSpots(SpotSearchQuery().apply { addressCodeList.add(addressCode) }), mutableNearbySpots)
        load(spotRepository.fetchHotelSpots(HotelSearchQuery().apply { addressCodes.add(addressCode) }), mutableRecommendedSpots)
        load(valroZoRepository.searchModelPlans(ValroZoSearchQuery(areaCode = code)), mutableModelPlans)
    }

    /** A failed section is logged and left empty, so its header is dropped. */
    private fun <T : Any> load(source: Single<T>, target: MutableLiveData<T>) {
        // observeOn moves the result to the main thread before it is assigned, because
        // LiveData.value may only be set there.
        disposables.add(
            source.observeOn(AndroidSchedulers.mainThread()).subscribe({ target.value = it }, {
                // On error the target is not written, so it keeps its previous value, which is
                // null on a first load. Only the message is logged, under this class's tag.
                Logger.error(Logger.getTag(AreaTopViewModel::class.java), it.message)
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun onAreaMovieSelected(item: AreaMovie) {
        // A movie without a URL is ignored. Otherwise the page title is the current screen title,
        // or empty if none was set.
        val url = item.url ?: return
        mutableWebPage.value = Event2(Pair(url, mutableTitle.value.orEmpty()))
    }

    override fun onSeasonBannerSelected(banner: SeasonBanner) {
        // The elvis return skips the event entirely when the banner has no season.
        mutableMap.value = Event2(banner.season ?: return)
    }

    override fun onAddressAreaSelected(area: AddressArea) {
        mutableAreaSelected.value = Event2(area)
    }

    override fun onMynaviHotelSelected(mynaviHotel: MynaviHotel) {
        // The hotel's own name is used as the page title.
        mutableWebPage.value = Event2(Pair(mynaviHotel.url, mynaviHotel.name))
    }

    /**
     * A genre tap carries the label itself. The genre list's more button instead raises a bare
     * genre-top event.
     */
    override fun onGenreClick(genre: InterestLabel) {
        mutableInterestLabel.value = Event2(genre)
    }

    override fun onMoreClick() {
        mutableGenreTop.value = Event2(Unit)
    }

    /** The categories' header. */
    fun onArticleMoreClicked() {
        // Raises the same genre-top event as onMoreClick.
        mutableGenreTop.value = Event2(Unit)
    }

    fun onSpecialFeatureClicked(feature: SpecialFeature) {
        mutableSpecialFeature.value = Event2(feature)
    }

    /** The articles' header: the area's search result list. */
    fun onSpecialFeatureMoreClicked() {
        mutableAreaList.value = Event2(Unit)
    }

    fun onArticleClicked(article: Article) {
        mutableArticle.value = Event2(article)
    }

    /** The activities' header. */
    fun onRetryClicked() {
        // Raises the plan builder event; no load is repeated.
        mutablePlanBuilder.value = Event2(Unit)
    }

    fun onSpotClicked(spot: SpotData) {
        mutableSpot.value = Event2(spot)
    }

    /** The hotels' header. */
    fun onSpotMoreClicked() {
        mutablePlanList.value = Event2(Unit)
    }

    /** The spots' header: the area's spots by distance. */
    fun onValroZoMoreClicked() {
        // Raises the area search event.
        mutableAreaSearch.value = Event2(Unit)
    }

    /** The model plans' header. */
    fun onFeatureMoreClicked() {
        // Raises the route search event.
        mutableRouteSearch.value = Event2(Unit)
    }

    /**
     * Carries the tapped model plan to valroZoLiveData.
     */
    fun onValroZoClicked(valroZo: ValroZo) {
        mutableValroZo.value = Event2(valroZo)
    }
}
