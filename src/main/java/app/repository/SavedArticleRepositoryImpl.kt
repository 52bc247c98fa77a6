/*
 * Joins ArticleApi calls with a local SavedArticleDao table of saved article ids and with
 * preference-backed filter and cache settings. Articles returned by fetchArticle and
 * searchArticles get their isSaved flag set from that local table. saveArticle and the delete
 * calls change the table only after a successful server response, so the table keeps following the
 * server. Responses with an expired session call logoutDelegate.close(). fetchMyArticleList then
 * throws, while fetchSavedArticleIdList still returns its ids.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.Context
import app.api.ArticleApi
import app.collection.PlanDetailContract
import app.settings.AppLanguage.DEFAULT_LANGUAGE
import app.util.LoginStateUtils
import airport.db.SavedArticleDao
import com.google.gson.Gson
import com.sysazo.travel.data.entity.saved.SavedArticle
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.saved.InsertRequestType
import com.sysazo.travel.data.server.contents.saved.SavedArticleForSend
import com.sysazo.travel.data.server.mocha.Provider
import vm.a_2
import zl.b_2
import zl.s_2
import java.util.Date

class SavedArticleRepositoryImpl(
    private val context: Context,
    private val articleApi: ArticleApi,
    private val savedArticleDao: SavedArticleDao,
    private val logoutDelegate: PlanDetailContract,
) : app.repository.ArticleApi {

    // Marks the article as saved when the local database holds its id
    @SuppressLint("CheckResult")
    private fun updateSavedState(article: Article) {
        // An article with a null id keeps its current isSaved value and causes no database lookup.
        // Any count above zero counts as saved, so duplicate rows still give true.
        val id = article.id ?: return

        savedArticleDao.countById(id)
            .t(a_2.d())
            .q { count -> article.isSaved.set(count > 0) }
    }

    private fun updateSavedStates(list: List<Article>) {
        // Each article gets its own countById lookup, so a page of 20 articles sends 20 separate
        // queries.
        list.forEach { updateSavedState(it) }
    }

    /**
     * cacheSavedArticles passes the current time and refreshArticles passes null.
     */
    fun setCacheTimestamp(date: Date?) {
        PrefCacheDataConfig.setTimeStampOfSavedArticleCache(context, date)
    }

    // Blocks until the local database has answered
    override fun isArticleSaved(articleId: String?): Boolean {
        // A null id answers false without querying the database.
        if (articleId == null) {
            return false
        }
        val idExists = savedArticleDao.countById(articleId)
            .t(a_2.c())
            .j { s_2.k(it > 0) }
            .b()
        return idExists
    }

    override fun cacheSavedArticles(savedArticleList: List<SavedArticle>) {
        // The timestamp is written only after the insert returns, so it marks when the cached rows
        // were stored.
        savedArticleDao.insertArticles(savedArticleList)
        setCacheTimestamp(Date())
    }

    override fun fetchArticle(id: String): s_2<Article?> {
        return articleApi.fetchArticle(id)
            .t(a_2.c())
            .j { response ->
                val model = response.items?.firstOrNull()
                // Only the first item is used. With empty or null items the result is null and no
                // saved-state lookup runs.
                model?.let {
                    updateSavedState(it)
                }
                s_2.k(model)
            }
    }

    /**
     * Provider, interest-label and plan-area filter lists are stored and read through matching
     * PrefUserSettingsConfig setters and getters, and null is passed through as given.
     */
    override fun saveProviders(list: List<Provider>?) {
        PrefUserSettingsConfig.setArticleFilteredProviderList(context, list)
    }

    override fun saveArticle(
        tripId: String,
        article: Article
    ): s_2<CommonResponse> {
        // The server takes a list even for one article, so the JSON is an array holding a single
        // element tagged with the trip id and DEFAULT_LANGUAGE's code.
        val articleListForSend = listOf(SavedArticleForSend(article, tripId, DEFAULT_LANGUAGE.langCode))
        val insertRequestType = InsertRequestType.INSERT.code
        val json = Gson().toJson(articleListForSend)
        return articleApi.insertMyArticles(tripId, insertRequestType, json)
            .t(a_2.c())
            .l { response ->
                if (response.isSuccess) {
                    // The row is added locally only when the server reports success and the id is
                    // non-null and non-empty. The response itself is returned either way.
                    article.id?.let {
                        if (it.isNotEmpty()) {
                            savedArticleDao.insertArticle(SavedArticle(it))
                        }
                    }
                }
                response
            }
    }

    override fun deleteSavedArticles(
        tripId: String,
        articleIdList: List<String>
    ): s_2<CommonResponse> {
        return articleApi.deleteMyArticle(
            tripId,
            articleIdList.joinToString(separator = ".")
        )
            .t(a_2.c())
            .j { response ->
                if (response.isSuccess) {
                    // The local rows are removed only after server success, so a failed delete
                    // leaves the table unchanged.
                    savedArticleDao.deleteArticlesByIds(articleIdList)
                }
                s_2.k(response)
            }
    }

    override fun searchArticles(query: ArticleSearchQuery): s_2<List<Article>> {
        // The third parameter is always sent as null.
        return articleApi.searchArticles(
            query.keyword,
            query.interestLabelCodesValue,
            null,
            query.areaCodesValue,
            query.coordinateValue,
            query.providerIdValue,
            query.limit,
            query.offset,
            query.radius
        )
            .t(a_2.c())
            .j {
                // Saved flags are set on the same objects before they are handed back. Because
                // each lookup is chained separately, a flag may be set after the list is returned.
                updateSavedStates(it.items)
                s_2.k(it.items)
            }
    }

    override fun fetchSavedArticleIdList(
        tripId: String,
        sort: String?
    ): s_2<List<SavedArticle>> {
        return articleApi.fetchMyArticleIds(
            DEFAULT_LANGUAGE.langCode,
            tripId,
            sort
        )
            .t(a_2.c())
            .j { response ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    // After logout the ids are still mapped and returned, unlike
                    // fetchMyArticleList, which throws.
                    logoutDelegate.close()
                }
                // Each result keeps only its id.
                val idList = response.items.map { SavedArticle(it.id) }
                s_2.k(idList)
            }
    }

    override fun fetchArticlesByPage(
        id: String,
        page: Int?
    ): s_2<List<Article>> {
        // Unlike searchArticles, these articles get no saved-state lookup.
        return articleApi.fetchRecommendedArticles(id, page)
            .t(a_2.c())
            .j {
                s_2.k(it.items)
            }
    }

    override fun getInterestLabels(): List<InterestLabel>? {
        return PrefUserSettingsConfig.getArticleFilteredGenreList(context)
    }

    override fun getPlanAreas(): List<PlanArea>? {
        return PrefUserSettingsConfig.getArticleFilteredPlanAreaList(context)
    }

    override fun deleteSavedArticle(
        tripId: String,
        articleId: String
    ): s_2<CommonResponse> {
        return articleApi.deleteMyArticle(tripId, articleId)
            .t(a_2.c())
            .l { response ->
                if (response.isSuccess) {
                    savedArticleDao.deleteArticle(articleId)
                }
                response
            }
    }

    override fun getProviders(): List<Provider>? {
        return PrefUserSettingsConfig.getArticleFilteredProviderList(context)
    }

    override fun clearArticleCache() {
        // The deleteAll call runs inside the created emitter, and completion is signalled only
        // after it returns.
        b_2.e { emitter ->
            savedArticleDao.deleteAll()
            emitter.onComplete()
        }
            .p(a_2.c())
            .l()
    }

    override fun getArticleUrl(article: Article): String {
        return StringBuilder()
            .apply {
                // A null or empty title is left out entirely. Title "Kyoto" gives "Kyoto\n", then
                // the share link, then "\n\n", then the fixed attribution line.
                if (!article.title.isNullOrEmpty()) {
                    append(article.title)
                    append("\n")
                }
                append(article.shareLink)
                append("\n\n")
                append("by Acme Journeys")
            }
            .toString()
    }

    override fun fetchMyArticleList(
        tripId: String,
        sort: String?,
        limit: String?,
        offset: String?
    ): s_2<List<Article>> {
        return articleApi.selectMyArticles(
            DEFAULT_LANGUAGE.langCode,
            tripId, sort, limit, offset
        )
            .t(a_2.c())
            .j { response ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    logoutDelegate.close()
                    // The response code is mapped to a ResponseCodeType, whose string resource
                    // becomes the exception message seen downstream.
                    val mes = ResponseCodeType.get(response.code)
                    throw IllegalStateException(context.getString(mes.messageResId))
                }
                s_2.k(response.items)
            }
    }

    override fun refreshArticles() {
        // The timestamp is cleared before the rows are wiped, and both run on the calling thread,
        // unlike clearArticleCache.
        setCacheTimestamp(null)
        savedArticleDao.deleteAll()
    }

    override fun fetchProviders(): s_2<List<Provider>> {
        return articleApi.fetchArticleProviders()
            .t(a_2.c())
            .j { s_2.k(it.items) }
    }

    override fun saveInterestLabels(list: List<InterestLabel>?) {
        PrefUserSettingsConfig.setArticleFilteredGenreList(context, list)
    }

    override fun savePlanAreas(list: List<PlanArea>?) {
        PrefUserSettingsConfig.setArticleFilteredPlanAreaList(context, list)
    }

}
