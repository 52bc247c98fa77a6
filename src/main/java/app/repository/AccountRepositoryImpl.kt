/*
 * Implements UserSessionApi by keeping account state in preference configs, calling LoginApi and
 * ReservationApi, and reading tokens from the Android AccountManager. The four login methods
 * record which provider was used, but only when the response reports success. The stored trip id
 * marks the session. setTripId writes it and sends a login or logout step through
 * LocalBroadcastManager, and hasSession, checkAuth, logoutRemote and observeLoginState read it.
 * clearCache blanks the account and token preferences and empties each injected DAO on a
 * background thread. fetchAccountConfirm starts clearCache when the server reports an expired
 * session.
 */
package app.repository

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.LoginApi
import app.api.ReservationApi
import app.receiver.injection.LoginLoadStep
import app.settings.AppLanguage
import app.util.LoginStateUtils
import airport.db.CollectionRepository
import airport.db.PlanRepository
import airport.db.ReservationDao
import airport.db.SavedArticleDao
import airport.db.SavedValroZoDao
import airport.db.SavedSpotRepository
import com.sysazo.travel.constants.LoginProviderType
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.contents.MyArea
import com.sysazo.travel.data.server.contents.response.AccountConfirmResponse
import com.sysazo.travel.data.server.contents.response.AuthCheckResponse
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.IsValidSysazoTokenResponse
import com.sysazo.travel.data.server.contents.response.LoginResponse
import com.sysazo.travel.data.server.contents.response.ReservationCopyResponse
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateResponse
import mb.f_2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single

/**
 * Only clearCache uses the six DAOs passed in. The other methods work through the two API clients,
 * the preference configs and AccountManager.
 */
class AccountRepositoryImpl(
    private val context: Context,
    private val accountApi: LoginApi,
    private val reservationApi: ReservationApi,
    private val planDao: PlanRepository,
    private val savedSpotDao: SavedSpotRepository,
    private val savedArticleDao: SavedArticleDao,
    private val savedValroZoDao: SavedValroZoDao,
    private val reservationDao: ReservationDao,
    private val cachedCollectionDao: CollectionRepository
) : UserSessionApi {

    /**
     * Returns the value written by setUserName, or an empty string before one is set.
     */
    override fun getAccessToken(): String {
        return PrefUserAccountConfig.getUserName(context) ?: ""
    }

    /**
     * Reads the value stored under the daily push notify address name key. Nothing in this class
     * writes it.
     */
    override fun getRefreshToken(): String? {
        return PrefUserSettingsConfig.getDailyPushNotifyAddressName(context)
    }

    override fun setHomeArea(area: MyArea?) {
        PrefUserAccountConfig.setUserHome(context, area)
    }

    override fun removeHomeArea() {
        PrefUserAccountConfig.removeUserHome(context)
    }

    /**
     * Reads the value stored under the daily push notify address code key. Nothing in this class
     * writes it.
     */
    override fun getUserId(): String? {
        return PrefUserSettingsConfig.getDailyPushNotifyAddressCode(context)
    }

    /**
     * Reads the same flag that setTrackingEnabled writes.
     */
    override fun isLoggedIn(): Boolean {
        return PrefUserSettingsConfig.isRecommendedNotificationEnabled(context)
    }

    /**
     * isNeverShowPlanPdfDescriptionAgain reads this value back.
     */
    override fun setNeverShowPlanPdfDescriptionAgain(enabled: Boolean) {
        PrefUserSettingsConfig.setNeverShowPlanPdfDescriptionAgain(context, enabled)
    }

    /**
     * getEmail reads this value back, and clearCache sets it to an empty string.
     */
    override fun setEmail(email: String?) {
        PrefUserAccountConfig.setUserMailAddress(context, email)
    }

    /**
     * The trip id is stored under its own key, which getTripId, hasSession, checkAuth,
     * logoutRemote and observeLoginState all read. The call result is discarded, hence the lint
     * suppression.
     */
    @SuppressLint("CheckResult")
    override fun setTripId(tripId: String?) {
        PrefUserAccountConfig.setUserTripId(context, tripId)

        // An empty or null trip id broadcasts COMPLETE_LOGOUT, and anything else broadcasts
        // COMPLETE_LOGIN. The enum name is the Intent action.
        val loginLoadStep =
            (if (tripId.isNullOrEmpty()) LoginLoadStep.COMPLETE_LOGOUT else LoginLoadStep.COMPLETE_LOGIN).name
        // The seq is read from web preferences, and it is removed only after a successful copy
        // below.
        val planIdentifier = PrefUserSettingsConfig.getSeqFromWeb(context)

        // When a seq and a trip id are both present, the broadcast waits for the reservation copy
        // to succeed. If the copy fails, nothing is broadcast and the seq stays stored.
        if (!planIdentifier.isNullOrEmpty() && !tripId.isNullOrEmpty()) {
            // The seq goes in as the seq list and the new trip id as the user id. The subscription
            // is not kept, so this work cannot be cancelled from here.
            reservationApi.copyReservations(planIdentifier, tripId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        PrefUserSettingsConfig.removeSeqFromWeb(context)
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent(loginLoadStep))
                    },
                    IgnoreErrorHandler
                )
        } else {
            // clearCache reaches this branch because it passes an empty trip id. Its logout
            // broadcast is therefore sent before any cached data is deleted.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(loginLoadStep))
        }
        // This runs as soon as the copy is started, not when it finishes, so the tid from web is
        // cleared even if the copy later fails.
        PrefUserSettingsConfig.setTidFromWeb(context, "")
    }

    override fun setUserName(userName: String?) {
        PrefUserAccountConfig.setUserName(context, userName)
    }

    override fun updateUserName(tripId: String, userName: String): zl.s_2<LoginResponse> {
        return accountApi.updateName(tripId, userName)
            .t(Schedulers.io())
    }

    override fun sendPasswordReset(email: String): zl.s_2<CommonResponse> {
        return accountApi.forgetPassword(email, AppLanguage.DEFAULT_LANGUAGE.langCode)
            .t(Schedulers.io())
    }

    override fun setTermsAccepted(enabled: Boolean) {
        PrefUserSettingsConfig.setTermAccepted(context, enabled)
    }

    /**
     * Both sources apply the same rule: the user counts as logged in when a trip id is stored or
     * the membership plan is not non-member. For example, an empty trip id with a member plan
     * gives true, and an empty trip id with a non-member plan gives false.
     */
    override fun observeLoginState(): LiveData<Boolean> {
        val loginLiveData = MediatorLiveData<Boolean>()
        loginLiveData.addSource(
            PrefUserAccountConfig.getUserTripIdLiveData(context)
        ) { userId ->
            val isNotGuest = !userId.isNullOrEmpty() || observeMembershipPlan().value?.isNonMember == false
            loginLiveData.setValue(isNotGuest)
        }
        loginLiveData.addSource(observeMembershipPlan()
        ) { importType -> loginLiveData.setValue(!PrefUserAccountConfig.getUserTripId(context).isNullOrEmpty() || !importType.isNonMember) }
        return loginLiveData
    }

    override fun fetchWebPageUrl(tripId: String): zl.s_2<WebPageUrlResponse> {
        return accountApi.fetchTripInfo(tripId)
            .t(Schedulers.io())
    }

    override fun getUtilizationRate(
        userId: String,
        isAccumulateEnabled: Boolean,
        isTriggerEnabled: Boolean,
        isBackgroundAllowed: Boolean
    ): zl.s_2<UtilizationRateResponse> {
        return accountApi.fetchUtilizationRate(userId, isAccumulateEnabled, isTriggerEnabled, isBackgroundAllowed)
            .t(Schedulers.io())
    }

    /**
     * Parses the name that saveProviderType stores after a successful login.
     */
    override fun getProviderType(): LoginProviderType =
        LoginProviderType.fromName(PrefUserAccountConfig.getUserProviderType(context))

    /**
     * A failed login leaves the previously stored provider type in place.
     */
    private fun saveProviderType(response: LoginResponse, type: LoginProviderType) {
        if (response.isSuccess()) PrefUserAccountConfig.setUserProviderType(context, type.name)
    }

    /**
     * Reads the course type key, which observeMembershipPlan also exposes and clearCache sets to
     * null.
     */
    override fun getAuthProvider(): MembershipPlan {
        return MembershipPlan.fromPlanCode(PrefHeaderPeriodicAuthenticationConfig.getCourseType(context))
    }

    override fun fetchRouteSearchCondition(tripId: String): zl.s_2<RouteSearchCondition> {
        return accountApi.fetchRouteSearchCondition(tripId)
            .t(Schedulers.io())
    }

    override fun observeMembershipPlan(): LiveData<MembershipPlan> {
        return PrefHeaderPeriodicAuthenticationConfig.getCourseTypeLiveData(context)
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        PrefUserSettingsConfig.setRecommendedNotificationEnabled(context, enabled)
    }

    /**
     * Only the first account of SYSAZO_ACCOUNT_TYPE is consulted. peekAuthToken returns the cached
     * sys_id_v1 token without prompting, or null if none is cached.
     */
    override fun getSessionId(): String? {
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.getAccountsByType(SYSAZO_ACCOUNT_TYPE)

        return if (accounts.isNotEmpty()) {
            accountManager.peekAuthToken(accounts[0], "sys_id_v1")
        } else {
            null
        }
    }

    override fun getHomeArea(): MyArea? {
        return PrefUserAccountConfig.getUserHome(context)
    }

    override fun loginWithEmail(
        email: String, password: String
    ): zl.s_2<LoginResponse> {
        // The lambda returns the response unchanged after saveProviderType has recorded EMAIL,
        // which happens only when isSuccess() is true.
        return accountApi.login(email, password, AppLanguage.DEFAULT_LANGUAGE.langCode).l { it.also { saveProviderType(it, LoginProviderType.EMAIL) } }
            .t(Schedulers.io())
    }

    override fun fetchMailRegistrationUrl(tripId: String): zl.s_2<WebPageUrlResponse> {
        return accountApi.requestMailRegistration(tripId)
            .t(Schedulers.io())
    }

    /**
     * Reads the terms-accepted flag written by setTermsAccepted.
     */
    override fun isPremium(): Boolean {
        return PrefUserSettingsConfig.isTermAccepted(context)
    }

    /**
     * Sends whatever trip id is currently stored, so the check applies to the session set through
     * setTripId.
     */
    override fun checkAuth(): zl.s_2<AuthCheckResponse> {
        return accountApi.checkAuthLogin(PrefUserAccountConfig.getUserTripId(context))
            .t(Schedulers.io())
    }

    /**
     * Removes the token from the AccountManager cache, so getSessionId stops returning that token.
     */
    override fun invalidateSysazoToken(authToken: String) {
        val accountManager = AccountManager.get(context)
        accountManager.invalidateAuthToken(SYSAZO_ACCOUNT_TYPE, authToken)
    }

    override fun loginWithSocial(
        token: String,
        expireDate: String,
        userId: String
    ): zl.s_2<LoginResponse> {
        // This follows the same pattern as loginWithEmail, recording SOCIAL only on success.
        return accountApi.facebookLogin(token, expireDate, userId).l { it.also { saveProviderType(it, LoginProviderType.SOCIAL) } }
            .t(Schedulers.io())
    }

    override fun getTripId(): String? {
        return PrefUserAccountConfig.getUserTripId(context)
    }

    override fun loginAnonymously(): zl.s_2<LoginResponse> {
        // This follows the same pattern, recording ANONYMOUS only on success.
        return accountApi.autoLogin().l { it.also { saveProviderType(it, LoginProviderType.ANONYMOUS) } }
            .t(Schedulers.io())
    }

    override fun saveRouteSearchCondition(
        tripId: String,
        routeSearchCondition: RouteSearchCondition
    ): zl.s_2<CommonResponse> {
        val encodedCondition = f_2().r(routeSearchCondition)
        return accountApi.updateRouteSearchCondition(tripId, encodedCondition)
            .t(Schedulers.io())
    }

    override fun loginWithToken(sysId: String): zl.s_2<LoginResponse> {
        // This follows the same pattern, recording SEAMLESS only on success.
        return accountApi.seamlessLogin(sysId).l { it.also { saveProviderType(it, LoginProviderType.SEAMLESS) } }
            .t(Schedulers.io())
    }

    override fun validateSysazoToken(token: String): zl.s_2<IsValidSysazoTokenResponse> {
        // The single token is wrapped in a one-element list, and the value built from that list is
        // what isSeamless receives.
        val tokenList: MutableList<String> = ArrayList()
        tokenList.add(token)

        val encodedTokenList = f_2().r(tokenList)
        return accountApi.isSeamless(encodedTokenList)
            .t(Schedulers.io())
    }

    override fun copyReservation(
        seqList: String,
        userId: String
    ): zl.s_2<ReservationCopyResponse> {
        return reservationApi.copyReservations(seqList, userId)
            .t(Schedulers.io())
    }

    override fun isNeverShowPlanPdfDescriptionAgain(): Boolean {
        return PrefUserSettingsConfig.getNeverShowPlanPdfDescriptionAgain(context)
    }


    /**
     * When LoginStateUtils reports an expired session, clearCache is started. That method returns
     * at once, so the response is passed on unchanged, possibly before local data has been
     * cleared.
     */
    override fun fetchAccountConfirm(): zl.s_2<AccountConfirmResponse> {
        return accountApi.fetchAccountConfirm()
            .t(Schedulers.io())
            .j { accountConfirmResponse: AccountConfirmResponse ->
                if (LoginStateUtils.isSessionExpired(accountConfirmResponse)) {
                    clearCache()
                }
                Single.just(
                    accountConfirmResponse
                )
            }
    }

    override fun getEmail(): String? {
        return PrefUserAccountConfig.getUserMailAddress(context)
    }

    /**
     * Only the stored trip id is sent to the server. Local preferences and caches are left
     * untouched, and clearing them is done by clearCache.
     */
    override fun logoutRemote(): zl.s_2<CommonResponse> {
        return accountApi.logout(
            PrefUserAccountConfig.getUserTripId(context),
            AppLanguage.DEFAULT_LANGUAGE.langCode
        )
            .t(Schedulers.io())
    }

    /**
     * All steps run on an io thread inside one Completable. The method returns immediately,
     * without waiting for the deletes.
     */
    override fun clearCache() {
        Completable.create { emitter: CompletableEmitter ->
            setTripId("")
            PrefUserAccountConfig.setUserMailAddress(context, "")
            PrefUserAccountConfig.setUserHome(context, null)
            PrefUserAccountConfig.setUserName(context, "")

            PrefHeaderPeriodicAuthenticationConfig.setAuthToken(context, null)
            PrefHeaderPeriodicAuthenticationConfig.setTokenExpires(context, null)
            PrefHeaderPeriodicAuthenticationConfig.setTokenJti(context, null)
            // Resets the course type that getAuthProvider and observeMembershipPlan read.
            PrefHeaderPeriodicAuthenticationConfig.setCourseType(context, null)

            savedArticleDao.deleteAll()
            PrefCacheDataConfig.setTimeStampOfSavedArticleCache(context, null)

            savedSpotDao.clear()
            PrefCacheDataConfig.setTimeStampOfSavedSpotCache(context, null)

            savedValroZoDao.deleteAll()
            PrefCacheDataConfig.setTimeStampOfSavedValroZoCache(context, null)

            // blockingGet waits for the full plan list. That is possible here because the block
            // runs on the io scheduler, not on the caller's thread, and each plan is deleted by id
            // before reservations are cleared.
            for (plan in planDao.getAllPlanDetails().blockingGet()) {
                planDao.deletePlan(plan.id)
            }
            reservationDao.deleteAllReservations()
            PrefCacheDataConfig.setTimeStampOfMyPlanCache(context, null)

            cachedCollectionDao.clear()

            // Reached only if every step above finished without throwing.
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun hasSession(): Boolean {
        // True exactly when the value stored by setTripId is non-empty.
        return !getTripId().isNullOrEmpty()
    }

    /** Error handler that ignores a failed reservation copy. */
    private object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    companion object {
        /**
         * The account type that getSessionId and invalidateSysazoToken both use.
         */
        private const val SYSAZO_ACCOUNT_TYPE = "com.sysazo.account"
    }
}
