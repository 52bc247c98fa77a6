/*
 * Maps a visibility string to a constant, falling back to PRIVATE for null or unknown values.
 */
package com.sysazo.travel.constants

/**
 * 公開範囲
 */
enum class Visibility(val value: String) {
    PRIVATE("private"),
    PUBLIC("public");

    companion object {
        fun fromValue(value: String?): Visibility {
            return values().firstOrNull { value == it.value } ?: PRIVATE
        }
    }
}
