/*
 * Declares local storage operations for the saved-spot list. existsSavedSpot chooses one of three
 * count queries by SpotDataType and maps the count to a boolean. The remaining members are
 * abstract lookups, saves and deletions keyed by code, id, key or address.
 */
package airport.db

import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import io.reactivex.Single

/**
 * マイリストのローカルデータ操作
 *
 */
interface SavedSpotRepository {

    fun getSavedSpotByCode(code: String?): Single<SavedSpot?>

    fun getSavedSpot(code: String?): Single<SavedSpot?>

    /**
     * マイリストの存在を確認
     */
    fun existsSavedSpot(spotType: SpotDataType, code: String): Single<Boolean> = when (spotType) {
        // SPOT, NODE and ADDRESS each pass the raw code to their own count query, unlike
        // CollectionRepository, which wraps the code in a pattern. A count of 0 gives false, and 1
        // or more gives true. Any other SpotDataType reaches the else branch and yields false
        // without a query.
        SpotDataType.SPOT -> {
            countSavedSpots(code)
                .flatMap { count -> Single.just(count > 0) }
        }

        SpotDataType.NODE -> {
            countSavedNodes(code)
                .flatMap { count -> Single.just(count > 0) }
        }

        SpotDataType.ADDRESS -> {
            countSavedAddresses(code)
                .flatMap { count -> Single.just(count > 0) }
        }

        else -> Single.just(false)
    }

    fun countSavedSpots(code: String?): Single<Long>

    fun countSavedNodes(code: String?): Single<Long>

    fun countSavedAddresses(code: String?): Single<Long>

    fun getSavedSpotByAddressCode(code: String?): Single<SavedSpot?>

    /**
     * マイリストを保存
     */
    fun saveSavedSpot(savedSpot: SavedSpot)

    fun saveSavedSpots(savedSpots: List<SavedSpot?>)

    /**
     * マイリストを削除
     */
    fun deleteSavedSpot(code: String?)

    fun deleteSavedSpotByCode(code: String?)

    fun deleteSavedSpotsByCodes(codes: List<String?>)

    fun deleteSavedSpotsByIds(ids: List<String?>)

    fun deleteSavedSpotsByKeys(codes: List<String?>)

    fun deleteSavedSpotsByAddress(address: String?)

    fun clear()
}
