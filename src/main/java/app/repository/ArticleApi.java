/*
 * Declares the article operations the app uses: single, search, personal and paged fetches, saving
 * and deleting against a trip id, and provider lists, each returned wrapped in s_2. Alongside
 * these are synchronous members that store and read providers, plan areas, interest labels and
 * saved articles, plus refresh, cache clearing and a saved check. The nested defaults class
 * forwards to fetchMyArticleList and fetchSavedArticleIdList, replacing masked arguments with
 * null.
 */
package app.repository;

import com.sysazo.travel.data.entity.saved.SavedArticle;
import com.sysazo.travel.data.query.article.ArticleSearchQuery;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.mocha.Provider;

import java.util.List;

import zl.s_2;

public interface ArticleApi {

    /**
     * 指定されたIDの記事を取得します。
     * @param articleId 記事のID。
     * @return 記事のデータを含むSingle。
     */
    s_2<Article> fetchArticle(String articleId);

    /**
     * 記事を検索します。
     * @param query 検索条件。
     * @return 検索結果の記事リストを含むSingle。
     */
    s_2<List<Article>> searchArticles(ArticleSearchQuery query);

    /**
     * ユーザーの記事リストを取得します。
     * @return 記事リストを含むSingle。
     */
    s_2<List<Article>> fetchMyArticleList(String userTripId, String planIdList, String addressCode, String keyword);

    /**
     * 記事のURLを取得します。
     * @return 記事のURL。
     */
    String getArticleUrl(Article article);

    /**
     * 保存済みの記事リストを取得します。
     *
     * @return 保存済み記事のリストを含むSingle。
     */
    s_2<List<SavedArticle>> fetchSavedArticleIdList(String addressCode, String keyword);

    /**
     * 記事をページ単位で取得します。
     * @param planId プランのID。
     * @param pageIndex ページインデックス。
     * @return 記事リストのページを含むSingle。
     */
    s_2<List<Article>> fetchArticlesByPage(String planId, Integer pageIndex);

    /**
     * 記事を保存します。
     *
     * @param userTripId ユーザートリップID。
     * @param article 保存する記事。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> saveArticle(String userTripId, Article article);

    /**
     * 保存済みの記事を削除します。
     *
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> deleteSavedArticle(String addressCode, String tagId);

    /**
     * 保存済みの記事リストを削除します。
     *
     * @param userTripId ユーザートリップID。
     * @param fromTransportId 記事IDのリスト。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> deleteSavedArticles(String userTripId, List<String> fromTransportId);

    /**
     * 提供元の一覧を取得します。
     */
    s_2<List<Provider>> fetchProviders();


    /**
     * These return void rather than an s_2 like the fetch methods, so callers have nothing to
     * chain on once the lists are stored.
     */
    void saveProviders(List<Provider> providers);
    void savePlanAreas(List<PlanArea> areas);
    void cacheSavedArticles(List<SavedArticle> savedArticles);

    List<PlanArea> getPlanAreas();
    List<InterestLabel> getInterestLabels();
    void saveInterestLabels(List<InterestLabel> labels);

    List<Provider> getProviders();

    void refreshArticles();
    void clearArticleCache();

    /**
     * Answers with a plain boolean instead of an s_2 wrapper, and takes an id string rather than
     * an Article.
     */
    boolean isArticleSaved(String interestArticleId);

    final class ArticleApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in mask replaces that argument with null.
        public static s_2 fetchMyArticleList(ArticleApi instance, String userTripId, String planIdList, String addressCode, String keyword, int mask, Object superCall) {
            // A non-null superCall always throws before the interface method is reached, so
            // callers may only pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchMyArticleList");
            }
            // Bit 1 is never tested, so userTripId is always forwarded. For example, mask 6 (bits
            // 2 and 4) sends null planIdList and addressCode but keeps keyword.
            return instance.fetchMyArticleList(userTripId, (mask & 2) != 0 ? null : planIdList, (mask & 4) != 0 ? null : addressCode, (mask & 8) != 0 ? null : keyword);
        }

        public static s_2 fetchSavedArticleIdList(ArticleApi instance, String addressCode, String keyword, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchSavedArticleIdList");
            }
            // Only bit 2 is tested, so addressCode always passes through, and mask 2 or 3 sends a
            // null keyword.
            return instance.fetchSavedArticleIdList(addressCode, (mask & 2) != 0 ? null : keyword);
        }
    }
}
