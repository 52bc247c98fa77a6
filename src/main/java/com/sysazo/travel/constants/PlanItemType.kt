/*
 * Maps a plan item code to either a point entry or a move entry.
 */
package com.sysazo.travel.constants

enum class PlanItemType(
        val code: String
) {

    POINT("poi"),

    MOVE("move");

    companion object {

        /**
         * Matching is exact, and null or unmatched codes give null.
         */
        fun findByCode(code: String?): PlanItemType? {
            enumValues<PlanItemType>().forEach {
                if (it.code == code) return it
            }
            return null
        }
    }
}
