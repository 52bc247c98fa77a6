/*
 * Opens BottomNavigationActivity on the BOOKING tab at the RESERVATION_LIST destination with an
 * empty Bundle and needs nothing from a URI. Only IllegalArgumentException is caught and turned
 * into false after logging; other exceptions reach the caller. cancel does nothing.
 */
package app.address.launch

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.intent.ExternalIntentFirstFragmentFactory as ExternalIntentFactory
import app.util.Logger
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

/**
 * 予約一覧への遷移のアクション
 */
class ReservationListSchemeAction(private val context: Context) : LaunchAction {

    companion object {
    }

    private val logTag = ReservationListSchemeAction::class.java.simpleName

    override fun launch(): Boolean {

        return try {
            val intent = BottomNavigationActivity.createLaunchIntent(
                context, BottomTabType.BOOKING, ExternalIntentFactory.Destination.RESERVATION_LIST, Bundle())
            context.startActivity(intent)
            true
        } catch (e: IllegalArgumentException) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
    }
}
