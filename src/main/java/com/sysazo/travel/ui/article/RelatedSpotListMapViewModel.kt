/*
 * Backs the related-spot list and map: SpotListener callbacks become a selection event (addSpot),
 * a save request forwarded to favoriteSpotDelegate (requestSaveSpot), or the add-to-plan page
 * opened with the current planId (showSpotDetail). addSpotToPlan posts the chosen plan id and date
 * as one Event2 pair and logs an event, and updateSavedStates refreshes each spot's isSaved flag
 * from the favorite delegate.
 */
package com.sysazo.travel.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.favorite.list.SpotListener
import app.repository.EventSender
import java.time.LocalDate

class RelatedSpotListMapViewModel(
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract
) : ViewModel(), SpotListener, SpotAddToPlanContract by addSpotToPlanDelegate, ObmeNixContract by favoriteSpotDelegate {

    private val spotSelectedState = MutableLiveData<Event2<SpotData>>()
    val spotSelectedLiveData: LiveData<Event2<SpotData>> = spotSelectedState

    private val addToPlanResult = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val addToPlanResultLiveData: LiveData<Event2<Pair<String, LocalDate>>> = addToPlanResult

    var isMapVisible = true
    /**
     * Must be assigned before updateSavedStates runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spotList: List<SpotData>
    var spotCount = 0
    var planId: String? = null
    var date: LocalDate? = null

    override fun clearSpots() {
        // do nothing
    }

    override fun addSpot(spot: SpotData) {
        spotSelectedState.value = Event2(spot)
    }

    override fun requestSaveSpot(spot: SpotData) {
        favoriteSpotDelegate.requestSaveSpot(spot)
    }

    override fun showSpotDetail(spot: SpotData) {
        // planId may still be null here if the screen never set one; it is passed on as is.
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, planId)
    }

    fun addSpotToPlan(planId: String, planDate: LocalDate) {
        addToPlanResult.value = Event2(planId to planDate)
        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan
        )
    }

    fun updateSavedStates() {
        spotList.forEach {
            it.isSaved.set(favoriteSpotDelegate.isSpotInPlan(it))
        }
    }

    fun logPlanView(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }
}
