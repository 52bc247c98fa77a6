/*
 * Registers or deletes a trip's home area through the home-area API.
 */
package app.repository

import app.api.HomeAreaApi
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.response.CommonResponse
import vm.a_2
import zl.s_2

class HomeRepositoryImpl(
    private val homeApi: HomeAreaApi
) : AddressSaveApi {

    override fun saveAddress(tripId: String, address: Address): s_2<CommonResponse>? {

        // Null is returned with no request if the coordinate, the name or the name's ja text is
        // missing; the fourth argument is always an empty string.
        address.coord?.let { latLng ->
            return address.name?.let {
                homeApi.registerHomeArea(tripId, latLng.lat, latLng.lon, "", it.ja ?: return null).t(a_2.c()).j {
                    s_2.k(it)
                }
            }
        } ?: run { return null }
    }

    override fun deleteAddress(tripId: String): s_2<CommonResponse> {

        return homeApi.deleteHomeArea(tripId).t(a_2.c()).j {
            s_2.k(it)
        }
    }
}
