/*
 * Adapts SpotRepository to SpotApi and holds no state of its own. Every override calls exactly one
 * repository member. RxJava Singles are passed to s_2.of, while suspend, LiveData, Boolean and
 * Unit results pass straight through. Arguments go by position, and the parameter names on the two
 * sides differ for several members, so any change to either signature must keep the order.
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
import zl.s_2

/**
 * [SpotApi], the name the screens use, over [SpotRepository]'s members.
 */
class SpotApiImpl(private val spotRepository: SpotRepository) : SpotApi {

    /**
     * map { it!! } turns a null detail into a NullPointerException, which RxJava's map delivers as
     * an error instead of a value. This keeps the non-null SpotData type true downstream.
     */
    override fun fetchSpotDetail(planId: String, spotId: String?): s_2<SpotData> =
        s_2.of(spotRepository.loadSpotDetail(planId, spotId).map { it!! })

    override fun updateSpot(userTripId: String, spot: SpotData): s_2<CommonResponse> =
        s_2.of(spotRepository.updateSpot(userTripId, spot))

    override fun submitSpot(userTripId: String, spotId: SpotData): s_2<CommonResponse> =
        s_2.of(spotRepository.submitSpot(userTripId, spotId))

    /**
     * addressCode goes into updateSelectedSpots' first slot, named tripId there; predicates become
     * codeList and orderBy becomes spotType.
     */
    override fun saveSpotSelection(addressCode: String, predicates: List<String>, orderBy: SpotDataType): s_2<CommonResponse> =
        s_2.of(spotRepository.updateSelectedSpots(addressCode, predicates, orderBy))

    override fun searchSpots(query: SpotSearchQuery): s_2<List<SpotData>> = s_2.of(spotRepository.searchSpots(query))

    override fun fetchActivitySpots(query: ActivitySearchQuery): s_2<List<SpotData>> =
        s_2.of(spotRepository.listActivitySpots(query))

    /**
     * status is passed as listRankSpots' categoryCode.
     */
    override fun fetchSpotsByArea(addressCode: String?, status: String?): s_2<List<SpotData>> =
        s_2.of(spotRepository.listRankSpots(addressCode, status))

    override fun fetchSavedSpots(userTripId: String): s_2<List<SavedSpot>> =
        s_2.of(spotRepository.listSavedSpotCodes(userTripId))

    /**
     * The arguments pass in order: addressCode as startDate, status as endDate and keyword as
     * mapCode.
     */
    override fun fetchSavedSpotList(userTripId: String, addressCode: String?, status: String?, keyword: String?): s_2<List<SavedSpot>> =
        s_2.of(spotRepository.loadSpots(userTripId, addressCode, status, keyword))

    /**
     * A suspend call that returns the list directly, with no s_2 wrapping.
     */
    override suspend fun fetchSpotsForPlan(translationTarget: String?): List<SpotData> =
        spotRepository.listSpots(translationTarget)

    /**
     * observePlanAreas calls listAvailableAreas, while fetchPlanAreas below calls loadAreas; both
     * are one-shot Singles.
     */
    override fun observePlanAreas(): s_2<List<PlanArea>> = s_2.of(spotRepository.listAvailableAreas())

    override fun fetchPlanAreas(): s_2<List<PlanArea>> = s_2.of(spotRepository.loadAreas())

    /**
     * page fills listNearbySpots' code and planIds fills types.
     */
    override fun fetchSpotsByPage(page: String, planIds: Int?): s_2<List<SpotData>> =
        s_2.of(spotRepository.listNearbySpots(page, planIds))

    /**
     * The nullable location, named planId here, is forwarded unchanged.
     */
    override fun autoCompleteSpots(query: String, planId: NTGeoLocation?): s_2<List<AutoCompleteSpot>> =
        s_2.of(spotRepository.autoCompleteSpots(query, planId))

    override fun fetchHotelSpots(query: HotelSearchQuery): s_2<List<SpotData>> = s_2.of(spotRepository.listHotelSpots(query))

    /**
     * All ten values are forwarded in order, so latitude and longitude stay first and currentPage
     * and pageSize land in adults and rooms.
     */
    override suspend fun searchSpotsByLocation(
        latitude: Double, longitude: Double, sort: String?, offset: String?, language: String?, limit: String?,
        filter: String?, type: String?, currentPage: Int, pageSize: Int
    ): List<SpotData> = spotRepository.searchHotelForSpot(
        latitude, longitude, sort, offset, language, limit, filter, type, currentPage, pageSize
    )

    override fun clearSavedSpots() = spotRepository.clearSavedSpots()

    override fun observeSpotSearch(query: SpotSearchQuery): LiveData<Resource<SpotList>> =
        spotRepository.searchSavedSpots(query)

    /**
     * The same !! rule as fetchSpotDetail: a null congestion result becomes an error in the
     * stream.
     */
    override fun fetchSpotCongestion(searchType: String): s_2<SpotCongestion> =
        s_2.of(spotRepository.listSpotCongestion(searchType).map { it!! })

    /**
     * keyword is passed as condition and offset as options.
     */
    override fun fetchSpotsByGeo(
        areaCode: String?, latitude: Double?, longitude: Double?, keyword: String?, limit: Int?, offset: Int?
    ): s_2<List<SpotData>> = s_2.of(spotRepository.listParkingSpots(areaCode, latitude, longitude, keyword, limit, offset))

    /**
     * The LiveData is returned as is, so callers observe loading state through Resource rather
     * than through s_2.
     */
    override fun observeActivitySearch(query: ActivitySearchQuery): LiveData<Resource<SpotList>> =
        spotRepository.searchActivities(query)

    override fun observeHotelSearch(query: HotelSearchQuery): LiveData<Resource<SpotList>> =
        spotRepository.searchHotels(query)

    override suspend fun fetchHotelLabels(): List<HotelLabel> = spotRepository.getHotelLabels()

    override fun saveSpots(spotList: List<SpotData>) = spotRepository.saveSpots(spotList)

    override fun cacheSavedSpots(spotList: List<SavedSpot>) = spotRepository.cacheSavedSpots(spotList)

    /**
     * cacheSpot calls updateSpotAddState.
     */
    override fun cacheSpot(spot: SpotData) = spotRepository.updateSpotAddState(spot)

    override fun isSpotSaved(spotData: SpotData): Boolean = spotRepository.isSpotSaved(spotData)

    override fun isSpotVisited(data: SpotData): Boolean = spotRepository.isSpotVisited(data)

    /**
     * clearSpotCache calls cleanSpotCache, which is separate from clearSavedSpots above.
     */
    override fun clearSpotCache() = spotRepository.cleanSpotCache()
}
