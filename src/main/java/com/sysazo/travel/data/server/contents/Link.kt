/*
 * Pairs an optional text with an optional url, both mutable and null by default.
 */
package com.sysazo.travel.data.server.contents

import java.io.Serializable

data class Link(
    @JvmField var text: String? = null,
    @JvmField var url: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 642765721114821695L
    }
}
