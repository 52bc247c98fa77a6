/*
 * Shows an external article page in a WebView and turns the ViewModel's state and one-shot events
 * into UI actions. newInstance writes the arguments, and onCreate copies them into the ViewModel,
 * starts the article load by id, and subscribes to events. Those events show snackbars, open the
 * login or paid-feature screens, push a spot map, share text or move the WebView back and forward.
 * onCreateView binds the layout to the ViewModel, and onViewCreated sets up the WebView, loads the
 * stored URL and switches the progress/normal view state. Menu taps call into the ViewModel, and
 * the results come back through these observers.
 */
package com.sysazo.travel.ui.article

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.OutsourceArticleBinding as FragmentOutsourceArticleBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity

import app.analytics.AnalyticsLogger
import app.article.ArticleSubFragmentBase
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState

import java.time.LocalDate

class OutsourceArticleFragment : ArticleSubFragmentBase() {

    private val viewModel by viewModels<OutsourceArticleViewModel>()

    /**
     * Assigned in onCreateView; reading it earlier, or outside the view's lifetime, is not
     * supported.
     */
    private var binding: FragmentOutsourceArticleBinding by autoCleared()

    /**
     * Created in onViewCreated, so it is null before then; every use goes through ?. for that
     * reason.
     */
    private var webViewHelper: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones newInstance writes; a missing key or missing arguments
        // leaves the value null.
        viewModel.sourceName = arguments?.getString("arg_key_article_url", null)
        viewModel.subtitle = arguments?.getString("arg_key_plan_id", null)
        viewModel.publishDate = arguments?.getSerializable("arg_key_plan_date") as? LocalDate
        // Missing arguments give null here, while arguments without the id key give "".
        viewModel.loadArticleById(arguments?.getString("arg_key_article_id", ""))
        // The elvis is needed because getBoolean is not reached when arguments is null.
        viewModel.isFavorite = arguments?.getBoolean("arg_key_tt_article", false) ?: false

        showsBottomNav = false

        // articleIdState and articleState are handled the same way. On success,
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the favorite icon picks up
        // the new saved flag.
        viewModel.articleIdState.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Success -> {
                    Snackbar.make(binding.contentLayout, uiResult.data.messageId, Snackbar.LENGTH_SHORT).show()
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> Snackbar.make(binding.contentLayout, uiResult.messageId, Snackbar.LENGTH_SHORT).show()
                is UiResult.Idle -> Unit
            }
        }

        viewModel.articleState.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Success -> {
                    Snackbar.make(binding.contentLayout, uiResult.data.messageId, Snackbar.LENGTH_SHORT).show()
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> Snackbar.make(binding.contentLayout, uiResult.messageId, Snackbar.LENGTH_SHORT).show()
                is UiResult.Idle -> Unit
            }
        }

        // getContentIfNotHandled hands out the value only once, so a re-delivered event does not
        // start the login screen a second time.
        viewModel.articleLoadState.observe(this) { eventContent ->
            eventContent.getContentIfNotHandled() ?: return@observe
            startLoginActivity()
        }

        viewModel.articleSaveState.observe(this) { eventContent ->
            eventContent.getContentIfNotHandled() ?: return@observe
            startLoginActivity()
        }

        viewModel.articleBillingState.observe(this) { eventContent ->
            eventContent.getContentIfNotHandled() ?: return@observe
            // The content was just consumed, so peekContent reads it again to build the intent;
            // with no context attached, nothing is started.
            startActivity(PaidFunctionIntroActivity.createIntent(context ?: return@observe, eventContent.peekContent()))
        }

        viewModel.spotListLiveData.observe(this) { eventContent ->
            val spotList = eventContent.getContentIfNotHandled() ?: return@observe
            showSpotList(spotList)
        }

        // The Snackbar appears only for an unhandled message id; an already handled event just
        // reads the layout and does nothing.
        viewModel.spotCountLiveData.observe(this) { eventContent ->
            val contentLayout = binding.contentLayout
            eventContent.getContentIfNotHandled()?.let { messageId ->
                Snackbar.make(contentLayout, messageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.titleLiveData.observe(this) { eventContent ->
            val url = eventContent.getContentIfNotHandled() ?: return@observe
            shareText(url)
        }

        viewModel.reloadEventLiveData.observe(this) { eventContent ->
            eventContent.getContentIfNotHandled() ?: return@observe
            binding.webView.goBack()
        }

        viewModel.retryEventLiveData.observe(this) { eventContent ->
            eventContent.getContentIfNotHandled() ?: return@observe
            binding.webView.goForward()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_outsource_article, menu)

        val menuActivityFavorite = menu.findItem(R.id.favorite)
        // With no article loaded yet this falls back to false, so the outlined icon is shown until
        // a reload of the menu after a save.
        val isSaved = viewModel.article?.isSaved?.get() ?: false
        menuActivityFavorite.setIcon(if (isSaved) R.drawable.ic_favorite_24dp else R.drawable.ic_favorite_border_24dp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_outsource_article, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favorite -> {
                viewModel.toggleFavorite()
                return true
            }
            R.id.map -> {
                viewModel.updateSpotList()
                // The title can be null here when the article has not loaded.
                AnalyticsLogger.logEvent(context, R.string.fa_event_tap_article_spot_map_button, R.string.fa_key_article_name, viewModel.article?.title)
                return true
            }
            R.id.share -> {
                viewModel.updateTitle()
                AnalyticsLogger.logEvent(context, R.string.fa_event_share_article, R.string.fa_key_article_name, viewModel.article?.title)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Needed because JavaScript is turned on for the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewHelper = ErrorView(view, binding.webView)

        binding.webView.webViewClient = object : WebViewClient() {

            // Keeps the progress state from being set again for redirects within one page load
            private var isLoading = false

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                isLoading = false
                // The WebView's history flags are pushed after each finished page: canGoBack into
                // loadingState and canGoForward into refreshingState.
                viewModel.loadingState.value = view.canGoBack()
                viewModel.refreshingState.value = view.canGoForward()
                // isLoading was reset above, so the next navigation shows progress again.
                webViewHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A second onPageStarted before the page finishes, for example from a redirect,
                // returns here and leaves the status unchanged.
                if (isLoading) return
                isLoading = true
                webViewHelper?.setStatus(LayoutState.LayoutStatus.PROGRESS)
            }
        }
        with(binding.webView.settings) {
            this.javaScriptEnabled = true
            // Together with useWideViewPort, the page is zoomed out to fit the screen width
            // instead of opening at 100% scale.
            this.loadWithOverviewMode = true
            this.useWideViewPort = true
        }
        // When no URL argument was given, the WebView loads nothing.
        viewModel.sourceName?.run {
            binding.webView.loadUrl(this)
        }

        // Observed with viewLifecycleOwner because the handler touches views that exist only while
        // the view does.
        viewModel.articleStateLiveData.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    webViewHelper?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                    setupToolbar(binding.toolbar, "")
                }
                is UiResult.Success -> {
                    webViewHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    // The title is first URI-decoded and then parsed as HTML, e.g. "%26amp%3B"
                    // becomes "&amp;" and then "&".
                    setupToolbar(binding.toolbar, Html.fromHtml(Uri.decode(viewModel.article?.title)))
                }
                is UiResult.Error -> {
                    webViewHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    setupToolbar(binding.toolbar, null)
                    // The toolbar title is cleared before the failure dialog is shown.
                    showLoadingFailedDialog(uiResult.messageId)
                }
            }
        }
    }

    private fun shareText(shareText: String) {
        val packageManager = activity?.packageManager ?: return
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        // The chooser is started only if some activity accepts ACTION_SEND with text/plain;
        // otherwise the share tap does nothing.
        val chooserIntent = Intent.createChooser(sharingIntent, getString(R.string.cmn_share))
        if (sharingIntent.resolveActivity(packageManager) != null) {
            startActivity(chooserIntent)
        }
    }

    private fun showLoadingFailedDialog(@StringRes messageId: Int) {
        val alertType = AlertType.LOADING_FAILED
        // newInstance may return null, in which case no dialog is shown.
        AlertDialogFragment.newInstance(alertType, true, null)?.apply {
            setMessageResId(messageId)
            setNegativeButtonResId(R.string.cmn_ok)
            // The alert type's ordinal is used as the request code, so the target fragment can
            // tell which dialog returned a result.
            setTargetFragment(this@OutsourceArticleFragment, alertType.ordinal)
            this@OutsourceArticleFragment.activity?.supportFragmentManager?.let { manager ->
                show(manager, "loading_failed_dialog")
            }
        }
    }

    private fun startLoginActivity() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    private fun showSpotList(spotList: List<SpotData>) {
        // isFavorite comes from the arg_key_tt_article flag; when it is set, every spot is marked
        // before the list is handed on.
        if (viewModel.isFavorite) {
            spotList.forEach { it.isTtRecommend = true }
        }
        // Uses replace plus addToBackStack, so Back returns from the map to this article.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, RelatedSpotListMapFragment.newInstance(spotList, true, viewModel.subtitle, viewModel.publishDate))
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {

        /**
         * A null planId or planDate is stored as null and read back as null in onCreate.
         */
        fun newInstance(id: String, url: String, planId: String? = null, planDate: LocalDate? = null, isTtArticle: Boolean = false): OutsourceArticleFragment {
            val fragment = OutsourceArticleFragment()
            val bundle = Bundle()
            bundle.putString("arg_key_article_id", id)
            bundle.putString("arg_key_article_url", url)
            bundle.putString("arg_key_plan_id", planId)
            bundle.putSerializable("arg_key_plan_date", planDate)
            bundle.putBoolean("arg_key_tt_article", isTtArticle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
