/*
 * ViewModel for a map-based spot search tied to an optional plan and date. Three query LiveData
 * fields each feed a switchMap over the spot repository, so observers of each results stream
 * always follow the latest query of that kind. updateSearchCondition stores the plan and date,
 * then loads that day's schedule POIs in the background into pois. SpotListener callbacks publish
 * tapped spots as events or open the add-to-plan page through the delegated contract. The schedule
 * subscription lives in a shared CompositeDisposable that onCleared disposes.
 */
package com.sysazo.travel.ui.spot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.common.Event2
import app.favorite.list.SpotListener
import app.headers.Resource
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.SpotApi
import app.util.Logger
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.query.spot.ActivitySearchQuery
import com.sysazo.travel.data.query.spot.HotelSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotList
import disposables.b_2 as CompositeDisposable
import schedulers.Schedulers
import java.time.LocalDate

class SpotSearchMapViewModel(
    private val spotRepository: SpotApi,
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract
) : ViewModel(),
    SpotListener,
    SpotAddToPlanContract by addSpotToPlanDelegate,
    ObmeNixContract by favoriteSpotDelegate {

    /**
     * Holds the loadSchedule subscriptions; disposing it in onCleared stops a late schedule result
     * from writing pois after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    private val spotResult = MutableLiveData<Event2<SpotData>>()
    val spotResults: LiveData<Event2<SpotData>> = spotResult

    private val planAddResult = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val planAddResults: LiveData<Event2<Pair<String, LocalDate>>> = planAddResult

    private val spotSearchQuery = MutableLiveData<SpotSearchQuery>()
    /**
     * switchMap drops the previous repository source whenever a new query is set, so only the
     * newest search's Resource reaches observers; nothing emits until the first query is set.
     */
    val spotSearchResults: LiveData<Resource<SpotList>> = spotSearchQuery.switchMap { spotRepository.observeSpotSearch(it) }

    private val hotelSearchQuery = MutableLiveData<HotelSearchQuery>()
    val hotelSearchResults: LiveData<Resource<SpotList>> = hotelSearchQuery.switchMap { spotRepository.observeHotelSearch(it) }

    private val activitySearchQuery = MutableLiveData<ActivitySearchQuery>()
    val activitySearchResults: LiveData<Resource<SpotList>> = activitySearchQuery.switchMap { spotRepository.observeActivitySearch(it) }

    /**
     * Assigned only through updateSearchCondition; showSpotDetail passes it on, so it stays null
     * until that call.
     */
    var planId: String? = null
        private set(value) {
            field = value
        }
        get() {
            return field
        }
    var date: LocalDate? = null
        private set(value) {
            field = value
        }
        get() {
            return field
        }
    var pois: List<Poi>? = null
    var keyword: String? = null
    var addressArea: AddressArea? = null
    var location: NTGeoLocation? = null
    var isHasMore: Boolean = false
    var isSearching: Boolean = false
    var selectedId: String? = null

    /**
     * Both fields are assigned before loadSchedule because it reads them; a null for either leaves
     * pois at its previous value.
     */
    fun updateSearchCondition(planId: String?, date: LocalDate?) {
        this.planId = planId
        this.date = date
        loadSchedule()
    }

    // Keeps the POIs of the plan's schedule for the selected date
    private fun loadSchedule() {
        val theId = planId ?: return
        val theDate = date ?: return
        // Results are observed on the main thread, so the pois assignment happens there.
        val single = planRepository.fetchScheduleForDay(theId, theDate).observeOn(Schedulers.mainThread())
        disposables.add(
            single.subscribe({
                // A null events list yields an empty list, and events without a POI are dropped;
                // for example, three events with one null poi give two POIs.
                pois = it.events?.mapNotNull { event -> event.poi }.orEmpty()
            }, {
                // Failure is only logged, so pois keeps whatever it held before.
                Logger.error(Logger.tag(SpotSearchMapViewModel::class.java), it.message)
            })
        )
    }

    fun setSpotSearchQuery(query: SpotSearchQuery) {
        // LiveData.setValue must run on the main thread; setting a new query restarts the
        // switchMap source above.
        spotSearchQuery.setValue(query)
    }

    fun setHotelSearchQuery(query: HotelSearchQuery) {
        hotelSearchQuery.setValue(query)
    }

    fun setActivitySearchQuery(query: ActivitySearchQuery) {
        activitySearchQuery.setValue(query)
    }

    override fun clearSpots() {
    }

    override fun addSpot(spot: SpotData) {
        spotResult.setValue(Event2(spot))
    }

    override fun showSpotDetail(spot: SpotData) {
        // planId may still be null here if updateSearchCondition was never called.
        openAddSpotToPlanPage(spot, planId)
    }

    fun addSpotToPlanAndNotify(planId: String, date: LocalDate) {
        // The pair is emitted to observers before the analytics event is sent.
        planAddResult.setValue(Event2(planId to date))
        eventLogRepository.sendEvent(R.string.td_category_add_spot_to_plan_toast, R.string.td_action_tap_open_plan)
    }

    fun logEvent(categoryId: String) {
        eventLogRepository.sendErrorEvent(categoryId)
    }

    override fun onCleared() {
        // Disposed before super.onCleared so no subscription outlives the ViewModel.
        disposables.dispose()
        super.onCleared()
    }
}
