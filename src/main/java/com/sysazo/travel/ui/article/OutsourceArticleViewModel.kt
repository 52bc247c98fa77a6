/*
 * Loads a single article by id and exposes its load state, a URL-based title and its related spots
 * as LiveData for the screen. loadArticleById stores the id and starts loadArticle, whose success
 * handler caches the result in article and posts Success, and whose error handler maps the failure
 * through ApiError to a message resource and posts Error. toggleFavorite, updateTitle and
 * updateSpotList all read that cached article, so they return without effect until a load has
 * succeeded. Other favorite handling forwards to favoriteArticleDelegate through interface
 * delegation.
 */
package com.sysazo.travel.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import app.collection.ArticlePlanContract
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi as ArticleRepository
import app.util.Logger
import java.time.LocalDate

class OutsourceArticleViewModel(
    private val articleRepository: ArticleRepository,
    private val favoriteArticleDelegate: ArticlePlanContract
) : ViewModel(), ArticlePlanContract by favoriteArticleDelegate {

    private var articleId: String? = null
    var sourceName: String? = null
    var article: Article? = null
    var subtitle: String? = null
    var publishDate: LocalDate? = null
    private var favorite = false

    var isFavorite: Boolean
        get() = favorite
        set(favorite) {
            this.favorite = favorite
        }


    private val disposables = b_2()

    private val mutableArticleState = MutableLiveData<UiResult<Article>>()
    val articleStateLiveData: LiveData<UiResult<Article>> = mutableArticleState

    private val spotListState = MutableLiveData<Event2<List<SpotData>>>()
    val spotListLiveData: LiveData<Event2<List<SpotData>>> = spotListState

    private val spotCountState = MutableLiveData<Event2<Int>>()
    val spotCountLiveData: LiveData<Event2<Int>> = spotCountState

    private val titleState = MutableLiveData<Event2<String>>()
    val titleLiveData: LiveData<Event2<String>> = titleState

    private val reloadEvent = MutableLiveData<Event2<Unit>>()
    val reloadEventLiveData: LiveData<Event2<Unit>> = reloadEvent
    private val retryEvent = MutableLiveData<Event2<Unit>>()
    val retryEventLiveData: LiveData<Event2<Unit>> = retryEvent

    val loadingState = MutableLiveData<Boolean>()
    val refreshingState = MutableLiveData<Boolean>()

    fun loadArticleById(id: String?) {
        // A null id leaves the previous articleId in place and starts no request.
        if (id == null) return
        articleId = id
        loadArticle()
    }

    fun toggleFavorite() {
        val target = article ?: return
        favoriteArticleDelegate.onArticleClicked(target)
    }

    fun emitReload() {
        reloadEvent.value = Event2(Unit)
    }

    fun emitRetry() {
        retryEvent.value = Event2(Unit)
    }

    /**
     * The title event carries the repository's URL for the article, not its title text.
     */
    fun updateTitle() {
        val target = article ?: return
        titleState.value = Event2(articleRepository.getArticleUrl(target))
    }

    fun updateSpotList() {
        val isEmpty = article?.relation?.spots.isNullOrEmpty()
        // When spots are null or empty, the Int posted is the string resource id
        // plan_not_found_data_spot, not a count; otherwise the list itself goes to spotListState.
        if (isEmpty) {
            spotCountState.value = Event2(R.string.plan_not_found_data_spot)
        } else {
            spotListState.value = Event2(article?.relation?.spots ?: return)
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.f()
    }

    private fun loadArticle() {
        // Returns early with no subscription if no id has been stored yet.
        articleRepository.fetchArticle(articleId ?: return)
            .m(a_2.a())
            .f {
                mutableArticleState.value = UiResult.Idle
            }
            .r({ article ->
                this.article = article
                // Caching the article here is what lets toggleFavorite, updateTitle and
                // updateSpotList act on it later.
                mutableArticleState.value = UiResult.Success(article)
            }, { error ->
                val errorType = ApiError(error).errorType
                // Only the message resource id of the mapped error type reaches the UI; the raw
                // throwable's message goes to the log below, tagged with ArticleDetailViewModel's
                // class.
                mutableArticleState.value = UiResult.Error(errorType.messageId)
                Logger.error(Logger.getTag(ArticleDetailViewModel::class.java), error.message)
            })
            .also {
                disposables.b(it)
            }
    }

}
