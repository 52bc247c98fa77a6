/*
 * Passes the url query parameter in a Bundle to BottomNavigationActivity on the EXPLORE tab at the
 * TT_WEB_VIEW destination, unlike RedirectSchemeAction, which hands the address to the system.
 * launch returns false only when an exception is thrown; cancel does nothing.
 */
package app.address.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.intent.ExternalIntentFirstFragmentFactory as ExternalIntentFactory
import app.util.Logger
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

/**
 * TT系のWebView表示へ遷移のアクション
 */
class TtWebViewSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = TtWebViewSchemeAction::class.java.simpleName

    /**
     * WebView表示
     * */
    override fun launch(): Boolean {
        return try {
            // A missing url is not rejected: null is stored and true is returned. The Bundle key
            // key_web_view_url is the same string WebViewSchemeAction uses, so only the
            // destination tells the two apart.
            val url = uri.getQueryParameter(Keys.PARAM_TT_WEB_VIEW_URL)
            val bundle = Bundle()
            bundle.putString(Keys.KEY_TT_WEB_VIEW_URL, url)
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.TT_WEB_VIEW, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_TT_WEB_VIEW_URL = "key_web_view_url"

        // data param names
        const val PARAM_TT_WEB_VIEW_URL = "url"
    }
// endregion
}
