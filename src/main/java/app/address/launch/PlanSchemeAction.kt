/*
 * Turns a plan URI into a launch of BottomNavigationActivity on the PLAN tab at the SCHEDULE
 * destination, passing the plan id, an optional date and an invitation flag in a Bundle. Only
 * IllegalArgumentException is caught and turned into false. Any other exception from building or
 * starting the intent reaches the caller.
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
 * 旅程表示へ遷移のアクション
 */
class PlanSchemeAction(private val context: Context, private val uri: Uri) : LaunchAction {

    companion object {
    }

    private val logTag = PlanSchemeAction::class.java.simpleName

    /**
     * 旅程表示
     * */
    override fun launch() : Boolean {
        return try {
            val plna_id = uri.getQueryParameter(Keys.PARAM_PLAN_ID)
            val date = uri.getQueryParameter(Keys.PARAM_DATE)
            // An absent is_invited means false; only a case-insensitive "true" gives true.
            val isInvited = uri.getQueryParameter(Keys.PARAM_IS_INVITED)?.toBoolean() ?: false
            val bundle = Bundle()
            bundle.putString(Keys.KEY_PLAN_ID, plna_id)
            // The date key is written only when date is non-null and non-empty, so the receiver
            // sees no entry at all rather than an empty value. The plan id, by contrast, is stored
            // even when null.
            if(!date.isNullOrEmpty()) {
                bundle.putString(Keys.KEY_PLAN_DATE, date)
            }
            bundle.putBoolean(Keys.KEY_PLAN_IS_INVITED, isInvited)

            val intent = BottomNavigationActivity.createLaunchIntent(context, BottomTabType.PLAN, ExternalIntentFactory.Destination.SCHEDULE, bundle)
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
        const val KEY_PLAN_ID = "key_plan_id"
        const val KEY_PLAN_DATE = "ket_plan_date"
        const val KEY_PLAN_IS_INVITED = "key_plan_is_invited"

        // data param names
        const val PARAM_PLAN_ID = "plan_id"
        const val PARAM_DATE = "date"
        const val PARAM_IS_INVITED = "is_invited"
    }
// endregion
}
