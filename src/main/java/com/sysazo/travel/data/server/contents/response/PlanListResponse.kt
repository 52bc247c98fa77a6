/*
 * Holds a fetched list of plans in items, which defaults to null, with a fixed serialization
 * version id.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.plan.Plan

/**
 * 取得したプランのレスポンス。
 */
data class PlanListResponse(
        var items: List<Plan>? = null
) : AbstractContentsResponse() {

    companion object {
        private const val serialVersionUID = 57946735395689392L
    }
}
