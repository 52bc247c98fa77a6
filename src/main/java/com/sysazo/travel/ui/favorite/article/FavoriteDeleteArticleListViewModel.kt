/*
 * Builds a paged list of saved articles for the current trip at construction. It also keeps a
 * separate in-memory selection that the user toggles through onArticleUpdated. The status getters
 * switch onto whichever data source the factory currently exposes, so they follow each new source
 * it posts. The selection is capped at MAX_LIST_SIZE: an add beyond the cap emits limitEvents
 * instead, and every accepted toggle emits savedEvents.
 */
package com.sysazo.travel.ui.favorite.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.article.ArticleCallback
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi
import app.repository.UserSessionApi
import disposables.b_2
import com.sysazo.travel.data.datasource.SavedArticleListDataSourceFactory
import com.sysazo.travel.data.server.contents.Article
import f1.m_2
import f1.u_2

class FavoriteDeleteArticleListViewModel(
    private val articleRepository: ArticleApi,
    private val accountRepository: UserSessionApi,
) : ViewModel(), ArticleCallback {

    private var dataSourceFactory: SavedArticleListDataSourceFactory? = null
    lateinit var articlePagedList: LiveData<androidx.paging.PagedList<Article>>

    private val disposables = b_2()

    private val refreshEvents = MutableLiveData<UiResult<Unit>>()
    val refreshEventsLiveData: LiveData<UiResult<Unit>> = refreshEvents

    private val savedEvents = MutableLiveData<Event2<Unit>>()
    val savedEventsLiveData: LiveData<Event2<Unit>> = savedEvents

    private val limitEvents = MutableLiveData<Event2<Unit>>()
    val limitEventsLiveData: LiveData<Event2<Unit>> = limitEvents

    val savedArticles = mutableListOf<Article>()

    fun getFetchStatus(): LiveData<UiResult<Unit>>? {
        // switchMap re-subscribes to the status of each data source the factory posts. Both
        // getters return null when no factory was built because the trip id was null.
        return dataSourceFactory?.savedArticleListDataSourceLiveData?.switchMap { it.fetchSavedArticleListStatus }
    }

    fun getInitialLoadStatus(): LiveData<UiResult<Boolean>>? {
        return dataSourceFactory?.savedArticleListDataSourceLiveData?.switchMap { it.initialLoadStatus }
    }

    /**
     * Loading runs at construction, so articlePagedList is assigned before any caller can read it,
     * unless the trip id is null.
     */
    init {
        loadArticles()
    }

    private fun loadArticles() {
        // With no trip id, no factory is built. The status getters then return null, and
        // articlePagedList stays unassigned, so reading it throws.
        val tripId = accountRepository.getTripId() ?: return
        dataSourceFactory = SavedArticleListDataSourceFactory(disposables, articleRepository, tripId, null)

        val config = u_2.d_2.a_2()
            .b(false)
            .c(30)
            .d(30)
            .a()

        // dataSourceFactory is a mutable property, so Kotlin cannot smart-cast it; the local val
        // gives a non-null reference for m_2.
        val factory = dataSourceFactory ?: return
        articlePagedList = m_2(factory, config).a()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    companion object {
        private const val MAX_LIST_SIZE = 50
    }

    override fun onArticleClicked(article: Article) {
        // do nothing.
    }

    override fun onArticleUpdated(article: Article) {
        // Toggles the article in the list; at most MAX_LIST_SIZE articles can be held
        if (article.id !in savedArticles.map { it.id }) {
            // Example: with 50 articles held, adding a 51st emits limitEvents and returns without
            // changing the list or emitting savedEvents. Removing still works at the cap.
            if (savedArticles.size >= MAX_LIST_SIZE) {
                limitEvents.value = Event2(Unit)
                return
            }
            savedArticles.add(article)
        } else {
            savedArticles.removeAll { it.id == article.id }
        }

        savedEvents.value = Event2(Unit)
    }
}
