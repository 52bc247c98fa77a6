/*
 * Fetches the initial-check data, stores what it carries, and broadcasts COMPLETE_INITIAL_CHECK
 * after both a result and an error. On a result, it saves the forced-update version, then the
 * optional campaign and duration flag, and starts a Firebase token upload in its own coroutine. It
 * then broadcasts completion. On an error, it broadcasts completion first and then logs the
 * message.
 */
package com.sysazo.travel.intent.service

import android.content.Intent
import app.plan.reservation.PlanPushUseCase
import app.receiver.injection.LoginLoadStep
import app.repository.InitialCheckRepository
import app.util.Logger
import com.google.firebase.messaging.FirebaseMessaging
import com.sysazo.travel.data.pref.config.PrefStaticDataConfig
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.data.server.contents.initialcheck.InitialCheck
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint
class InitialCheckService : Hilt_InitialCheckService(TAG) {

    @Inject lateinit var initialCheckRepository: InitialCheckRepository
    @Inject lateinit var planPushUseCase: PlanPushUseCase

    private val compositeDisposable = cm.b_2()

    override fun onHandleIntent(intent: Intent?) {
        compositeDisposable.b(
            initialCheckRepository.fetchInitialCheck()
                .m(bm.a_2.a())
                .r(
                    { result ->
                        PrefStaticDataConfig.setForcedUpdateValue(applicationContext, result.appVersion)
                        // applyInitialCheck runs before broadcastCompletion, so the preferences
                        // are written before the completion intent goes out; only the token upload
                        // may still be pending.
                        applyInitialCheck(result)
                        broadcastCompletion()
                    },
                    { e ->
                        broadcastCompletion()
                        Logger.error(Logger.tagOf(InitialCheckService::class.java), e.message)
                    }
                )
        )
    }

    /**
     * 初期チェック完了通知.
     */
    private fun broadcastCompletion() {
        val broadcastManager = e1.a_2.b(this)
        // The action is the enum constant's name, so receivers must filter on
        // LoginLoadStep.COMPLETE_INITIAL_CHECK.name.
        val intent = Intent(LoginLoadStep.COMPLETE_INITIAL_CHECK.name)
        broadcastManager.d(intent)
        compositeDisposable.f()
    }

    private fun applyInitialCheck(result: InitialCheck) {
        // A null campaign, ttInitialCheck or duration flag leaves its stored preference untouched.
        result.campaign
            ?.let { PrefStaticDataConfig.setCampaign(applicationContext, it) }
        result.ttInitialCheck?.isDurationOfTtPoc
            ?.let { DalroRelPrefConfig.setDurationOfDalroRelPoc(applicationContext, it) }
        postFirebaseToken()
    }

    private fun postFirebaseToken() {
        // Each call builds a new scope that nothing keeps or cancels, so the upload is not tied to
        // the service's lifetime.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch {
            // runCatching catches a failed token fetch; updateToken is then skipped, and nothing
            // is logged.
            runCatching { FirebaseMessaging.getInstance().token.await() }
                .onSuccess {
                    planPushUseCase.updateToken(it)
                }
        }
    }

    companion object {
        private val TAG = InitialCheckService::class.java.simpleName

    }

}
