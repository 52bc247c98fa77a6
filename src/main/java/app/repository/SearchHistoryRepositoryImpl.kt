/*
 * Keeps three local history lists through their DAOs: map search words, nearby-center spots and
 * search words. Observers read a DAO's full list with subscribeOn(Schedulers.io()) and map the
 * rows to plain words or SpotData. Writers insert one row and delete the oldest so a list stays
 * near ten rows, and the clear methods empty a whole table.
 */
package app.repository

import airport.db.MapSearchWordHistoryDao
import airport.db.NearbyCenterHistoryDao
import airport.db.SearchWordHistoryDao
import com.sysazo.travel.data.entity.history.MapSearchWordHistory
import com.sysazo.travel.data.entity.history.NearbyCenterHistory
import com.sysazo.travel.data.entity.history.SearchWordHistory
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import zl.h_2

class SearchHistoryRepositoryImpl(
    private val searchWordHistoryDao: SearchWordHistoryDao,
    private val nearbyCenterHistoryDao: NearbyCenterHistoryDao,
    private val mapSearchWordHistoryDao: MapSearchWordHistoryDao
) : SpotHistoryApi {
    /**
     * Reads the map search word table, which addFavoriteSpot writes to.
     */
    override fun observeViewHistoryIds(): h_2<List<String>> {
        return h_2.of(mapSearchWordHistoryDao.all.subscribeOn(Schedulers.io()).map(MapSearchWordMapper::invoke))
    }

    override fun addFavoriteSpot(word: String): zl.b_2 {
        val observer = { emitter: CompletableEmitter ->
            mapSearchWordHistoryDao.insert(MapSearchWordHistory(word))
            if (mapSearchWordHistoryDao.count() > 10) {
                mapSearchWordHistoryDao.deleteOldest()
            }
            emitter.onComplete()
        }
        return zl.b_2.create(observer).p(Schedulers.io())
    }

    override fun addSpotToHistory(spot: SpotData): zl.b_2 {
        return nearbyCenterHistoryDao.insert(
            NearbyCenterHistory(
                spot.spotTypeCode,
                spot.name.get(),
                spot.coord.lat,
                spot.coord.lon
            )
        ).doOnSubscribe {
            // Runs at subscription on the io thread, before the insert. With 10 rows the oldest is
            // removed and the insert brings the count back to 10. The delete is subscribed on its
            // own, so the returned chain does not wait for it.
            if (nearbyCenterHistoryDao.count() >= 10) {
                nearbyCenterHistoryDao.deleteOldest().subscribe()
            }
        }.subscribeOn(Schedulers.io()).let(zl.b_2::of)
    }

    override fun observeFavoriteSpotIds(): h_2<List<String>> {
        // Reads the search word table that removeFavoriteSpot writes to.
        return h_2.of(searchWordHistoryDao.all.subscribeOn(Schedulers.io()).map(SearchWordMapper::invoke))
    }

    override fun clearViewHistory(): zl.b_2 {
        return mapSearchWordHistoryDao.deleteAll().p(Schedulers.io())
    }

    override fun removeFavoriteSpot(word: String): zl.b_2 {
        // Inserts the word into search word history, with the same pre-insert trim at ten rows as
        // addSpotToHistory.
        return searchWordHistoryDao.insert(
            SearchWordHistory(word)
        ).doOnSubscribe {
            if (searchWordHistoryDao.count() >= 10) {
                searchWordHistoryDao.deleteOldest().subscribe()
            }
        }.subscribeOn(Schedulers.io()).let(zl.b_2::of)
    }

    override fun observeSpotHistory(): h_2<List<SpotData>> {
        return nearbyCenterHistoryDao.all.subscribeOn(Schedulers.io()).map(NearbyCenterSpotMapper::invoke).let { h_2.of(it) }
    }

    override fun clearSearchHistory(): zl.b_2 {
        return searchWordHistoryDao.deleteAll().p(Schedulers.io())
    }

    override fun clearFavoriteSpots(): zl.b_2 {
        // Empties the nearby-center table that addSpotToHistory fills.
        return nearbyCenterHistoryDao.deleteAll().p(Schedulers.io())
    }

    private object NearbyCenterSpotMapper : Function1<List<NearbyCenterHistory>, List<SpotData>> {
        override fun invoke(history: List<NearbyCenterHistory>): List<SpotData> {
            // Only the ja field of the name is filled from the stored row.
            return history.map { searchHistory ->
                SpotData(
                    code = searchHistory.id,
                    name = MultiLangData(ja = searchHistory.name),
                    coord = Coordinate(searchHistory.lat, searchHistory.lon)
                )
            }
        }
    }

    private object SearchWordMapper : Function1<List<SearchWordHistory>, List<String>> {
        override fun invoke(history: List<SearchWordHistory>): List<String> {
            return history.map(SearchWordHistory::word)
        }
    }

    private object MapSearchWordMapper : Function1<List<MapSearchWordHistory>, List<String>> {
        override fun invoke(history: List<MapSearchWordHistory>): List<String> {
            return history.map(MapSearchWordHistory::word)
        }
    }

    companion object
}
