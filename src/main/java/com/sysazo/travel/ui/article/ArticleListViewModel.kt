/*
 * Runs a paged article search: search wraps a keyword in an ArticleSearchQuery, and startSearch
 * builds a new ArticleListDataSourceFactory from the shared disposables, the repository and that
 * query, then reassigns loadArticleList from it. The status getters return null until a search has
 * started, and afterwards follow the status LiveData of whichever data source the current factory
 * publishes. Because loadArticleList is lateinit, search or startSearch has to run before anything
 * reads it.
 */
package com.sysazo.travel.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.article.ArticleCallback
import disposables.b_2
import app.collection.ArticlePlanContract
import app.collection.PlanMapContract
import com.sysazo.travel.data.datasource.ArticleListDataSourceFactory
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.contents.Article
import app.common.Event2
import app.common.UiResult
import f1.m_2
import f1.u_2
import app.repository.ArticleApi as ArticleRepository
import app.repository.EventSender
import app.util.ItemBase

/**
 * Favorite handling is delegated to favoriteArticleDelegate; map and action logging go through
 * dalroRelUserActionLogDelegate.
 */
class ArticleListViewModel(
    private val articleRepository: ArticleRepository,
    private val eventLogRepository: EventSender,
    private val favoriteArticleDelegate: ArticlePlanContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), ArticleCallback, ArticlePlanContract by favoriteArticleDelegate {
    companion object

    /**
     * Null until the first search; every search replaces it, so status LiveData fetched earlier
     * keep tracking the previous factory.
     */
    private var dataSourceFactory: ArticleListDataSourceFactory? = null

    /**
     * Reading this before startSearch throws UninitializedPropertyAccessException; each search
     * assigns a new instance, so observers must re-observe it.
     */
    lateinit var loadArticleList: LiveData<androidx.paging.PagedList<Article>>
    var article: Article? = null

    private val disposables = b_2()
    private val articleEvent = MutableLiveData<Event2<Article>>()
    val articleEventLiveData: LiveData<Event2<Article>> = articleEvent

    fun logAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    override fun onCleared() {
        super.onCleared()

        disposables.f()
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    /**
     * switchMap moves to the new data source's fetchArticleListStatus each time
     * articleListDataSourceLiveData emits one, dropping the old source.
     */
    fun getFetchArticleListStatus(): LiveData<UiResult<Unit>>? {
        return dataSourceFactory?.articleListDataSourceLiveData?.switchMap {
            it.fetchArticleListStatus
        }
    }

    fun getInitialLoadStatus(): LiveData<UiResult<Boolean>>? {
        return dataSourceFactory?.articleListDataSourceLiveData?.switchMap {
            it.initialLoadStatus
        }
    }

    /**
     * A null keyword is copied into the query unchanged.
     */
    fun search(keyword: String?) {
        startSearch(ArticleSearchQuery().also {
            it.keyword = keyword
        })
    }

    fun startSearch(query: ArticleSearchQuery) {
        dataSourceFactory = ArticleListDataSourceFactory(disposables, articleRepository, query).also {
            loadArticleList = u_2.d_2.a_2()
                .b(false)
                .c(10)
                .d(10)
                .a()
                .run {
                    (m_2(it, this)).a()
                }
        }
    }

    fun logArticleView(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

        override fun onArticleUpdated(article: Article) {
            articleEvent.value = Event2(article)
        }
}
