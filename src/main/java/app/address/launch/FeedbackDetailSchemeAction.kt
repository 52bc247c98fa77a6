/*
 * Reads an opinion id from the URI and opens BottomNavigationActivity on the MY_PAGE tab at the
 * FEEDBACK_DETAIL destination, with the id in a Bundle. Unlike the article action, a missing id
 * does not stop the launch: null is stored under the key and true is still returned.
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
 * フィードバック詳細画面へ遷移によるアクション
 */
class FeedbackDetailSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = FeedbackDetailSchemeAction::class.java.simpleName

    /**
     * フィードバック詳細画面表示
     * */
    override fun launch(): Boolean {
        return try {
            // The query parameter read here is opinion_id, while the screen receives the value
            // under key_opinion_id.
            val id = uri.getQueryParameter(Keys.PARAM_OPINION_ID)
            val bundle = Bundle()
            bundle.putString(Keys.KEY_OPINION_ID, id)
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.MY_PAGE, ExternalIntentFactory.Destination.FEEDBACK_DETAIL, bundle)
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
        const val KEY_OPINION_ID = "key_opinion_id"

        // data param names
        const val PARAM_OPINION_ID = "opinion_id"
    }
// endregion
}
