/*
 * Links each route sort option to its radio button view id and to the code string for that order.
 */
package com.sysazo.travel.constants

import androidx.annotation.IdRes
import com.sysazo.travel.R

enum class RouteSortOrder(
        val code: String,
        @IdRes val viewId: Int) {

    UPDATE("update_time", R.id.update_radio_button),

    DISTANCE("distance", R.id.distance_radio_button);

    companion object {
        /**
         * Null, or an id that matches neither button, gives UPDATE.
         */
        fun findByViewId(@IdRes viewId: Int?): RouteSortOrder {
            enumValues<RouteSortOrder>().forEach {
                if (viewId != null && it.viewId == viewId) return it
            }
            return UPDATE
        }
    }
}
