/*
 * Requests the collection list for the stored trip whenever an intent is handled. If there is no
 * trip id, either null or empty, no request is made. On success, the emitted value is not used
 * here; an error only logs its message.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import app.repository.UserSessionApi as AccountRepository
import app.repository.CollectionApi
import app.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoadCollectionsService : Hilt_LoadCollectionsService(TAG) {

    @Inject lateinit var collectionRepository: CollectionApi
    @Inject lateinit var accountRepository: AccountRepository

    private val compositeDisposable = cm.b_2()

    override fun onHandleIntent(intent: Intent?) { loadCollections() }

    private fun loadCollections() {
        // Both null and an empty string end the call before any request is made.
        val tripId = accountRepository.tripId ?: return
        if (tripId.isEmpty()) return
        // The second argument to fetchCollectionList is passed as null, and the first lambda
        // ignores its value.
        compositeDisposable.b(
            collectionRepository.fetchCollectionList(tripId, null)
                .m(vm.a_2.c())
                .d { compositeDisposable.f() }
                .r(
                    {},
                    { e -> Logger.error(Logger.tagOf(LoadCollectionsService::class.java), e.message) }
                )
        )
    }

    companion object {
        private val TAG = LoadCollectionsService::class.java.simpleName

    }

}
