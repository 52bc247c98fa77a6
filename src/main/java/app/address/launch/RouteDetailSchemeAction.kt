/*
 * Copies five route query parameters (start, goal, their times and type) into a Bundle and opens
 * BottomNavigationActivity on the PLAN tab at ROUTE_DETAIL. No parameter is required: each missing
 * one is stored as null and the launch still returns true. Only IllegalArgumentException is turned
 * into false; cancel does nothing.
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

class RouteDetailSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = RouteDetailSchemeAction::class.java.simpleName

    /**
     * ルート詳細画面表示
     * */
    override fun launch(): Boolean {
        return try {
            // The values are passed on as raw strings with no parsing, so a malformed time cannot
            // make this method fail.
            val start = uri.getQueryParameter(Keys.PARAM_START)
            val goal = uri.getQueryParameter(Keys.PARAM_GOAL)
            val startTime = uri.getQueryParameter(Keys.PARAM_START_TIME)
            val goalTime = uri.getQueryParameter(Keys.PARAM_GOAL_TIME)
            val type = uri.getQueryParameter(Keys.PARAM_TYPE)

            // The query names differ from the Bundle keys: start_time arrives as key_start_time,
            // type as key_type, and so on for each value.
            val bundle = Bundle().apply {
                putString(Keys.KEY_START, start)
                putString(Keys.KEY_GOAL, goal)
                putString(Keys.KEY_START_TIME, startTime)
                putString(Keys.KEY_GOAL_TIME, goalTime)
                putString(Keys.KEY_TYPE, type)
            }

            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.PLAN, ExternalIntentFactory.Destination.ROUTE_DETAIL, bundle)
            context.startActivity(intent)

            true
        } catch (e: IllegalArgumentException) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
    }

// region :: Keys
    private object Keys {
        // bundle key
        const val KEY_START = "key_start"
        const val KEY_GOAL = "key_goal"
        const val KEY_START_TIME = "key_start_time"
        const val KEY_GOAL_TIME = "key_goal_time"
        const val KEY_TYPE = "key_type"

        // data param names
        const val PARAM_START = "start"
        const val PARAM_GOAL = "goal"
        const val PARAM_TYPE = "type"
        const val PARAM_START_TIME = "start_time"
        const val PARAM_GOAL_TIME = "goal_time"
    }
// endregion
}
