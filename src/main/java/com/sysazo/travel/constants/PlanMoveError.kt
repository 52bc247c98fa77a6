/*
 * Maps the error code of a plan move to the string resource for its message.
 */
package com.sysazo.travel.constants

import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class PlanMoveError(
        val code: String,
        @StringRes val messageResId: Int
) {

    TIME_OVER("time_over", R.string.plan_move_event_error_time_over),

    SAME_POI("same_poi", R.string.plan_move_event_error_same_poi),

    BEFORE_SEARCH("before_search", R.string.plan_move_event_error_before_search);

    companion object {
        /**
         * Uses an exact match on code; null or unknown codes return null, so callers must handle
         * having no message.
         */
        fun findByCode(code: String?): PlanMoveError? {
            enumValues<PlanMoveError>().forEach {
                if (it.code == code) return it
            }
            return null
        }
    }
}
