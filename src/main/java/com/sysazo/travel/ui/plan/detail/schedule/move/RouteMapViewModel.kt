/*
 * Gathers route search inputs, then search() asks PlanRepository for a route URL. It reports the
 * outcome through resultEvent as UiResult.Success holding the URL or UiResult.Error holding a
 * message id. Each request's subscription joins one container that onCleared hands to f. The
 * travel mode is kept as a raw code string and converted to RouteTransportMode only when read.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import com.sysazo.travel.constants.RouteTransportMode
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.UiResult
import app.repository.PlanRepository
import app.util.Logger

class RouteMapViewModel(private val planRepository: PlanRepository) : ViewModel() {

    var planId: String? = null
    var startSpot: SpotData? = null
    var endSpot: SpotData? = null
    private var travelMode: String? = null
    var departureId: String? = null
    var arrivalId: String? = null
    var isRouteSearched = false
    var searchCondition: RouteSearchCondition? = RouteSearchCondition()

    private val disposables = b_2()

    /**
     * This holds a plain UiResult, so LiveData replays the last result to any observer that
     * subscribes later.
     */
    private val resultEvent = MutableLiveData<UiResult<String>>()

    val resultEventView: LiveData<UiResult<String>> = resultEvent

    /**
     * The lookup runs on every call, against whatever string setTravelMode last stored.
     */
    fun getTravelMode(): RouteTransportMode? {
        return RouteTransportMode.findByCode(travelMode)
    }

    fun setTravelMode(mode: String?) {
        travelMode = mode
    }

    fun search() {
        // If any of these four is null, the search returns silently with no request and no
        // resultEvent value. planId, the start time (departureId) and searchCondition may be null
        // and are passed on as they are.
        val travelMode = travelMode ?: return
        val arrivalId = arrivalId ?: return
        val start: SpotData = startSpot ?: return
        val end: SpotData = endSpot ?: return
        val departureId = departureId
        val disposable = planRepository.searchRouteUrl(
            planId,
            travelMode,
            arrivalId,
            start,
            end,
            departureId,
            searchCondition
        )
            .m(bm.a_2.a())
            .r({ url: String ->
                resultEvent.value = UiResult.Success(url)
            }, { e: Throwable ->
                Logger.error(Logger.getTag(RouteMapViewModel::class.java), e.message)
                // The raw exception message only goes to the log, while the UI gets the message id
                // that ApiError's errorType gives for this throwable.
                val messageId = ApiError(e).errorType.messageId
                resultEvent.value = UiResult.Error(messageId)
            })
        // Storing the subscription here is what lets onCleared reach it; each search call adds
        // another one.
        disposables.b(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
