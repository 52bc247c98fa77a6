/*
 * Backs the explore recommend tab: start loads pickups, special features and spots as three
 * independent requests into LiveData lists, or, when offline, shows a connection error whose retry
 * runs the same loads. Taps arrive through the listener methods, which wrap the chosen item in
 * Event2 on their own LiveData for the screen to observe, and pickup and feature taps are also
 * logged through the event sender. Every load is registered with disposables, which is touched
 * again only in onCleared. No list gets a value until start is called.
 */
package com.sysazo.travel.ui.explore.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import app.collection.PlanMapContract
import app.common.Event2
import app.explore.recommend.ExploreRecommendListener
import app.repository.EventSender
import app.repository.PickupApi
import app.repository.SpecialFeatureApi
import app.repository.SpotApi
import app.util.Logger
import app.util.NetworkInfo
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentType
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.explore.Pickup
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingLayoutController

class ExploreRecommendViewModel(
    private val pickupRepository: PickupApi,
    private val spotRepository: SpotApi,
    private val specialFeatureRepository: SpecialFeatureApi,
    private val eventLogRepository: EventSender,
    private val networkUtils: NetworkInfo,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), ExploreRecommendListener {

    var location: NTGeoLocation? = null

    private val disposables = b_2()

    /**
     * Receives one of three values in loadPickups: null, the fetched list, or an empty list when
     * the fetch fails, so observers can tell a failed load apart from a null value.
     */
    private val pickupsMutable = MutableLiveData<List<Pickup>>()
    val pickups: LiveData<List<Pickup>>
        get() = pickupsMutable
    private val specialFeaturesMutable = MutableLiveData<List<SpecialFeature>>()
    val specialFeatures: LiveData<List<SpecialFeature>>
        get() = specialFeaturesMutable
    /**
     * Unlike the pickups and special features lists, this one is never set to null or empty here;
     * it keeps its last non-empty value through errors and empty results.
     */
    private val spotsMutable = MutableLiveData<List<SpotData>>()
    val spots: LiveData<List<SpotData>>
        get() = spotsMutable
    private val modelPlansMutable = MutableLiveData<Event2<ValroZo>>()
    val modelPlans: LiveData<Event2<ValroZo>>
        get() = modelPlansMutable
    private val articlesMutable = MutableLiveData<Event2<Article>>()
    val articles: LiveData<Event2<Article>>
        get() = articlesMutable
    private val spotClicksMutable = MutableLiveData<Event2<SpotData>>()
    val spotClicks: LiveData<Event2<SpotData>>
        get() = spotClicksMutable
    private val featureClicksMutable = MutableLiveData<Event2<SpecialFeature>>()
    val specialFeatureClicks: LiveData<Event2<SpecialFeature>>
        get() = featureClicksMutable
    private val urlsMutable = MutableLiveData<Event2<String>>()
    val urls: LiveData<Event2<String>>
        get() = urlsMutable
    private val triggerArticlesMutable = MutableLiveData<Event2<DalroRelRecommendArticle>>()
    val triggerArticles: LiveData<Event2<DalroRelRecommendArticle>>
        get() = triggerArticlesMutable
    private val triggerSpotsMutable = MutableLiveData<Event2<DalroRelRecommendSpot>>()
    val triggerSpots: LiveData<Event2<DalroRelRecommendSpot>>
        get() = triggerSpotsMutable

    /**
     * The view model sets only two states on this controller: hidden when loading starts, and the
     * offline error with its retry. The content itself arrives through the LiveData lists.
     */
    val loadingLayoutController = LoadingLayoutController()

    private fun fetchAll() {
        // Hidden is set before the loads so that a retry from the offline error clears the error
        // view.
        loadingLayoutController.setStatus(LoadingLayout.LoadingState.Hidden)
        loadPickups()
        loadSpecialFeatures()
        loadSpots()
    }

    private fun loadPickups() {
        disposables.b(pickupRepository.observePickups().m(a_2.a())
                .f {
                    pickupsMutable.value = null
                }.r({
                    pickupsMutable.value = it
                }, {
                    pickupsMutable.value = emptyList()
                    Logger.error(Logger.createTag(ExploreRecommendViewModel::class.java), it.message)
                }))
    }

    private fun loadSpots() {
        disposables.b(spotRepository.fetchSpotsByArea(null, "10")
                .m(a_2.a())
                .r({
                    // An empty result leaves the current list untouched
                    if (!it.isNullOrEmpty()) {
                        spotsMutable.value = it
                    }
                }, {
                    // A failure is only logged, so spots keeps whatever it held before.
                    Logger.error(Logger.createTag(ExploreRecommendViewModel::class.java), it.message)
                })
        )
    }

    private fun loadSpecialFeatures() {
        disposables.b(specialFeatureRepository.fetchSpecialFeatures().m(a_2.a())
                .f {
                    specialFeaturesMutable.value = null
                }.r({
                    specialFeaturesMutable.value = it
                }, {
                    // Empty rather than null on failure, matching the pickups list.
                    specialFeaturesMutable.value = emptyList()
                    Logger.error(Logger.createTag(ExploreRecommendViewModel::class.java), it.message)
                })
        )
    }

    override fun onSpotSelected(spot: SpotData) {
        spotClicksMutable.value = Event2(spot)
    }

    override fun onPickupSelected(pickup: Pickup) {
        // Only ARTICLE pickups open an article. Every other type uses the lp URL, and a pickup
        // without one causes no navigation, though the tap is still logged below.
        when (ContentType.fromValue(pickup.type)) {
            ContentType.ARTICLE -> {
                articlesMutable.value = Event2(Article(pickup.article?.id))
            }
            else -> {
                pickup.lp?.url?.let { urlsMutable.value = Event2(it) }
            }
        }

        // The lp id wins over the article id. A pickup with lp id 12 and article id 34 logs 12,
        // even when the tap opened the article.
        val articleOrLpId = pickup.lp?.id ?: pickup.article?.id
        eventLogRepository.sendEvent(
                R.string.td_category_explore_recommend_tab,
                R.string.td_action_explore_recommend_tap_pickup,
                articleOrLpId
        )
    }

    override fun onFeatureSelected(feature: SpecialFeature) {
        // The feature's searchWord, not an id, is passed as the third sendEvent argument.
        featureClicksMutable.value = Event2(feature)
        eventLogRepository.sendEvent(
                R.string.td_category_explore_recommend_tab,
                R.string.td_action_tap_feature,
                feature.searchWord
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The lifecycle framework calls this when the view model is no longer used; disposables
        // holds every load started by fetchAll.
        disposables.f()
    }

    fun start() {
        // Connectivity is checked only here. The retry action calls fetchAll directly, without
        // checking again.
        if (networkUtils.isOnline()) {
            fetchAll()
        } else {
            // Offline: show the error with a retry action
            loadingLayoutController.showError(R.string.cmn_connection_error_message) {
                fetchAll()
            }
        }
    }

    fun clearDalroRelLog() {
        // Passes straight through to the PlanMapContract delegate, which nothing else in this
        // class uses.
        dalroRelUserActionLogDelegate.clearLogs()
    }

    companion object
}
