package com.sysazo.travel.data.server.contents.response

/**
 * スポット保存のレスポンス。
 */
data class SaveSpotResponse(
        /** 保存タイプ。 */
        val saveType: SpotSaveType,
        /** スポットの名前。 */
        val title: String? = null
) : AbstractContentsResponse()
