package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

/**
 * 利用率全体
 *
 * @property numerator 分子
 * @property denominator 分母
 */
data class UtilizationRate(
    val numerator: Int = 0,
    val denominator: Int = 0
)
