/*
 * Fetches a trip's location logs for an inclusive-looking pair of dates from LocationLogApi and
 * returns only the response's items list.
 */
package app.repository

import app.api.LocationLogApi
import com.sysazo.travel.data.server.contents.LocationLog
import vm.a_2
import zl.s_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocationLogRepositoryImpl(
    private val locationLogApi: LocationLogApi
) : LocationLogRepository {

    companion object {
        const val DATE_FORMAT_API = "yyyyMMdd"
    }

    override fun fetchLocationLogs(
        tripId: String,
        fromDate: LocalDate,
        toDate: LocalDate
    ): s_2<List<LocationLog>> {
        // Both bounds become eight-digit year-month-day strings with no separators, and the
        // formatter is rebuilt on each call.
        val from = fromDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT_API))
        val to = toDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT_API))
        // The fourth argument is always passed as false here.
        return locationLogApi.fetchLocationLogs(tripId, from, to, false)
            .t(a_2.c())
            .j { s_2.k(it.items) }
    }

}
