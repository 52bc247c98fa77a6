/*
 * Drives a screen that shows articles and spots around a chosen center point, and turns adapter
 * clicks into one-shot events. Calling setCenter starts the work: it fixes the location and name,
 * requests the unfiltered article list and the interest labels, and once labels arrive it requests
 * articles and spots for each of the four default categories. Each result is published to its own
 * UiResult LiveData, and its size is fed to a count LiveData that drives "empty" and "under limit"
 * flags. The init block only restores the saved center and starts no request, so nothing loads
 * until setCenter, changeCenter, selectSpotAsCenter or refreshCenter runs. onCleared writes the
 * center back to the store that init reads it from.
 */
package com.sysazo.travel.ui.explore.nearby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.PlanMapContract
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.article.HorizontalArticleAdapter
import app.common.Event2 as Event
import app.common.UiResult
import app.favorite.list.HorizontalSpotAdapter
import app.genre.GenreAdapter
import app.genre.InterestLabelAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.b_2 as CompositeDisposable
import app.repository.AddressApi
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.InterestLabelRepository
import app.repository.LocationStore
import app.repository.SpotApi
import app.repository.SpotHistoryApi
import app.util.ItemBase
import app.util.Logger
import java.net.UnknownHostException

/**
 * Implements four adapter listener interfaces, so the adapters forward their clicks here and each
 * click becomes an Event on a LiveData plus an analytics call through eventLogRepository.
 */
class ExploreNearbyViewModel(
        private val addressRepository: AddressApi,
        private val articleRepository: ArticleApi,
        private val spotRepository: SpotApi,
        private val interestLabelRepository: InterestLabelRepository,
        private val exploreConfigRepository: LocationStore,
        private val searchHistoryRepository: SpotHistoryApi,
        private val eventLogRepository: EventSender,
        private val dalroRelUserActionLogDelegate: PlanMapContract)
    : ViewModel(), HorizontalArticleAdapter.ArticleSelectListener,
        HorizontalSpotAdapter.HorizontalSpotClickListener,
        GenreAdapter.GenreClickListener,
        InterestLabelAdapter.LabelClickListener {

    companion object {

        /**
         * Categories whose articles and spots are fetched after the labels load. Each one needs
         * its own branch in the when blocks of loadArticlesFor and loadSpotsFor; a category
         * without a branch reaches else and publishes nothing.
         */
        val DEFAULT_CATEGORIES = listOf(
                InterestCategory.TRAVELING,
                InterestCategory.GOURMET,
                InterestCategory.HOTEL,
                InterestCategory.ACTIVITY)
    }

    /**
     * A null value at the time setCenter checks it triggers a reverse-geocode lookup through
     * loadCenterAddress. It is also reused by refreshCenter and buildCurrentLocationSpot, and
     * saved in onCleared.
     */
    private var centerName: String? = null

    var selectedIndex: Int = 0
    /**
     * Full label list from the server. It stays null until the first successful
     * loadInterestLabels, and openMoreArticles and openMoreSpots pass it to findLabel.
     */
    private var allInterestLabels: List<InterestLabel>? = null
    /**
     * Each entry is the label found for one InterestCategory value, kept in enum order; a category
     * without a match has no entry.
     */
    var activeInterestLabels: List<InterestLabel>? = null
    /**
     * Can be null only while the store returned null and no center has been set yet, because
     * setCenter substitutes a fixed coordinate for a null location.
     */
    var currentLocation: NTGeoLocation? = null
        private set
    /**
     * Holds the search-history write from selectSpotAsCenter. setCenter does not clear this set,
     * so that write is left alone when the center changes.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Every request that depends on the current center is added here, and setCenter clears this
     * set before starting the next round.
     */
    private val centerDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each result stream follows the same pattern: a private mutable holder that only this class
     * writes, exposed as a read-only LiveData.
     */
    private val allArticlesMutable = MutableLiveData<UiResult<List<Article>>>()
    val allArticles: LiveData<UiResult<List<Article>>> = allArticlesMutable

    private val interestLabelsResultMutable = MutableLiveData<UiResult<List<InterestLabel>>>()
    val interestLabelsResult: LiveData<UiResult<List<InterestLabel>>> = interestLabelsResultMutable

    private val travelingArticlesMutable = MutableLiveData<UiResult<List<Article>>>()
    val travelingArticles: LiveData<UiResult<List<Article>>> = travelingArticlesMutable

    private val gourmetArticlesMutable = MutableLiveData<UiResult<List<Article>>>()
    val gourmetArticles: LiveData<UiResult<List<Article>>> = gourmetArticlesMutable

    private val activityArticlesMutable = MutableLiveData<UiResult<List<Article>>>()
    val activityArticles: LiveData<UiResult<List<Article>>> = activityArticlesMutable

    private val hotelArticlesMutable = MutableLiveData<UiResult<List<Article>>>()
    val hotelArticles: LiveData<UiResult<List<Article>>> = hotelArticlesMutable

    private val travelingSpotsMutable = MutableLiveData<UiResult<List<SpotData>>>()
    val travelingSpots: LiveData<UiResult<List<SpotData>>> = travelingSpotsMutable

    private val gourmetSpotsMutable = MutableLiveData<UiResult<List<SpotData>>>()
    val gourmetSpots: LiveData<UiResult<List<SpotData>>> = gourmetSpotsMutable

    private val activitySpotsMutable = MutableLiveData<UiResult<List<SpotData>>>()
    val activitySpots: LiveData<UiResult<List<SpotData>>> = activitySpotsMutable

    private val hotelSpotsMutable = MutableLiveData<UiResult<List<SpotData>>>()
    val hotelSpots: LiveData<UiResult<List<SpotData>>> = hotelSpotsMutable

    /**
     * One-shot click events, wrapped in Event, that the screen observes to navigate to the tapped
     * article or spot.
     */
    private val articleClicksMutable = MutableLiveData<Event<Article>>()
    val articleClicks: LiveData<Event<Article>> = articleClicksMutable

    private val spotClicksMutable = MutableLiveData<Event<SpotData>>()
    val spotClicks: LiveData<Event<SpotData>> = spotClicksMutable

    /**
     * The label is null when the unfiltered article list is meant. The Boolean is true from
     * openMoreArticles and openAllArticles and false from genre clicks, label clicks and
     * openMoreSpots.
     */
    private val labelTogglesMutable = MutableLiveData<Event<Pair<InterestLabel?, Boolean>>>()
    val labelToggles: LiveData<Event<Pair<InterestLabel?, Boolean>>> = labelTogglesMutable

    private val refreshMutable = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> = refreshMutable

    private val centerChangeMutable = MutableLiveData<Event<Unit>>()
    val centerChanges: LiveData<Event<Unit>> = centerChangeMutable

    /**
     * Written with postValue through setCenterName, so updates reach observers on the main thread
     * even when the call comes from elsewhere.
     */
    private val centerNameMutable = MutableLiveData<Event<String?>>()
    val centerNames: LiveData<Event<String?>> = centerNameMutable

    private val locationRetryMutable = MutableLiveData<Event<Unit>>()
    val locationRetries: LiveData<Event<Unit>> = locationRetryMutable

    /**
     * Each count drives two mediators. Success writes the list size, while error writes null,
     * which the mediators read as 0, so after a failed load both "has no" and "under limit" are
     * true.
     */
    private val allArticleCount = MutableLiveData<Int>()
    val hasNoAllArticles: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val allArticlesUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val travelingArticleCount = MutableLiveData<Int>()
    val hasNoTravelingArticles: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val travelingArticlesUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val travelingSpotCount = MutableLiveData<Int>()
    val hasNoTravelingSpots: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val travelingSpotsUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val gourmetArticleCount = MutableLiveData<Int>()
    val hasNoGourmetArticles: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val gourmetArticlesUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val gourmetSpotCount = MutableLiveData<Int>()
    val hasNoGourmetSpots: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val gourmetSpotsUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val activityArticleCount = MutableLiveData<Int>()
    val hasNoActivityArticles: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val activityArticlesUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val activitySpotCount = MutableLiveData<Int>()
    val hasNoActivitySpots: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val activitySpotsUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val hotelArticleCount = MutableLiveData<Int>()
    val hasNoHotelArticles: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val hotelArticlesUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    private val hotelSpotCount = MutableLiveData<Int>()
    val hasNoHotelSpots: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val hotelSpotsUnderLimit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    /**
     * Connects every count to its two flags. The flags have no value until their count is first
     * written by a load.
     */
    init {
        hasNoAllArticles.addSource(allArticleCount) { hasNoAllArticles.value = (it ?: 0) == 0 }
        // 9 is also the limit sent with every query, so the flag says whether fewer results came
        // back than were asked for: 5 results give true, 9 give false.
        allArticlesUnderLimit.addSource(allArticleCount) { allArticlesUnderLimit.value = (it ?: 0) < 9 }

        hasNoTravelingArticles.addSource(travelingArticleCount) { hasNoTravelingArticles.value = (it ?: 0) == 0 }
        travelingArticlesUnderLimit.addSource(travelingArticleCount) { travelingArticlesUnderLimit.value = (it ?: 0) < 9 }
        hasNoTravelingSpots.addSource(travelingSpotCount) { hasNoTravelingSpots.value = (it ?: 0) == 0 }
        travelingSpotsUnderLimit.addSource(travelingSpotCount) { travelingSpotsUnderLimit.value = (it ?: 0) < 9 }

        hasNoGourmetArticles.addSource(gourmetArticleCount) { hasNoGourmetArticles.value = (it ?: 0) == 0 }
        gourmetArticlesUnderLimit.addSource(gourmetArticleCount) { gourmetArticlesUnderLimit.value = (it
                ?: 0) < 9
        }
        hasNoGourmetSpots.addSource(gourmetSpotCount) { hasNoGourmetSpots.value = (it ?: 0) == 0 }
        gourmetSpotsUnderLimit.addSource(gourmetSpotCount) { gourmetSpotsUnderLimit.value = (it ?: 0) < 9 }

        hasNoActivityArticles.addSource(activityArticleCount) { hasNoActivityArticles.value = (it ?: 0) == 0 }
        activityArticlesUnderLimit.addSource(activityArticleCount) { activityArticlesUnderLimit.value = (it
                ?: 0) < 9
        }
        hasNoActivitySpots.addSource(activitySpotCount) { hasNoActivitySpots.value = (it ?: 0) == 0 }
        activitySpotsUnderLimit.addSource(activitySpotCount) { activitySpotsUnderLimit.value = (it ?: 0) < 9 }

        hasNoHotelArticles.addSource(hotelArticleCount) { hasNoHotelArticles.value = (it ?: 0) == 0 }
        hotelArticlesUnderLimit.addSource(hotelArticleCount) { hotelArticlesUnderLimit.value = (it ?: 0) < 9 }
        hasNoHotelSpots.addSource(hotelSpotCount) { hasNoHotelSpots.value = (it ?: 0) == 0 }
        hotelSpotsUnderLimit.addSource(hotelSpotCount) { hotelSpotsUnderLimit.value = (it ?: 0) < 9 }

        // Restores the center saved by the last onCleared. No request is started here.
        currentLocation = exploreConfigRepository.getLocation()
        setCenterName(exploreConfigRepository.getPlaceName())
    }

    /**
     * Loads labels, then starts the per-category loads, so category articles and spots are
     * requested only after this call succeeds.
     */
    private fun loadInterestLabels() {
        val single = interestLabelRepository.fetchInterestLabels(
                null, false).observeOn(AndroidSchedulers.mainThread())

        // Added to centerDisposables, so a later setCenter clears this request together with the
        // searches it started.
        centerDisposables.add(single.subscribe(
                { result ->
                    allInterestLabels = result
                    // Kept in InterestCategory.values() order. Categories whose label is missing from
                    // the server list are dropped.
                    activeInterestLabels = InterestCategory.values()
                            .mapNotNull { it.findLabel(allInterestLabels) }

                    // A default category whose label is missing from the result starts no
                    // requests, and its LiveData keep their previous values.
                    DEFAULT_CATEGORIES.forEach { category ->
                        category.findLabel(allInterestLabels)?.let { label ->

                            //load articles and spots of the default categories
                            loadArticlesFor(label, category)
                            loadSpotsFor(label, category)
                        }
                    }

                    // Published after the per-category requests have started. Those requests
                    // complete later, each on its own.
                    interestLabelsResultMutable.value = UiResult.Success(result)
                },
                { error ->
                    interestLabelsResultMutable.value = UiResult.Error(ApiError(error).errorType.messageId)
                    // On failure no per-category load starts, so category lists keep whatever the
                    // previous center produced.
                    Logger.error(Logger.getTag(ExploreNearbyViewModel::class.java), error.message)
                }))
    }

    /**
     * Both arguments default to null. Called with no arguments it searches with no label filter
     * and writes to the "all" slot; with a label and a category it filters by that label and
     * writes to that category's slot.
     */
    private fun loadArticlesFor(label: InterestLabel? = null, type: InterestCategory? = null) {
        val query = ArticleSearchQuery()
        label?.let { query.interestLabelList.add(it) }
        query.location = currentLocation
        // The limit is passed as a string. It matches the 9 used by the under-limit flags.
        query.limit = "9"

        val single = articleRepository.searchArticles(query).observeOn(AndroidSchedulers.mainThread())
        centerDisposables.add(single.subscribe({ result ->
            when (type) {
                // The branch is chosen by the type argument, not by anything in the result. The
                // count is written before the list, so the flags are already updated when the list
                // observer fires.
                null -> {
                    allArticleCount.value = result.size
                    allArticlesMutable.value = UiResult.Success(result)
                }

                InterestCategory.TRAVELING -> {
                    travelingArticleCount.value = result.size
                    travelingArticlesMutable.value = UiResult.Success(result)
                }
                InterestCategory.GOURMET -> {
                    gourmetArticleCount.value = result.size
                    gourmetArticlesMutable.value = UiResult.Success(result)
                }
                InterestCategory.HOTEL -> {
                    hotelArticleCount.value = result.size
                    hotelArticlesMutable.value = UiResult.Success(result)
                }
                InterestCategory.ACTIVITY -> {
                    activityArticleCount.value = result.size
                    activityArticlesMutable.value = UiResult.Success(result)
                }
                else -> return@subscribe
            }
        },
                { error ->
                    val errorType = ApiError(error).errorType.messageId
                    when (type) {
                        null -> {
                            // Writing null rather than 0 still reads as zero in the mediators, so
                            // the "empty" and "under limit" flags both turn true when a load
                            // fails.
                            allArticleCount.value = null
                            allArticlesMutable.value = UiResult.Error(errorType)
                        }

                        InterestCategory.TRAVELING -> {
                            travelingArticleCount.value = null
                            travelingArticlesMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.GOURMET -> {
                            gourmetArticleCount.value = null
                            gourmetArticlesMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.HOTEL -> {
                            hotelArticleCount.value = null
                            hotelArticlesMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.ACTIVITY -> {
                            activityArticleCount.value = null
                            activityArticlesMutable.value = UiResult.Error(errorType)
                        }
                        else -> return@subscribe
                    }
                    Logger.error(Logger.getTag(ExploreNearbyViewModel::class.java), error.message)
                })
        )
    }

    /**
     * Spots are filtered by the label's category codes rather than the label itself. A null
     * currentLocation sends 0.0, 0.0 as the coordinate.
     */
    private fun loadSpotsFor(label: InterestLabel, type: InterestCategory) {
        val query = SpotSearchQuery()
        query.categoryCodesString = label.categoryCodes
        query.limit = "9"
        query.setCoordinate(
                currentLocation?.latitude ?: 0.0,
                currentLocation?.longitude ?: 0.0
        )

        val single = spotRepository.searchSpots(query).observeOn(AndroidSchedulers.mainThread())
        centerDisposables.add(single.subscribe({ result ->
            when (type) {
                InterestCategory.TRAVELING -> {
                    travelingSpotCount.value = result.size
                    travelingSpotsMutable.value = UiResult.Success(result)
                }
                InterestCategory.GOURMET -> {
                    gourmetSpotCount.value = result.size
                    gourmetSpotsMutable.value = UiResult.Success(result)
                }
                InterestCategory.HOTEL -> {
                    hotelSpotCount.value = result.size
                    hotelSpotsMutable.value = UiResult.Success(result)
                }
                InterestCategory.ACTIVITY -> {
                    activitySpotCount.value = result.size
                    activitySpotsMutable.value = UiResult.Success(result)
                }
                else -> return@subscribe
            }
        },
                { error ->
                    val errorType = ApiError(error).errorType.messageId
                    when (type) {
                        InterestCategory.TRAVELING -> {
                            travelingSpotCount.value = null
                            travelingSpotsMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.GOURMET -> {
                            gourmetSpotCount.value = null
                            gourmetSpotsMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.HOTEL -> {
                            hotelSpotCount.value = null
                            hotelSpotsMutable.value = UiResult.Error(errorType)
                        }
                        InterestCategory.ACTIVITY -> {
                            activitySpotCount.value = null
                            activitySpotsMutable.value = UiResult.Error(errorType)
                        }
                        else -> return@subscribe
                    }
                    Logger.error(Logger.getTag(ExploreNearbyViewModel::class.java), error.message)
                })
        )
    }

    /**
     * Clears pending center requests first, then sets the location, so every later request reads
     * the new center. With a null location the fixed coordinate is used and the given name is
     * replaced by a fixed place name. With a location but a null name, the name comes from a
     * reverse lookup.
     */
    fun setCenter(name: String?, location: NTGeoLocation?) {
        centerDisposables.clear()
        currentLocation = location ?: NTGeoLocation(35.680805, 139.767798)
        setCenterName(if (location == null) "東京駅" else name)

        // Must follow the currentLocation assignment, since loadCenterAddress reads the location
        // when it builds its request.
        if (centerName == null) {
            loadCenterAddress()
        }

        loadArticlesFor()
        loadInterestLabels()
    }

    /**
     * The logged label is the given name or, when it is null, the localized current-position
     * string.
     */
    fun changeCenter(name: String?, location: NTGeoLocation?) {
        setCenter(name, location)
        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_select_center_position,
                name ?: eventLogRepository.getString(R.string.current_position))
    }

    /**
     * Returns at once if there is no location. The name comes from the first result item; if there
     * are no items or that item has no name, the center name is set to null.
     */
    private fun loadCenterAddress() {
        val loc = currentLocation ?: return
        val coord = Coordinate().apply {
            this.lat = loc.latitude
            this.lon = loc.longitude
        }

        val single = addressRepository.fetchAddress(null, coord).observeOn(AndroidSchedulers.mainThread())
        centerDisposables.add(single.subscribe({ result ->
            val address = result.items?.firstOrNull()?.name?.get()
            setCenterName(address)
        },
                { error ->
                    if (error !is UnknownHostException) {
                        val value = "${currentLocation?.latitude}, ${currentLocation?.longitude}"
                        setCenterName(value)
                    }
                    Logger.error(Logger.getTag(ExploreNearbyViewModel::class.java), error.message)
                })
        )
    }


    /**
     * Reuses setCenter with the spot's name and coordinate. Because the name is usually non-null,
     * no address lookup runs.
     */
    fun selectSpotAsCenter(spot: SpotData) {
        setCenter(spot.name.get(), NTGeoLocation(spot.coord.lat, spot.coord.lon))

        // Kept in disposables rather than centerDisposables, so changing the center again does not
        // clear this history write.
        disposables.add(searchHistoryRepository.addSpotToHistory(spot).subscribe(
                { },
                { error ->
                    Logger.error(Logger.getTag(ExploreNearbyViewModel::class.java), error.message)
                })
        )

        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_select_center_position,
                spot.name.get())
    }

    /**
     * Updates the field at once but delivers the event through postValue. A read of centerName
     * right after this call sees the new value, even before observers receive it.
     */
    fun setCenterName(name: String?) {
        centerName = name
        centerNameMutable.postValue(Event(name))
    }

    /**
     * Genre-slider and other-label clicks emit the same toggle event. They differ only in the
     * logged action and in logging the label's id here versus its name in onLabelClick.
     */
    override fun onGenreClick(genre: InterestLabel) {
        labelTogglesMutable.value = Event(Pair(genre, false))
        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_tap_genre_slider,
                genre.id)
    }

    override fun onLabelClick(genre: InterestLabel) {
        labelTogglesMutable.value = Event(Pair(genre, false))
        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_tap_other_genre,
                genre.name)
    }

    override fun onHorizontalSpotClicked(spot: SpotData, title: String?) {
        spotClicksMutable.value = Event(spot)

        // String.format prints a null title as "null", so a section with no title is logged as
        // "null - " followed by the tap-spot text.
        val label = "%s - %s".format(title, eventLogRepository.getString(R.string.td_action_tap_spot))
        eventLogRepository.sendEventWithLabel(
                R.string.td_category_explore_nearby_tab,
                label,
                spot.name.get()
        )
    }

    override fun onArticleClick(article: Article, title: String?) {
        articleClicksMutable.value = Event(article)

        // Same label format as spot taps, using the tap-article text.
        val label = "%s - %s".format(title, eventLogRepository.getString(R.string.td_action_tap_article))
        eventLogRepository.sendEventWithLabel(
                R.string.td_category_explore_nearby_tab,
                label,
                article.title
        )
    }

    /**
     * Does nothing when no label matches the category, for example before labels have loaded or
     * after their load failed.
     */
    fun openMoreArticles(type: InterestCategory) {
        type.findLabel(allInterestLabels)?.let { label ->
            labelTogglesMutable.value = Event(Pair(label, true))

            val text = "%s - %s".format(
                    eventLogRepository.getString(type.nameRes),
                    eventLogRepository.getString(R.string.cmn_articles)
            )
            eventLogRepository.sendEvent(
                    R.string.td_category_explore_nearby_tab,
                    R.string.td_action_tap_more, text
            )
        }
    }

    /**
     * A null label with true asks for the unfiltered article list. The analytics call passes three
     * resource ids through sendProgressEvent.
     */
    fun openAllArticles() {
        labelTogglesMutable.value = Event(Pair(null, true))
        eventLogRepository.sendProgressEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_tap_more,
                R.string.nearby_articles
        )
    }

    /**
     * Same lookup as openMoreArticles, but the toggle flag is false and the logged text uses the
     * spots string.
     */
    fun openMoreSpots(type: InterestCategory) {
        type.findLabel(allInterestLabels)?.let {
            labelTogglesMutable.value = Event(Pair(it, false))

            val text = "%s - %s".format(
                    eventLogRepository.getString(type.nameRes),
                    eventLogRepository.getString(R.string.cmn_spots)
            )
            eventLogRepository.sendEvent(
                    R.string.td_category_explore_nearby_tab,
                    R.string.td_action_tap_more, text
            )
        }

    }

    /**
     * Only emits an event for the screen to open a center picker. The new center arrives later
     * through changeCenter or selectSpotAsCenter.
     */
    fun requestCenterChange() {
        centerChangeMutable.value = Event(Unit)
        eventLogRepository.sendEvent(
                R.string.td_category_explore_nearby_tab,
                R.string.td_action_explore_nearby_tab_tap_change_center_position)
    }

    /**
     * With no location, it asks the screen to retry getting one. Otherwise it reloads everything
     * for the current center; a non-null centerName skips the address lookup.
     */
    fun refreshCenter() {
        when (currentLocation == null) {
            true -> {
                locationRetryMutable.value = Event(Unit)
            }
            false -> {
                setCenter(centerName, currentLocation)
            }
        }
    }

    /**
     * Emits a refresh event and does not reload anything itself.
     */
    override fun onMoreClick() {
        refreshMutable.value = Event(Unit)
    }

    /**
     * Forwards straight to dalroRelUserActionLogDelegate.
     */
    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    /**
     * The id is sent through eventLogRepository.sendErrorEvent.
     */
    fun logItemId(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    /**
     * Clears the logs held by dalroRelUserActionLogDelegate.
     */
    fun resetDalroRel() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    /**
     * Clears both request sets, then saves the center name and location so the next instance's
     * init restores them.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        centerDisposables.clear()

        //save shared repository data
        exploreConfigRepository.setPlaceName(centerName)
        exploreConfigRepository.setLocation(currentLocation)
    }

    /**
     * Returns null when there is no location. Otherwise it wraps the center name, placed as the
     * third MultiLangData argument, and the coordinates in a SpotData.
     */
    fun buildCurrentLocationSpot(): SpotData? {
        return if (currentLocation != null) {
            SpotData(
                    name = MultiLangData(null, null, centerName),
                    coord = Coordinate(
                            currentLocation!!.latitude,
                            currentLocation!!.longitude)
            )

        } else null
    }
}
