/*
 * Receives spot-list callbacks as a DalroRelSpotListener and turns them into LiveData events,
 * action logs and calls on its injected delegates. It implements SpotAddToPlanContract and
 * ObmeNixContract by delegating to the matching constructor objects, so callers can use those
 * contracts directly on the view model. A spot click wraps the spot in an Event on
 * selectedSpotEvent and logs its index through dalroRelUserActionLogDelegate. recommendSpots is
 * the read-only side of recommendSpotsMutable.
 */
package com.sysazo.travel.ui.plan.detail.schedule.dalrorel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.collection.PlanMapContract
import app.common.Event2 as Event
import app.repository.EventLogRepository
import app.repository.SpotRepository
import app.repository.DalroRelApi
import app.util.ItemBase
import app.util.PlanDalroRelEvent
import disposables.b_2
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.widget.LoadingState
import java.time.LocalDate
import schedule.DalroRelSpotListener

class DalroRelScheduleSpotListViewModel(
    private val spotRepository: SpotRepository,
    private val eventLogRepository: EventLogRepository,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val dalroRelRepository: DalroRelApi,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract,
) :
    ViewModel(),
    DalroRelSpotListener,
    SpotAddToPlanContract by addSpotToPlanDelegate,
    ObmeNixContract by favoriteSpotDelegate {
    private var location = NTGeoLocation(-1, -1)
    private var sourceScreen: String? = null
    private val disposables = b_2()

    val progressHelper = LoadingState()

    private val selectedSpotEvent = MutableLiveData<Event<DalroRelRecommendSpot>>()
    private val selectedSpotEvents: LiveData<Event<DalroRelRecommendSpot>> = selectedSpotEvent

    private val planDateEvent = MutableLiveData<Event<Pair<String, LocalDate?>>>()
    private val planDateEvents: LiveData<Event<Pair<String, LocalDate?>>> = planDateEvent

    private val recommendSpotsMutable = MutableLiveData<List<DalroRelRecommendSpot>>()
    /**
     * Exposes recommendSpotsMutable as LiveData so observers can read the list but not replace it.
     */
    val recommendSpots: LiveData<List<DalroRelRecommendSpot>> = recommendSpotsMutable

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    /**
     * Forwards the current sourceScreen, null as initialised here, together with the spot.
     */
    private fun addSpotWithSource(spot: SpotData) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, sourceScreen)
    }

    /**
     * Calls f on disposables after the base cleanup, when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Assigning value directly requires the main thread, so this callback must arrive there. index
     * is the position passed by the caller and goes into PlanDalroRelEvent for the log.
     */
    override fun onSpotClicked(ttSpot: DalroRelRecommendSpot, index: Int) {
        selectedSpotEvent.value = Event(ttSpot)
        logUserAction(PlanDalroRelEvent(index))
    }

    override fun onSpotAdded(ttSpot: DalroRelRecommendSpot) {
        favoriteSpotDelegate.requestSaveSpot(ttSpot.toSpotData)
    }

    override fun onSpotRemoved(ttSpot: DalroRelRecommendSpot) {
        addSpotWithSource(ttSpot.toSpotData)
    }
}
