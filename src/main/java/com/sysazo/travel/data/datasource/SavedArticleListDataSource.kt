/*
 * Pages a trip's saved articles, optionally narrowed to one plan, for the Paging library by asking
 * the repository for a window of items, with the page size and start offset sent as strings.
 * loadInitial fetches the first window and reports two things through LiveData: whether the fetch
 * worked, and whether any articles exist. loadRange fetches each later window and updates only the
 * fetch status. The first-page callback decides whether paging continues: a non-empty first page
 * with no total count keeps it going, and an empty one stops it.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import bm.a_2
import disposables.b_2
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import app.common.UiResult
import app.repository.ArticleApi as ArticleRepository
import app.util.Logger

class SavedArticleListDataSource(
    private val disposable: b_2,
    private val articleRepository: ArticleRepository,
    private val tripId: String,
    private val planId: String?
) : PositionalDataSource<Article>() {

    /**
     * Status of the latest page request of either kind: Success(Unit) once a list arrives, Error
     * carrying the ApiError message id on failure, and Idle posted from the block passed to f.
     */
    private val _fetchSavedArticleListStatus: MutableLiveData<UiResult<Unit>> = MutableLiveData()
    val fetchSavedArticleListStatus: LiveData<UiResult<Unit>> = _fetchSavedArticleListStatus

    /**
     * Outcome of the first page only: Success(true) when articles came back, Success(false) when
     * the list was null or empty, so a screen can tell an empty trip from a failed load.
     */
    private val _initialLoadStatus: MutableLiveData<UiResult<Boolean>> = MutableLiveData()
    val initialLoadStatus: LiveData<UiResult<Boolean>> = _initialLoadStatus

    /**
     * Example: requestedLoadSize 30 and requestedStartPosition 0 are sent as limit "30" and offset
     * "0".
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Article>) {
        disposable.b(
            articleRepository.fetchMyArticleList(
                tripId,
                planId,
                params.requestedLoadSize.toString(),
                params.requestedStartPosition.toString()
            )
                .m(a_2.a())
                .f {
                    _fetchSavedArticleListStatus.postValue(UiResult.Idle)
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .r(
                    {
                        when {
                            // isNullOrEmpty treats a null response like an empty one, so a null
                            // list never reaches the callback.
                            !it.isNullOrEmpty() -> {
                                _initialLoadStatus.value = UiResult.Success(true)

                                // No total count is passed, so the source is non-counting and the
                                // Paging library keeps calling loadRange past the last position
                                // until a range comes back empty.
                                callback.onResult(it, params.requestedStartPosition)
                            }
                            else -> {
                                _initialLoadStatus.value = UiResult.Success(false)

                                // An empty list with position 0 and total count 0 marks the data
                                // set as empty, so loadRange is not called for this source.
                                callback.onResult(emptyList(), 0, 0)
                            }
                        }

                        _fetchSavedArticleListStatus.value = UiResult.Success(Unit)
                    },
                    {
                        // On failure the callback is not called, and both status streams carry the
                        // same message id.
                        _fetchSavedArticleListStatus.value =
                            UiResult.Error(ApiError(it).errorType.messageId)

                        _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)

                        Logger.error(
                            Logger.getTag(SavedArticleListDataSource::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    /**
     * Example: after a first page of 30, a range with startPosition 30 and loadSize 10 is sent as
     * limit "10" and offset "30".
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Article>) {
        disposable.b(
            articleRepository.fetchMyArticleList(
                tripId,
                planId,
                params.loadSize.toString(),
                params.startPosition.toString()
            )
                .m(a_2.a())
                .f { _fetchSavedArticleListStatus.postValue(UiResult.Idle) }
                .r(
                    { articleList ->
                        _fetchSavedArticleListStatus.value = UiResult.Success(Unit)

                        // The list is passed on as returned; an empty list here ends paging for
                        // this non-counting source.
                        callback.onResult(articleList)
                    },
                    {
                        // Only the fetch status changes on a failed range; initialLoadStatus keeps
                        // the outcome of the first page.
                        _fetchSavedArticleListStatus.value =
                            UiResult.Error(ApiError(it).errorType.messageId)

                        Logger.error(
                            Logger.getTag(SavedArticleListDataSource::class.java),
                            it.message
                        )
                    }
                )
        )
    }
}
