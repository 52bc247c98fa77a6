/*
 * Carries one campaign: id, title, image and link URL; image defaults to an empty Image instead of
 * null, unlike the nullable strings.
 */
package com.sysazo.travel.data.server.contents.initialcheck

import com.sysazo.travel.data.server.mocha.Image

import java.io.Serializable

/**
 * キャンペーン情報モデル
 */
data class Campaign(
    @JvmField var id: Long = 0,
    @JvmField var title: String? = null,
    @JvmField var image: Image = Image(),
    @JvmField var url: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -5768135884428713549L
    }
}
