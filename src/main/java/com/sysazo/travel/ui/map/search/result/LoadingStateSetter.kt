/*
 * Subscribe callback that sets one of MapSearchResultViewModel's two result LiveData to Idle,
 * chosen by isExistPlan. It targets the same LiveData that ApiErrorStateSetter writes for that
 * flag.
 */
package com.sysazo.travel.ui.map.search.result

import app.common.UiResult
import io.reactivex.disposables.Disposable as SubscriptionHandle

class LoadingStateSetter(
    private val isExistPlan: Boolean,
    val that: MapSearchResultViewModel
) : (SubscriptionHandle) -> Unit {
    override fun invoke(t: SubscriptionHandle) {
        if (isExistPlan.not()) {
            that.gallaNoListMutable.value = UiResult.Idle
        } else {
            that.savedSpotListMutable.value = UiResult.Idle
        }
    }
}
