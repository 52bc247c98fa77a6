/*
 * Declares feedback lookups. Both show calls suspend and return a String, while buildSpotUrl and
 * toShortLink return theirs without suspending.
 */
package app.repository

import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.data.server.mocha.SpotData

interface FeedbackRepository {

    suspend fun showFeedBack(type: FeedbackType): String

    fun buildSpotUrl(spot: SpotData): String

    suspend fun showFeedBackDetail(opinionId: String): String

    fun toShortLink(opinionId: String): String
}
