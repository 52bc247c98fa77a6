/*
 * Declares what an article plan screen exposes: Event2 streams for loading, saving and billing
 * pages, UiResult streams carrying UpdatedArticleData for id and article changes, a saved check
 * for one article, and a click handler.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.Event2;
import app.common.UiResult;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.ui.billing.BillingPageType;

import kotlin.Unit;

/**
 * アーティクルプランを制御するコントラクト。
 */
public interface ArticlePlanContract {
    LiveData<Event2<Unit>> getArticleLoadState();

    LiveData<UiResult<UpdatedArticleData>> getArticleIdState();

    LiveData<Event2<Unit>> getArticleSaveState();

    boolean isArticleSaved(Article article);

    LiveData<UiResult<UpdatedArticleData>> getArticleState();

    void onArticleClicked(Article article);

    LiveData<Event2<BillingPageType>> getArticleBillingState();
}
