/*
 * Opens BottomNavigationActivity on the EXPLORE tab with no destination and an empty Bundle.
 * launch returns true after startActivity, and false with the stack trace logged if anything
 * throws; cancel does nothing.
 */
package app.address.launch

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.util.Logger
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

/**
 * 周遊タブ
 */
class ExploreSchemeAction(private val context: Context) : LaunchAction {

    private val logTag = ExploreSchemeAction::class.java.simpleName

    /**
     * タブを開く
     * */
    override fun launch(): Boolean {
        return try {
            // Passing null as the destination leaves only the tab selection in the intent.
            val intent = BottomNavigationActivity.createLaunchIntent(context, BottomTabType.EXPLORE, null, Bundle())
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
    }
}
