/*
 * Alternates a flag between on and off on the main thread and reports each flip to the listener.
 * start posts the ticker at once, so the first tick turns the flag on. The flag then stays on for
 * delayOn and off for delayOff, repeating until stop, which always reports false.
 */
package app.layer

import android.os.Handler
import android.os.Looper

class PollingTimer(private val listener: (Boolean) -> Unit) : Handler(Looper.getMainLooper()) {
    private var running = false
    private var idleDelay = 0L
    private var activeDelay = 0L

    private val ticker = object : Runnable {
        override fun run() {
            setRunning(!running)
            postDelayed(this, if (running) activeDelay else idleDelay)
        }
    }

    @Synchronized
    private fun setRunning(value: Boolean) {
        running = value
        listener(value)
    }

    val isRunning: Boolean get() =
        running

    fun start(delayOff: Long, delayOn: Long) {
        stop()
        idleDelay = delayOff
        activeDelay = delayOn
        post(ticker)
    }

    fun stop() {
        setRunning(false)
        removeCallbacks(ticker)
    }
}
