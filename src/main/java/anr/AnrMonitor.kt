/*
 * Polls twice a second for a not-responding state of this process and sends a crash report
 * carrying the main thread's stack trace. start schedules check on one background thread. check
 * gets the ActivityManager and passes it to scanErrorStates, and lastMessage keeps the last sent
 * trace between polls. Every entry point returns early once FensaTix.isReported is true for this
 * class.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import fensatix.FensaTix
import report.AnrUtils
import report.CrashReport
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrMonitor {
    private val myUid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()

    private var lastMessage = ""

    private val checkRunnable = Runnable {
        check()
    }

    private fun check() {
        if (FensaTix.isReported(AnrMonitor::class.java)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            scanErrorStates(am)
        } catch (e: Exception) {
        } catch (t: Throwable) {
            FensaTix.report(t, AnrMonitor::class.java)
        }
    }

    @JvmStatic
    fun scanErrorStates(am: ActivityManager?) {
        if (FensaTix.isReported(AnrMonitor::class.java)) {
            return
        }
        try {
            val stateList = am?.processesInErrorState ?: return
            for (error in stateList) {
                // Only not-responding entries whose uid matches this process count; entries for
                // other apps and other error conditions are skipped.
                if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && error.uid == myUid) {
                    val thread = Looper.getMainLooper().thread
                    val exceptionMessage = AnrUtils.stackTraceOf(thread)
                    // A trace equal to the last one sent is skipped, so a hang seen on consecutive
                    // polls is reported once; lastMessage changes only when a report goes out.
                    if (exceptionMessage != lastMessage && AnrUtils.isBlocked(thread)) {
                        lastMessage = exceptionMessage
                        CrashReport.Builder.create(error.shortMsg, exceptionMessage).send()
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrMonitor::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isReported(AnrMonitor::class.java)) {
            return
        }
        try {
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrMonitor::class.java)
        }
    }
}
