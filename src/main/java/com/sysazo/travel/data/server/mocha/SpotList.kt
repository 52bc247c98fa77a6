/*
 * Wraps a nullable list of SpotData items as an AbstractContentsResponse, with @JvmField exposing
 * items as a plain Java field.
 */
package com.sysazo.travel.data.server.mocha

import com.sysazo.travel.data.server.contents.response.AbstractContentsResponse

data class SpotList(
    @JvmField
    var items: List<SpotData>? = null
) : AbstractContentsResponse() {

    companion object {
        private const val serialVersionUID = 7057298311628393991L
    }
}
