/*
 * Declares spot data access in several styles. One-shot RxJava Singles cover server calls, suspend
 * functions cover the plain list and hotel-label calls, and LiveData<Resource<SpotList>> covers
 * the three observed searches. Synchronous Unit-returning members store or clear spot lists, and
 * synchronous Boolean checks report saved and visited state.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.headers.Resource
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.query.spot.ActivitySearchQuery
import com.sysazo.travel.data.query.spot.HotelSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.contents.SpotCongestion
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.mocha.HotelLabel
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotList
import io.reactivex.Single

interface SpotRepository {

    fun searchSpots(query: SpotSearchQuery): Single<List<SpotData>>

    fun submitSpot(tripId: String, spotData: SpotData): Single<CommonResponse>

    fun autoCompleteSpots(word: String, location: NTGeoLocation?): Single<List<AutoCompleteSpot>>

    /**
     * The result type is nullable; SpotApiImpl turns a null into an error with !!.
     */
    fun listSpotCongestion(code: String): Single<SpotCongestion?>

    fun listActivitySpots(query: ActivitySearchQuery): Single<List<SpotData>>

    fun clearSavedSpots(): Unit

    fun listHotelSpots(query: HotelSearchQuery): Single<List<SpotData>>

    /**
     * Every filter is nullable, so a caller can omit any of them.
     */
    fun listParkingSpots(addressCode: String?, latitude: Double?, longitude: Double?, condition: String?, limit: Int?, options: Int?): Single<List<SpotData>>

    fun updateSpot(tripId: String, spot: SpotData): Single<CommonResponse>

    fun loadSpots(tripId: String, startDate: String?, endDate: String?, mapCode: String?): Single<List<SavedSpot>>

    fun listSavedSpotCodes(tripId: String): Single<List<SavedSpot>>

    fun listAvailableAreas(): Single<List<PlanArea>>

    fun loadAreas(): Single<List<PlanArea>>

    suspend fun listSpots(codes: String?): List<SpotData>

    suspend fun getHotelLabels(): List<HotelLabel>

    fun updateSelectedSpots(tripId: String, codeList: List<String>, spotType: SpotDataType): Single<CommonResponse>

    fun saveSpots(spotList: List<SpotData>)

    fun updateSpotAddState(spot: SpotData)

    /**
     * The date parts are strings, while the last two values are required Ints.
     */
    suspend fun searchHotelForSpot(latitude: Double, longitude: Double, month: String?, day: String?, year: String?, hour: String?, date: String?, checkoutDate: String?, adults: Int, rooms: Int): List<SpotData>

    fun cleanSpotCache()

    fun cacheSavedSpots(savedSpotList: List<SavedSpot>)

    fun listNearbySpots(code: String, types: Int?): Single<List<SpotData>>

    fun listRankSpots(areaCode: String?, categoryCode: String?): Single<List<SpotData>>

    /**
     * These three return LiveData, which a caller must observe with a lifecycle owner to receive
     * values.
     */
    fun searchSavedSpots(query: SpotSearchQuery): LiveData<Resource<SpotList>>

    fun searchActivities(query: ActivitySearchQuery): LiveData<Resource<SpotList>>

    fun searchHotels(query: HotelSearchQuery): LiveData<Resource<SpotList>>

    fun isSpotSaved(spot: SpotData): Boolean

    fun isSpotVisited(spot: SpotData): Boolean

    /**
     * The result type is nullable, as with listSpotCongestion.
     */
    fun loadSpotDetail(code: String, itemId: String?): Single<SpotData?>
}
