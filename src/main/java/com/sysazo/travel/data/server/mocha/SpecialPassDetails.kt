/*
 * Serializable holder for a special pass's name, which may be null.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
 * 特別パスの詳細情報。
 */
data class SpecialPassDetails(
    /**
     * 名称。
     */
    @JvmField
    var name: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 2251011041869845893L
    }
}
