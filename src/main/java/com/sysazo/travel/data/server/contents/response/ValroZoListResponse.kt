/*
 * Holds a fetched list of ValroZo items, null by default, with a fixed serialization version id.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

/**
 * 取得したモデルプランのレスポンス。
 */
data class ValroZoListResponse(
        var items: List<ValroZo>? = null
) : AbstractContentsResponse() {

    companion object {
        private const val serialVersionUID = 7227727862876166060L
    }
}
