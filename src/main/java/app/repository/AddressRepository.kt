/*
 * Declares address and area lookups. The server fetches return RxJava Single values that run on
 * subscription, while getCurrentLocation and fetchAddressCode answer synchronously.
 * fetchAddressList and fetchAddress accept a null code, and fetchAddressSpots takes its limit and
 * offset as strings.
 */
package app.repository

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.server.contents.AddressAreaInfo
import com.sysazo.travel.data.server.contents.AddressAreaList
import com.sysazo.travel.data.server.contents.AddressList
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import io.reactivex.Single

interface AddressRepository {

    fun fetchAddressAreaInfo(areaCode: String): Single<AddressAreaInfo>

    fun fetchAddressList(code: String?): Single<AddressList>

    fun fetchAddress(code: String?, coordinate: Coordinate?): Single<AddressList>

    fun fetchAddressSpots(word: String, limit: String, offset: String): Single<List<SpotData>>

    fun fetchAreaList(): Single<AddressAreaList>

    fun getCurrentLocation(): NTGeoLocation

    fun fetchAddressCode(areaName: String?): String
}
