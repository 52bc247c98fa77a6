/*
 * Turns a tap on an article into a favourite save or delete, once a session exists. Without a
 * session it only emits a login-required event. Otherwise the article's isSaved flag decides the
 * branch. Each request reports through its own LiveData. Session expiry calls
 * logoutDelegate.close() and then posts an Error. Success flips isSaved and posts
 * UpdatedArticleData. On a save, a free-user limit response emits a billing event instead. Other
 * codes map to message ids through ResponseCodeType. Thrown failures are mapped through ApiError
 * and logged.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi
import app.repository.InAppReviewRepository
import app.repository.UserSessionApi
import app.util.Logger
import app.util.LoginStateUtils
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.ui.billing.BillingPageType

/**
 * Members of PlanDetailContract are forwarded to logoutDelegate, the same object whose close()
 * runs when a response shows an expired session.
 */
class ArticleFavoriteViewModel(
    private val articleRepository: ArticleApi,
    private val accountRepository: UserSessionApi,
    private val inAppReviewRepository: InAppReviewRepository,
    private val logoutDelegate: PlanDetailContract
) : ArticlePlanContract, PlanDetailContract by logoutDelegate {

    /**
     * The last tapped article. It is stored before the id and title checks, and the delete success
     * handler reads it to clear isSaved.
     */
    private var article: Article? = null
    private val disposables = b_2()

    private val saveStateMutable: MutableLiveData<UiResult<UpdatedArticleData>> =
        MutableLiveData()
    override fun getArticleIdState(): LiveData<UiResult<UpdatedArticleData>> = saveStateMutable

    private val deleteStateMutable: MutableLiveData<UiResult<UpdatedArticleData>> =
        MutableLiveData()
    override fun getArticleState(): LiveData<UiResult<UpdatedArticleData>> = deleteStateMutable

    private val loginRequiredMutable: MutableLiveData<Event2<Unit>> = MutableLiveData()
    override fun getArticleLoadState(): LiveData<Event2<Unit>> = loginRequiredMutable

    private val reviewPromptMutable: MutableLiveData<Event2<Unit>> = MutableLiveData()
    override fun getArticleSaveState(): LiveData<Event2<Unit>> = reviewPromptMutable

    private val billingStateMutable: MutableLiveData<Event2<BillingPageType>> = MutableLiveData()
    override fun getArticleBillingState(): LiveData<Event2<BillingPageType>> = billingStateMutable

    override fun onArticleClicked(article: Article) {
        // お気に入り押下時の処理
        if (!accountRepository.hasSession()) {
            // Nothing is saved or deleted here, and the tapped article is not stored.
            loginRequiredMutable.value = Event2(Unit)
            return
        }
        this.article = article
        // isSaved false leads to a save. isSaved true leads to a delete, so each tap toggles the
        // current state.
        if (!article.isSaved.get()) {
            saveFavorite(article)
        } else {
            // A saved article with a null id or title is dropped silently, with no request and no
            // state posted.
            val id = article.id ?: return
            val title = article.title ?: return
            deleteFavorite(id, title)
        }
    }

    override fun isArticleSaved(article: Article): Boolean {
        return articleRepository.isArticleSaved(article.id)
    }

    private fun deleteFavorite(articleId: String, title: String) {
        // The value from getTripId() is sent as the token. When it is null, no request is made
        // and no state is posted.
        val token = accountRepository.getTripId() ?: return

        val disposable = articleRepository.deleteSavedArticle(
            token,
            articleId
        )
            .m(a_2.a())
            .f {
                deleteStateMutable.value = UiResult.Idle
            }
            .d {
                disposables.f()
            }
            .r(
                { response ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        // Session expiry is checked before isSuccess, so an expired session never
                        // reaches the success branch.
                        logoutDelegate.close()
                        // セッションエラーの場合
                        deleteStateMutable.value =
                            UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else if (response.isSuccess()) {
                        // The stored article's flag becomes false, so the next tap on it goes to
                        // saveFavorite.
                        article?.isSaved?.set(false)
                        deleteStateMutable.value = UiResult.Success(
                            UpdatedArticleData(
                                articleId,
                                title,
                                false,
                                R.string.favorite_deleted
                            )
                        )
                    } else {
                        deleteStateMutable.value =
                            UiResult.Error(ResponseCodeType.get(response.code).messageResId)
                    }
                }, {
                    // ネットワークエラー等
                    deleteStateMutable.value =
                        UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.errorWithThrowable(
                        Logger.getTag(
                            ArticlePlanContract::class.java
                        ), it.message, it
                    )
                }
            )
        disposables.b(disposable)
    }

    private fun saveFavorite(article: Article) {
        val id = article.id ?: return
        val title = article.title ?: return
        // Any null among id, title and token ends the save with no request and nothing posted.
        val token = accountRepository.getTripId() ?: return
        val disposable = articleRepository.saveArticle(
            token,
            article
        )
            .m(a_2.a())
            .f {
                saveStateMutable.value = UiResult.Idle
            }
            .d {
                disposables.f()
            }
            .r(
                { response ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        logoutDelegate.close()
                        // セッションエラーの場合
                        saveStateMutable.value =
                            UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else {
                        // This check comes before isSuccess, so a limit-over code only opens the
                        // FAVORITE billing page. saveStateMutable gets no new result and isSaved
                        // stays false.
                        if (ResponseCodeType.get(response.code) == ResponseCodeType.LIMIT_OVER_FOR_FREE_USER) {
                            // 上限数に達して保存できなかったら課金ページへ
                            billingStateMutable.value = Event2(BillingPageType.FAVORITE)
                        } else if (response.isSuccess()) {
                            article.isSaved.set(true)
                            saveStateMutable.value = UiResult.Success(
                                UpdatedArticleData(
                                    id,
                                    title,
                                    true,
                                    R.string.favorite_registered
                                )
                            )
                            // An in-app review is requested only after a successful save, never
                            // after a delete.
                            inAppReviewRepository.tryRequestionInAppReview()
                        } else {
                            saveStateMutable.value =
                                UiResult.Error(ResponseCodeType.get(response.code).messageResId)
                        }
                    }
                }, {
                    // ネットワークエラー等
                    saveStateMutable.value =
                        UiResult.Error(ApiError(it).errorType.messageId)
                    Logger.errorWithThrowable(
                        Logger.getTag(
                            ArticlePlanContract::class.java
                        ), it.message, it
                    )
                }
            )
        disposables.b(disposable)
    }
}
