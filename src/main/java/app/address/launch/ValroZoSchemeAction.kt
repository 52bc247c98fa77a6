/*
 * Reads a model plan id from the URI and opens BottomNavigationActivity on the EXPLORE tab at the
 * MODEL_PLAN destination, with the id in a Bundle. launch returns false when the id is missing or
 * when any exception is thrown. cancel only logs an analytics event.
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
 * モデルプラン表示へ遷移のアクション
 */
class ValroZoSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = ValroZoSchemeAction::class.java.simpleName

    /**
     *  モデルプラン表示
     * */
    override fun launch(): Boolean {
        return try {
            // The query parameter is named id, the same name ArticleSchemeAction reads. Which
            // action is built for a URI, not the parameter, decides whether the id opens a model
            // plan or an article.
            val id = uri.getQueryParameter(Keys.PARAM_MODEL_PLAN_ID) ?: return false
            val bundle = Bundle()
            bundle.putString(Keys.KEY_MODEL_PLAN_ID, id)

            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.MODEL_PLAN, bundle)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
        AnalyticsLogger.logEvent(context, R.string.fa_event_start_scheme_model_plan)
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_MODEL_PLAN_ID = "key_model_plan_id"

        // data param names
        const val PARAM_MODEL_PLAN_ID = "id"
    }
// endregion
}
