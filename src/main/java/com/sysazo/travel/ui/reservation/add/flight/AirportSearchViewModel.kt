/*
 * Supplies airport search results as LiveData, rerun whenever text is written into queryLiveData.
 * setSearchCondition stores the direction and the already chosen airport code. With no code,
 * results come from the local airport store alone; otherwise a remote lookup of that airport
 * narrows the local results to its linked airports. Each path wraps the list in a Resource.
 */
package com.sysazo.travel.ui.reservation.add.flight

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.data.entity.flight.Airport
import airport.db.AirportRepository
import app.repository.AirportApi
import app.headers.Resource
import app.headers.ResourceState
import app.util.TextUtil

class AirportSearchViewModel(
    private val context: Context,
    private val airportRepository: AirportApi,
    private val airportDao: AirportRepository
) : ViewModel() {

    /**
     * Starts with an empty query so the first observer gets the unfiltered list; postValue
     * delivers it asynchronously.
     */
    val queryLiveData = MutableLiveData<String>().also { it.postValue("") }
    /**
     * A getter, so each read builds a new switchMap chain; the branch depends on the code stored
     * by setSearchCondition.
     */
    val airportSearchResults: LiveData<Resource<List<Airport>>>
        get() = queryLiveData.switchMap {
            val text = TextUtil.normalizeAndTrim(it)
            if (query.isNullOrEmpty()) {
                loadAirports(text)
            } else {
                loadRefinedAirports(text)
            }
        }

    private var query: String? = null
    private lateinit var flightLandingType: ArrivalDepartureType

    private fun loadAirports(text: String?): LiveData<Resource<List<Airport>>> {
        return if (text.isNullOrEmpty()) {
            airportDao.getAllAirports().map { result ->
                Resource(ResourceState.SUCCESS, result, context.getString(R.string.flight_major_airport))
            }
        } else {
            // Wraps the text for a LIKE-style match anywhere in the field, e.g. "osa" becomes
            // "%osa%".
            airportDao.searchByKeyword("%$text%").map { result ->
                Resource.success(result)
            }
        }
    }

    /**
     * Only called when query is non-empty, and setSearchCondition sets query together with
     * flightLandingType, so the lateinit field is assigned by then.
     */
    private fun loadRefinedAirports(rawText: String?): LiveData<Resource<List<Airport>>> {
        val depCode = query.toString()
        val arrCode = flightLandingType.opposite()
        return airportRepository.observeAirports(depCode, arrCode).switchMap {
            if (it.state == ResourceState.SUCCESS) {
                // Limit the candidates to the airports linked to the selected one
                val codeList = if (flightLandingType == ArrivalDepartureType.ARRIVAL) {
                    it.data?.departures
                } else {
                    it.data?.arrivals
                }
                if (rawText.isNullOrEmpty()) {
                    airportDao.getAirportsByCodes(codeList).map { result ->
                        Resource(ResourceState.SUCCESS, result, context.getString(R.string.flight_choice_airport))
                    }
                } else {
                    airportDao.searchByKeywordAndCodes("%$rawText%", codeList).map { result ->
                        Resource.success(result)
                    }
                }
            } else {
                // A non-success state becomes a new LiveData holding an ERROR Resource with the
                // upstream message and no data.
                MutableLiveData<Resource<List<Airport>>>().apply {
                    postValue(Resource(ResourceState.ERROR, null, it.message))
                }
            }
        }
    }

    fun clearQuery() {
        // Uses setValue, so call it on the main thread; it reruns the search with an empty query.
        queryLiveData.value = ""
    }

    fun setSearchCondition(type: ArrivalDepartureType, code: String?) {
        flightLandingType = type
        query = code
    }
}
