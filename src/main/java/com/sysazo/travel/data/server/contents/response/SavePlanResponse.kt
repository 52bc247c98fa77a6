package com.sysazo.travel.data.server.contents.response

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * 保存されたプランのレスポンス。
 */
data class SavePlanResponse(
        /** プランID。 */
        @JsonKey("plan_id")
        var planId: String? = null
) : AbstractContentsResponse()
