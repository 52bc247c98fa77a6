/*
 * Wraps the spot web API in RxJava Singles, coroutine calls and LiveData streams, and keeps a
 * local saved-spot store and a cached-collection store in step with the server. Most list and
 * detail loads pass their results through saveSpots, which looks up each spot in both stores and
 * sets its isSaved flag later on the main thread. Inserts and deletes change the local saved-spot
 * store only after the server reports success. loadSpots and listSavedSpotCodes check for an
 * expired session and call the logout delegate. cleanSpotCache and cacheSavedSpots keep the
 * saved-spot cache and its preference timestamp together.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import app.collection.PlanDetailContract as LogoutDelegate
import app.api.SpotApi
import app.headers.Resource
import app.headers.ResourceState as Status
import app.settings.AppLanguage
import app.util.LoginStateUtils
import airport.db.CollectionRepository
import airport.db.SavedSpotRepository
import com.google.gson.Gson
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.query.spot.ActivitySearchQuery
import com.sysazo.travel.data.query.spot.HotelSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.ResultStatusType
import com.sysazo.travel.data.server.contents.SpotCongestion
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.saved.InsertRequestType
import com.sysazo.travel.data.server.contents.saved.SavedSpotForSend
import com.sysazo.travel.data.server.mocha.HotelLabel
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The two DAOs answer different questions: savedSpotDao holds the user's saved spots, and
 * cachedCollectionDao answers whether a spot key is in a cached collection. dispatcher is used
 * only by the suspend functions, and logoutDelegate only when a response reports an expired
 * session.
 */
class SpotRepositoryImpl(
    private val context: Context,
    private val spotApi: SpotApi,
    private val savedSpotDao: SavedSpotRepository,
    private val cachedCollectionDao: CollectionRepository,
    private val logoutDelegate: LogoutDelegate,
    private val dispatcher: CoroutineDispatcher
) : SpotRepository {

    /**
     * Every query field goes to the API in a fixed order, and that order must match the parameter
     * order of listSpots.
     */
    override fun searchSpots(query: SpotSearchQuery): Single<List<SpotData>> {
        return spotApi.listSpots(
            query.seasonCode,
            query.keyword,
            query.coordinateValue,
            query.categoryCodesValue,
            query.addressCodesValue,
            query.areaCodesValue,
            query.limit,
            query.excludeSpotValue,
            query.categoryFilterValue,
            query.includeTagsString,
            query.radius,
            query.offset
        ).subscribeOn(Schedulers.io())
            .map { it.items }
            .flatMap { spotList ->
                saveSpots(spotList)
                // saveSpots only starts the per-spot lookups and does not wait for them, so the
                // list is emitted at once and each spot's isSaved flag may change after the
                // subscriber has received it.
                Single.just(spotList)
            }
    }

    override fun submitSpot(tripId: String, spotData: SpotData): Single<CommonResponse> {
        // The server takes a JSON array even for one spot, so the single spot is wrapped in a
        // list, tagged with the trip id and the default language code, and serialized with Gson.
        val spotListForSend = mutableListOf(SavedSpotForSend(spotData, tripId, AppLanguage.DEFAULT_LANGUAGE.langCode))
        val insertRequestType = InsertRequestType.INSERT.code
        val json: String = Gson().toJson(spotListForSend)
        return spotApi.insertSpot(tripId, insertRequestType, json)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    // The local copy is made only when the server reports success. A failed
                    // response is passed through unchanged and nothing is written locally.
                    val savedSpot = SavedSpot(0L, "")
                    savedSpot.setUp(spotData)
                    savedSpotDao.saveSavedSpot(savedSpot)
                }
                Single.just(response)
            }
    }

    override fun autoCompleteSpots(word: String, location: NTGeoLocation?): Single<List<AutoCompleteSpot>> {
        // A location becomes "lat,lng", so 35.6 and 139.7 give "35.6,139.7". With no location the
        // parameter is null.
        val locateString = location?.let {
            "${it.latitude},${it.longitude}"
        }
        return spotApi.autocompleteSpot(word, locateString)
            .subscribeOn(Schedulers.io())
            .flatMap { Single.just(it.items) }
    }

    override fun listSpotCongestion(code: String): Single<SpotCongestion?> {
        // Only the first congestion item is used. An empty item list emits null, which the
        // nullable return type allows.
        return spotApi.loadSpotCongestion(code)
            .subscribeOn(Schedulers.io())
            .flatMap { Single.just(it.items.firstOrNull()) }
    }

    override fun listActivitySpots(query: ActivitySearchQuery): Single<List<SpotData>> {
        // The second API argument is always null here. The result gets the same isSaved refresh as
        // searchSpots.
        return spotApi.listActivities(
            query.addressCodesValue,
            null,
            query.coordinateValue,
            query.limit
        ).subscribeOn(Schedulers.io())
            .map { it.items }
            .flatMap { spotList ->
                saveSpots(spotList)
                Single.just(spotList)
            }
    }

    override fun clearSavedSpots(): Unit {
        // The clear runs on the io scheduler and nothing waits for it, so this returns before the
        // store is actually empty and errors are not reported to the caller.
        Completable.create { emitter ->
            savedSpotDao.clear()
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun listHotelSpots(query: HotelSearchQuery): Single<List<SpotData>> = spotApi.listHotelsSorted(
        query.addressCodesValue,
        null,
        query.coordinateValue,
        query.sortType,
        query.limit
    ).subscribeOn(Schedulers.io())
        .map { it.items }
        .flatMap { spotList ->
            saveSpots(spotList)
            Single.just(spotList)
        }

    override fun listParkingSpots(
        addressCode: String?,
        latitude: Double?,
        longitude: Double?,
        condition: String?,
        limit: Int?,
        options: Int?
    ): Single<List<SpotData>> {
        // A location is sent only when both coordinates are present. If only one is given, the
        // search has no location filter.
        val location = if (latitude != null && longitude != null) "$latitude,$longitude" else null
        return spotApi.listParkingSpots(
            addressCode,
            location,
            condition,
            limit,
            options?.toString()
        ).subscribeOn(Schedulers.io())
            .flatMap { Single.just(it.items) }
    }

    override fun updateSpot(tripId: String, spot: SpotData): Single<CommonResponse> {
        val keyList = spot.spotTypeCode
        // An empty spot key ends the call without a network request and returns a response marked
        // NG, so callers see a failure result, not an error.
        if (keyList.isEmpty())
            return Single.just(CommonResponse().apply {
                resultStatus = ResultStatusType.NG.code
            })

        return spotApi.deleteSpot(tripId, keyList, spot.type)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    // The local delete method is chosen by spotType and uses the same key that was
                    // sent to the server. Any other type leaves the local store alone even when
                    // the server succeeded.
                    when (spot.spotType) {
                        SpotDataType.SPOT -> savedSpotDao.deleteSavedSpotByCode(keyList)
                        SpotDataType.NODE -> savedSpotDao.deleteSavedSpot(keyList)
                        SpotDataType.ADDRESS -> savedSpotDao.deleteSavedSpotsByAddress(keyList)
                        else -> Unit
                    }
                }
                Single.just(response)
            }
    }

    override fun loadSpots(tripId: String, startDate: String?, endDate: String?, mapCode: String?): Single<List<SavedSpot>> = spotApi.selectSpots(
        AppLanguage.DEFAULT_LANGUAGE.langCode,
        tripId,
        null,
        startDate,
        endDate
    ).subscribeOn(Schedulers.io())
        .map { response ->
            if (LoginStateUtils.isSessionExpired(response)) {
                // The logout delegate runs first. The throw then turns the Single into an error
                // whose message comes from the resource mapped to the response code.
                logoutDelegate.logout()
                throw IllegalStateException(context.getString(ResponseCodeType.get(response.code).messageResId))
            }
            val collection: MutableList<SavedSpot> = ArrayList()
            for (spot in response.items) {
                // Only spots that already exist locally are kept. Spots with no local match, or
                // with no key for their type, are dropped from the result.
                val itemModel = getSavedSpot(spot)
                if (itemModel != null) {
                    itemModel.setUp(spot)
                    // isAdded is assigned before saveSavedSpots runs and before the caller gets
                    // the list.
                    if (mapCode != null) {
                        // mapCode is passed as the date argument of setCacheAddFlag, and this
                        // check blocks the io thread the map runs on.
                        setCacheAddFlag(itemModel, mapCode)
                    }
                    collection.add(itemModel)
                }
            }
            // The whole list is written back in one call before it is emitted, so the store and
            // the result hold the same objects.
            savedSpotDao.saveSavedSpots(collection)
            collection
        }

    /**
     * Looks up the local record by the key that fits the spot's type: code for SPOT, nodeId for
     * NODE, addressCode for ADDRESS. A missing key or any other type returns null without touching
     * the DAO.
     */
    private fun getSavedSpot(spot: SpotData): SavedSpot? {
        val type = SpotDataType.fromSpotData(spot)
        val observable: Single<SavedSpot?> = when (type) {
            SpotDataType.SPOT -> {
                val code = spot.code ?: return null
                savedSpotDao.getSavedSpotByCode(code)
            }

            SpotDataType.NODE -> {
                val nodeId = spot.nodeId ?: return null
                savedSpotDao.getSavedSpot(nodeId)
            }

            SpotDataType.ADDRESS -> {
                val addressCode = spot.addressCode ?: return null
                savedSpotDao.getSavedSpotByAddressCode(addressCode)
            }

            else -> return null
        }
        // blockingGet makes this synchronous, so it must only be called off the main thread, as
        // loadSpots does inside its io-scheduled map.
        return observable
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    override fun listSavedSpotCodes(tripId: String): Single<List<SavedSpot>> = spotApi.listSavedSpotCodes(
        AppLanguage.DEFAULT_LANGUAGE.langCode,
        tripId,
        null
    ).subscribeOn(Schedulers.io())
        .map { response ->
            if (LoginStateUtils.isSessionExpired(response)) {
                // Unlike loadSpots, an expired session here logs out but does not throw, and the
                // list is still built from the response.
                logoutDelegate.logout()
            }
            val collection: MutableList<SavedSpot> = ArrayList()
            for (code in response.items) {
                // Each item is a fresh SavedSpot filled from the response and is not written to
                // the local store.
                val item = SavedSpot(0L, "")
                item.setUp(code)
                collection.add(item)
            }
            collection
        }

    /**
     * The "popular" filter gives a subset of areas. loadAreas passes null and gets all of them.
     */
    override fun listAvailableAreas(): Single<List<PlanArea>> = spotApi.listSpotAreas("popular")
        .subscribeOn(Schedulers.io())
        .flatMap { Single.just(it.items) }

    override fun loadAreas(): Single<List<PlanArea>> = spotApi.listSpotAreas(null)
        .subscribeOn(Schedulers.io())
        .flatMap { Single.just(it.items) }

    override suspend fun listSpots(codes: String?): List<SpotData> = withContext(dispatcher) {
        // A null item list becomes an empty list, so callers never get null.
        spotApi.listSpotsByCodes(codes).items ?: emptyList()
    }

    override suspend fun getHotelLabels(): List<HotelLabel> = withContext(dispatcher) {
        spotApi.loadHotelLabels().items
    }

    override fun updateSelectedSpots(tripId: String, codeList: List<String>, spotType: SpotDataType): Single<CommonResponse> {
        // Codes are joined with dots, so ["a","b"] is sent as "a.b". The local delete still gets
        // the list itself.
        val keyList: String = codeList.joinToString(".")

        return spotApi.deleteSpot(tripId, keyList, spotType.value)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    when (spotType) {
                        SpotDataType.SPOT -> savedSpotDao.deleteSavedSpotsByCodes(codeList)
                        SpotDataType.NODE -> savedSpotDao.deleteSavedSpotsByKeys(codeList)
                        SpotDataType.ADDRESS -> savedSpotDao.deleteSavedSpotsByIds(codeList)
                        else -> Unit
                    }
                }
                Single.just(response)
            }
    }

    /**
     * Starts one asynchronous lookup per spot and returns at once. An empty list does nothing.
     */
    override fun saveSpots(spotList: List<SpotData>) {
        for (spot in spotList) {
            updateSpotAddState(spot)
        }
    }

    // Marks the spot as saved when it is a saved spot or part of a cached collection.
    override fun updateSpotAddState(spot: SpotData) {
        // A spot with no key is skipped, and its isSaved flag keeps whatever value it had.
        val spotKey = spot.spotTypeCode
        if (spotKey.isEmpty()) return
        val disposable = CompositeDisposable()
        // Both lookups run together. The flag is true when either store has the key, and it is set
        // on the main thread.
        val obsForResult = Single.zip(
            savedSpotDao.existsSavedSpot(spot.spotType, spotKey),
            cachedCollectionDao.existsCollectionContainingSpot(spotKey)
        ) { obsResultForVisit, obsResultForSave ->
            Pair(obsResultForVisit, obsResultForSave)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable.clear() }
        // The subscription is held by a CompositeDisposable that is cleared in doFinally, so it is
        // disposed once the result or an error arrives. Errors have no handler here.
        disposable.add(obsForResult.subscribe { resultPair ->
            spot.isSaved.set(resultPair.first || resultPair.second)
        })
    }

    private fun setCacheAddFlag(spot: SavedSpot, date: String) {
        // An empty key leaves isAdded unchanged. Otherwise isAdded is set from a blocking lookup
        // of this key in the collection for the given date.
        val spotKey = spot.getSpotTypeCode()
        if (spotKey.isEmpty())
            return
        spot.isAdded = cachedCollectionDao.existsSpotInCollection(date, spotKey)
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    override suspend fun searchHotelForSpot(
        latitude: Double, longitude: Double, month: String?,
        day: String?,
        year: String?,
        hour: String?,
        date: String?,
        checkoutDate: String?,
        adults: Int,
        rooms: Int
    ): List<SpotData> = withContext(dispatcher) {
        // With no dates, check-in is today and check-out is tomorrow, both in yyyy-MM-dd form. A
        // given checkoutDate is used as is.
        val checkin = date ?: LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val checkout = checkoutDate ?: LocalDate.now().plusDays(1)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // A null item list becomes an empty list.
        spotApi.listHotelsV2(
            latitude.toString(),
            longitude.toString(),
            month,
            day,
            year,
            hour,
            checkin,
            checkout,
            adults,
            rooms,
            "25",
            "travelapp.and.hotelsearch"
        ).items ?: emptyList()

    }

    override fun cleanSpotCache() {
        // The timestamp is cleared before the store is emptied, so the cache counts as missing
        // even while the clear is still running.
        setTimeStamp(null)
        savedSpotDao.clear()
    }

    private fun setTimeStamp(timestamp: Date?) {
        PrefCacheDataConfig.setTimeStampOfSavedSpotCache(context, timestamp)
    }

    /**
     * Writes the spots first and then stamps the cache with the current time. The timestamp and
     * the store are changed together only through this method and cleanSpotCache.
     */
    override fun cacheSavedSpots(savedSpotList: List<SavedSpot>) {
        savedSpotDao.saveSavedSpots(savedSpotList)
        val timeStamp = Date()
        setTimeStamp(timeStamp)
    }

    override fun listNearbySpots(code: String, types: Int?): Single<List<SpotData>> {
        return spotApi.listRecommendedSpots(code, types)
            .subscribeOn(Schedulers.io())
            .flatMap { Single.just(it.items) }
    }

    /**
     * Ranked spots get the same isSaved refresh as the other list loads.
     */
    override fun listRankSpots(areaCode: String?, categoryCode: String?): Single<List<SpotData>> {
        return spotApi.listRankedSpots(areaCode, categoryCode)
            .subscribeOn(Schedulers.io())
            .map { it.items }
            .flatMap { spotList ->
                saveSpots(spotList)
                Single.just(spotList)
            }
    }

    override fun searchSavedSpots(query: SpotSearchQuery): LiveData<Resource<SpotList>> {
        val callback = um.b_2.D<Resource<SpotList>>()

        // No subscribeOn is applied here, so the request runs on whatever scheduler spotApi's
        // Single uses.
        spotApi.listSpots(
            query.seasonCode,
            query.keyword,
            query.coordinateValue,
            query.categoryCodesValue,
            query.addressCodesValue,
            query.areaCodesValue,
            query.limit,
            query.excludeSpotValue,
            query.categoryFilterValue,
            query.includeTagsString,
            query.radius,
            query.offset
        ).subscribe({ result ->
            if (result != null) {
                // Spots are refreshed before the success Resource is built. A null result, or an
                // error, gives an error Resource with a message and no data.
                result.items?.let { saveSpots(it) }
                callback.b(Resource.success(result))
            } else {
                callback.b(
                    Resource.error(
                        context.getString(R.string.cmn_server_error_message),
                        null
                    )
                )
            }
        }, { throwable ->
            val messageId = when (throwable) {
                is UnknownHostException -> R.string.cmn_no_connection_error_message
                else -> R.string.cmn_server_error_message
            }
            callback.b(Resource.error(context.getString(messageId), null))
        })
        return LiveDataReactiveStreams.fromPublisher(callback)
    }

    override fun searchActivities(query: ActivitySearchQuery): LiveData<Resource<SpotList>> {
        val callback = um.b_2.D<Resource<SpotList>>()

        spotApi.listActivities(query.addressCodesValue, null, query.coordinateValue, query.limit)
            .subscribe({
                // A response with no items counts as a server error. A success carries the address
                // codes in the Resource's third field, where the error cases carry the message.
                if (it?.items != null) {
                    it.items?.let { saveSpots(it) }
                    callback.b(Resource(Status.SUCCESS, it, query.addressCodesValue))
                } else {
                    callback.b(
                        Resource(
                            Status.ERROR,
                            null,
                            context.getString(R.string.cmn_server_error_message)
                        )
                    )
                }
            }, {
                val messageId = when (it) {
                    is UnknownHostException -> R.string.cmn_no_connection_error_message
                    else -> R.string.cmn_server_error_message
                }
                callback.b(Resource(Status.ERROR, null, context.getString(messageId)))
            })
        return LiveDataReactiveStreams.fromPublisher(callback)
    }

    override fun searchHotels(query: HotelSearchQuery): LiveData<Resource<SpotList>> {
        val callback = um.b_2.D<Resource<SpotList>>()

        spotApi.listHotelsSorted(
            query.addressCodesValue,
            null,
            query.coordinateValue,
            query.sortType,
            query.limit
        ).subscribe({
            // Handles results and errors the same way as searchActivities, and again puts the
            // address codes in the third field on success.
            if (it?.items != null) {
                it.items?.let { saveSpots(it) }
                callback.b(Resource(Status.SUCCESS, it, query.addressCodesValue))
            } else {
                callback.b(
                    Resource(
                        Status.ERROR,
                        null,
                        context.getString(R.string.cmn_server_error_message)
                    )
                )
            }
        }, {
            val messageId = when (it) {
                is UnknownHostException -> R.string.cmn_no_connection_error_message
                else -> R.string.cmn_server_error_message
            }
            callback.b(Resource(Status.ERROR, null, context.getString(messageId)))
        })
        return LiveDataReactiveStreams.fromPublisher(callback)
    }

    override fun isSpotSaved(spot: SpotData): Boolean {
        // A spot in the saved-spot store counts as saved without a collection lookup. Otherwise
        // the collection check decides.
        return if (isSpotVisited(spot)) {
            true
        } else {
            // Both lookups block the calling thread until the io scheduler answers, so this must
            // not be called on the main thread.
            cachedCollectionDao.existsCollectionContainingSpot(spot.spotTypeCode)
                .subscribeOn(Schedulers.io())
                .blockingGet()
        }
    }

    override fun isSpotVisited(spot: SpotData): Boolean {
        // Checks only the saved-spot store, using the spot's type and key, and blocks the caller.
        return savedSpotDao.existsSavedSpot(spot.spotType, spot.spotTypeCode)
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    /**
     * Fails with a NullPointerException when the response has no items (a Single takes no null),
     * which the spot detail shows as no data. A found spot gets its isSaved flag refreshed
     * asynchronously.
     */
    override fun loadSpotDetail(code: String, itemId: String?): Single<SpotData?> =
        spotApi.loadSpotDetail(code, itemId)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                val result = response.items?.firstOrNull()
                // The isSaved refresh only starts here and is not waited for, so the emitted spot
                // may still show its old flag.
                if (result != null) {
                    updateSpotAddState(result)
                }
                Single.just(result)
            }

}
