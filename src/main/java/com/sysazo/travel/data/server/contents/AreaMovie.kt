/*
 * Holds an area video's URL and its thumbnail URL, both nullable and mutable, and can be
 * Java-serialized.
 */
package com.sysazo.travel.data.server.contents

import java.io.Serializable

/**
 * エリア動画クラス
 */
data class AreaMovie(
    /**
     * 動画のURL
     */
    @JvmField
    var url: String? = null,

    /**
     * 動画のサムネイルURL
     */
    @JvmField
    var image: String? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = -8593437113915483484L
    }
}
