/*
 * Declares the DalroRel data access in three styles. Synchronous getters and setters hold flags
 * and counters, RxJava Single calls reach the server, and three members return s_2. The
 * preference-listener pair works like SharedPreferences listeners: unregistering needs the same
 * listener instance, and because SharedPreferences keeps listeners only weakly, the caller must
 * hold a strong reference.
 */
package app.repository

import analytics.ContentType
import analytics.Rating
import android.content.Context
import android.content.SharedPreferences
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelEvaluationItem
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag
import com.sysazo.travel.data.server.contents.dalrorel.license.DalroRelLicenseRemain
import com.sysazo.travel.data.server.contents.dalrorel.point.DalroRelPointIndex
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.sysazo.travel.data.server.contents.response.CommonResponse
import io.reactivex.Single

interface DalroRelRepository {

    fun isFirstLaunch(): Boolean

    fun getTriggerKey(): String?

    fun registerPreferenceListener(context: Context, changeListener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun isNotificationEnabled(): Boolean

    fun fetchTriggerNotices(tagId: String): Single<Unit>

    fun fetchRecommendSpots(searchWord: String): Single<List<DalroRelRecommendSpot>>

    fun setAppealPushOpened(opened: Boolean)

    /**
     * Both the list and its elements may be null, so callers must check each.
     */
    fun getAvailableFilterLabels(): List<DalroRelFilterLabel?>?

    fun registerPushToken(token: String): Single<Unit?>

    fun isFilterEnabled(): Boolean

    fun isTriggerInitialized(): Boolean

    fun unregisterPushToken(token: String): Single<Unit>

    fun isTriggerEnabled(): Boolean

    fun isAutoTriggerOn(): Boolean

    fun getSelectedFilterLabel(): DalroRelFilterLabel?

    fun setNeedShowTermsOfService(needShow: Boolean)

    /**
     * Both the Single and the value it emits may be null, so callers must handle both cases;
     * sendTriggerEvent below has the same shape.
     */
    fun fetchInterestedSpots(currentLocation: NTGeoLocation, tagId: String): Single<DalroRelInterestedSpotsAndArticles?>?

    fun getSelectedAreaLabels(): List<DalroRelFilterLabel>?

    fun getFilterLabels(): List<DalroRelFilterLabel?>?

    fun setShowTrigger(enabled: Boolean)

    fun setRecommendEnabled(enabled: Boolean)

    fun isTriggerAvailable(): Boolean

    /**
     * resultEvaluation and type are typed enums here, while fetchTriggerEvaluation takes its type
     * as a String.
     */
    fun sendTriggerEvent(resultEvaluation: Rating, code: String, type: ContentType): Single<CommonResponse?>?

    fun unregisterPreferenceListener(context: Context, changeListener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun isAppealPushOpened(): Boolean

    fun fetchTriggerEvaluation(code: String, type: String): Single<DalroRelEvaluationItem>

    fun setNeedShowDalroRelTab(needShow: Boolean)

    fun setTriggerNotified(enabled: Boolean)

    fun getLicenseRemain(): zl.s_2<DalroRelLicenseRemain>

    fun getInterestedTags(): zl.s_2<List<DalroRelInterestedTag>>

    fun getPointIndex(): zl.s_2<DalroRelPointIndex>

    /**
     * Numerator and denominator are stored separately, so any ratio built from them must guard
     * against a denominator of zero.
     */
    fun getNumerator(): Int

    fun setNumerator(numerator: Int)

    fun getDenominator(): Int

    fun setDenominator(denominator: Int)

    fun isTravelQuestionnaireAnswered(): Boolean

    fun setTravelQuestionnaireAnswered(answered: Boolean)

    fun isYouQuestionnaireAnswered(): Boolean

    fun setYouQuestionnaireAnswered(answered: Boolean)

    fun isRewardPending(): Boolean

    fun setRewardPending(pending: Boolean)

    fun setFinishFlag(finished: Boolean)
}
