/*
 * Declares the travel trigger contract: synchronous flag getters and setters, registration of
 * SharedPreferences change listeners, and filter label lookups. It also declares server calls for
 * push tokens, notices, ratings, recommended and interested content and evaluations, returned in
 * s_2. Preference members return plain values, so only the server calls carry a wrapper.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelEvaluationItem;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

import kotlin.Unit;

import java.util.List;

import analytics.ContentType;
import analytics.Rating;

import zl.s_2;

/**
 * トラベルトリガー機能に関連するデータ操作を定義するインターフェース。
 * 設定の永続化、サーバー通信などを抽象化します。
 */
public interface DalroRelApi {
    // --- Preference Operations ---
    void setShowTrigger(boolean isShowing);
    void setAppealPushOpened(boolean opened);
    void setRecommendEnabled(boolean isEnabled);

    String getTriggerKey();
    boolean isTriggerAvailable();
    boolean isTriggerInitialized();
    boolean isTriggerEnabled();
    boolean isFirstLaunch();
    boolean needShowTermsOfService();
    /**
     * Pairs with needShowTermsOfService above; it is the only flag in this group with both a
     * getter and a setter.
     */
    void setNeedShowTermsOfService(boolean needShow);
    boolean isAutoTriggerOn();
    /**
     * Write-only here: the interface declares no getter for this flag.
     */
    void setTriggerNotified(boolean notified);
    boolean getIsTrackingMapMatched();
    boolean getIsNotificationUnaccumulatedTime();

    // --- Preference Listener ---
    void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener);
    /**
     * Must receive the same listener instance that was passed to registerPreferenceListener,
     * because SharedPreferences removes listeners by that instance.
     */
    void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener);

    // --- Filter Operations ---
    boolean isAppealPushOpened();
    /**
     * Write-only like setTriggerNotified: no matching getter is declared.
     */
    void setNeedShowDalroRelTab(boolean needShow);
    boolean isFilterEnabled();
    boolean isNotificationEnabled();

    /**
     * Two list getters for filter labels, plus getFilterLabelOptions at the end; all three share a
     * return type, so callers must choose by name.
     */
    List<DalroRelFilterLabel> getAvailableFilterLabels();
    List<DalroRelFilterLabel> getSavedFilterLabels();

    DalroRelFilterLabel getSelectedFilterLabel();
    // --- API Operations ---
    /**
     * プッシュトークンの登録を解除します。
     */
    s_2<Unit> unregisterPushToken(String userTripId);
    /**
     * プッシュトークンを登録します。
     */
    s_2<Unit> registerPushToken(String userTripId);
    /**
     * トラベルトリガーの通知を取得します。
     */
    s_2<Unit> fetchTriggerNotices(String userTripId);
    /**
     * コンテンツへの評価を送信します。
     */
    s_2<CommonResponse> sendTriggerEvent(Rating interest, String userTripId, ContentType contentType);
    // --- Content Fetching ---
    /**
     * おすすめのスポットを取得します。
     */
    s_2<List<DalroRelRecommendSpot>> fetchRecommendSpots(String userTripId);
    /**
     * 位置に基づいて気になるスポットと記事を取得します。
     */
    s_2<DalroRelInterestedSpotsAndArticles> fetchInterestedSpots(NTGeoLocation tripLocation, String userTripId);
    /**
     * トラベルトリガーの評価を取得します。
     */
    s_2<DalroRelEvaluationItem> fetchTriggerEvaluation(String userTripId, String evaluationDataId);
    /**
     * フィルターラベルの選択肢一覧を取得します。
     *
     * @return フィルターラベルのリスト
     */
    List<DalroRelFilterLabel> getFilterLabelOptions();
}
