/*
 * Builds a new ArticleListDataSource on each create() call and publishes it through LiveData.
 * Every instance shares the same disposable, repository and the same mutable ArticleSearchQuery.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.ArticleApi
import disposables.b_2
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.contents.Article
import f1.c_2

class ArticleListDataSourceFactory(
    private val disposable: b_2,
    private val articleRepository: ArticleApi,
    private val query: ArticleSearchQuery,
) : c_2.c_3<Int, Article>() {

    private val _articleListDataSourceLiveData: MutableLiveData<ArticleListDataSource> = MutableLiveData()
    val articleListDataSourceLiveData: LiveData<ArticleListDataSource> = _articleListDataSourceLiveData

    override fun create(): c_2<Int, Article> =
        ArticleListDataSource(disposable, articleRepository, query).also {
            // postValue works from any thread, and if several instances are posted before
            // dispatch, observers see only the last.
            _articleListDataSourceLiveData.postValue(it)
        }
}
