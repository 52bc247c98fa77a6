/*
 * Lists the fare display modes by the string stored in RouteSearchCondition.fareDisplayType.
 */
package com.sysazo.travel.data.server.contents.route

enum class FareDisplayType(val value: String) {
    NORMAL("normal"),
    IC("ic");

    companion object {
        /**
         * Null and unknown strings both resolve to IC, the same default RouteSearchCondition uses.
         */
        fun get(value: String?): FareDisplayType {
            if (value == null) {
                return IC
            }
            return entries.firstOrNull { it.value == value } ?: IC
        }
    }
}
