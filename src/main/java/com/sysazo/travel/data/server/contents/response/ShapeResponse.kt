/*
 * Holds one fetched shape, null by default, as a contents response with a fixed serialization
 * version id.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.plan.Shape

/**
 * 取得したshapeのレスポンス。
 */
data class ShapeResponse(
        var shape: Shape? = null
) : AbstractContentsResponse() {

    companion object {
        private const val serialVersionUID = 8403925984319420051L
    }
}
