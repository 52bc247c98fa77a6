/*
 * A mutable row for choosing where to insert a schedule event, with its kind set by type; stayTime
 * defaults to 60 and eventIndex to -1.
 */
package com.sysazo.travel.data.local

import com.sysazo.travel.data.server.contents.plan.Poi
import java.time.LocalDateTime
import app.util.DistanceFormatter

data class ScheduleInsertPositionListItem(
    var type: Type,
    var start: LocalDateTime? = null,
    var end: LocalDateTime? = null,
    var stayTime: Int = 60,
    var poi: Poi? = null,
    var eventIndex: Int = -1,
    var distance: Int = 0
) {
    /**
     * Falls back to an empty string when the formatter returns null.
     */
    val distanceString: String
        get() = DistanceFormatter.formatDistance(distance).orEmpty()

    /**
     * True only for positive distances, so the default of 0 gives false.
     */
    fun isVisibleDistance(): Boolean {
        return distance > 0
    }

    enum class Type {
        NONE,
        POINT,
        SELECTOR,
        SELECTOR_FIRST,
        SELECTOR_LAST
    }
}
