/*
 * Fetches address, area and spot data through the injected AddressApi, moving each request onto
 * the RxJava io scheduler and wrapping the resulting Single with s_2.of before returning it. Spot
 * searches also hand the mapped spots to SpotRepository, so they are saved before subscribers
 * receive them. The current location and the address code need no network call: one reads
 * PrefAppStartLocationConfig, the other formats a string resource.
 */
package app.repository

import android.content.Context
import app.api.AddressApi
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefAppStartLocationConfig
import com.sysazo.travel.data.server.contents.AddressAreaInfo
import com.sysazo.travel.data.server.contents.AddressAreaList
import com.sysazo.travel.data.server.contents.AddressList
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import zl.s_2

/**
 * Address repository implementation that uses [AddressApi] and stores fetched spots in [SpotRepository].
 */
class AddressRepositoryImpl(
    private val context: Context,
    private val addressApi: AddressApi,
    private val spotRepository: SpotRepository
) : app.repository.AddressApi {

    override fun fetchAddressAreaInfo(areaCode: String): s_2<AddressAreaInfo> =
        s_2.of(addressApi.fetchAreaInfo(areaCode)
            .subscribeOn(Schedulers.io())
            .map { it.item })

    override fun fetchAddressList(code: String?): s_2<AddressList> =
        s_2.of(addressApi.searchAddressList(code)
            .subscribeOn(Schedulers.io()))

    override fun fetchAddress(
        code: String?,
        coordinate: Coordinate?
    ): s_2<AddressList> {
        // Joins latitude and longitude with a comma: lat 35.68 and lon 139.76 become
        // "35.68,139.76". A null coordinate sends null instead.
        val coordinateString = coordinate?.let {
            "${it.lat},${it.lon}"
        }
        return s_2.of(addressApi.searchAddressArea(code, coordinateString)
            .subscribeOn(Schedulers.io()))
    }

    override fun fetchSpotsInArea(
        word: String,
        limit: String,
        offset: String
    ): s_2<List<SpotData>> =
        s_2.of(addressApi.searchAddressWord(word, limit, offset)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Each result item is mapped to its spotData and the list is saved before it is
                // emitted. When items is null nothing is saved and an empty list is emitted, so
                // the Single never carries null.
                val spots: ArrayList<SpotData>? = it.items?.mapTo(ArrayList()) { addressListItem ->
                    addressListItem.spotData
                }.also { result ->
                    result?.let { spotRepository.saveSpots(result) }
                }
                Single.just(spots ?: ArrayList())
            })

    override fun fetchAreaList(): s_2<AddressAreaList> =
        s_2.of(addressApi.fetchAreaList()
            .subscribeOn(Schedulers.io()))

    override fun getCurrentLocation(): NTGeoLocation = PrefAppStartLocationConfig.getLocation(context)

    override fun fetchAddressCode(areaName: String?): String {
        // Formats the area name into the spot_list_all_area string; a null name yields an empty
        // string.
        return areaName?.let { context.getString(R.string.spot_list_all_area, it) } ?: ""
    }
}
