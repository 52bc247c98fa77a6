/*
 * Loads feedback text from FeedbackApi and builds feedback and spot report links. Both suspend
 * calls switch to the injected dispatcher and send the FCM token from PrefStaticDataConfig with
 * each request. The share-text and short-link methods forward to those calls, so they run on the
 * same dispatcher.
 */
package app.repository

import android.content.Context
import android.net.Uri
import app.api.FeedbackApi
import app.headers.UrlFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.data.pref.config.PrefStaticDataConfig
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Feedback repository implementation backed by [FeedbackApi].
 */
class FeedbackRepositoryImpl(
    private val feedbackApi: FeedbackApi,
    private val prefTreasureDataStorage: PrefTreasureDataStorage,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) : FeedbackRepository, ShareUrlBuilder {

    override suspend fun showFeedBack(type: FeedbackType): String = withContext(dispatcher) {
        feedbackApi.fetchOpinion(PrefStaticDataConfig.getFcmToken(context), type.value)
    }

    override fun buildSpotUrl(spot: SpotData): String {
        return UrlFactory.buildPoiReportUrl(context, spot.code, spot.provider.id)
    }

    override suspend fun showFeedBackDetail(opinionId: String): String = withContext(dispatcher) {
        feedbackApi.fetchOpinionDetail(PrefStaticDataConfig.getFcmToken(context), opinionId)
    }

    override fun toShortLink(opinionId: String): String {
        return Uri.Builder()
            .scheme(context.getString(R.string.custom_scheme))
            .authority("feedback")
            .appendQueryParameter("opinion_id", opinionId)
            .build()
            .toString()
    }

    override suspend fun fetchShortLink(url: String): String = showFeedBackDetail(url)

    override suspend fun fetchShareText(type: FeedbackType): String = showFeedBack(type)
}
