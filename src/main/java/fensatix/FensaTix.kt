/*
 * Reports throwables, but only after enable() has been called. Each report records its caller
 * handle in a weak set. When the Facebook SDK has automatic app event logging on, it also analyzes
 * the throwable and saves a crash report. It then hands the throwable to postCrash.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import instrument.CrashAnalyzer
import instrument.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    private var enabled = false
    /**
     * Entries vanish once a handle is otherwise unreachable.
     */
    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun report(throwable: Throwable?, callerHandle: Any) {
        if (!enabled) {
            return
        }
        reportedObjects.add(callerHandle)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashAnalyzer.analyze(throwable)
            CrashReport.Builder.build(throwable, CrashReport.Type.FensaTix)
                .save()
        }

        postCrash(throwable)
    }

    @JvmStatic
    fun isDebug(): Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isReported(callerHandle: Any): Boolean {
        return reportedObjects.contains(callerHandle)
    }

    // Rethrows on the main thread, only in debug mode.
    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (!isDebug()) {
            return
        }
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                // report records this runnable as its handle, so a repeat run of the same runnable
                // stops here while reporting is enabled.
                if (isReported(this)) {
                    return
                }
                try {
                    throw RuntimeException(throwable)
                } catch (t: Throwable) {
                    report(t, this)
                }
            }
        })
    }
}
