/*
 * Exposes a paged list of saved articles for the current trip, along with load and fetch status
 * streams taken from the current data source, and turns article updates into single-use id events.
 * initPagedList must run before getArticlePagedList or invalidateDataSource, because
 * articlePagedList is lateinit and is assigned only there. It also creates the factory that both
 * status getters read, so those getters return null until then. A refresh goes through
 * invalidateDataSource, after which the paging library builds a new data source from the same
 * factory.
 */
package com.sysazo.travel.ui.favorite.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.article.ArticleCallback
import disposables.b_2
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.UserSessionApi
import com.sysazo.travel.data.datasource.SavedArticleListDataSourceFactory
import com.sysazo.travel.data.server.contents.Article
import java.time.LocalDate

class SavedArticleListViewModel(
    private val articleRepository: ArticleApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender
) : ViewModel(), ArticleCallback {

    companion object {
        /**
         * Used as both the page size and the initial load hint, so the first load asks for 30
         * items rather than three pages.
         */
        private const val PAGE_SIZE = 30
    }

    /**
     * Stays null until initPagedList runs with a trip id.
     */
    private var dataSourceFactory: SavedArticleListDataSourceFactory? = null
    private lateinit var articlePagedList: LiveData<PagedList<Article>>

    private val compositeDisposable = b_2()

    private val selectedArticleIdEvent = MutableLiveData<Event2<String>>()
    val selectedArticleIdEventLiveData: LiveData<Event2<String>> = selectedArticleIdEvent

    var keyword: String? = null
    var date: LocalDate? = null
    var refreshRequired: Boolean = true

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.f()
    }

    fun getArticlePagedList(): LiveData<PagedList<Article>> {
        return articlePagedList
    }

    fun getInitialLoadStatus(): LiveData<UiResult<Boolean>>? {
        // switchMap follows the factory's LiveData of the current data source, so after an
        // invalidation observers move to the new source's status instead of staying on the old
        // one.
        return dataSourceFactory?.savedArticleListDataSourceLiveData?.switchMap { data ->
            data.initialLoadStatus
        }
    }

    fun getFetchStatus(): LiveData<UiResult<Unit>>? {
        return dataSourceFactory?.savedArticleListDataSourceLiveData?.switchMap { data ->
            data.fetchSavedArticleListStatus
        }
    }

    fun initPagedList() {
        dataSourceFactory = SavedArticleListDataSourceFactory(
            compositeDisposable,
            articleRepository,
            accountRepository.getTripId() ?: return,
            null
        )
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .build()
        setArticlePagedList(
            dataSourceFactory?.let { dataSourceFactory ->
                LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                    .build()
            } ?: return
        )
    }

    fun invalidateDataSource() {
        // Does nothing if the paged list has not produced a value yet.
        getArticlePagedList().value?.dataSource?.invalidate()
    }

    fun setArticlePagedList(pagedList: LiveData<PagedList<Article>>) {
        articlePagedList = pagedList
    }

    override fun onArticleClicked(article: Article) {
    }

    override fun onArticleUpdated(article: Article) {
        // An article with a null id sends no event.
        article.id?.let {
            selectedArticleIdEvent.value = Event2(it)
            eventLogRepository.sendErrorEvent(it)
        }
    }
}
