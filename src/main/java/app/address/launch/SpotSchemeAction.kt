/*
 * Reads a spot code from the URI and opens BottomNavigationActivity on the EXPLORE tab at the SPOT
 * destination, with the code in a Bundle. launch returns false when the code is missing or when
 * any exception is thrown. cancel only logs an analytics event.
 */
package app.address.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsLogger
import app.intent.ExternalIntentFirstFragmentFactory as ExternalIntentFactory
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

/**
 * スポット表示へ遷移のアクション
 */
class SpotSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = SpotSchemeAction::class.java.simpleName

    /**
     * スポット表示
     * */
    override fun launch(): Boolean {
        return try {
            // The query parameter is named code, while the Bundle key is key_spot_code. Without
            // code nothing is launched, and because the return happens inside try, nothing is
            // logged.
            val code = uri.getQueryParameter(Keys.PARAM_SPOT_ARTICLE_CODE) ?: return false
            val bundle = Bundle()
            bundle.putString(Keys.KEY_SPOT_ARTICLE_CODE, code)

            val intent = BottomNavigationActivity.createLaunchIntent(context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.SPOT, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_spot)
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_SPOT_ARTICLE_CODE = "key_spot_code"

        // data param names
        const val PARAM_SPOT_ARTICLE_CODE = "code"
    }
// endregion
}
