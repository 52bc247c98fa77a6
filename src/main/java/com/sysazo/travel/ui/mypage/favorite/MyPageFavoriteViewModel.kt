/*
 * Backs a favorites page by loading saved articles, spots and plans from repositories and exposing
 * each list as LiveData, plus a flag that is true when all three lists are null or empty. Taps
 * that arrive through the listener interface become one-shot Event2 values for the screen to
 * observe, and most of them are also logged through the event repository. Each load stores null
 * for both an empty result and a failed request, so observers and the empty check treat the two
 * the same way. Every subscription is added to disposables, which onCleared touches when the view
 * model ends.
 */
package com.sysazo.travel.ui.mypage.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.Event2
import mypage.favorite.injection.MyPageFavoriteListener
import app.repository.ArticleApi
import app.repository.EventLogRepository as EventSender
import app.repository.ValroZoApi
import app.repository.SpotApi
import app.repository.UserSessionApi
import app.util.Logger

class MyPageFavoriteViewModel(private val accountRepository: UserSessionApi,
                              private val articleRepository: ArticleApi,
                              private val spotRepository: SpotApi,
                              private val valroZoRepository: ValroZoApi,
                              private val eventLogRepository: EventSender) : ViewModel(), MyPageFavoriteListener {

    /**
     * Comes straight from the account repository; clearWhenLoggedOut reads its current value
     * rather than observing it.
     */
    val loginState: LiveData<Boolean> = accountRepository.observeLoginState()
    /**
     * Zero-based here, but loadArticles sends pageIndex + 1 as a string, so the default 0 requests
     * page "1".
     */
    var pageIndex: Int = 0
    /**
     * Only setVisibleItemNum changes this from outside.
     */
    var visibleItemCount: Int = 0
        private set
    private val disposables = b_2()

    private val articlesSource = MutableLiveData<List<Article>>()
    val articles: LiveData<List<Article>> = articlesSource

    private val spotsSource = MutableLiveData<List<SpotData>>()
    val spots: LiveData<List<SpotData>> = spotsSource

    private val modelPlansSource = MutableLiveData<List<ValroZo>>()
    val modelPlans: LiveData<List<ValroZo>> = modelPlansSource

    val articleClick: LiveData<Event2<Article>>
        get() = articleClickSource
    private val articleClickSource = MutableLiveData<Event2<Article>>()

    val categoryClick: LiveData<Event2<ContentKind>>
        get() = categorySource
    private val categorySource = MutableLiveData<Event2<ContentKind>>()

    val spotClick: LiveData<Event2<SpotData>>
        get() = spotClickSource
    private val spotClickSource = MutableLiveData<Event2<SpotData>>()

    val valroZoClick: LiveData<Event2<ValroZo>>
        get() = valroZoClickSource
    private val valroZoClickSource = MutableLiveData<Event2<ValroZo>>()

    val signIn: LiveData<Event2<Unit>>
        get() = signInSource
    private val signInSource = MutableLiveData<Event2<Unit>>()

    val emptyState: LiveData<Boolean>
        get() = emptyStateSource
    private val emptyStateSource = MediatorLiveData<Boolean>()

    init {
        // Each source recomputes the flag across all three lists, not just the one that changed.
        // For example, empty articles and two spots give false. The mediator only receives updates
        // while emptyState has an active observer.
        emptyStateSource.addSource(articles) { emptyStateSource.value = isAllEmpty() }
        emptyStateSource.addSource(spots) { emptyStateSource.value = isAllEmpty() }
        emptyStateSource.addSource(modelPlans) { emptyStateSource.value = isAllEmpty() }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onValroZoClicked(valroZo: ValroZo) {
        // The event is posted before the id check, so the screen still navigates when the id is
        // null; only the logging is skipped.
        valroZoClickSource.value = Event2(valroZo)
        val valroZoId = valroZo.id ?: return
        trackItemSelected(valroZoId)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top, R.string.td_action_tap_model_plan, valroZo.title)
    }

    fun loadArticles() {
        // Without a trip id no request is made, and the list keeps its previous value.
        val version = accountRepository.getTripId() ?: return
        val singleArticles = articleRepository.fetchMyArticleList(version, null, null, (pageIndex + 1).toString()).m(a_2.a())
        disposables.b(singleArticles.r({
            // An empty list is stored as null, so the section cannot tell "no favorites" apart
            // from a failed request.
            articlesSource.value = if (it.isEmpty()) null else it
        }, {
            articlesSource.value = null
            Logger.error(Logger.getTag(MyPageFavoriteViewModel::class.java), it.message)
        }))
    }

    fun loadSpots() {
        val version = accountRepository.getTripId() ?: return
        val singleSpots = spotRepository.fetchSavedSpotList(version, null, null, null).m(a_2.a())
        disposables.b(singleSpots.r({
            // The response items are wrappers; only their spotData is kept for the list.
            spotsSource.value = if (it.isEmpty()) null else it.map { it.spotData }
        }, {
            spotsSource.value = null
            Logger.error(Logger.getTag(MyPageFavoriteViewModel::class.java), it.message)
        }))
    }

    override fun onCategorySelected(type: ContentKind) {
        categorySource.value = Event2(type)
        // Uses the progress event with the category's label resource, unlike item taps, which log
        // the item's name or title.
        eventLogRepository.sendProgressEvent(R.string.td_category_my_page_top, R.string.td_action_tap_more, type.labelRes)
    }

    override fun onSpotSelected(spot: SpotData) {
        spotClickSource.value = Event2(spot)
        // A spot without a code is still opened, but it is neither tracked nor logged.
        val spotCode = spot.code ?: return
        trackItemSelected(spotCode)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top, R.string.td_action_tap_spot, spot.name.get())
    }

    override fun onArticleSelected(article: Article) {
        articleClickSource.value = Event2(article)
        // A null id skips both tracking and the tap event, although the article event has already
        // been posted.
        val articleId = article.id ?: return
        trackItemSelected(articleId)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top, R.string.td_action_tap_article, article.title)
    }

    fun onSignInClicked() {
        signInSource.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top, R.string.td_action_my_page_top_tap_favorite_sign_in)
    }

    fun loadModelPlans() {
        // Unlike articles and spots, saved plans need no trip id or page number.
        val modelPlansSingle = valroZoRepository.observeSavedPlans().p(a_2.a())
        disposables.b(modelPlansSingle.v({
            // Each saved entry is unwrapped to its plan, and an empty result becomes null, as with
            // the other lists.
            modelPlansSource.value = if (it.isEmpty()) null else it.map { it.valroZo }
        }, {
            modelPlansSource.value = null
            Logger.error(Logger.getTag(MyPageFavoriteViewModel::class.java), it.message)
        }))
    }

    /**
     * Loads the three lists.
     */
    fun setupList() {
        loadArticles()
        loadSpots()
        loadModelPlans()
    }

    /**
     * The number of items a section shows; the sections cap their grids with the same resource.
     */
    fun setVisibleItemNum(num: Int) {
        visibleItemCount = num
    }

    fun trackItemSelected(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    fun clearWhenLoggedOut() {
        // The comparison is with false, so a null or not-yet-known login state leaves the lists
        // untouched. Nulling all three lists also makes the empty flag true.
        if (loginState.value == false) {
            articlesSource.value = null
            spotsSource.value = null
            modelPlansSource.value = null
        }
    }

    /**
     * isNullOrEmpty covers the null that the loads store for empty or failed results.
     */
    private fun isAllEmpty(): Boolean = articles.value.isNullOrEmpty() && spots.value.isNullOrEmpty() && modelPlans.value.isNullOrEmpty()

}
