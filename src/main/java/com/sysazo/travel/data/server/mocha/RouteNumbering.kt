/*
 * Holds arrival and departure numbering lists that default to empty rather than null. @JvmField
 * exposes them as plain Java fields, and the class is Java-serializable.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
 * ナンバリング情報
 */
data class RouteNumbering(
        @JvmField var arrival: List<Numbering> = ArrayList(),
        @JvmField var departure: List<Numbering> = ArrayList()
) : Serializable {
    companion object {
        @Suppress("VariableNaming")
        private const val serialVersionUID: Long = 8637898719684881193L
    }
}
