/*
 * Backs the DalroRel feature with two sources: flags and selections kept through
 * DalroRelPrefConfig and the user account and settings prefs, and server calls made through the
 * injected API. Preference getters and setters read or write on each call using the stored
 * context, so nothing is cached here except two in-memory flags near the end. Each server method
 * passes the API result through .t(Schedulers.io()), and some add a .j step that rewraps the value
 * with Single.just. fetchInterestedSpots is where both sources meet: it turns saved filter, area
 * and address preferences plus a location into request arguments.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelEvaluationItem
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFirebaseTokenRequest
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag
import com.sysazo.travel.data.server.contents.dalrorel.license.DalroRelLicenseRemain
import com.sysazo.travel.data.server.contents.dalrorel.point.DalroRelPointIndex
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import analytics.ContentType
import analytics.Rating
import app.api.DalroRelApi as TravelTriggerApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Also implements DalroRelApi itself, while the injected client is app.api.DalroRelApi under the
 * import alias TravelTriggerApi.
 */
class DalroRelRepositoryImpl(
    private val context: Context,
    private val dalroRelApi: TravelTriggerApi
) : DalroRelRepository, DalroRelApi {

    /**
     * Reads the same preference as needShowTermsOfService, so first launch here means the terms
     * screen is still pending.
     */
    override fun isFirstLaunch(): Boolean {
        return DalroRelPrefConfig.needShowTtTermsOfService(context)
    }

    override fun getTriggerKey(): String? {
        // Returns a fixed string resource rather than any stored value, so the result changes only
        // with the app's resources and configuration.
        return context.getString(R.string.tt_api_no_error_message)
    }

    override fun registerPreferenceListener(
        context: Context,
        changeListener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        // Uses the context passed in rather than the stored one; pair each call with
        // unregisterPreferenceListener using the same listener so it stops receiving changes.
        DalroRelPrefConfig.registerTTSharedPreferenceListener(context, changeListener)
    }

    override fun isNotificationEnabled(): Boolean {
        return DalroRelPrefConfig.isAcceptJoinDalroRelPoc(context)
    }

    override fun fetchTriggerNotices(tagId: String): zl.s_2<Unit> {
        return dalroRelApi.fetchInterestAggregate(tagId)
            .t(Schedulers.io())
    }

    override fun fetchRecommendSpots(searchWord: String): zl.s_2<List<DalroRelRecommendSpot>> {
        return dalroRelApi.searchFreeWordRecommend(searchWord)
            .t(Schedulers.io())
            .j {
                // Keeps only the response's items list, passed on as it is.
                Single.just(it.items)
            }
    }

    override fun setAppealPushOpened(opened: Boolean) {
        DalroRelPrefConfig.setTtAppealPushOpened(context, opened)
    }

    override fun getAvailableFilterLabels(): List<DalroRelFilterLabel?>? {
        return DalroRelPrefConfig.getDalroRelSelectedGenreList(context)
    }

    /**
     * The .j step hands the response value on unchanged through PostTokenResponseToSingle, and
     * unregisterPushToken does the same with DeleteResponseToSingle.
     */
    override fun registerPushToken(token: String): zl.s_2<Unit?> {
        return dalroRelApi.registerPushToken(
            DalroRelFirebaseTokenRequest(token)
        ).t(Schedulers.io()).j<Unit?>(PostTokenResponseToSingle::invoke)
    }

    override fun isFilterEnabled(): Boolean {
        return DalroRelPrefConfig.isDefaultTabDalroRel(context)
    }

    override fun isTriggerInitialized(): Boolean {
        // The trip-id check runs first and && stops at the first false, so with no saved trip id
        // neither preference is read.
        return isTriggerAvailable() && isNotificationEnabled() && isTriggerEnabled()
    }

    override fun unregisterPushToken(token: String): zl.s_2<Unit> {
        return dalroRelApi.unregisterPushToken(token)
            .t(Schedulers.io())
            .j(DeleteResponseToSingle::invoke)
    }

    override fun isTriggerEnabled(): Boolean {
        return DalroRelPrefConfig.isDurationOfDalroRelPoc(context)
    }

    override fun isAutoTriggerOn(): Boolean {
        return DalroRelPrefConfig.isTtNotificationEnabled(context)
    }

    override fun getSelectedFilterLabel(): DalroRelFilterLabel? {
        return DalroRelPrefConfig.getDalroRelSelectedPassengerList(context)
    }

    override fun setNeedShowTermsOfService(needShow: Boolean) {
        DalroRelPrefConfig.setNeedShowTtTermsOfService(context, needShow)
    }

    override fun fetchInterestedSpots(
        currentLocation: NTGeoLocation,
        tagId: String
    ): zl.s_2<DalroRelInterestedSpotsAndArticles?>? {
        // Arguments in order are the selected filter label value, or an empty string when none is
        // saved, then the address code, then the area label values joined by dots, then the tag.
        // Longitude comes before latitude, and each is formatted by the helpers below.
        return dalroRelApi.listTagRecommendations(
            getSelectedFilterLabel()?.value ?: "",
            dailyPushAddressCode,
            joinFilterLabels(getSelectedAreaLabels()),
            tagId,
            longitudeToString(currentLocation),
            latitudeToString(currentLocation)
        ).t(Schedulers.io())
            .j(
                InterestedSpotsToSingle::invoke
            )
    }

    override fun getSelectedAreaLabels(): List<DalroRelFilterLabel>? {
        return DalroRelPrefConfig.getDalroRelSelectedAreaList(context)
    }

    override fun getFilterLabels(): List<DalroRelFilterLabel?>? {
        return DalroRelPrefConfig.getDalroRelSelectedSenseList(context)
    }

    override fun setShowTrigger(enabled: Boolean) {
        DalroRelPrefConfig.setDefaultTabDalroRel(context, enabled)
    }

    override fun setRecommendEnabled(enabled: Boolean) {
        DalroRelPrefConfig.setAcceptJoinDalroRelPoc(context, enabled)
    }

    override fun isTriggerAvailable(): Boolean {
        // Available once any trip id is saved; null and an empty id both count as absent.
        return !PrefUserAccountConfig.getUserTripId(context).isNullOrEmpty()
    }

    override fun sendTriggerEvent(
        resultEvaluation: Rating,
        code: String,
        type: ContentType
    ): zl.s_2<CommonResponse?>? {
        // Sends the rating's score and the content type's value rather than the enums themselves.
        return dalroRelApi.postUserEvaluation(
            DalroRelEvaluationItem(resultEvaluation.score, code, type.value)
        ).t(Schedulers.io())
    }

    override fun unregisterPreferenceListener(
        context: Context,
        changeListener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        DalroRelPrefConfig.unregisterTTSharedPreferenceListener(context, changeListener)
    }

    override fun isAppealPushOpened(): Boolean {
        return DalroRelPrefConfig.isTtAppealPushOpened(context)
    }

    val dailyPushAddressCode: String
        get() {
            // Read again on every access; with no saved address code the request gets "00".
            return PrefUserSettingsConfig.getDailyPushNotifyAddressCode(context) ?: "00"
        }

    override fun fetchTriggerEvaluation(
        code: String,
        type: String
    ): zl.s_2<DalroRelEvaluationItem> {
        return dalroRelApi.fetchUserEvaluation(code, type).t(Schedulers.io())
            .j(
                EvaluationItemToSingle::invoke
            )
    }

    override fun setNeedShowDalroRelTab(needShow: Boolean) {
        DalroRelPrefConfig.setNeedShowDalroRelTab(context, needShow)
    }

    override fun setTriggerNotified(enabled: Boolean) {
        DalroRelPrefConfig.setTtNotificationEnabled(context, enabled)
    }

    override fun needShowTermsOfService(): Boolean {
        return DalroRelPrefConfig.needShowTtTermsOfService(context)
    }

    /**
     * Reads the same preference as getFilterLabels, and getFilterLabelOptions below reads the same
     * one as getSelectedAreaLabels.
     */
    override fun getSavedFilterLabels(): List<DalroRelFilterLabel?>? {
        return DalroRelPrefConfig.getDalroRelSelectedSenseList(context)
    }

    override fun getFilterLabelOptions(): List<DalroRelFilterLabel>? {
        return DalroRelPrefConfig.getDalroRelSelectedAreaList(context)
    }

    /**
     * No preference of the app holds map matching or the unaccumulated-time notice, so tracking
     * runs with both off.
     */
    override fun getIsTrackingMapMatched(): Boolean {
        return false
    }

    override fun getIsNotificationUnaccumulatedTime(): Boolean {
        return false
    }

    override fun getLicenseRemain(): zl.s_2<DalroRelLicenseRemain> {
        return dalroRelApi.fetchLicenseRemain()
            .t(Schedulers.io())
    }

    /**
     * A response without items gives an empty list.
     */
    override fun getInterestedTags(): zl.s_2<List<DalroRelInterestedTag>> {
        return dalroRelApi.fetchInterestedTags()
            .t(Schedulers.io())
            .j {
                Single.just(it.items ?: emptyList())
            }
    }

    override fun getPointIndex(): zl.s_2<DalroRelPointIndex> {
        return dalroRelApi.fetchPointIndex()
            .t(Schedulers.io())
    }

    /**
     * Numerator and denominator are separate preferences, and updating one leaves the other as it
     * was, so callers must keep the pair in step themselves.
     */
    override fun getNumerator(): Int {
        return DalroRelPrefConfig.appUtilizationNumerator(context)
    }

    override fun setNumerator(numerator: Int) {
        DalroRelPrefConfig.setAppUtilizationNumerator(context, numerator)
    }

    override fun getDenominator(): Int {
        return DalroRelPrefConfig.appUtilizationDenominator(context)
    }

    override fun setDenominator(denominator: Int) {
        DalroRelPrefConfig.setAppUtilizationDenominator(context, denominator)
    }

    override fun isTravelQuestionnaireAnswered(): Boolean {
        return DalroRelPrefConfig.isQuestionnaireAboutTravelAnswered(context)
    }

    override fun setTravelQuestionnaireAnswered(answered: Boolean) {
        DalroRelPrefConfig.setQuestionnaireAboutTravelAnswered(context, answered)
    }

    override fun isYouQuestionnaireAnswered(): Boolean {
        return DalroRelPrefConfig.isQuestionnaireAboutYouAnswered(context)
    }

    override fun setYouQuestionnaireAnswered(answered: Boolean) {
        DalroRelPrefConfig.setQuestionnaireAboutYouAnswered(context, answered)
    }

    /**
     * No preference of the app holds a pending reward or the finished utilisation screen, so both
     * live as long as this repository.
     */
    private var rewardPending = false

    private var finishFlag = false

    /**
     * Reflects only what setRewardPending set on this instance; a new repository starts at false.
     */
    override fun isRewardPending(): Boolean {
        return rewardPending
    }

    override fun setRewardPending(pending: Boolean) {
        rewardPending = pending
    }

    override fun setFinishFlag(finished: Boolean) {
        finishFlag = finished
    }

    /**
     * Each of these four objects wraps its input unchanged in Single.just, giving the .j steps a
     * named function instead of a lambda.
     */
    private object PostTokenResponseToSingle : Function1<Unit, SingleSource<out Unit>> {
        override fun invoke(it: Unit): SingleSource<out Unit> {
            return Single.just(it)
        }
    }

    private object EvaluationItemToSingle :
        Function1<DalroRelEvaluationItem, SingleSource<out DalroRelEvaluationItem>> {
        override fun invoke(it: DalroRelEvaluationItem): SingleSource<DalroRelEvaluationItem> {
            return Single.just(it)
        }
    }

    private object InterestedSpotsToSingle :
        Function1<DalroRelInterestedSpotsAndArticles, SingleSource<out DalroRelInterestedSpotsAndArticles>> {
        override fun invoke(it: DalroRelInterestedSpotsAndArticles): SingleSource<DalroRelInterestedSpotsAndArticles> {
            return Single.just(it)
        }
    }

    private object DeleteResponseToSingle : Function1<Unit, SingleSource<out Unit>> {
        override fun invoke(it: Unit): SingleSource<Unit> {
            return Single.just(it)
        }
    }

    companion object {
        /**
         * Joins label values with dots, so values "a" and "b" give "a.b". A null list gives "",
         * and so does an empty one.
         */
        private fun joinFilterLabels(filterLabels: List<DalroRelFilterLabel>?): String {
            return if ((filterLabels != null)) filterLabels.map(
                DalroRelFilterLabel::value
            ).joinToString(".") else ""
        }

        private fun latitudeToString(location: NTGeoLocation): String {
            // When the millisecond latitude is -1, the degrees are skipped and "-1" is sent; any
            // other value sends getLatitude() as a decimal string.
            return if (location.getLatitudeMillSec() != -1) {
                location.getLatitude().toString()
            } else {
                location.getLatitudeMillSec().toString()
            }
        }

        private fun longitudeToString(location: NTGeoLocation): String {
            // Same rule as latitudeToString: a millisecond longitude of -1 is sent as "-1", and
            // otherwise the degrees are sent.
            return if (location.getLongitudeMillSec() != -1) {
                location.getLongitude().toString()
            } else {
                location.getLongitudeMillSec().toString()
            }
        }
    }
}
