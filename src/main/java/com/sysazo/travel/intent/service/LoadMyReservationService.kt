/*
 * Reloads the trip's reservation list and announces the end of the load with a local broadcast
 * whose action is COMPLETE_LOADING_MY_RESERVATIONS. The trip id goes straight to
 * fetchReservationListPage without an empty check. Extra lambdas around the fetch toggle the
 * repository's mail-import flag.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.receiver.injection.LoginLoadStep
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import app.util.Logger
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class LoadMyReservationService : Hilt_LoadMyReservationService(TAG) {

    @Inject
    lateinit var reservationRepository: ReservationRepository

    @Inject
    lateinit var accountRepository: UserSessionApi

    private val disposables = cm.b_2()

    companion object {
        private val TAG: String = LoadMyReservationService::class.java.simpleName
    }

    override fun onHandleIntent(intent: Intent?) {
        loadReservations()
    }

    private fun loadReservations() {
        val tripId = accountRepository.getTripId()
        disposables.b(reservationRepository.fetchReservationListPage(tripId)
                .m(vm.a_2.c())
                .f {
                    // One lambda enables mail import and clears the last update time, and the
                    // lambda below sets mail import back to disabled and calls disposables.f().
                    reservationRepository.setMailImportEnabled(true)
                    reservationRepository.setLastReservationUpdate(null)
                }
                .d {
                    reservationRepository.setMailImportEnabled(false)
                    disposables.f()
                }
                .r({ reservationListResponseModel ->
                    reservationRepository.setLastReservationUpdate(Date())
                    // Both the model and the error lambdas broadcast, so a listener gets the same
                    // action either way, and only a received model records a new update time.
                    broadcastLoadComplete()
                }, { error ->
                    broadcastLoadComplete()
                    Logger.error(TAG, error.message)
                })
        )
    }

    private fun broadcastLoadComplete() {
        // The action string is the enum constant's name, so receivers must match on that same
        // name.
        val intent = Intent(LoginLoadStep.COMPLETE_LOADING_MY_RESERVATIONS.name)
        e1.a_2.b(applicationContext).d(intent)
    }
}
