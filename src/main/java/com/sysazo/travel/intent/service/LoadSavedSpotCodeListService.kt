/*
 * Reloads the codes of the user's saved spots for the current trip and signals the end with a
 * COMPLETE_LOADING_SAVED_SPOTS local broadcast. It follows the same flow as the saved-article
 * loader. If the intent has key.saved.data.force.delete set to true, saved spots are cleared
 * before the load. Whether the trip id is empty, the fetch returns spots or it fails,
 * broadcastCompletion runs once.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.receiver.injection.LoginLoadStep
import app.repository.SpotApi as SpotRepository
import app.repository.UserSessionApi
import app.util.Logger
import javax.inject.Inject

@AndroidEntryPoint
class LoadSavedSpotCodeListService : Hilt_LoadSavedSpotCodeListService(TAG) {

    @Inject
    lateinit var spotRepository: SpotRepository

    @Inject
    lateinit var accountRepository: UserSessionApi

    private val disposables = cm.b_2()

    companion object {
        private val TAG = LoadSavedSpotCodeListService::class.java.simpleName
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("key.saved.data.force.delete", false)) {
            // This runs before loadSpotCodes, so a forced delete takes effect even when the trip
            // id is empty and nothing is fetched.
            spotRepository.clearSavedSpots()
        }

        loadSpotCodes()
    }

    private fun loadSpotCodes() {
        val tripId = accountRepository.getTripId()
        // Without a trip id nothing is fetched, but completion is broadcast so listeners are
        // not left waiting.
        if (tripId.isNullOrEmpty()) {
            broadcastCompletion()
            return
        }

        disposables.b(spotRepository.fetchSavedSpots(tripId)
                .m(vm.a_2.c())
                .r({ savedSpots ->
                    spotRepository.clearSpotCache()
                    spotRepository.cacheSavedSpots(savedSpots)
                    broadcastCompletion()
                }) { error ->
                    Logger.error(Logger.getTag(LoadSavedSpotCodeListService::class.java), error.message)
                    broadcastCompletion()
                })
    }

    private fun broadcastCompletion() {
        val intent = Intent(LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name)
        // The service itself is the context here, where the article loader passes
        // applicationContext.
        e1.a_2.b(this).d(intent)
        // Each completion path ends here, so every load also calls disposables.f().
        disposables.f()
    }
}
