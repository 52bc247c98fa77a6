/*
 * Backs the latest-article list: it builds a paged list of Article from a data source factory
 * filtered by interest labels, plan areas and providers, and rebuilds it when the repository
 * returns different filter lists. Fetch and initial-load status come through switchMap over the
 * factory's current data source. Adapter click and favorite callbacks go to the favorite delegate,
 * or become one-shot events plus logging. The disposables container is handed to every factory and
 * passed to its f() call in onCleared.
 */
package com.sysazo.travel.ui.explore.latest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import disposables.b_2
import app.collection.ArticlePlanContract
import app.collection.PlanMapContract
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.PickupApi
import app.util.ItemBase
import com.sysazo.travel.R
import com.sysazo.travel.data.datasource.ExploreLatestArticleListDataSourceFactory
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.Provider

class ExploreLatestArticleListViewModel(
    private val articleRepository: ArticleApi,
    private val pickupRepository: PickupApi,
    private val eventLogRepository: EventSender,
    private val favoriteArticleDelegate: ArticlePlanContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), LatestArticleAdapter.ArticleActionListener, ArticlePlanContract by favoriteArticleDelegate {
    /**
     * Reassigned by every loadArticles call, so observers of an earlier instance keep the old list
     * and must read this again after a reload.
     */
    lateinit var loadExploreLatestArticleList: LiveData<PagedList<Article>>

    private var dataSourceFactory: ExploreLatestArticleListDataSourceFactory? = null

    var selectedArticle: Article? = null
    private val disposables = b_2()

    private val _articleClicked = MutableLiveData<Event2<Article>>()
    val articleClicked: LiveData<Event2<Article>> = _articleClicked

    /**
     * These start null, so the query built from init carries no filters; only
     * reloadIfSourcesChanged updates them.
     */
    var planAreas: List<PlanArea>? = null
        private set
    var interestLabels: List<InterestLabel>? = null
        private set
    var providers: List<Provider>? = null
        private set

    private val _reloadEvent = MutableLiveData<Event2<Unit>>()
    val reloadEvent: LiveData<Event2<Unit>> = _reloadEvent

    init {
        loadArticles()
    }

    /**
     * 기사 목록을 가져온다.
     */
    private fun loadArticles() {
        val areaSearchQuery = ArticleSearchQuery().apply {
            interestLabelList = interestLabels
            areaList = planAreas
            providerList = providers
        }
        // Each reload makes a new factory sharing the same disposables container, so earlier
        // factories' entries stay in it until onCleared.
        dataSourceFactory = ExploreLatestArticleListDataSourceFactory(
            disposables, articleRepository, pickupRepository, areaSearchQuery
        )
        // Pages hold 6 articles with placeholders off, so the list grows only as pages arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(6)
            .build()
        dataSourceFactory?.let {
            loadExploreLatestArticleList = LivePagedListBuilder(it, config).build()
        }
    }

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun fetchStatus(): LiveData<UiResult<Unit>>? {
        // Reads whichever factory is current at call time; switchMap follows each new data source
        // the factory publishes.
        return dataSourceFactory?.exploreLatestArticleListDataSourceLiveData?.switchMap { dataSource ->
            dataSource.fetchExploreLatestArticleStatus
        }
    }

    fun initialLoadStatus(): LiveData<UiResult<Boolean>>? {
        return dataSourceFactory?.exploreLatestArticleListDataSourceLiveData?.switchMap { dataSource ->
            dataSource.initialLoadStatus
        }
    }

    fun emitReloadEvent() {
        _reloadEvent.value = Event2(Unit)
    }

    fun reloadIfSourcesChanged() {
        val updatedLabels = articleRepository.getInterestLabels()
        val updatedAreas  = articleRepository.getPlanAreas()
        val updatedProviders = articleRepository.getProviders()
        // Lists compare by content, so on the first call any non-null repository list differs from
        // the initial null and triggers a reload, while equal contents skip it.
        val changed =
            updatedLabels != interestLabels ||
                    updatedAreas != planAreas ||
                    updatedProviders != providers
        if (changed) {
            interestLabels = updatedLabels
            planAreas = updatedAreas
            providers = updatedProviders
            loadArticles()
        }
    }

    // 선택한 기사의 저장 상태를 목록의 같은 기사에 반영한다.
    fun updateSavedState(articles: List<Article>) {
        // Only the first article matching the selected id gets the delegate's saved state; no
        // selection or no match does nothing.
        selectedArticle?.let { sa ->
            articles.firstOrNull { it.id == sa.id }?.isSaved?.let { ld ->
                ld.set(isArticleSaved(sa))
            }
        }
    }

    override fun onArticleClicked(article: Article) {
        favoriteArticleDelegate.onArticleClicked(article)
    }

    override fun onArticleFavoriteChanged(article: Article, isExploreLatestLarge: Boolean) {
        // Posted before the id check, so observers get it even when logging is skipped.
        _articleClicked.value = Event2(article)

        article.id.let { articleId ->
            if (articleId != null) eventLogRepository.sendErrorEvent(articleId)
            else return
        }
        // The layout flag picks which action string resource is logged with the title.
        val actionResId = if (isExploreLatestLarge) R.string.td_action_explore_latest_tap_big_article
        else R.string.td_action_explore_latest_tap_small_article
        eventLogRepository.sendEvent(R.string.td_category_explore_latest_tab, actionResId, article.title)
    }

    override fun isArticleSaved(article: Article): Boolean {
        return favoriteArticleDelegate.isArticleSaved(article)
    }

    companion object {
    }
}
