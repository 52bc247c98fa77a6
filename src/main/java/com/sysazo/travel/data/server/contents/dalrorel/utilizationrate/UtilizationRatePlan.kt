package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

/**
 * プラン
 *
 * @property create オリジナルプラン作成
 *
 */
data class UtilizationRatePlan(
    val create: Boolean = false
)
