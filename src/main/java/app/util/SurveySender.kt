/*
 * Sends survey answers as a tracking event and decides whether the survey should be offered.
 * onTrack gathers user, device and account details together with the answers into one parameter
 * map and hands it to TrackerWrapper. isEnabled combines the stored survey, the app open count and
 * several date checks from AppUsageStore. Every date check compares against LocalDate.now() at the
 * moment it is called.
 */
package app.util

import android.content.Context
import app.repository.AppUsageStore
import app.repository.UserSessionApi
import tracking.TrackerWrapper
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.uuid.UuidHelper
import java.time.LocalDate

class SurveySender(
    private val context: Context,
    private val accountRepository: UserSessionApi,
    private val surveyRepository: AppUsageStore,
) : TrackingCallback {

    companion object {
        private const val MAX_SIZE = 1000
    }

    /**
     * Reads the account's isPremium flag; onTrack sends nothing when it is false.
     */
    private val isLoggedIn: Boolean
        get() = accountRepository.isPremium

    private val isFirstOpenPeriodElapsed: Boolean
        get() {
            val today = LocalDate.now()
            val firstAnswerDate = surveyRepository.firstOpenDate ?: return true
            // A missing first-open date counts as elapsed; with a first open on day 0, plusDays(6)
            // is day 6, so this turns true from day 7.
            return today.isAfter(firstAnswerDate.plusDays(6))
        }

    private val isSurveyInPeriod: Boolean
        get() {
            val today = LocalDate.now()
            val survey = surveyRepository.survey ?: return false
            val startDate = survey.startDate ?: return false
            val endDate = survey.endDate ?: return false
            // Both ends are exclusive, so the survey is out of period on its start and end dates;
            // a missing survey or date also means out of period.
            return today.isAfter(startDate) && today.isBefore(endDate)
        }

    private val isAnsweredWithinMonth: Boolean
        get() {
            val monthAgo = LocalDate.now().minusMonths(1)
            // Uses the NPS survey display date; with no date recorded, the survey counts as not
            // answered.
            val firstAnswerDate = surveyRepository.npsSurveyDisplayDate ?: return false
            return firstAnswerDate.isAfter(monthAgo)
        }

    /**
     * アンケートを送信する。
     *
     * @param surveyId アンケートID
     * @param npsScore nps のスコア
     * @param npsReason nps の理由
     * @param answerOne 一問目の回答
     * @param answerTwo 二問目の回答
     * @param answerThree 三問目の回答
     */
    override fun onTrack(
        surveyId: Int,
        npsScore: Int?,
        npsReason: String?,
        answerOne: String?,
        answerTwo: String?,
        answerThree: String?,
    ) {
        if (!isLoggedIn) return
        // Free-text answers are cut to their first 1000 characters by take, and null answers stay
        // null in the map.
        val parameters =
            mutableMapOf(
                "nt_uid" to UuidHelper.loadUuid(context, R.string.project_keyword),
                "nt_device" to DeviceInfo().model,
                "nt_first_open_date" to (surveyRepository.firstOpenDate?.toString().orEmpty()),
                "nt_survey_id" to surveyId,
                "nt_course_type" to accountRepository.authProvider.toParameterValue(),
                "nt_trip_id" to accountRepository.tripId,
                "nt_from_web" to PrefUserSettingsConfig.getIntoAppFromWeb(context),
                "nt_nps_score" to npsScore,
                "nt_nps_reason" to npsReason?.let { it.take(MAX_SIZE) },
                "nt_answer_one" to answerOne?.let { it.take(MAX_SIZE) },
                "nt_answer_two" to answerTwo?.let { it.take(MAX_SIZE) },
                "nt_answer_three" to answerThree?.let { it.take(MAX_SIZE) },
            )
        TrackerWrapper.getInstance().addEvent(
            "travel_event",
            "travel_app_survey",
            parameters,
        )
        Logger.debug(Logger.getTag(TrackingCallback::class.java), "sendSurveyAnswer = $parameters")
    }

    override fun isEnabled(): Boolean {
        return surveyRepository.survey != null &&
            surveyRepository.appOpenCount >= 3 &&
            isSurveyInPeriod &&
            !isAnsweredWithinMonth &&
            isFirstOpenPeriodElapsed
    }
}
