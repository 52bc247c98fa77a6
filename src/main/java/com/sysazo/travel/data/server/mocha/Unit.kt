/*
 * Holds datum and degree strings and supports Java serialization under a fixed serialVersionUID.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

data class Unit(
    var datum: String? = null,
    var degree: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -895624055675375313L
    }
}
