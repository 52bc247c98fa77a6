/*
 * Loads a user's saved spots for the map screen and exposes them as UiResult LiveData, while
 * passing spot actions on as one-shot Event2 values. loadPlan must run first: it stores the plan
 * id and date that showSpotDetail forwards to the add-to-plan delegate, then starts the fetch.
 * Methods of SpotAddToPlanContract that aren't overridden here go to addSpotToPlanDelegate.
 */
package com.sysazo.travel.ui.favorite.spot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.favorite.list.SpotListener
import app.collection.SpotAddToPlanContract
import app.repository.EventSender
import app.repository.SpotApi
import app.repository.UserSessionApi
import app.util.Logger
import java.time.LocalDate

internal class SavedSpotListMapViewModel(
    private val spotRepository: SpotApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
) : ViewModel(), SpotListener, SpotAddToPlanContract by addSpotToPlanDelegate {

    /**
     * loadSavedSpots passes each fetch's subscription to b on this holder, and onCleared calls f
     * on it.
     */
    private val disposables = cm.b_2()

    private val _spotListStatus = MutableLiveData<UiResult<List<SpotData>>>()
    val spotListStatus: LiveData<UiResult<List<SpotData>>> = _spotListStatus

    private val _spotSelection = MutableLiveData<Event2<SpotData>>()
    val spotSelection: LiveData<Event2<SpotData>> = _spotSelection

    private val _planAddResult = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val planAddResult: LiveData<Event2<Pair<String, LocalDate>>> = _planAddResult

    private val spots: MutableList<SpotData> = arrayListOf()
    /**
     * Returns the backing list itself, so a change by one caller is seen by every other caller.
     */
    fun getSpots(): MutableList<SpotData> = spots

    /**
     * Stored as given, with no range check against spots; starts at 0.
     */
    private var selectedIndex = 0
    fun getSelectedIndex(): Int = selectedIndex
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    private var planId: String? = null
    fun getPlanId(): String? = planId

    private var date: LocalDate? = null
    fun getDate(): LocalDate? = date

    fun loadPlan(planId: String?, date: LocalDate?) {
        this.planId = planId
        this.date = date
        loadSavedSpots()
    }

    private fun loadSavedSpots() {
        // Without a trip id the load stops here and spotListStatus is never set, so observers see
        // neither success nor error.
        val userId = accountRepository.getTripId() ?: return

        // On success each saved entry is reduced to its spotData; on failure the error is mapped
        // through ApiError to a message resource id and logged.
        spotRepository.fetchSavedSpotList(userId, FETCH_LIMIT, null, null)
            .m(bm.a_2.a())
            .r(
                { spotList -> _spotListStatus.value = UiResult.Success(spotList.map { it.spotData }) },
                { error ->
                    _spotListStatus.value = UiResult.Error(ApiError(error).errorType.messageId)
                    Logger.error(Logger.getTag(SavedSpotListMapViewModel::class.java), error.message)
                },
            ).also { disposables.b(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun showSpotDetail(spot: SpotData) {
        // planId is null until loadPlan runs and is passed on as is.
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, planId)
    }

    override fun addSpot(spot: SpotData) {
        _spotSelection.value = Event2(spot)
    }

    override fun requestSaveSpot(spot: SpotData) {}

    fun addSpotWithPlanDate(planId: String, date: LocalDate) {
        // Emits the plan and date as one event before logging the tap.
        _planAddResult.value = Event2(planId to date)
        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan,
        )
    }

    fun logSpotRemoval(spotCode: String) {
        eventLogRepository.sendErrorEvent(spotCode)
    }

    override fun clearSpots() {}

    companion object {

        private const val FETCH_LIMIT = "600"
    }
}
