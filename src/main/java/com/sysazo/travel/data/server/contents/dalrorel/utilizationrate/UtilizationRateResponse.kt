package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.sysazo.travel.data.server.contents.response.AbstractContentsResponse

/**
 * 利用率のレスポンス
 *
 * @property travel 旅
 * @property point ポイント
 * @property rate 利用率全体
 *
 */
data class UtilizationRateResponse(
    val travel: UtilizationRateTravel?,
    val nissan: UtilizationRateNissan?,
    val point: UtilizationRatePoint?,
    val rate: UtilizationRate?
) : AbstractContentsResponse()
