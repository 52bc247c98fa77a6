/*
 * Keeps an app use counter and a last date in the REVIEW_PROMOTION group. setUseAppCount adds one
 * to the stored count, resetUseAppCount sets it back to 1, and the date is saved as an ISO
 * yyyy-MM-dd string and parsed back into a LocalDate.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object PrefElsaNexConfig {

    private val NAME = PreferenceName.REVIEW_PROMOTION

    private enum class Key(val value: String) {
        USE_APP_COUNT("useAppCount"),
        LAST_REVIEW_PROMOTION_DATE("lastElsaNexDate"),
    }

    fun getUseAppCount(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME, Key.USE_APP_COUNT.value, 0)
    }

    /**
     * Starts from 0 when unset, so the first call stores 1 and a stored 3 becomes 4.
     */
    fun setUseAppCount(context: Context) {
        val appCount = getUseAppCount(context)
        PrefLoader.setSharedPreferences(context, NAME, Key.USE_APP_COUNT.value, appCount + 1)
    }

    fun getLastElsaNexDate(context: Context): LocalDate? {
        // Returns null if no date was stored; a stored string that is not an ISO local date makes
        // LocalDate.parse throw.
        return PrefLoader.getSharedPreferences(
            context, NAME,
            Key.LAST_REVIEW_PROMOTION_DATE.value, null as? String
        )?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
    }

    fun setLastElsaNexDate(context: Context) {
        // Today's date is taken in the device's default time zone.
        val date = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        PrefLoader.setSharedPreferences(context, NAME, Key.LAST_REVIEW_PROMOTION_DATE.value, date)
    }

    /**
     * Sets 1, not 0, which matches what one setUseAppCount call yields from an empty store.
     */
    fun resetUseAppCount(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, Key.USE_APP_COUNT.value, 1)
    }
}
