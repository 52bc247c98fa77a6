/*
 * Opens the address given in the url query parameter with a generic ACTION_VIEW intent, so the
 * system chooses which app handles it. launch returns false for a missing or empty url. It also
 * returns false, after logging, for any exception, such as no activity matching the intent. cancel
 * only logs an analytics event.
 */
package app.address.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.analytics.AnalyticsLogger
import app.util.Logger
import com.sysazo.travel.R

/**
 * URLに遷移するアクション
 */
class RedirectSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = RedirectSchemeAction::class.java.simpleName

    /**
     * 他画面遷移
     * */
    override fun launch(): Boolean {
        try {
            val url = uri.getQueryParameter(Keys.PARAM_URL)
            if (url.isNullOrEmpty()) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
        }
        return false
    }

    override fun cancel() {
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_redirect)
    }

// region :: Keys
    private object Keys {
        // data param names
        const val PARAM_URL = "url"
    }
// endregion
}
