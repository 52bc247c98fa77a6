/*
 * Forwards the page query parameter in a Bundle to BottomNavigationActivity on the EXPLORE tab at
 * the TT_NATIVE_CONTENTS destination. launch returns true after startActivity, and false after
 * logging if any exception is thrown; cancel does nothing.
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

class TtNativeContentsSchemeAction(private val context: Context, private val uri: Uri) :
    LaunchAction {

    companion object {
    }

    private val logTag = TtNativeContentsSchemeAction::class.java.simpleName

    /**
     * TTネイティブコンテンツ画面表示
     * */
    override fun launch(): Boolean {
        return try {
            // page is optional here: a missing value is stored as null under
            // key_tt_native_destination_page and the launch still proceeds.
            val page = uri.getQueryParameter(Keys.PARAM_TT_NATIVE_DESTINATION_PAGE)
            val bundle: Bundle = Bundle().apply {
                putString(Keys.KEY_TT_NATIVE_DESTINATION_PAGE, page)
            }
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.EXPLORE, ExternalIntentFactory.Destination.TT_NATIVE_CONTENTS, bundle)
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
        const val KEY_TT_NATIVE_DESTINATION_PAGE = "key_tt_native_destination_page"

        // data param names
        const val PARAM_TT_NATIVE_DESTINATION_PAGE = "page"
    }
// endregion
}
