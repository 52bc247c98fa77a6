/*
 * Backs the programme's web view screen: it holds the login flag, page and swipe state, and a
 * loading state whose retry action either signals the screen through events or shows the error
 * again. Callers must run initialize first, as it sets isLogin and creates the location permission
 * request that releasePermissionRequest later runs. Callbacks from the permission helper, the push
 * token task and the retry button go to companion functions that receive the view model
 * explicitly.
 */
package com.sysazo.travel.ui.webview.dalrorel

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import app.collection.PlanNavigationContract
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.sysazo.travel.R
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import kotlin.properties.Delegates
import op.a_2
import app.location.permission.FragmentHost
import app.location.permission.LocationPermissionHelper
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import tracking.event.Analytics
import tracking.event.TrackingEvent
import app.util.NetworkInfo

class DalroRelWebViewViewModel constructor(
    private val accountRepository: UserSessionApi,
    private val dalroRelRepository: DalroRelApi,
    private val networkUtils: NetworkInfo,
    private val dalroRelFirebaseDelegate: PlanNavigationContract,
    private val accumulateMoveInfoHelper: FragmentHost
) : ViewModel() {

    companion object {
        /**
         * Denial always leaves the helper not retained. On a grant the helper is first retained,
         * then kept retained only if isEnabled() reports true, so a grant with isEnabled() false
         * ends at setRetained(false).
         */
        private fun onLocationPermissionResult(viewModel: DalroRelWebViewViewModel, granted: Boolean) {
            var enabled = false
            if (granted) {
                Analytics.track(TrackingEvent.TT_LOCATION_PERMISSION_ON)
                viewModel.accumulateMoveInfoHelper.setRetained(true)
                enabled = viewModel.accumulateMoveInfoHelper.isEnabled()
            }
            viewModel.accumulateMoveInfoHelper.setRetained(enabled)
        }

        /**
         * When online, posting a new Event2 lets each observer of events react; when offline, the
         * error is shown again with this same retry action.
         */
        private fun onRetryConnection(viewModel: DalroRelWebViewViewModel) {
            if (viewModel.networkUtils.isOnline()) {
                viewModel.mutableEvents.value = Event2(Unit)
            } else {
                viewModel.showConnectionError()
            }
        }

        /**
         * A failed task returns before task.result is read, since reading the result of a failed
         * Task throws; a successful task with a null token registers nothing.
         */
        private fun onPushTokenFetched(viewModel: DalroRelWebViewViewModel, task: Task<String?>) {
            if (!task.isSuccessful) {
                return
            }

            val pushToken = task.result
            if (pushToken != null) {
                viewModel.dalroRelFirebaseDelegate.registerPushToken(pushToken)
            }
        }
    }

    private val disposables = b_2()
    private val mutableEvents = MutableLiveData<Event2<Unit>>()
    /**
     * Read-only view of mutableEvents; each retry that finds the network online posts a fresh
     * value here.
     */
    val events: LiveData<Event2<Unit>> = mutableEvents

    private var permissionRequest: LocationPermissionHelper? = null

    var pageLoaded = false
    /**
     * Holds accountRepository.hasSession(); reading it before initialize throws
     * IllegalStateException.
     */
    var isLogin by Delegates.notNull<Boolean>()
    private val loadingState = LoadingState()
    /**
     * True only when the status holds a state whose isError is true; a null status gives false.
     */
    val isLoading get() = loadingState.status.get()?.isError ?: false

    var title: String = " "

    var currentUrl: String? = null

    var swipeEnabled = true

    fun getLoadingState() = loadingState

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun initialize(fragment: Fragment) {
        isLogin = accountRepository.hasSession()
        requestLocationPermission(fragment)
    }

    // Stores the current login state and reports whether it differs from the previous one.
    fun isConfigChange(): Boolean {
        // Example: isLogin true and no session now gives changed true and stores false, so a
        // second call right after returns false.
        val loggedIn = accountRepository.hasSession()
        val changed = isLogin != loggedIn
        isLogin = loggedIn
        return changed
    }

    fun hasLocationPermission(context: Context): Boolean =
        a_2.b(context, *LocationPermissionHelper.permissions)

    fun setDalroRelEnabled(enable: Boolean) {
        dalroRelRepository.setRecommendEnabled(enable)
    }

    fun setPushNotificationEnabled(enable: Boolean) {
        dalroRelRepository.setTriggerNotified(enable)
        if (enable) {
            Analytics.track(TrackingEvent.TT_PUSH_PERMISSION_ON)
        }
    }

    fun disableDalroRel() {
        dalroRelRepository.setNeedShowTermsOfService(false)
    }

    private fun requestLocationPermission(fragment: Fragment) {
        // The helper is kept until releasePermissionRequest runs it; before initialize that call
        // does nothing, as the field is still null.
        permissionRequest = accumulateMoveInfoHelper.createScreen(fragment) { granted ->
            onLocationPermissionResult(this, granted)
        }
    }

    fun releasePermissionRequest() {
        permissionRequest?.runPermissionRequest()
    }

    fun fetchPushToken() {
        // The token arrives asynchronously; registration happens in onPushTokenFetched once the
        // task completes.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { onPushTokenFetched(this, it) }
    }

    fun syncFirebaseDelegate() {
        dalroRelFirebaseDelegate.syncTopics()
    }

    fun showLoading() {
        loadingState.showLoading(R.string.cmn_loading)
    }

    fun hideLoading() {
        loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
    }

    fun showConnectionError() {
        loadingState.showError(
            R.string.cmn_connection_error_message
        ) { onRetryConnection(this) }
    }

    fun registerPreferenceListener(
        context: Context,
        onTtSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        dalroRelRepository.registerPreferenceListener(context, onTtSharedPreferenceChangeListener)
    }

    fun unregisterPreferenceListener(
        context: Context,
        onTtSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        dalroRelRepository.unregisterPreferenceListener(context, onTtSharedPreferenceChangeListener)
    }
}
