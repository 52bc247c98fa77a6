/*
 * Holds a time span from start_time and end_time strings and reports its length in minutes.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

@Parcelize
data class Margin(
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
) : Parcelable {

    /**
     * Returns 0 if either end is null or empty; otherwise both are parsed as ISO offset
     * date-times, so 10:00+09:00 to 10:45+09:00 gives 45.
     */
    fun getDuration(): Long {
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            0L
        } else {
            ChronoUnit.MINUTES.between(
                OffsetDateTime.parse(startTime),
                OffsetDateTime.parse(endTime)
            )
        }
    }
}
