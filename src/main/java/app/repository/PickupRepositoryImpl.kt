/*
 * Pickups are fetched from the pickup API and also kept in a local cache, converting between
 * Pickup and CachedPickup by copying type, article and lp. The cache reads only return what
 * savePickups has inserted, and clearPickupCache deletes every cached entry. fetchArticles reads
 * from the cache, not the network, and also updates each returned article's isSaved flag from the
 * saved-article store.
 */
package app.repository

import android.annotation.SuppressLint
import app.api.PickupApi
import com.sysazo.travel.constants.ContentType
import com.sysazo.travel.data.entity.cache.CachedPickup
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.explore.Pickup
import airport.db.CachedPickupDao
import airport.db.SavedArticleDao
import vm.a_2
import zl.b_2
import zl.s_2

class PickupRepositoryImpl(
    private val pickupApi: PickupApi,
    private val pickupDao: CachedPickupDao,
    private val savedArticleDao: SavedArticleDao
) : app.repository.PickupApi {

    override fun fetchPickups(): s_2<List<Pickup>> {
        return pickupApi.fetchPickups().t(a_2.c()).j {
            s_2.k(it.items)
        }
    }

    override fun savePickups(pickup: List<Pickup>) {
        val clips = pickup.map {
            CachedPickup(type = it.type, article = it.article, lp = it.lp)
        }
        pickupDao.insertAll(clips).p(a_2.c()).l()
    }

    override fun observePickups(): s_2<List<Pickup>> {
        return pickupDao.getAll().t(a_2.c()).j {
            s_2.k(it.map {
                Pickup(type = it.type, article = it.article, lp = it.lp)
            })
        }
    }

    override fun fetchArticles(): s_2<List<Article>> {
        return pickupDao.getAll().t(a_2.c()).j {
            val pickups = it.map {
                Pickup(type = it.type, article = it.article, lp = it.lp)
            }
            // Only entries whose type equals ContentType.ARTICLE.value and that carry an article
            // are kept.
            val articles = pickups.filter { it.type == ContentType.ARTICLE.value }.mapNotNull { it.article }
            // isSaved is set on these same Article objects in the returned list, not on copies.
            saveArticles(articles)
            s_2.k(articles)
        }
    }

    // Flags each article already present in the saved-article store; skips articles without an id
    @SuppressLint("CheckResult")
    private fun saveArticles(articles: List<Article>) {

        articles.forEach {
            // An article without an id is skipped and later articles are still checked; a count
            // above zero means saved.
            it.id?.let { articleId ->
                savedArticleDao.countById(articleId).t(a_2.d()).q {
                    count ->
                    it.isSaved.set(count > 0)
                }
            } ?: return@forEach
        }
    }

    override fun clearPickupCache(): b_2 {
        return pickupDao.deleteAll().p(a_2.c())
    }
}
