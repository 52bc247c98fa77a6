/*
 * Holds the article grid screen's one-shot events: refresh requests and article updates arriving
 * through ArticleCallback are each wrapped in a fresh Event2 and pushed into a MutableLiveData.
 * Favorite handling comes from favoriteArticleDelegate through interface delegation, so every
 * ArticlePlanContract member not overridden here forwards to it.
 */
package com.sysazo.travel.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.ArticleCallback
import disposables.b_2
import app.collection.ArticlePlanContract
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import app.common.Event2
import app.repository.ArticleApi as ArticleRepository
import app.repository.EventSender

class ArticleGridViewModel(
    private val articleRepository: ArticleRepository,
    private val eventLogRepository: EventSender,
    private val favoriteArticleDelegate: ArticlePlanContract
) : ViewModel(), ArticleCallback, ArticlePlanContract by favoriteArticleDelegate {

    companion object

    private val disposables = b_2()

    private val articleEvent = MutableLiveData<Event2<Article>>()
    private val articleEventLiveData: LiveData<Event2<Article>> = articleEvent

    private val refreshEvent = MutableLiveData<Event2<Unit>>()
    private val refreshEventLiveData: LiveData<Event2<Unit>> = refreshEvent

    private val showEvent = MutableLiveData<Event2<Unit>>()
    private val showEventLiveData: LiveData<Event2<Unit>> = showEvent

    private val planAreas = arrayListOf<PlanArea>()
    private val interestLabels = arrayListOf<InterestLabel>()

    override fun onCleared() {
        super.onCleared()

        disposables.f()
    }

    /**
     * Each call creates a new Event2 around Unit, so two refresh requests in a row are delivered
     * as two separate events; LiveData.setValue requires the main thread.
     */
    fun requestRefresh() {
        refreshEvent.value = Event2(Unit)
    }

    /**
     * Invoked as the ArticleCallback; the updated article replaces whatever event articleEvent
     * held, so only the latest article is kept.
     */
    override fun onArticleUpdated(article: Article) {
        articleEvent.value = Event2(article)
    }
}
