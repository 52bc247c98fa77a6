/*
 * Maps a network code string to a carrier and its display name; two constants share one display
 * name under different codes.
 */
package com.sysazo.travel.constants

enum class MobileCarrier(
        val networkCode: String,
        val displayName: String
) {

    NTTDOCOMO("44010", "NTTdocomo"),

    KDDI("44054", "KDDI"),

    KDDI_LTE("44050", "KDDI"),

    SOFTBANK("44020", "Softbank"),

    UNDEFINED("-1", "Undefined");

    companion object {
        /**
         * Uses an exact string match, and null or unknown codes give null.
         */
        fun findByNetworkCode(code: String?): MobileCarrier? {
            enumValues<MobileCarrier>().forEach {
                if (it.networkCode == code) return it
            }
            return null
        }
    }
}
