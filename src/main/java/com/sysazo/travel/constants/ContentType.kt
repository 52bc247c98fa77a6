/*
 * Looks up a content type by its string value, giving null for null or unmatched input.
 */
package com.sysazo.travel.constants

enum class ContentType(val value: String) {

    ARTICLE("article"),
    LP("lp");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value }
    }
}
