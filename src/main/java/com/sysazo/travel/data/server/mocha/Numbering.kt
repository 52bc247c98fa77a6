/*
 * Holds a symbol and number pair as nullable strings, Java-serializable with a fixed serial
 * version.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

data class Numbering(
    @JvmField
    var symbol: String? = null,
    @JvmField
    var number: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -5309672861418422426L
    }
}
