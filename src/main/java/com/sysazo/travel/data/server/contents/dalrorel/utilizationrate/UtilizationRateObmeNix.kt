package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

/**
 * スポットコレクション
 *
 * @property create オリジナルスポットコレクション作成
 *
 */
data class UtilizationRateObmeNix(
    val create: Boolean = false
)
