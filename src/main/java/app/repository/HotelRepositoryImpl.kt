/*
 * Searches hotels through the reservation module API and builds a hotel page URL locally without
 * any request.
 */
package app.repository

import app.api.MynaviHotelApi as ReservationModuleApi
import com.sysazo.travel.constants.NativeContentType
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.mocha.Coordinate
import app.headers.ContentsPage
import vm.a_2
import zl.s_2

class HotelRepositoryImpl(
    private val reservationModuleApi: ReservationModuleApi
) : app.repository.MynaviHotelApi {

    override fun fetchMynaviHotelList(areaCode: String?, coordinate: Coordinate?, cidType: NativeContentType): s_2<List<MynaviHotel>> {
        // A coordinate is sent as "lat,lon", e.g. lat 35.6 and lon 139.7 give "35.6,139.7"; a null
        // coordinate sends null.
        return reservationModuleApi.searchMynaviHotels(areaCode, coordinate?.let { "${it.lat},${it.lon}" }, cidType.value).t(a_2.c()).j {
            s_2.k(it.items)
        }
    }

    override fun fetchHotelUrl(areaCode: String, cidType: NativeContentType): String {
        // The URL starts from the FLIGHT_CALENDAR content page and adds the area code and the
        // cidType value as the area and cid query parameters.
        return ContentsPage.FLIGHT_CALENDAR.buildUrl()
            .appendQueryParameter("area", areaCode)
            .appendQueryParameter("cid", cidType.value)
            .build().toString()
    }
}
