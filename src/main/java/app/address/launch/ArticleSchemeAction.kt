/*
 * Turns an incoming URI that carries an article id into a launch of BottomNavigationActivity on
 * the EXPLORE tab at the ARTICLE destination, with the id passed in a Bundle. launch returns true
 * once startActivity has been called. It returns false when the id is absent or when any exception
 * is thrown. cancel only records an analytics event.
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
 * 記事表示へ遷移のアクション
 */
class ArticleSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = ArticleSchemeAction::class.java.simpleName

    /**
     * 記事表示
     * */
    override fun launch(): Boolean {
        return try {
            // Without an id query parameter the method returns false before any intent is built.
            // The return happens inside try, so this case is not logged.
            val id = uri.getQueryParameter(Keys.PARAM_ARTICLE_ID) ?: return false
            val bundle = Bundle()
            bundle.putString(Keys.KEY_ARTICLE_ID, id)
            val intent = BottomNavigationActivity.createLaunchIntent(context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.ARTICLE, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
        // No screen is opened or closed here; the method only logs this scheme's analytics event.
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_article)
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_ARTICLE_ID = "key_article_id"

        // data param names
        const val PARAM_ARTICLE_ID = "id"
    }
// endregion
}
