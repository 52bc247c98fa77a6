/*
 * Airport lookups come either from the local airport store, by name or by code, or from the remote
 * airport API. The remote path turns a response or an error into a Resource, emits it on a stream
 * object created per call, and exposes that stream as LiveData, so each observeAirports call has
 * its own LiveData.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import app.api.AirportApi
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.data.entity.flight.Airport
import app.headers.Resource
import airport.db.AirportRepository as AirportDao
import um.b_2
import vm.a_2
import zl.s_2
import java.net.UnknownHostException

class AirportRepositoryImpl(
    private val context: Context,
    private val airportApi: AirportApi,
    private val airportDao: AirportDao) : app.repository.AirportApi {

    /**
     * nodeId is matched against the store's name lookup, not its code lookup.
     */
    override fun fetchAirport(nodeId: String): s_2<Airport> {
        return airportDao.findByName(nodeId).t(a_2.c())
    }

    override fun fetchAirportDetail(code: String): s_2<Airport> {
        return airportDao.findByCode(code).t(a_2.c())
    }

    // Pushes the first airport of the response, or an error message picked by failure type, into the returned LiveData
    @SuppressLint("CheckResult")
    override fun observeAirports(code: String, type: ArrivalDepartureType): LiveData<Resource<Airport>> {
        val responseSubject = b_2.D<Resource<Airport>>()

        airportApi.fetchAirports(code, type.arrivalValue).p { response, error ->
            val resource: Resource<Airport> = response?.let {
                // A response that reports success but has a null or empty item list still becomes
                // an error, carrying the response's own message.
                val successResponse = if (it.isSuccess() && !it.items.isNullOrEmpty()) it.items else null
                if (successResponse != null) Resource.success(successResponse.first())
                else Resource.error(it.message, null)
            } ?: run {
                // Only a null response reaches this branch; an UnknownHostException gives the
                // no-connection text, and any other error, including a null one, gives the generic
                // server text.
                val message = when (error) {
                    is UnknownHostException -> context.getString(R.string.cmn_no_connection_error_message)
                    else -> context.getString(R.string.cmn_server_error_message)
                }
                Resource.error(message, null)
            }
            responseSubject.b(resource)
        }

        return LiveDataReactiveStreams.fromPublisher(responseSubject)
    }
}
