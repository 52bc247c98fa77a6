/*
 * Declares the session contract: login that is anonymous or uses a token, email or social
 * provider, plus auth checks and remote logout, all returned in s_2. Alongside these are
 * synchronous getters and setters for ids, tokens, email, home area and membership state. LiveData
 * members let observers follow the login state and membership plan. Further s_2 calls cover token
 * validation, reservation copy, route search conditions, account pages and the utilisation rate.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.sysazo.travel.constants.LoginProviderType;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.server.contents.MyArea;
import com.sysazo.travel.data.server.contents.response.AccountConfirmResponse;
import com.sysazo.travel.data.server.contents.response.AuthCheckResponse;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.IsValidSysazoTokenResponse;
import com.sysazo.travel.data.server.contents.response.LoginResponse;
import com.sysazo.travel.data.server.contents.response.ReservationCopyResponse;
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse;
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateResponse;

import zl.s_2;

/**
 * ユーザーセッション（ログイン状態・会員プラン）を管理するインターフェース。
 */
public interface UserSessionApi {
    // ログイン状態
    s_2<LoginResponse> loginAnonymously();
    /**
     * Seamless login with an encrypted Sysazo id.
     */
    s_2<LoginResponse> loginWithToken(String token);
    s_2<LoginResponse> loginWithEmail(String email, String password);
    s_2<LoginResponse> updateUserName(String tripId, String userName);
    /**
     * The provider is a raw String here, while getProviderType returns a LoginProviderType.
     */
    s_2<LoginResponse> loginWithSocial(String provider, String token, String email);
    s_2<AuthCheckResponse> checkAuth();
    s_2<CommonResponse> logoutRemote();
    /**
     * Removes the home area that setHomeArea stored; the login state is left as it is.
     */
    void removeHomeArea();

    /**
     * These are two separate boolean checks; nothing declared here ties isLoggedIn to hasSession,
     * so callers should not assume that one implies the other.
     */
    boolean isLoggedIn();
    boolean hasSession();
    LiveData<Boolean> observeLoginState();

    // ユーザー情報
    String getUserId();
    String getEmail();
    String getSessionId();
    String getAccessToken();
    String getRefreshToken();
    /**
     * Pairs with getTripId further down. setHomeArea pairs with getHomeArea and setEmail with
     * getEmail, while setUserName has no getter.
     */
    void setTripId(String tripId);
    void setUserName(String userName);
    void setEmail(String email);
    void setHomeArea(MyArea areaName);
    MyArea getHomeArea();

    // 会員プラン
    MembershipPlan getAuthProvider();
    LoginProviderType getProviderType();
    boolean isPremium();
    LiveData<MembershipPlan> observeMembershipPlan();

    // 自動ログイン
    boolean isNeverShowPlanPdfDescriptionAgain();
    void setTermsAccepted(boolean accepted);
    String getTripId();

    // 通知・トラッキング
    void setNeverShowPlanPdfDescriptionAgain(boolean neverShowAgain);
    void setTrackingEnabled(boolean isTracking);

    // デバイス・外部連携
    void invalidateSysazoToken(String sysazoToken);
    s_2<IsValidSysazoTokenResponse> validateSysazoToken(String sysazoToken);
    s_2<ReservationCopyResponse> copyReservation(String reservationId, String reservationCopy);

    // 検索条件
    s_2<RouteSearchCondition> fetchRouteSearchCondition(String status);
    /**
     * CommonResponse is written fully qualified here, but it is the same class as the import the
     * other members use.
     */
    s_2<com.sysazo.travel.data.server.contents.response.CommonResponse> saveRouteSearchCondition(String userTripId, RouteSearchCondition routeSearchCondition);

    // 外部リンク・アカウント
    s_2<WebPageUrlResponse> fetchMailRegistrationUrl(String tripId);
    s_2<CommonResponse> sendPasswordReset(String email);
    s_2<AccountConfirmResponse> fetchAccountConfirm();
    s_2<WebPageUrlResponse> fetchWebPageUrl(String companyId);
    /**
     * The travel trigger utilisation rate of the user, with the tracking and trigger states the
     * app sends along.
     */
    s_2<UtilizationRateResponse> getUtilizationRate(String userId, boolean isAccumulateEnabled,
                                                    boolean isTriggerEnabled, boolean isBackgroundAllowed);

    /**
     * Clears the stored account data, the home area included, and the cached lists.
     */
    void clearCache();
}
