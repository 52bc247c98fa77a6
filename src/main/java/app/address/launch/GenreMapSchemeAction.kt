/*
 * Builds a map launch from a URI. Optional integer lat and lon are converted through
 * NTLocationUtil.changedLocationWGS, the genre id and the article flag are read with defaults, and
 * all four values go in a Bundle to BottomNavigationActivity on the MAP tab at MAP_TOP. The
 * companion getters expose the Bundle keys so the receiving side can read the same names. cancel
 * only logs an analytics event.
 */
package app.address.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsLogger
import app.intent.ExternalIntentFirstFragmentFactory as ExternalIntentFactory
import app.util.Logger
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.travel.R
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

/**
 * ジャンル別の地図へ遷移のアクション
 */
class GenreMapSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    /**
     * Keys is private, so these getters are the only way code outside this class can reach the
     * Bundle key strings.
     */
    companion object {
        fun getLatKey(): String {
            return Keys.KEY_LAT
        }

        fun getLonKey(): String {
            return Keys.KEY_LON
        }

        fun getGenreIdKey(): String {
            return Keys.KEY_GENRE_ID
        }

        fun getIsShowsArticleKey(): String {
            return Keys.KEY_IS_SHOWS_ARTICLE
        }
    }

    private var genreId: String? = null
    private var isShowsArticle: Boolean = true

    /**
     * These stay 0.0 unless both lat and lon are present, so a URI with only one of them sends 0.0
     * for both.
     */
    private var lat = 0.0
    private var lon = 0.0

    /**
     * ジャンルページを開く
     * */
    override fun launch(): Boolean {
        return try {
            // toInt throws NumberFormatException for a non-integer value such as 35.6. The catch
            // turns that into a false result, and nothing is launched.
            val latParam = uri.getQueryParameter(Keys.PARAM_LAT)?.toInt()
            val lonParam = uri.getQueryParameter(Keys.PARAM_LON)?.toInt()
            if (latParam != null && lonParam != null) {
                val location = NTLocationUtil.changedLocationWGS(NTGeoLocation(latParam, lonParam))
                lat = location.latitude
                lon = location.longitude
            }
            // Without genre_id, the genre falls back to InterestCategory.TRAVELING.id.
            genreId = uri.getQueryParameter(Keys.PARAM_GENRE_ID) ?: InterestCategory.TRAVELING.id
            // is_shows_article defaults to true when absent. Any present value other than a
            // case-insensitive "true" becomes false.
            isShowsArticle = uri.getQueryParameter(Keys.PARAM_IS_SHOWS_ARTICLE)?.toBoolean() ?: true

            val bundle = Bundle()
            bundle.putDouble(getLatKey(), lat)
            bundle.putDouble(getLonKey(), lon)
            bundle.putString(getGenreIdKey(), genreId)
            bundle.putBoolean(getIsShowsArticleKey(), isShowsArticle)
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.MAP, ExternalIntentFactory.Destination.MAP_TOP, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error("TAG_EXTERNAL_GENRE_RESULT_MAP_ACTION", Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_map)
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_LAT = "key_lat"
        const val KEY_LON = "key_lon"
        const val KEY_GENRE_ID = "key_genre_id"
        const val KEY_IS_SHOWS_ARTICLE = "key_is_shows_article"

        // data param names
        const val PARAM_LAT = "lat"
        const val PARAM_LON = "lon"
        const val PARAM_GENRE_ID = "genre_id"
        const val PARAM_IS_SHOWS_ARTICLE = "is_shows_article"
    }
// endregion
}
