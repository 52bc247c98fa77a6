/*
 * Passes the url query parameter in a Bundle to BottomNavigationActivity on the EXPLORE tab at the
 * WEB_VIEW destination, rather than handing the address to the system as RedirectSchemeAction
 * does. launch returns false only when an exception is thrown. cancel only logs an analytics
 * event.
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
 * WebView表示へ遷移のアクション
 */
class WebViewSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = WebViewSchemeAction::class.java.simpleName

    /**
     * WebView表示
     * */
    override fun launch(): Boolean {

        return try {
            // No check is made on url: a missing value is stored as null and the launch still
            // returns true.
            val url = uri.getQueryParameter(Keys.PARAM_WEB_VIEW_URL)
            val bundle = Bundle()
            bundle.putString(Keys.KEY_WEB_VIEW_URL, url)
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.WEB_VIEW, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_webview)
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_WEB_VIEW_URL = "key_web_view_url"

        // data param names
        const val PARAM_WEB_VIEW_URL = "url"
    }
// endregion
}
