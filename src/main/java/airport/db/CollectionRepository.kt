/*
 * Declares local storage operations for collections. The two default methods wrap a spot code in
 * double quotes and percent signs, pass the pattern to an abstract query, and reduce the Single
 * result to a boolean.
 */
package airport.db

import com.sysazo.travel.data.server.contents.collection.Collection
import io.reactivex.Single

/**
 * お気に入りのローカルデータ操作
 *
 */
interface CollectionRepository {
    fun getCollections(): List<Collection>?

    fun getCollection(collectionId: String?): Collection?

    fun countCollectionsContainingSpot(code: String?): Single<Long>

    fun getCollectionIdsContainingSpot(spotCode: String?): Single<List<String>>

    /**
     * スポットを含むお気に入りが存在するか否か
     */
    fun existsCollectionContainingSpot(code: String): Single<Boolean> =
        countCollectionsContainingSpot("%\"$code\"%").flatMap { count -> Single.just(count > 0) }

    /**
     * スポットがお気に入りに登録されているか否か
     */
    fun existsSpotInCollection(collectionId: String, spotCode: String): Single<Boolean> {
        // True only when collectionId is among the returned ids, so an empty list gives false.
        return getCollectionIdsContainingSpot("%\"$spotCode\"%")
            .flatMap { list -> Single.just(list.contains(collectionId)) }
    }

    /**
     * お気に入りを保存
     */
    fun saveCollection(collection: Collection?)

    fun saveCollections(collections: List<Collection?>?)

    /**
     * お気に入りを削除
     */
    fun deleteCollection(collectionId: String?)

    fun clear()
}
