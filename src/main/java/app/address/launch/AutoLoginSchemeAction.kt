/*
 * Handles an auto-login URI by starting AutoLoginService and then opening BottomNavigationActivity
 * with no tab or destination extras. If either start call throws SecurityException,
 * IllegalStateException or ActivityNotFoundException, launch logs the stack trace and returns
 * false. cancel does nothing.
 */
package app.address.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import app.util.Logger
import com.sysazo.travel.intent.service.AutoLoginService
import com.sysazo.travel.ui.BottomNavigationActivity

class AutoLoginSchemeAction(private val context: Context) : LaunchAction {

    companion object {
    }

    private val logTag = AutoLoginSchemeAction::class.java.simpleName

    override fun launch(): Boolean {
        return try {
            // ログイン試行
            val loginIntent = Intent(context.applicationContext, AutoLoginService::class.java)
            // The service is started with the application context before the activity, so the
            // login attempt is already requested when the screen opens. startService can throw
            // IllegalStateException when the app may not start services from the background.
            context.startService(loginIntent)

            // 画面起動
            val intent = Intent(context, BottomNavigationActivity::class.java)
            context.startActivity(intent)
            return true
        } catch (e: SecurityException) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        } catch (e: IllegalStateException) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        } catch (e: ActivityNotFoundException) {
            Logger.error(logTag, Log.getStackTraceString(e))
            false
        }
    }

    override fun cancel() {
    }
}
