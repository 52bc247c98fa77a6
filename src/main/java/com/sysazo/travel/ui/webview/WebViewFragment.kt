/*
 * Shows a page in a WebView, configured from fragment arguments that onCreate copies into
 * WebViewViewModel. onViewCreated sets up the toolbar and attaches the clients, then loadContent
 * chooses a POST, raw-HTML or GET load. The WebViewClient callbacks drive the view model's shared
 * loading indicator and apply its pageAction: CLOSE finishes the activity once a page finishes,
 * and RESUME_CLOSE finishes it on resume. Links prefixed "newwindow:" open in a new instance of
 * this fragment with the same title and settings.
 */
package com.sysazo.travel.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.headers.RequestHeaders
import com.sysazo.travel.ui.BaseFragment
import base.BaseWebViewClient
import com.sysazo.travel.R
import app.databinding.WebViewBinding as FragmentWebviewBinding
import com.sysazo.travel.ui.BaseActivity
import com.sysazo.travel.ui.widget.LoadingLayout
import app.common.autoCleared
import app.util.Logger

/**
 * HTMLを表示するFragment。
 */
class WebViewFragment : BaseFragment() {

    /**
     * Holds the configuration and the loading indicator that every callback below reads and
     * updates.
     */
    private val viewModel by viewModels<WebViewViewModel>()

    private var binding by autoCleared<FragmentWebviewBinding>()

    private val webViewClient: BaseWebViewClient = object : BaseWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the indicator only when no error is shown, so an error set by onReceivedError
            // stays visible after the failing page finishes.
            if (viewModel.loadingIndicator.status.get()?.isError != true) {
                viewModel.loadingIndicator.setStatus(LoadingLayout.LoadingState.Hidden)
            }

            // referrerUrlが未設定の場合は表示したURLを設定する
            if (viewModel.referrerUrl == null) {
                // For HTML instances referrerUrl already holds the HTML from the arguments, so
                // only URL instances record a page here, and only the first one finished.
                viewModel.updateReferrerUrl(url)
            }

            // CLOSE finishes the host activity after the first page finishes and returns before
            // any toolbar work.
            when (viewModel.pageAction) {
                PageAction.CLOSE -> {
                    activity?.finish()
                    return
                }
                else -> Unit
            }

            if (viewModel.showsActionBar) {
                // An empty title leaves the toolbar as onViewCreated set it.
                if (viewModel.title.length > 0)
                    setupToolbar(binding.toolbar, viewModel.title)
                if (isCloseDisabled()) {
                    // 閉じる操作を無効にする場合はアクションバーの戻るボタンを表示しない
                    baseActivity?.supportActionBar?.run {
                        setDisplayHomeAsUpEnabled(false)
                        setDisplayShowHomeEnabled(false)
                    }
                    // Falls back to the platform action bar only when the host has no support
                    // action bar.
                    if (baseActivity?.supportActionBar == null)
                        activity?.actionBar?.run {
                            setDisplayHomeAsUpEnabled(false)
                            setDisplayShowHomeEnabled(false)
                        }
                }
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Retry calls loadContent with isReload true, which reloads the current page instead
            // of repeating the first load.
            viewModel.loadingIndicator.showError(
                R.string.cmn_server_error_message,
                retryListener = {
                    loadContent(isReload = true)
                }
            )
        }

        override fun shouldOverrideUrlLoading(webView: WebView, urlString: String): Boolean {
            // Loading is shown for every navigation and hidden again when this WebView loads nothing.
            viewModel.loadingIndicator.showLoading(R.string.cmn_loading)
            // "newwindow:"で始まるURLは新しいWebViewFragmentで開く
            if (urlString.startsWith(WEB_PROTOCOL_TARGET)) {
                // Strips the prefix, so "newwindow:page.html" opens "page.html".
                val newUrl = urlString.substring(WEB_PROTOCOL_TARGET.length)
                val newWebFragment = newInstance(
                    url = newUrl, title = viewModel.title,
                    isJavaScriptEnabled = viewModel.javaScriptEnabled,
                    isDomStorageEnabled = viewModel.domStorageEnabled,
                    showsActionBar = viewModel.showsActionBar
                )
                // Added with no container and an empty tag; isBottomNavigation, postData and
                // customUserAgent take their defaults in the new instance.
                activity?.supportFragmentManager?.beginTransaction()?.
                add(newWebFragment, "")?.commit()
                // This WebView loads nothing for the prefixed URL, so the indicator shown above is
                // cleared here.
                viewModel.loadingIndicator.setStatus(LoadingLayout.LoadingState.Hidden)
                return true
            }
            // When the base client returns false the WebView loads the URL itself, and
            // onPageFinished hides the indicator instead.
            val handled = super.shouldOverrideUrlLoading(binding.webView, urlString)
            if (handled) viewModel.loadingIndicator.setStatus(LoadingLayout.LoadingState.Hidden)
            return handled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Missing boolean keys read as false, and the HTML data argument is stored as
            // referrerUrl, which loadContent later renders.
            viewModel.configure(
                url = bundle.getString(ARG_KEY_URL),
                title = bundle.getString(ARG_KEY_TITLE),
                javaScriptEnabled = bundle.getBoolean(ARG_KEY_JS_ENABLED),
                domStorageEnabled = bundle.getBoolean(ARG_KEY_DSTRG_ENABLED),
                showsActionBar = bundle.getBoolean(ARG_KEY_IS_SHOWS_ACTIONBAR),
                postData = bundle.getString(ARG_KEY_POST_DATA),
                referrerUrl = bundle.getString(ARG_KEY_HTML_DATA),
                customUserAgent = bundle.getString(ARG_KEY_CUSTOM_USER_AGENT),
            )
        }
        // The bottom navigation stays hidden unless the arguments turn it on.
        setShowsBottomNav(bundle?.getBoolean(ARG_KEY_IS_BOTTOM_NAVIGATION, false) ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed with the view, so a recreated view gets a new WebView and
        // onViewCreated loads it again.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        binding.webView.onResume()
        // Each resume sets the indicator to Hidden, clearing any loading or error state it held.
        viewModel.loadingIndicator.setStatus(LoadingLayout.LoadingState.Hidden)

        when (viewModel.pageAction) {
            // Finishes the host activity on any resume while pageAction is RESUME_CLOSE.
            PageAction.RESUME_CLOSE -> {
                activity?.finish()
            }
            else -> Unit
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.showsActionBar) {
            setupToolbar(binding.toolbar, viewModel.title)
        } else {
            binding.toolbar.visibility = View.GONE
        }

        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Reads the "url" entry that requestFocusNodeHref puts in the message data and, if
            // present, opens it with ACTION_VIEW; returning false tells the WebView no window was
            // created.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val message = view?.handler?.obtainMessage()
                view?.requestFocusNodeHref(message)
                message?.data?.getString("url")?.also {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    context?.startActivity(i)
                }
                return false
            }

            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // 通知ダイアログ
                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.cmn_ok) { _, _ -> result.confirm() }
                    .create()
                // 外をタッチした場合はjsResult.cancelが呼ばれるようにする
                dialog.setOnCancelListener { result.cancel() }
                dialog.show()
                // Returning true tells the WebView the dialog owns the JsResult, and OK or
                // cancelling the dialog completes it.
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                jsResult: JsResult?
            ): Boolean {
                // 確認ダイアログ
                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.cmn_ok) { _, _ ->
                        jsResult?.confirm()
                    }
                    .setNegativeButton(R.string.cmn_close) { _, _ ->
                        jsResult?.cancel()
                    }
                    .create()
                // 外をタッチしてもjsResult.cancelが呼ばれるようにする
                dialog.setOnCancelListener { jsResult?.cancel() }
                dialog.show()
                // OK confirms, while Close or cancelling the dialog cancels, so the script's
                // confirm gets an answer on every path.
                return true
            }

        }
        // First load, made after both clients are attached so its callbacks reach them.
        loadContent(isReload = false)
    }

    fun canGoBack(): Boolean {
        // Lets the host route Back through the WebView history before closing.
        return binding.webView.canGoBack()
    }

    fun goBack() {
        binding.webView.goBack()
    }

    /**
     * DO_NOT_CLOSE also hides the action bar Up button in onPageFinished.
     */
    fun isCloseDisabled() = viewModel.pageAction == PageAction.DO_NOT_CLOSE

    fun isBackCloseMode() = viewModel.pageAction == PageAction.BACK_CLOSE


    // region Function for Arguments

    companion object {

        /**
         * Never stores the HTML data key, so loadContent never takes the HTML branch for these
         * instances.
         */
        fun newInstance(
            url: String,
            title: String?,
            isJavaScriptEnabled: Boolean = false,
            isDomStorageEnabled: Boolean = false,
            showsActionBar: Boolean = true,
            isBottomNavigation: Boolean = false,
            postData: String? = null,
            customUserAgent: String? = null,
        ): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_KEY_URL, url)
                putString(ARG_KEY_TITLE, title)
                putBoolean(ARG_KEY_JS_ENABLED, isJavaScriptEnabled)
                putBoolean(ARG_KEY_DSTRG_ENABLED, isDomStorageEnabled)
                putBoolean(ARG_KEY_IS_SHOWS_ACTIONBAR, showsActionBar)
                putBoolean(ARG_KEY_IS_BOTTOM_NAVIGATION, isBottomNavigation)
                putString(ARG_KEY_POST_DATA, postData)
                putString(ARG_KEY_CUSTOM_USER_AGENT, customUserAgent)
            }
        }

        /**
         * htmlDataをWebViewに直接ロードする時用
         */
        fun newHtmlInstance(
            title: String?,
            isJavaScriptEnabled: Boolean = false,
            isDomStorageEnabled: Boolean = false,
            showsActionBar: Boolean = true,
            isBottomNavigation: Boolean = false,
            htmlData: String
        ): WebViewFragment = WebViewFragment().apply {
            // Stores no URL key, so the view model receives a null url and the HTML travels under
            // the HTML data key.
            arguments = bundleOf(
                ARG_KEY_TITLE to title,
                ARG_KEY_JS_ENABLED to isJavaScriptEnabled,
                ARG_KEY_DSTRG_ENABLED to isDomStorageEnabled,
                ARG_KEY_IS_SHOWS_ACTIONBAR to showsActionBar,
                ARG_KEY_IS_BOTTOM_NAVIGATION to isBottomNavigation,
                ARG_KEY_HTML_DATA to htmlData
            )
        }

        // For Arguments
        private const val ARG_KEY_URL = "arg_key_url"
        private const val ARG_KEY_TITLE = "arg_key_title"
        private const val ARG_KEY_JS_ENABLED = "arg_key_javascript_enabled"
        private const val ARG_KEY_DSTRG_ENABLED = "arg_key_dom_storage_enabled"
        private const val ARG_KEY_HTML_DATA = "arg_key_html_data"
        private const val ARG_KEY_IS_SHOWS_ACTIONBAR = "arg_key_shows_actionbar"
        private const val ARG_KEY_IS_BOTTOM_NAVIGATION = "arg_key_is_bottom_navigation"
        private const val ARG_KEY_POST_DATA = "arg_key_post_data"
        private const val ARG_KEY_CUSTOM_USER_AGENT = "arg_key_custom_user_agent"
        /**
         * Prefix that shouldOverrideUrlLoading strips to open a link in a new fragment.
         */
        private const val WEB_PROTOCOL_TARGET = "newwindow:"

        val TAG = Logger.getTag(WebViewFragment::class.java)
        private val fragmentClass: Class<*> = WebViewFragment::class.java
    }

    // endregion

    // region Function for Load

    @SuppressLint("SetJavaScriptEnabled")
    @Synchronized
    private fun loadContent(isReload: Boolean) {
        // Returns while a load is shown, so a repeated retry cannot start a second load; a resume
        // that sets the indicator to Hidden lifts this block.
        if (viewModel.loadingIndicator.status.get()?.isLoading == true) {
            return
        }
        viewModel.loadingIndicator.showLoading(R.string.cmn_loading)

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = viewModel.javaScriptEnabled
        webSettings.domStorageEnabled = viewModel.domStorageEnabled

        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // With multiple windows on, window requests reach onCreateWindow, while the setting above
        // stops scripts from opening them without a gesture.
        webSettings.setSupportMultipleWindows(true)

        // Prepended on the first load only, so a reload does not add it twice: "App" plus a
        // default of "Mozilla/5.0 ..." gives "App Mozilla/5.0 ...".
        viewModel.customUserAgent?.takeUnless { isReload }?.let { userAgent ->
            webSettings.userAgentString = userAgent + " " + webSettings.userAgentString
        }

        if (isReload) {
            binding.webView.reload()
        } else {
            // postData is sent as a POST body, encoded with Kotlin's default UTF-8.
            if (viewModel.postData != null) {
                viewModel.postData?.let {
                    binding.webView.postUrl(viewModel.url, it.toByteArray())
                }
            } else if (viewModel.referrerUrl != null && arguments?.containsKey(ARG_KEY_HTML_DATA) == true) {
                viewModel.referrerUrl?.let {
                    // A null base URL means the HTML gets no base address for resolving relative
                    // links.
                    binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
                }
            } else {
                // GET with the common request headers; nothing loads if the fragment has no
                // activity.
                activity?.let {
                    val headers = RequestHeaders.getCommonHeaders(it)
                    binding.webView.loadUrl(viewModel.url, headers)
                }
            }
        }
    }

    // endregion

}
