/*
 * Date helpers that shift a Date by minutes or clear its seconds, each building a new
 * default-time-zone Calendar per call.
 */
package app.common

import java.util.Calendar
import java.util.Date

object DateUtils {

    fun getYesterday(): Date {
        // 前日の同時刻（24時間前）を返す
        return addMinutes(Date(), -24*60)
    }

    fun addMinutes(date: Date, minutes: Int) : Date{
        val calendar = Calendar.getInstance()
        calendar.time = date

        calendar.add(Calendar.MINUTE, minutes)
        return calendar.time
    }

    fun truncateSeconds(date: Date) : Date{
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Only seconds and milliseconds are zeroed, so 10:15:42.500 becomes 10:15:00.000.
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }
}
