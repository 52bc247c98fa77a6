/*
 * Creates a new SavedArticleListDataSource for the same trip and plan each time the Paging library
 * asks for one. It publishes the newest instance through LiveData so observers can reach that
 * source's status streams.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import disposables.b_2
import com.sysazo.travel.data.server.contents.Article
import app.repository.ArticleApi as ArticleRepository

class SavedArticleListDataSourceFactory(
    private val disposable: b_2,
    private val articleRepository: ArticleRepository,
    private val tripId: String,
    private val planId: String?
) : DataSource.Factory<Int, Article>() {

    private val _savedArticleListDataSourceLiveData = MutableLiveData<SavedArticleListDataSource>()

    val savedArticleListDataSourceLiveData: LiveData<SavedArticleListDataSource> = _savedArticleListDataSourceLiveData

    override fun create(): DataSource<Int, Article> {
        val savedArticleListDataSource =
            SavedArticleListDataSource(disposable, articleRepository, tripId, planId)

        // postValue may be called from any thread; observers receive the instance later on the
        // main thread, and only the last of several quick posts is delivered.
        _savedArticleListDataSourceLiveData.postValue(savedArticleListDataSource)

        return savedArticleListDataSource
    }
}
