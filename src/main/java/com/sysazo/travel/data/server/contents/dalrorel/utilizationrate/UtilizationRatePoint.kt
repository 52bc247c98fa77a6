package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.google.gson.annotations.SerializedName

/**
 * ポイント
 *
 * @property isAppend ポイント加算済み
 * @property appendedPoint 加算済みポイント
 * @property canSubscribe ポイント受け取り可
 * @property point ポイント
 *
 */
data class UtilizationRatePoint(
    @SerializedName("is_append")
    val isAppend: Boolean = false,
    @SerializedName("appended_point")
    val appendedPoint: Int = 0,
    @SerializedName("can_subscribe")
    val canSubscribe: Boolean = false,
    val point: Int = 0
)
