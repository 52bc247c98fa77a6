/*
 * Signs the user in anonymously when an intent is handled and, on a successful response, saves the
 * session fields and starts follow-up work. A null response, or one whose isSuccess is false, is
 * dropped without a log. An error only logs its message under TAG. After saving, it logs the
 * stored values, starts the reservation loading services and sends a LOGIN_COMPLETE analytics
 * event.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import app.repository.UserSessionApi as AccountRepository
import app.util.Logger
import app.util.ReservationServiceStarter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tracking.event.Analytics
import tracking.event.TrackingEvent

@AndroidEntryPoint
class AutoLoginService : Hilt_AutoLoginService(TAG) {

    @Inject lateinit var accountRepository: AccountRepository

    private val compositeDisposable = cm.b_2()

    override fun onHandleIntent(intent: Intent?) {
        // The first lambda receives the login response and the second receives the error.
        compositeDisposable.b(
            accountRepository.loginAnonymously()
                .d { compositeDisposable.f() }
                .r(
                    { loginResponse ->
                        if (loginResponse != null && loginResponse.isSuccess()) {
                            // The trip id, email, home area and user name are saved before
                            // startLoadingServices and the analytics event run.
                            with(accountRepository) {
                                setTripId(loginResponse.tripId)
                                setEmail(loginResponse.loginMailAddress)
                                setHomeArea(loginResponse.myArea)
                                setUserName(loginResponse.userName)
                            }
                            // myArea or its address may be null; the safe calls print such parts
                            // as null instead of throwing.
                            val message = "trip_id = ${loginResponse.tripId} mailAddress = ${loginResponse.loginMailAddress} home address name = ${loginResponse.myArea?.address?.name?.get()} home address code = ${loginResponse.myArea?.address?.code}"
                            Logger.debug("ExternalAutoLoginAction", message)
                            ReservationServiceStarter.startLoadingServices(applicationContext)
                            Analytics.sendEvent(TrackingEvent.LOGIN_COMPLETE)
                        }
                    },
                    { e -> Logger.error(TAG, e.message) }
                )
        )
    }

    companion object {

        /** ログ用タグ. */
        private val TAG = AutoLoginService::class.java.simpleName

    }

}
