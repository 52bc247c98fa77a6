/*
 * Error callback for a MapSearchResultViewModel subscription. isExistPlan chooses which of its two
 * LiveData gets an Error carrying the ApiError message id. The throwable's message is logged on
 * both paths.
 */
package com.sysazo.travel.ui.map.search.result

import com.sysazo.travel.data.server.ApiError
import app.common.UiResult
import app.util.Logger

class ApiErrorStateSetter(
    private val isExistPlan: Boolean,
    val that: MapSearchResultViewModel
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (isExistPlan.not()) {
            that.gallaNoListMutable.value = UiResult.Error(ApiError(t).errorType.messageId)
        } else {
            that.savedSpotListMutable.value = UiResult.Error(ApiError(t).errorType.messageId)
        }
        Logger.error(Logger.getTag(MapSearchResultViewModel::class.java), t.message)
    }
}
