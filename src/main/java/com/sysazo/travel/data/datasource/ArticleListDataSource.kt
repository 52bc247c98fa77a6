/*
 * Pages Article results for one ArticleSearchQuery through ArticleApi.searchArticles, reporting
 * progress on two LiveData streams. Before each request it writes the paging values into the
 * query's limit and offset. loadInitial also fills initialLoadStatus, while loadRange updates only
 * fetchArticleListStatus. Each request chain is handed to disposable.b.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.ArticleApi
import app.util.Logger
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import f1.b0_2

class ArticleListDataSource(
        private val disposable: disposables.b_2,
        private val articleRepository: ArticleApi,
        private val query: ArticleSearchQuery,
) : b0_2<Article>() {

    /**
     * Both loads write this: set to Idle in the f block, then to Success or Error.
     */
    private val _fetchArticleListStatus: MutableLiveData<UiResult<Unit>> = MutableLiveData()
    val fetchArticleListStatus: LiveData<UiResult<Unit>> = _fetchArticleListStatus

    /**
     * True when the first page had items and false when it was null or empty.
     */
    private val _initialLoadStatus: MutableLiveData<UiResult<Boolean>> = MutableLiveData()
    val initialLoadStatus: LiveData<UiResult<Boolean>> = _initialLoadStatus

    override fun loadInitial(params: b0_2.c_2, callback: b0_2.b_2<Article>) {
        // The factory passes this same query object to every source it creates, so these writes
        // change limit and offset for all of them; params.b becomes limit and params.a becomes
        // offset.
        query.limit = params.b.toString()
        query.offset = params.a.toString()
        disposable.b(articleRepository.searchArticles(query)
            .m(bm.a_2.a())
            .f {
                _fetchArticleListStatus.postValue(UiResult.Idle)
                // postValue is used here, while the result lambdas assign value directly, which
                // LiveData allows only on the main thread.
                _initialLoadStatus.postValue(UiResult.Idle)
            }
            .r({
                // A null or empty result is Success(false), not an error, and callback.b gets an
                // empty list with two zeros.
                if (!it.isNullOrEmpty()) {
                    _initialLoadStatus.value = UiResult.Success(true)
                    callback.a(it, params.a)
                } else {
                    _initialLoadStatus.value = UiResult.Success(false)
                    callback.b(emptyList(), 0, 0)
                }
                _fetchArticleListStatus.value = UiResult.Success(Unit)
            }, {
                // Both streams get the same messageId, and callback is not called on failure.
                _fetchArticleListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                Logger.error(Logger.tagOf(ArticleListDataSource::class.java), it.message)
            }))
    }

    override fun loadRange(params: b0_2.e_2, callback: b0_2.d_2<Article>) {
        // When params.a is 0, the query is left untouched, nothing is fetched and callback is
        // never called.
        if (params.a == 0) return
        query.limit = params.b.toString()
        query.offset = params.a.toString()
        disposable.b(articleRepository.searchArticles(query)
            .m(bm.a_2.a())
            .f {
                _fetchArticleListStatus.postValue(UiResult.Idle)
            }
            .r({
                _fetchArticleListStatus.value = UiResult.Success(Unit)
                callback.a(it)
            }, {
                _fetchArticleListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                Logger.error(Logger.tagOf(ArticleListDataSource::class.java), it.message)
            }))
    }
}
