/*
 * Downloads the pickup list and replaces the local pickup cache with it. fetchPickups hands the
 * list to savePickups, which runs clearPickupCache and saves the new pickups only in the lambda
 * that follows it. On an error nothing is cleared, so the old cache stays.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import com.sysazo.travel.data.server.mocha.explore.Pickup
import dagger.hilt.android.AndroidEntryPoint
import app.repository.PickupApi as PickupRepository
import app.util.Logger
import javax.inject.Inject

@AndroidEntryPoint
class LoadPickupService : Hilt_LoadPickupService(TAG) {

    @Inject
    lateinit var pickupRepository: PickupRepository

    private val disposables = cm.b_2()

    companion object {
        private val TAG: String = LoadPickupService::class.java.simpleName
    }

    override fun onHandleIntent(intent: Intent?) {
        fetchPickups()
    }

    private fun fetchPickups() {
        disposables.b(pickupRepository.fetchPickups()
                .m(vm.a_2.c())
                .r({ pickups ->
                    savePickups(pickups)
                }, { error ->
                    Logger.error(Logger.getTag(LoadPickupService::class.java), error.message)
                    disposables.f()
                })
        )
    }

    private fun savePickups(pickups: List<Pickup>) {
        disposables.b(pickupRepository.clearPickupCache()
                .k(vm.a_2.c())
                .m {
                    // Saving sits inside this lambda so that it comes after the clear and is not
                    // wiped by it.
                    pickupRepository.savePickups(pickups)
                    disposables.f()
                }
        )
    }
}
