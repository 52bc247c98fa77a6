/*
 * Backs the bottom navigation screen. It reports tab taps and notification-opened screens to the
 * event sender, and it exposes flags read from the repositories. It also switches the DalroRel
 * feature on or off. Creating an instance updates the tab-visibility setting and may send two
 * permission tracking events. Turning the feature on posts the current Firebase token through
 * planPushUseCase. Turning it off releases the helper, passes the token to unregisterPushToken and
 * disables recommendations. Topics are synced in both cases.
 */
package com.sysazo.travel.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.PlanNavigationContract
import app.common.LocationSettingsChecker
import app.intent.ExternalIntentFirstFragmentFactory as ExternalIntentFactory
import app.location.permission.FragmentHost
import app.plan.reservation.PlanPushUseCase
import app.repository.EventSender
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import app.util.TrackingCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.sysazo.travel.R
import disposables.b_2 as DisposableBag
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import tracking.event.Analytics
import tracking.event.TrackingEvent

class BottomNavigationViewModel(
    npsSurveyHelper: TrackingCallback,
    private val accumulateMoveInfoHelper: FragmentHost,
    private val eventLogRepository: EventSender,
    private val accountRepository: UserSessionApi,
    private val planPushUseCase: PlanPushUseCase,
    private val dalroRelRepository: DalroRelApi,
    private val dalroRelFirebaseDelegate: PlanNavigationContract,
) : ViewModel() {

    private val disposables = DisposableBag()

    /**
     * Read once at construction, so isNpsSurveyEnabled keeps returning this value even if the
     * helper changes later.
     */
    private val npsSurveyEnabled = npsSurveyHelper.isEnabled

    /**
     * These steps run for every new instance, so the tracking events are sent per ViewModel
     * creation whenever their conditions hold.
     */
    init {
        updateDalroRelSetting(isDalroRelAvailable())
        if (accumulateMoveInfoHelper.isDestroyed) {
            Analytics.track(TrackingEvent.TT_LOCATION_PERMISSION_ON)
        }
        // The push event needs both notifications enabled and the auto trigger on.
        if (isPushEnabled() && dalroRelRepository.isAutoTriggerOn()) {
            Analytics.track(TrackingEvent.TT_PUSH_PERMISSION_ON)
        }
    }

    /**
     * Uses a completion callback: a failed task is ignored, and a null result skips the call. Only
     * a successful, non-null token reaches unregisterPushToken.
     */
    private fun observeFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener

            task.result?.let(dalroRelFirebaseDelegate::unregisterPushToken)
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. runCatching
     * swallows any error from await, so updateToken runs only on success.
     */
    private fun postFirebaseToken() {
        viewModelScope.launch {
            kotlin.runCatching { FirebaseMessaging.getInstance().token.await() }.onSuccess {
                planPushUseCase.updateToken(it)
            }
        }
    }

    private fun disableDalroRelFirebase() {
        dalroRelFirebaseDelegate.syncTopics()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Nothing happens unless the helper is attached. The activity serves as both host and
     * lifecycle owner.
     */
    fun showLocationPermissionDialog(activity: FragmentActivity) {
        if (accumulateMoveInfoHelper.isAttached) {
            // the check result is not used here
            LocationSettingsChecker().observeAndCheck(
                activity = activity,
                lifecycleOwner = activity
            ) { }
        }
    }

    fun isDalroRelOn(): Boolean = dalroRelRepository.isFirstLaunch
    fun isNpsSurveyEnabled(): Boolean = npsSurveyEnabled

    fun isPushEnabled() = dalroRelRepository.isNotificationEnabled

    /**
     * Both flags must be true, and init uses this result as the initial tab-visibility setting.
     */
    fun isDalroRelAvailable() =
        dalroRelRepository.isTriggerInitialized && dalroRelRepository.isFilterEnabled

    fun isDalroRelRunning() = dalroRelRepository.isTriggerEnabled

    fun isLoggedIn(): Boolean = accountRepository.isLoggedIn

    /**
     * Enabling registers the push token. Disabling releases the helper, observes the token and
     * turns recommendations off. disableDalroRelFirebase runs in both cases.
     */
    fun setDalroRelEnabled(enabled: Boolean) {
        if (enabled) {
            if (accumulateMoveInfoHelper.isDestroyed) {
                accumulateMoveInfoHelper.isEnabled
            }
            postFirebaseToken()
        } else {
            // The helper is released first. The token is then unregistered asynchronously, and
            // recommendations are switched off before the topics are synced.
            accumulateMoveInfoHelper.release()
            observeFirebaseToken()
            dalroRelRepository.setRecommendEnabled(false)
        }
        disableDalroRelFirebase()
    }

    /**
     * Each destination maps to the extras key holding its identifier, and that identifier itself
     * is sent as the screen name. For example, SPOT with "key_spot_code" set to "123" sends "123".
     * A null or other destination, null extras or a missing key returns without sending anything.
     */
    fun handleNotificationTarget(event: ExternalIntentFactory.Destination?, extras: Bundle?) {
        val screenName = when (event) {
            ExternalIntentFactory.Destination.AREA_TOP -> extras?.getString(
                "key_address_code"
            )

            ExternalIntentFactory.Destination.SPOT -> extras?.getString(
                "key_spot_code"
            )

            ExternalIntentFactory.Destination.ARTICLE -> extras?.getString(
                "key_article_id"
            )

            ExternalIntentFactory.Destination.MODEL_PLAN -> extras?.getString(
                "key_model_plan_id"
            )

            else -> null
        } ?: return
        eventLogRepository.sendScreenView(screenName)
    }

    /**
     * Sends resource ids rather than strings: the category, the action, and the tab's title id as
     * the label.
     */
    fun logTabTap(selectedTabType: BottomTabType) {
        eventLogRepository.sendProgressEvent(
            R.string.td_category_bottom_tab_menu,
            R.string.td_action_tap_tab,
            selectedTabType.titleResId
        )
    }

    fun updateDalroRelSetting(enabled: Boolean) {
        dalroRelRepository.setNeedShowDalroRelTab(enabled)
    }

    /**
     * Leaves the unopened-push topic and records the appeal push as opened.
     */
    fun resetDalroRel() {
        dalroRelFirebaseDelegate.leavePushUnopenedTopic()
        dalroRelRepository.setAppealPushOpened(true)
    }
}
