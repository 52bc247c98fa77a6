/*
 * Serves pages of latest articles to the paging library, mixing pickup articles in with the
 * articles from the article repository. loadInitial asks for the first seven articles and moves
 * the first NTJ-provider article to the top. At the same time it starts loading the pickup list.
 * Later pages come from loadRange, which puts one pickup article at the head of each non-empty
 * page. The source counts inserted pickups so it can turn list positions into server offsets. Load
 * progress and errors are exposed through two LiveData streams.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.common.UiResult
import app.repository.ArticleApi as ArticleRepository
import app.repository.PickupApi as PickupRepository
import app.util.Logger

import io.reactivex.android.schedulers.AndroidSchedulers

import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article

import disposables.b_2 as CompositeDisposable

import androidx.paging.PositionalDataSource

class ExploreLatestArticleListDataSource(
    private val disposable: CompositeDisposable,
    private val articleRepository: ArticleRepository,
    private val pickupRepository: PickupRepository,
    private val query: ArticleSearchQuery
) : PositionalDataSource<Article>() {

    companion object {
        private const val INITIAL_START_POSITION = 0
        private const val INITIAL_LOAD_SIZE = 7
        private const val PROVIDER_ID_NTJ = "NTJ"
    }

    /**
     * Position in pickupArticleList of the next pickup to insert; it wraps to 0 after the last
     * one.
     */
    private var pickupIndex = 0
    /**
     * Number of pickups added to pages so far; loadRange subtracts it because those items take
     * list positions but not server offsets.
     */
    private var pickupInsertedCount = 0
    /**
     * Stays null until fetchPickupList's request succeeds; while null, pages pass through without
     * pickups.
     */
    private var pickupArticleList: List<Article>? = null

    private val _fetchExploreLatestArticleStatus = MutableLiveData<UiResult<Unit>>()
    val fetchExploreLatestArticleStatus: LiveData<UiResult<Unit>> = _fetchExploreLatestArticleStatus

    /**
     * Success(true) when the first page had articles, Success(false) when it was empty.
     */
    private val _initialLoadStatus = MutableLiveData<UiResult<Boolean>>()
    val initialLoadStatus: LiveData<UiResult<Boolean>> = _initialLoadStatus

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<Article>
    ) {
        // The query object is shared with the factory and every source it creates, so limit and
        // offset are reset before each request; the first page always asks for seven articles from
        // offset 0, whatever size the paging library requests.
        query.limit = INITIAL_LOAD_SIZE.toString()
        query.offset = INITIAL_START_POSITION.toString()

        // Runs in parallel with the article request, so the pickup list may not be ready when the
        // first loadRange runs.
        fetchPickupList()

        disposable.add(
            articleRepository.searchArticles(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // postValue because this side effect may run off the main thread; the result
                    // handlers run on the main thread and set values directly.
                    _fetchExploreLatestArticleStatus.postValue(UiResult.Idle)
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    { result ->
                        if (result.isNotEmpty()) {
                            _initialLoadStatus.value = UiResult.Success(true)
                            callback.onResult(bringInhouseArticleToTop(result), params.requestedStartPosition)
                        } else {
                            _initialLoadStatus.value = UiResult.Success(false)
                            // Reports a total count of 0, so the list ends with no further loads.
                            callback.onResult(listOf(), 0, 0)
                        }
                        _fetchExploreLatestArticleStatus.value = UiResult.Success(Unit)
                    },
                    { throwable ->
                        _fetchExploreLatestArticleStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                        _initialLoadStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                        Logger.error(Logger.getTag(javaClass), throwable.message)
                    }
                )
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Article>) {
        // The first page is served by loadInitial
        if (params.startPosition == 0) return

        query.limit = params.loadSize.toString()
        // Example: seven initial articles fill positions 0–6, so the next range starts at 7 with
        // offset 7; if that page got one pickup, it fills positions 7–14, and the range at 15 asks
        // for offset 14.
        query.offset = (params.startPosition - pickupInsertedCount).toString()

        disposable.add(
            articleRepository.searchArticles(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _fetchExploreLatestArticleStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    { result ->
                        _fetchExploreLatestArticleStatus.value = UiResult.Success(Unit)
                        callback.onResult(insertPickupArticles(result))
                    },
                    { throwable ->
                        _fetchExploreLatestArticleStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                        Logger.error(Logger.getTag(ArticleListDataSource::class.java), throwable.message)
                    }
                )
        )
    }

    /**
     * Moves the first NTJ-provider article to index 0 and keeps the rest in order, e.g. [A, B, N,
     * C] becomes [N, A, B, C]; without one, an unchanged copy is returned.
     */
    private fun bringInhouseArticleToTop(list: List<Article>): List<Article> {
        val newList = list.toMutableList()
        val inhouseIndex = newList.indexOfFirst { it.provider?.id == PROVIDER_ID_NTJ }
        if (inhouseIndex != -1) {
            val inhouseArticle = newList[inhouseIndex]
            newList.removeAt(inhouseIndex)
            newList.add(0, inhouseArticle)
        }
        return newList
    }

    /**
     * Failures are only logged, so no pickups are inserted.
     */
    private fun fetchPickupList() {
        disposable.add(pickupRepository.fetchArticles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        pickupArticleList = it
                    },
                    {
                        Logger.error(Logger.getTag(ExploreLatestArticleListDataSource::class.java), it.message)
                    }
                )
        )
    }

    // Puts the next pickup article at the top of a non-empty page, cycling through the pickup list
    private fun insertPickupArticles(list: List<Article>): List<Article> {
        var newList = list.toMutableList()

        if (newList.isNotEmpty()) {
            pickupArticleList?.let { pickupList ->
                pickupList.getOrNull(pickupIndex)?.let { article ->
                    newList.add(0, article)
                    // With three pickups, successive pages get pickups 0, 1, 2, 0 and so on; empty
                    // pages take none and leave the index as it is.
                    pickupInsertedCount++
                    pickupIndex = (pickupIndex + 1) % (pickupArticleList?.size ?: 0)
                }
            }
        }

        return newList
    }
}
