/*
 * Parses a result code string into OK or NG, or null otherwise.
 */
package com.sysazo.travel.constants

enum class ResultCode(private val code: String) {
    OK("OK"),
    NG("NG");

    companion object {
        fun findByCode(code: String): ResultCode? {
            return values().firstOrNull { code == it.code }
        }
    }
}
