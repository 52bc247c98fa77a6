/*
 * Holds a nullable key/value string pair that can be Java-serialized, with its serialVersionUID
 * pinned explicitly.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

data class Road(var key: String? = null, var value: String? = null) : Serializable {

    companion object {
        @Suppress("VariableNaming")
        private const val serialVersionUID: Long = -6048509876408715135L
    }

}
