/*
 * Declares the collection operations as RxJava types. Every call except observeCollectionUpdate is
 * a Single that emits one value or an error. observeCollectionUpdate is a Flowable that can emit
 * many CollectionUpdateInfo values for one collection. Creation answers with
 * CreateCollectionResponse, and the other writes with CommonResponse.
 */
package app.repository

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.constants.RouteSortOrder
import com.sysazo.travel.data.local.CollectionUpdateInfo
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.response.CommonResponse
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The collection calls [CollectionRepository] makes on the server, the cache and the realtime
 * database.
 */
interface CollectionDataSource {
    fun createCollection(tripId: String, collectionId: String): Single<CreateCollectionResponse>
    /**
     * Takes several trip ids for one collection, whereas deleteCollection below takes only the
     * collection id.
     */
    fun deleteCollections(tripIdList: List<String>, collectionId: String): Single<CommonResponse>
    fun followCollection(tripId: String, collectionId: String): Single<CommonResponse>
    fun unfollowCollection(tripId: String, collectionId: String): Single<CommonResponse>
    fun updateShareStatus(collectionId: String, shareStatus: String): Single<CommonResponse>
    /**
     * A null collectionId is allowed here, unlike in fetchCollection.
     */
    fun fetchCollectionList(tripId: String, collectionId: String?): Single<List<Collection>>
    /**
     * The element type is nullable, so subscribers must handle a null Collection.
     */
    fun fetchCollection(tripId: String, collectionId: String): Single<Collection?>
    fun deleteCollection(collectionId: String): Single<CommonResponse>
    fun createCollectionWithTitle(tripId: String, collectionName: String?, note: String?): Single<CreateCollectionResponse>
    fun fetchCollectionMembers(collectionId: String): Single<List<CollectionMember>>
    fun addSpotToCollection(collectionId: String, gallaNo: GallaNo): Single<CommonResponse>
    fun removeSpotFromCollection(collectionId: String, gallaNo: GallaNo): Single<CommonResponse>
    /**
     * Removes several spots by code in one call; deleteGallaNo removes a single code.
     */
    fun deleteCollectionSpots(collectionId: String, codeList: List<String>): Single<CommonResponse>
    fun deleteGallaNo(collectionId: String, code: String): Single<CommonResponse>
    fun updateCollection(tripId: String, collection: Collection, collectionName: String?, placeholder: String?): Single<CommonResponse>
    fun observeCollectionUpdate(collectionId: String): Flowable<CollectionUpdateInfo>
    fun shareCollectionUrl(collection: Collection): Single<String>
    fun checkCollectionSaved(collectionId: String): Single<Boolean>
    /**
     * location and sortOrder may both be null.
     */
    fun fetchCollectionSpots(collectionId: String, location: NTGeoLocation?, sortOrder: RouteSortOrder?): Single<List<GallaNo>>
}
