/*
 * Maps type strings to the two pickup kinds, article and spot.
 */
package com.sysazo.travel.data.server.contents.dalrorel

enum class DalroRelPickupItemType(val typeName: String) {
    ARTICLE("article"),
    SPOT("spot");

    companion object {
        /**
         * Returns null for a null or unknown name, and matching is case-sensitive, so "Spot" gives
         * null.
         */
        fun get(typeName: String?): DalroRelPickupItemType? =
            DalroRelPickupItemType.entries.firstOrNull {
                it.typeName == typeName
            }
    }
}
