/*
 * Holds one fetched schedule, null by default, as a contents response with a fixed serialization
 * version id.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.plan.Schedule

/**
 * 取得したスケジュールのレスポンス。
 */
data class ScheduleResponse(
        var schedule: Schedule? = null
) : AbstractContentsResponse() {

    companion object {
        private const val serialVersionUID = -6734412636683109535L
    }
}
