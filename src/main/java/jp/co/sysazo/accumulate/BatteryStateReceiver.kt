package jp.co.sysazo.accumulate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Keeps the battery level (0 to 1) of the last battery broadcast it received; the last receiver
 * created is the one [getInstance] returns.
 */
class BatteryStateReceiver : BroadcastReceiver() {
    @Volatile private var batteryLevel = -1f

    init {
        instance = this
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level >= 0 && scale > 0) {
            batteryLevel = level.toFloat() / scale
        }
    }

    fun getBatteryLevel(): Float = batteryLevel

    companion object {
        @Volatile private var instance: BatteryStateReceiver? = null

        @JvmStatic
        fun getInstance(): BatteryStateReceiver? = instance
    }
}
