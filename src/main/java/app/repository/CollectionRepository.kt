/*
 * Joins a remote collection API, a local collection cache and a Firebase Realtime Database node
 * into one repository. Each remote call runs on the io scheduler. When the response succeeds, the
 * private helpers at the bottom copy the change into the cache. Edits to a public collection write
 * an update time and user name under its database node, and observeCollectionUpdate listens to
 * that node. It turns each change newer than the cached time into a CollectionUpdateInfo. The list
 * and detail fetches call close() on the injected delegate when the response reports an expired
 * session.
 */
package app.repository

import android.content.Context
import app.api.CollectionApi
import app.collection.PlanDetailContract
import app.util.ShareLinks
import app.util.LoginStateUtils
import app.util.Logger
import app.util.TextUtil
import com.google.firebase.Firebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.database
import com.google.gson.Gson
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.RouteSortOrder
import com.sysazo.travel.data.local.CollectionUpdateInfo
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse
import com.sysazo.travel.data.server.contents.response.CommonResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.time.OffsetDateTime

/**
 * collectionDao is the local cache that every helper below reads and writes. logoutDelegate is
 * closed whenever a fetch response counts as an expired session.
 */
class CollectionRepository(
        private val context: Context,
        private val collectionApi: CollectionApi,
        private val collectionDao: airport.db.CollectionRepository,
        private val logoutDelegate: PlanDetailContract
) : app.repository.CollectionApi {

    /**
     * Root node for update stamps. Each collection's stamp lives at
     * spot-collections/<collectionId>, with update-time and user-name children that
     * touchUpdateTime writes and observeCollectionUpdate reads.
     */
    private val realtimeDatabase: DatabaseReference = Firebase.database.reference.child("spot-collections")

    override fun createCollection(tripId: String, collectionId: String): zl.s_2<CreateCollectionResponse> {
        return zl.s_2.of(collectionApi.duplicateCollection(tripId, collectionId)
                .subscribeOn(Schedulers.io()))
    }

    /**
     * The trip ids go out as one comma-joined string, so ["t1","t2"] becomes "t1,t2". The cache is
     * left untouched.
     */
    override fun deleteCollections(tripIdList: List<String>, collectionId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.deleteCollectionMember(tripIdList.joinToString(","), collectionId)
                .subscribeOn(Schedulers.io()))
    }

    override fun followCollection(tripId: String, collectionId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.joinCollection(tripId, collectionId)
                .subscribeOn(Schedulers.io()))
    }

    override fun unfollowCollection(tripId: String, collectionId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.deleteCollectionMember(tripId, collectionId)
                .subscribeOn(Schedulers.io()))
    }

    override fun updateCollectionNote(collectionId: String, shareStatus: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.updateShareStatus(collectionId, shareStatus)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The cached share status is written only when isSuccess is true.
                    if (it.isSuccess) {
                        saveShareStatus(collectionId, shareStatus)
                    }
                    Single.just(it)
                })
    }

    /**
     * The result is pushed through the outer emitter from inside the inner chain, so the outer
     * Single succeeds or fails from within map and onErrorReturn, not from the inner chain's own
     * value.
     */
    override fun fetchCollectionList(tripId: String, collectionId: String?): zl.s_2<List<Collection>> {
        return zl.s_2.of(Single.create { emitter ->
            collectionApi.listCollectionsForSpot(tripId, collectionId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The exception thrown here is caught by onErrorReturn below, so after
                        // close() the cached list can still be emitted if the cache holds any.
                        if (LoginStateUtils.isSessionExpired(it)) {
                            logoutDelegate.close()
                            throw IllegalStateException(context.getString(ResponseCodeType.get(it.code).messageResId))
                        }
                        // Clearing the cache before saving makes it hold exactly the server's
                        // list. An empty response leaves the cache empty, and that empty list is
                        // emitted.
                        clearCache()
                        if (it.items.isNotEmpty()) {
                            saveCollections(it.items)
                        }
                        emitter.onSuccess(it.items)
                    }
                    .onErrorReturn {
                        // Fall back to the cached collections when the request fails
                        val collections = collectionDao.getCollections().orEmpty()
                        // Any failure of the request or the mapping falls back to the cache. The
                        // error reaches the caller only when the cache is also empty.
                        if (collections.isNotEmpty()) {
                            emitter.onSuccess(collections)
                        } else {
                            emitter.onError(it)
                        }
                    }
                    .subscribe()
        })
    }

    override fun fetchCollection(tripId: String, collectionId: String): zl.s_2<Collection?> {
        return zl.s_2.of(collectionApi.selectCollection(tripId, collectionId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (LoginStateUtils.isSessionExpired(it)) {
                        logoutDelegate.close()
                    }
                    // When the response holds no items the result is null and nothing is cached.
                    val collection = it.items.firstOrNull()
                    collection?.let {
                        // The cached spotCodes are copied onto the fetched collection before it is
                        // saved, so spot codes added through addSpotCode survive a refresh of the
                        // details.
                        val cacheCollection = collectionDao.getCollection(collection.collectionId)
                        cacheCollection?.let {
                            collection.spotCodes = it.spotCodes
                        }
                        saveCollection(collection)
                    }
                    Single.just(collection)
                })
    }

    override fun deleteCollection(collectionId: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.deleteCollection(collectionId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        deleteCacheCollection(collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun createCollectionWithTitle(tripId: String, collectionName: String?, note: String?): zl.s_2<CreateCollectionResponse> {
        return zl.s_2.of(collectionApi.createCollection(tripId, getTitle(collectionName), note ?: "")
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess()) {
                        // The cache entry is built with the same resolved title that was sent, so
                        // a blank name is stored as the placeholder string, not as blank.
                        saveCollection(Collection(
                                it.collectionId,
                                getTitle(collectionName),
                                note ?: ""))
                    }
                    Single.just(it)
                })
    }

    /**
     * The trip ids are comma-joined into one parameter, as in deleteCollections.
     */
    override fun addCollectionMembers(collectionId: String, userTripId: List<String>): zl.s_2<CommonResponse> =
            zl.s_2.of(collectionApi.joinCollection(userTripId.joinToString(","), collectionId).subscribeOn(Schedulers.io()))

    override fun fetchCollectionMembers(collectionId: String): zl.s_2<List<CollectionMember>> {
        return zl.s_2.of(collectionApi.listCollectionMembers(collectionId)
                .subscribeOn(Schedulers.io())
                .flatMap { Single.just(it.items) })
    }

    override fun addSpotToCollection(collectionId: String, gallaNo: GallaNo): zl.s_2<CommonResponse> {
        // The coordinate object is sent as a single JSON string parameter.
        val json = Gson().toJson(gallaNo.coord)

        return zl.s_2.of(collectionApi.addGallaNo(
                collectionId,
                gallaNo.code,
                gallaNo.type,
                gallaNo.name,
                json,
                gallaNo.categoryCode,
                gallaNo.categoryName,
                gallaNo.addressCode,
                gallaNo.addressName,
                gallaNo.imageUrl)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        // The cache is updated before touchUpdateTime because that helper reads
                        // the cached collection to decide whether it is public.
                        addSpotCode(collectionId, gallaNo.code)
                        touchUpdateTime(collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun removeSpotFromCollection(collectionId: String, gallaNo: GallaNo): zl.s_2<CommonResponse> {
        val factory = Gson()
        val json = factory.toJson(gallaNo.coord)

        return zl.s_2.of(collectionApi.updateGallaNo(
                gallaNo.check,
                collectionId,
                gallaNo.code,
                gallaNo.type,
                gallaNo.name,
                json,
                gallaNo.categoryCode,
                gallaNo.categoryName,
                gallaNo.addressCode,
                gallaNo.addressName,
                gallaNo.imageUrl,
                gallaNo.note)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        touchUpdateTime(collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun deleteCollectionSpots(collectionId: String, codeList: List<String>): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.deleteGallaNo(collectionId,
                codeList.joinToString("."))
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        // Each code is removed from the cache one at a time, and each removal
                        // lowers the cached count by one.
                        for (s in codeList) {
                            removeSpotCode(collectionId, s)
                        }
                        touchUpdateTime(collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun removeCollectionMember(collectionId: String, code: String): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.deleteGallaNo(collectionId, code)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        removeSpotCode(collectionId, code)
                        touchUpdateTime(collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun updateCollection(tripId: String, collection: Collection, collectionName: String?, placeholder: String?): zl.s_2<CommonResponse> {
        return zl.s_2.of(collectionApi.updateCollection(tripId, collection.collectionId,
                getTitle(collectionName), placeholder ?: "", collection.shareStatus)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.isSuccess) {
                        val name = getTitle(collectionName)
                        // The cache gets a copy of the passed collection with the resolved title
                        // and note. Its other fields, shareStatus included, stay as passed in.
                        saveCollection(collection.copy(
                                title = name,
                                note = placeholder ?: ""))
                        touchUpdateTime(collection.collectionId)
                    }
                    Single.just(it)
                })
    }

    override fun observeCollectionUpdate(collectionId: String): zl.h_2<CollectionUpdateInfo> {
        return zl.h_2.of(Flowable.create({ emitter: FlowableEmitter<CollectionUpdateInfo> ->
            val serialEmitter = emitter.serialize()
            val valueEventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    serialEmitter.onError(error.toException())
                    Logger.errorWithThrowable(Logger.getTag(CollectionDataSource::class.java), "loadCollectionUpdateTime:onCancelled", error.toException())
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    // The cache lookup and write run on the io scheduler, not on the thread that
                    // delivers the database callback.
                    Completable.create { e ->
                        val cacheCollection = collectionDao.getCollection(collectionId)
                        if (cacheCollection != null) {
                            val updateTimeSnapshot = snapshot.child("update-time")
                            val timeText = updateTimeSnapshot.getValue(object : GenericTypeIndicator<String>() {})
                            if (timeText != null) {
                                // The text is parsed as an ISO-8601 offset date-time, which
                                // matches what OffsetDateTime.now().toString() writes in
                                // touchUpdateTime.
                                val updateTime = OffsetDateTime.parse(timeText)
                                val userNameSnapshot = snapshot.child("user-name")
                                val userName = userNameSnapshot.getValue(object : GenericTypeIndicator<String>() {})
                                if (userName != null) {
                                    // Only emit when the remote update is newer than the cached one
                                    if (cacheCollection.updateTime == null
                                            || null != cacheCollection.updateTime && cacheCollection.updateTime!!.isBefore(updateTime)) {
                                        // Saving the newer time first means a repeat of the same
                                        // snapshot fails isBefore. For example, a cached 10:05
                                        // against a remote 10:05 emits nothing, while a cached
                                        // 10:00 against 10:05 emits once.
                                        saveCollection(cacheCollection.copy(updateTime = updateTime))
                                        serialEmitter.onNext(CollectionUpdateInfo(updateTime, userName))
                                    }
                                }
                            }
                        }
                        // The Completable completes on every path. A missing cache entry, update
                        // time or user name skips the emit without any error.
                        e.onComplete()
                    }
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                }
            }
            // The listener stays registered until the subscriber disposes, at which point the
            // runnable below removes it from the same reference.
            val reference = realtimeDatabase.child(collectionId)
            reference.addValueEventListener(valueEventListener)
            emitter.setDisposable(Disposables.fromRunnable { reference.removeEventListener(valueEventListener) })
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io()))
    }

    override fun shareCollectionUrl(collection: Collection): zl.s_2<String> {
        return zl.s_2.of(ShareLinks.shareCollection(context, collection)
                .subscribeOn(Schedulers.io()))
    }

    override fun checkCollectionSaved(collectionId: String): zl.s_2<Boolean> {
        return zl.s_2.of(Single.create<Boolean> { emitter: SingleEmitter<Boolean> ->
            val cacheCollection = collectionDao.getCollection(collectionId)
            // The result is true only when a cached collection exists and its count is at least
            // 50. An uncached collection gives false.
            val isCollectionSaved = cacheCollection?.let { it.count >= 50 } ?: false
            emitter.onSuccess(isCollectionSaved)
        }.subscribeOn(Schedulers.io()))
    }

    override fun fetchCollectionSpots(collectionId: String, location: NTGeoLocation?, sortOrder: RouteSortOrder?): zl.s_2<List<GallaNo>> {
        var ntLocation: String? = null
        // Location is sent only for DISTANCE sorting with a non-null location, as
        // "latitude,longitude" (for example 35.6 and 139.7 become "35.6,139.7"). Otherwise null is
        // sent. A null sortOrder also sends a null code.
        if (sortOrder == RouteSortOrder.DISTANCE) {
            if (null != location) {
                ntLocation = location.latitude.toString() + "," + location.longitude
            }
        }
        return zl.s_2.of(collectionApi.listCollectionSpots(collectionId, ntLocation, sortOrder?.code)
                .subscribeOn(Schedulers.io())
                .flatMap { Single.just(it.items) })
    }

    /**
     * Drops the whole cache. It is used only when a fresh collection list replaces it.
     */
    private fun clearCache() {
        collectionDao.clear()
    }

    private fun getTitle(title: String?): String {
        // A null, empty or whitespace-only title such as "   " becomes the placeholder string
        // resource. Any other title is returned as given, untrimmed.
        return if (title.isNullOrEmpty() || TextUtil.trimWhitespace(title).isNullOrEmpty()) {
            context.getString(R.string.collection_new_collection_name_placeholder)
        } else title
    }

    private fun addSpotCode(collectionId: String, code: String) {
        collectionDao.getCollection(collectionId)?.let {
            // A null spotCodes list starts out empty. The code is appended without a duplicate
            // check, and count goes up by one, so count 3 with ["a"] becomes count 4 with ["a",
            // code].
            val spots = it.spotCodes?.toMutableList() ?: ArrayList()
            spots.add(code)
            saveCollection(it.copy(
                    count = it.count + 1,
                    spotCodes = spots))
        }
    }

    private fun removeSpotCode(collectionId: String, code: String) {
        collectionDao.getCollection(collectionId)?.let {
            // Nothing changes when the cached collection has no spot list. Otherwise one matching
            // code is removed and count drops by one.
            if (it.spotCodes != null) {
                val spots = it.spotCodes!!.toMutableList()
                spots.remove(code)
                saveCollection(it.copy(
                        count = it.count - 1,
                        spotCodes = spots))
            }
        }
    }

    private fun saveCollection(collection: Collection) {
        collectionDao.saveCollection(collection)
    }

    private fun saveCollections(collections: List<Collection>) {
        collectionDao.saveCollections(collections)
    }

    private fun deleteCacheCollection(collectionId: String) {
        collectionDao.deleteCollection(collectionId)
    }

    private fun saveShareStatus(collectionId: String, shareStatus: String) {
        // An uncached collection is skipped, so the share status is stored only for collections
        // already in the cache.
        collectionDao.getCollection(collectionId)?.let {
            saveCollection(it.copy( shareStatus = shareStatus))
        }
    }

    // Writes the update time and user name of a public collection to the realtime database
    private fun touchUpdateTime(collectionId: String) {
        // The collection must be cached and public for anything to be written. A private or
        // uncached collection sends no stamp.
        collectionDao.getCollection(collectionId)?.let {
            if (it.isPublic()) {
                val updateTime = OffsetDateTime.now().toString()
                val userName = PrefUserAccountConfig.getUserName(context)

                // The keys carry a leading slash as child paths, and updateChildren writes only
                // these two children, leaving any others under the node in place. A null user name
                // is stored as an empty string so that observers still see a non-null name.
                val data: MutableMap<String, Any> = HashMap()
                data["/update-time"] = updateTime
                data["/user-name"] = userName ?: ""

                realtimeDatabase.child(collectionId).updateChildren(data)
            }
        }
    }
}
