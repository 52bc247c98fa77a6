/*
 * Reloads the ids of the user's saved articles for the current trip and signals the end with a
 * COMPLETE_LOADING_SAVED_ARTICLES local broadcast. When the intent carries the boolean extra
 * key.saved.data.force.delete set to true, refreshArticles runs first; a null intent or an absent
 * extra skips it. Every exit from loadArticleIds, whether an empty trip id, a fetched list or an
 * error, goes through broadcastCompletion.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.receiver.injection.LoginLoadStep
import app.repository.ArticleApi as ArticleRepository
import app.repository.UserSessionApi
import app.util.Logger
import javax.inject.Inject

@AndroidEntryPoint
class LoadSavedArticleIdListService : Hilt_LoadSavedArticleIdListService(TAG) {

    @Inject
    lateinit var articleRepository: ArticleRepository

    @Inject
    lateinit var accountRepository: UserSessionApi

    private val disposables = cm.b_2()

    companion object {
        private val TAG = LoadSavedArticleIdListService::class.java.simpleName
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("key.saved.data.force.delete", false)) {
            articleRepository.refreshArticles()
        }

        loadArticleIds()
    }

    private fun loadArticleIds() {
        val tripId = accountRepository.getTripId()
        // Completion is still broadcast with no trip id, so a listener waiting on this step is not
        // left hanging.
        if (tripId.isNullOrEmpty()) {
            broadcastCompletion()
            return
        }

        disposables.b(articleRepository.fetchSavedArticleIdList(tripId, null)
                .m(vm.a_2.c())
                .r({ savedArticles ->
                    articleRepository.clearArticleCache()
                    articleRepository.cacheSavedArticles(savedArticles)
                    broadcastCompletion()
                }) { error ->
                    Logger.error(Logger.getTag(LoadSavedArticleIdListService::class.java), error.message)
                    broadcastCompletion()
                })
    }

    private fun broadcastCompletion() {
        val intent = Intent(LoginLoadStep.COMPLETE_LOADING_SAVED_ARTICLES.name)
        e1.a_2.b(applicationContext).d(intent)
        // Called after each broadcast, so every exit path ends with disposables.f().
        disposables.f()
    }
}
