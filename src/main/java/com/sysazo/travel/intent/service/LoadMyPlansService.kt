/*
 * Refreshes the cached plan list for the current trip and records the outcome only through
 * PrefCacheDataConfig flags, with no broadcast. The intent is ignored and loadMyPlans runs on each
 * call. It sets loading on and clears the cache timestamp before checking the trip id, so the old
 * timestamp is gone while a reload is under way. A fetch from planRepository starts only with a
 * non-empty trip id. Its two lambdas both turn loading off and then set either the timestamp or
 * the error flag.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import dagger.hilt.android.AndroidEntryPoint
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.plan.reservation.PlanPushUseCase
import app.util.Logger
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class LoadMyPlansService : Hilt_LoadMyPlansService(TAG) {

    @Inject
    lateinit var serviceDependency: PlanPushUseCase
    @Inject
    lateinit var planRepository: PlanRepository
    @Inject
    lateinit var accountRepository: UserSessionApi

    private val disposables = cm.b_2()

    companion object {
        private val TAG = LoadMyPlansService::class.java.simpleName
    }

    override fun onHandleIntent(intent: Intent?) {
        loadMyPlans()
    }

    private fun loadMyPlans() {
        val tripId = accountRepository.getTripId()
        PrefCacheDataConfig.setIsLoadingMyPlans(applicationContext, true)
        PrefCacheDataConfig.setTimeStampOfMyPlanCache(applicationContext, null)
        // No request is made when the trip id is null or empty.
        if (tripId.isNullOrEmpty()) {
            // Loading must be reset here, or it would stay true with no fetch running to clear it.
            PrefCacheDataConfig.setIsLoadingMyPlans(applicationContext, false)
            return
        }

        disposables.b(planRepository.fetchPlanList(tripId)
                .m(vm.a_2.c())
                .r({ model ->
                    PrefCacheDataConfig.setIsLoadingMyPlans(applicationContext, false)
                    // A null items list counts as an error, while an empty but non-null list still
                    // counts as success and gets a fresh timestamp.
                    if (model.items != null) {
                        PrefCacheDataConfig.setTimeStampOfMyPlanCache(applicationContext, Date())
                        PrefCacheDataConfig.setIsErrorMyPlans(applicationContext, false)
                    } else {
                        PrefCacheDataConfig.setIsErrorMyPlans(applicationContext, true)
                    }
                }, { error ->
                    PrefCacheDataConfig.setIsLoadingMyPlans(applicationContext, false)
                    // The timestamp stays null on this path because it was cleared before the
                    // fetch.
                    PrefCacheDataConfig.setIsErrorMyPlans(applicationContext, true)
                    Logger.error(Logger.getTag(LoadMyPlansService::class.java), error.message)
                })
        )
    }
}
