/*
 * Hosts a web page in a WebView and bridges it with native code through a JavaScript interface:
 * the page can ask for permission states, send analytics actions, request permissions and save its
 * join state. Launch arguments from newInstance are copied into the view model in onCreate and
 * then drive JavaScript, the toolbar and the start URL. Custom scheme URLs are caught in
 * webViewClient to close the screen, open another WebView screen or jump to a bottom tab. Dialog
 * results and the onPause/onResume pair keep the push setting and a preference listener in step
 * with the page.
 */
package com.sysazo.travel.ui.webview.dalrorel

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.databinding.DalroRelWebViewBinding
import app.dialog.PermissionSettingsDialogFragment
import app.headers.RequestHeaders
import app.util.Logger
import analytics.NativeTarget
import com.sysazo.travel.R
import com.sysazo.travel.constants.PermissionType as PermissionDialogType
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.sysazo.travel.ui.BaseFragment
import base.BaseWebViewClient
import webview.WebPageType
import org.json.JSONException
import org.json.JSONObject
import tracking.event.Analytics
import tracking.event.TrackingEvent

class DalroRelWebViewFragment : BaseFragment() {

	private var binding: DalroRelWebViewBinding? = null
	private val viewModel: DalroRelWebViewViewModel by viewModels()

	/**
	 * Builds view models from the hosting activity's factory, falling back to the default factory.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

	/**
	 * 権限状態をWebに通知するジョブ
	 */
	private var permissionJob: Job? = null

	/**
	 * 復帰時に通知権限を再確認するか
	 */
	private var needsPermissionRecheck = false

	/**
	 * WebViewを設定してページを読み込む
	 *
	 */
	@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
	@Synchronized
	private fun startWeb(forceLoad: Boolean) {
		// With forceLoad true the current page is reloaded and the header and URL steps are
		// skipped; with false, currentUrl is loaded with the common headers, and nothing loads if
		// the fragment has no activity or currentUrl is null.
		viewModel.showLoading()
		binding?.webView?.apply {
			settings?.apply {
				// pageLoaded holds the ARG_KEY_JAVASCRIPT_ENABLED argument, so JavaScript is on
				// only when newInstance was given javaScriptFlag = true.
				javaScriptEnabled = viewModel.pageLoaded
				javaScriptCanOpenWindowsAutomatically = false
			}
		}

		binding?.webView?.addJavascriptInterface(object : Any() {
			/**
			 * 位置情報とプッシュ通知の権限状態をWebに通知する
			 */
			@JavascriptInterface
			fun inquiryPermission() {
				// Builds a call such as notifyPermission('{"location": true, "push": false}') for
				// the page to evaluate.
				val result = "notifyPermission('{" +
					"\"location\": ${viewModel.hasLocationPermission(requireContext())}" +
					", \"push\": ${NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()}" +
					"}')"

				// JavaScript interface methods run off the UI thread, so evaluateJavascript is
				// posted to Main; the job is kept so onPause can cancel it, and only the latest
				// job is held.
				permissionJob = CoroutineScope(Dispatchers.Main).launch {
					binding?.webView?.evaluateJavascript(result) { }
				}
			}

			/**
			 * Webからのイベントを計測する
			 * @param action: アクション
			 */
			@JavascriptInterface
			fun event(action: String) {
				// Any action not listed returns at once, so nothing is tracked.
				val trackingEvent = when (action) {
					//プロフィール設定完了
					"attribute_tap" -> TrackingEvent.TT_PROFILE_SETTING_COMPLETE
					//懸賞応募
					"lottery_view" -> TrackingEvent.TT_LOTTERY_APPLICATION
					//Welcome画面表示
					"induction_view" -> TrackingEvent.TT_DISPLAY_WALK_THROUGH
					//タグ設定完了
					"interest_tap" -> TrackingEvent.TT_TAG_SETTING_COMPLETE
					//訪問Push申し込み
					"visitPush_view" -> TrackingEvent.TT_PUSH_OPEN
					else -> return
				}
				Analytics.track(trackingEvent)
			}


			/**
			 * Webから要求された権限を設定
			 */
			@JavascriptInterface
			fun requestPermission(typeString: String) {
				CoroutineScope(Dispatchers.Main).launch {
					// Strings that match no PermissionType are ignored, and "sensor" matches but
					// does nothing.
					val permissionType = PermissionType.fromValue(typeString) ?: return@launch

					when (permissionType) {
						PermissionType.PERMISSION_LOCATION -> {
							viewModel.releasePermissionRequest()
						}
						PermissionType.PERMISSION_PUSH -> {
							showPushNotificationDialog()
						}
						else -> Unit
					}
				}
			}

			/**
			 * Webページからのトラベルトリガーの参加状態を保存する。
			 *
			 * @jsonString is_join: true=有効、false=無効
			 */
			@JavascriptInterface
			@Throws(JSONException::class)
			fun save(jsonString: String) {
				// A missing is_join counts as joined; for example {"is_first": true} enables the
				// feature and tracks the join event, while {"is_join": false} disables it and
				// tracks nothing. Malformed JSON throws JSONException before any state changes.
				val isEnabled = JSONObject(jsonString).optBoolean("is_join", true)
				viewModel.setDalroRelEnabled(isEnabled)
				if (JSONObject(jsonString).optBoolean("is_first", false)) {
					//初めてトラベルトリガー有効にした場合
					Analytics.track(TrackingEvent.TT_COMPLETE_JOIN)
				}
			}
		}, "nissantt")

		binding?.webView?.settings?.savePassword = false

		if (forceLoad) {
			binding?.webView?.reload()
			return
		}

		val requestHeader = RequestHeaders.getCommonHeaders(activity ?: return)
		val url = viewModel.currentUrl ?: return
		binding?.webView?.loadUrl(url, requestHeader)
	}

	fun canGoBack(): Boolean {
		return binding?.webView?.canGoBack() ?: false
	}

	fun goBack() {
		binding?.webView?.goBack()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        // The arguments are copied only after initialize; a missing title becomes a single space.
        viewModel.initialize(this)

		arguments?.apply {
			viewModel.currentUrl = getString(ARG_KEY_URL)
			viewModel.title = getString(ARG_KEY_TITLE) ?: " "
			viewModel.pageLoaded = getBoolean(ARG_KEY_JAVASCRIPT_ENABLED)
			viewModel.swipeEnabled = getBoolean(ARG_KEY_SHOWS_ACTIONBAR)
		}

		val isBottomNavigation = arguments?.getBoolean(ARG_KEY_IS_BOTTOM_NAVIGATION) ?: false
        setShowsBottomNav(isBottomNavigation)

		// The request key is the dialog type's string, the same tag used when such a dialog is
		// shown; on OK the app's own settings page opens.
		childFragmentManager.setFragmentResultListener(
			PermissionDialogType.BACKGROUND_LOCATION_TO_SETTINGS_TOP.toString(),
			this
		) { _, bundle ->
			if (bundle.getBoolean(RESULT_KEY_OK)) {
				startActivity(
					Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
						.setData(Uri.fromParts("package", requireContext().packageName, null))
				)
			}
		}

		// Pairs with showPushNotificationDialog: OK defers the check to onResume, because the user
		// may change the setting in the system screen before coming back; any other answer turns
		// the push setting off.
		childFragmentManager.setFragmentResultListener(
			PermissionDialogType.PUSH_NOTIFICATION_TT.toString(),
			this
		) { _, bundle ->
			if (bundle.getBoolean(RESULT_KEY_OK)) {
				//プッシュ通知の許可状態の変更検知を[onResume]で再チェック
				needsPermissionRecheck = true
			} else {
				viewModel.setPushNotificationEnabled(false)
			}
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DataBindingUtil.inflate<DalroRelWebViewBinding>(
			inflater,
			R.layout.tt_fragment_webview,
			container, false
		).also {
			// Lets data-bound views follow the view model's LiveData while the view lives.
			it.lifecycleOwner = viewLifecycleOwner
			it.setViewModel(viewModel)
		}
		return binding?.root
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clearing the cache with true also removes disk files; after binding is null every
		// binding call in this class does nothing.
		binding?.webView?.apply {
			clearCache(true)
			destroy()
		}
		binding = null
	}

	override fun onPause() {
		super.onPause()
		binding?.webView?.onPause()
        // A pending notifyPermission call is cancelled, and the listener registered in onResume is
        // removed so it only runs while the fragment is resumed.
        permissionJob?.cancel()
        viewModel.unregisterPreferenceListener(requireContext(), preferenceChangeListener)
    }

	override fun onResume() {
		binding?.webView?.onResume()

		// The flag is cleared first so the notification state is read once per OK answer.
		if (needsPermissionRecheck) {
			needsPermissionRecheck = false
			val isNotificationEnabled =
				NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            viewModel.setPushNotificationEnabled(isNotificationEnabled)
		}

		// The page is loaded again here only when the view model reports a configuration change.
		if (viewModel.isConfigChange()) {
			startWeb(false)
		}
        viewModel.registerPreferenceListener(requireContext(), preferenceChangeListener)
        super.onResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (viewModel.swipeEnabled) {
			setupToolbar(binding?.toolbar, viewModel.title)
		} else {
			binding?.toolbar?.visibility = View.GONE
		}
		binding?.webView?.webViewClient = webViewClient
		// getContentIfNotHandled makes each event reload the page once, even if the observer is
		// attached again.
		viewModel.events.observe(viewLifecycleOwner) {
			it.getContentIfNotHandled() ?: return@observe
			startWeb(true)
		}

		startWeb(false)

		// Opening the terms page turns the feature off.
		if (viewModel.currentUrl == WebPageType.TERMS.url) {
            viewModel.disableDalroRel()
		}
	}

	private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == PREF_KEY_IS_JOIN_TT_POC) {
                viewModel.fetchPushToken()
                viewModel.syncFirebaseDelegate()
            }
        }

	private val webViewClient = object : BaseWebViewClient() {
		override fun shouldOverrideUrlLoading(
			view: WebView,
			request: WebResourceRequest?
		): Boolean {
			request?.url?.let { uri ->
				//画面を閉じるスキームの場合
				if (uri.toString().contains(NAVIGATE_SCHEME_CLOSE)) {
					activity?.finish()
					return true
				}
				//新しいWebViewを開くスキームの場合
				if (uri.toString().contains(NAVIGATE_SCHEME_OPEN_NEW_WEBVIEW)) {
					try {
						// Opens the page named by the url query parameter in a new screen with its
						// action bar; a missing parameter opens nothing, an exception is only
						// logged, and the URL is consumed either way.
						uri.getQueryParameter(NEW_WEBVIEW_URL_KEY)
							?.let {
								startActivity(
									DalroRelWebViewActivity.createIntent(
										requireContext(),
										it,
										showsActionBar = true
									)
								)
							}
					} catch (e: Exception) {
						Log.w("", "Warning: failed SCHEME_NEWWINDOW ..")
					}
					return true
				}
				//ネイティブ画面へ遷移するスキームの場合
				if (uri.toString().contains(NAVIGATE_SCHEME_NATIVE_CONTENTS)) {
					// The page parameter picks a native target that maps to a bottom tab, for
					// example NATIVE_MY_PAGE to MY_PAGE; CLEAR_TOP returns to an existing tab
					// screen, and an unknown or missing target still consumes the URL.
					uri.getQueryParameter(NATIVE_TARGET_PAGE_KEY)?.let { tabName ->
						NativeTarget.fromLabel(tabName)?.let { navTarget ->
							val tab = when (navTarget) {
								NativeTarget.NATIVE_TOP -> BottomTabType.EXPLORE
								NativeTarget.NATIVE_MY_PAGE -> BottomTabType.MY_PAGE
							}
							BottomNavigationActivity.createLaunchIntent(
								requireContext(),
								tab,
								null,
								null
							).apply {
								addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							}.let {
								context?.startActivity(it)
							}
						}
					}
					return true
				}
			}
			// URLs with none of the three schemes go to the base client.
			return super.shouldOverrideUrlLoading(view, request)
		}

		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)
			if (!viewModel.isLoading) {
                viewModel.hideLoading()
			}
			// The toolbar is set again after each load when shown and titled.
			if (viewModel.swipeEnabled && viewModel.title.isNotEmpty()) {
				setupToolbar(binding?.toolbar, viewModel.title)
			}
		}

		override fun onReceivedError(
			view: WebView,
			errorCode: Int,
			description: String,
			failingUrl: String
		) {
            viewModel.showConnectionError()
		}
	}

	/**
	 * プッシュ通知権限の設定ダイアログを表示
	 */
	private fun showPushNotificationDialog() {
		val permissionType = PermissionDialogType.PUSH_NOTIFICATION_TT
		PermissionSettingsDialogFragment.newInstance(permissionType)
			.show(childFragmentManager, permissionType.toString())
	}

	companion object {

		/** ログ用タグ */
		val TAG: String = Logger.getTag(DalroRelWebViewFragment::class.java)

		private const val ARG_KEY_URL = "arg_key_url"
		private const val ARG_KEY_TITLE = "arg_key_title"
		private const val ARG_KEY_JAVASCRIPT_ENABLED = "arg_key_javascript_enabled"
		private const val ARG_KEY_SHOWS_ACTIONBAR = "arg_key_shows_actionbar"
		private const val ARG_KEY_IS_BOTTOM_NAVIGATION = "arg_key_is_bottom_navigation"

		private const val RESULT_KEY_OK = "result_key_ok"
		private const val PREF_KEY_IS_JOIN_TT_POC = "is.join.tt.poc"

		//画面を閉じるスキーム
		private const val NAVIGATE_SCHEME_CLOSE = "nissantt://close"

		// 新しくWebviewを開くスキーム
		private const val NAVIGATE_SCHEME_OPEN_NEW_WEBVIEW = "nissantt://newwebview"
		private const val NEW_WEBVIEW_URL_KEY = "url"

		//ネイティブのページに遷移スキーム
		private const val NAVIGATE_SCHEME_NATIVE_CONTENTS = "nissantt://nativecontents"
		private const val NATIVE_TARGET_PAGE_KEY = "page"

		private enum class PermissionType(val value: String) {
			PERMISSION_LOCATION("location"),
			PERMISSION_SENSOR("sensor"),
			PERMISSION_PUSH("push");

			companion object {
				/**
				 * Exact, case-sensitive match on value; anything else gives null.
				 */
				fun fromValue(value: String): PermissionType? {
					return PermissionType.values().firstOrNull { it.value == value }
				}
			}
		}

		/** 自クラスの [Class] オブジェクト */
		private val fragmentClass = DalroRelWebViewFragment::class.java

		/**
		 * インスタンスを生成します。
		 *
		 * @param url            読み込みを行う URL
		 * @param title          画面に表示するタイトル
		 * @param javaScriptFlag JavaScript を有効化する場合 `true`
		 * @return インスタンス
		 */
		fun newInstance(
			url: String?, title: String?,
			javaScriptFlag: Boolean = false,
			isAllowingGPS: Boolean = true,
			isBottomNavigation: Boolean = false
		): DalroRelWebViewFragment {
			val fragment = DalroRelWebViewFragment()
			val arguments = Bundle()
			arguments.putString(ARG_KEY_URL, url)
			arguments.putString(ARG_KEY_TITLE, title)
			arguments.putBoolean(ARG_KEY_JAVASCRIPT_ENABLED, javaScriptFlag)
			// isAllowingGPS is stored as the action bar flag and becomes swipeEnabled, which
			// decides in onViewCreated whether the toolbar is set up or hidden.
			arguments.putBoolean(ARG_KEY_SHOWS_ACTIONBAR, isAllowingGPS)
			arguments.putBoolean(ARG_KEY_IS_BOTTOM_NAVIGATION, isBottomNavigation)
			fragment.arguments = arguments
			return fragment
		}
	}
}
