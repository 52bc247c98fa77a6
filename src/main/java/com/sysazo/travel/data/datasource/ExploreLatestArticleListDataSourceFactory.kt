/*
 * Creates a new ExploreLatestArticleListDataSource each time the paging library asks for one, and
 * gives every source the same disposable, repositories and query. Each new source is posted to a
 * LiveData so observers can reach the current source's status streams. Pickup position and count
 * start fresh with every source.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.repository.ArticleApi as ArticleRepository
import app.repository.PickupApi as PickupRepository

import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.contents.Article

import disposables.b_2 as CompositeDisposable

import androidx.paging.DataSource

class ExploreLatestArticleListDataSourceFactory(
    private val disposable: CompositeDisposable,
    private val articleRepository: ArticleRepository,
    private val pickupRepository: PickupRepository,
    private val query: ArticleSearchQuery
) : DataSource.Factory<Int, Article>() {

    private val _exploreLatestArticleListDataSourceLiveData = MutableLiveData<ExploreLatestArticleListDataSource>()
    val exploreLatestArticleListDataSourceLiveData: LiveData<ExploreLatestArticleListDataSource>
            get() = _exploreLatestArticleListDataSourceLiveData

    override fun create(): DataSource<Int, Article> {
        val source = ExploreLatestArticleListDataSource(disposable, articleRepository, pickupRepository, query)
        // postValue because create may be called off the main thread.
        _exploreLatestArticleListDataSourceLiveData.postValue(source)
        return source
    }
}
