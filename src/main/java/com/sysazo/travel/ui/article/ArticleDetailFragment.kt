/*
 * Shows one article screen. onCreate copies the arguments packed by newInstance into the view
 * model and starts the load. onViewCreated sets up the collapsing app bar and ads, then registers
 * LiveData observers that turn view-model events into snackbars, dialogs, activity launches and
 * fragment replacements in R.id.main_container. The articleResult observer drives the layout: Idle
 * shows progress under the upper toolbar, Success builds the article views, and Error shows a
 * dialog whose button handler leaves the screen if no article was loaded. The favorite menu item
 * is rebuilt through invalidateOptionsMenu whenever the app bar crosses the collapsed state or a
 * save result arrives.
 */
package com.sysazo.travel.ui.article

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import app.article.ArticleFragmentBase
import app.common.AdPlacement
import app.common.AdViewFactory
import app.common.CheckPlanSnackbar
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LayoutState
import app.dialog.LayoutState.LayoutStatus
import app.headers.RequestHeaders
import app.valrozo.ValroZoDetailFragment
import app.addeventmenu.PlanDetailFragment
import app.favorite.list.MynaviHotelAdapter
import app.favorite.list.SpotSearchFragment
import app.spotdetail.SpotDetailFragment
import app.util.ScreenSize
import app.analytics.AnalyticsLogger
import base.BaseWebViewClient
import analytics.PageType
import analytics.SectionType
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.ArticleKeywordBinding as ChipArticleKeywordBinding
import app.databinding.ArticleDetailBinding as FragmentArticleBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import com.sysazo.travel.ui.webview.WebViewLauncher
import app.mapsearch.result.MapSearchResultFragment
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.abs

/**
 * Fragment for a single article. It also receives the button callbacks of the loading-failed
 * dialog and the collections chosen in the where-to-save dialog, since both dialogs are shown on
 * its childFragmentManager.
 */
@Suppress("DEPRECATION")
class ArticleDetailFragment : ArticleFragmentBase(), AlertDialogFragment.AlertDialogListener,
    SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback {

    companion object {

        /**
         * Packs every screen parameter into the arguments Bundle so the values survive recreation.
         * The keys must match the ones read back in onCreate. The date is stored as a
         * Serializable, and the page and section types are stored as their labels, which onCreate
         * turns back into enums with fromLabel. Only the id is required; omitted values fall back
         * to no plan, no date, false flags and OTHER for both transition types.
         */
        fun newInstance(
            id: String,
            planId: String? = null,
            date: LocalDate? = null,
            showBottomNav: Boolean = false,
            isTtRecommend2: Boolean = false,
            transitionFromPage: PageType = PageType.OTHER,
            transitionFromSection: SectionType = SectionType.OTHER
        ): ArticleDetailFragment {
            return ArticleDetailFragment().apply {
                arguments = Bundle().also {
                    it.putString("arg_key_article_id", id)
                    it.putString("arg_key_plan_id", planId)
                    it.putSerializable("arg_key_plan_date", date)
                    it.putBoolean("arg_key_show_bottom_nav", showBottomNav)
                    it.putBoolean("arg_key_tt_article", isTtRecommend2)
                    it.putString("arg_key_page_transition_from", transitionFromPage.label)
                    it.putString("arg_key_section_transition_from", transitionFromSection.label)
                }
            }
        }
    }

    /**
     * Builds the banner placed in actionComment; setupAdView uses it only for non-paid members.
     */
    @Inject
    lateinit var adCreator: AdViewFactory

    /**
     * Shows the snackbar whose callback adds the spot to a plan after AddToScheduleActivity
     * returns a plan id and date.
     */
    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel: ArticleDetailViewModel by viewModels()
    /**
     * Auto-cleared binding that is only valid between onCreateView and the destruction of the
     * view. Callbacks that can outlive the view must check for it before touching the binding.
     */
    private var binding by autoCleared<FragmentArticleBinding>()

    /**
     * Switches the nested layout between progress and normal content. It stays null until
     * onViewCreated, so its callers use safe calls.
     */
    private var pageHelper: LayoutState? = null

    /**
     * The view model is set up here, before any view exists, so the observers attached in
     * onViewCreated find the plan context and a load already in progress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Plan id and date travel with every screen opened from here, so a spot added later can be
        // placed into the same plan and day.
        viewModel.planId = arguments?.getString("arg_key_plan_id", null)
        viewModel.planDate = arguments?.getSerializable("arg_key_plan_date") as? LocalDate
        // The show-bottom-nav argument is stored as isAddSpotPendingFlag. The same flag then picks
        // the bottom navigation here and the extra bottom margin in onViewCreated. A missing
        // Bundle or key both give false.
        viewModel.isAddSpotPendingFlag = arguments?.getBoolean("arg_key_show_bottom_nav", false) ?: false
        // A missing Bundle passes a null article id, while a Bundle without the id key passes an
        // empty string.
        viewModel.openArticle(
            articleId = arguments?.getString("arg_key_article_id", ""),
            isTtArticle = arguments?.getBoolean("arg_key_tt_article", false) ?: false,
            transitionFromPage = PageType.fromLabel(arguments?.getString("arg_key_page_transition_from")),
            transitionFromSection = SectionType.fromLabel(arguments?.getString("arg_key_section_transition_from"))
        )
        setShowsBottomNav(viewModel.isAddSpotPendingFlag)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The favorite item only shows while isFullBodyFlag is true, meaning the app bar is fully
        // collapsed. Its icon is then filled when the article's saved flag is true and an outline
        // otherwise.
        inflater.inflate(R.menu.menu_article, menu)
        val menuItem = menu.findItem(R.id.favorite)
        menuItem.isVisible = viewModel.isFullBodyFlag
        if (menuItem.isVisible) {
            menuItem.setIcon(
                if (viewModel.article?.isSaved?.get() == true) R.drawable.ic_favorite_24dp
                else R.drawable.ic_favorite_border_24dp
            )
            // The favorite item mirrors the enabled state of the scrollUp view.
            menuItem.isEnabled = binding.scrollUp.isEnabled
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Data binding inflation with attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false)
        // Binding expressions follow LiveData, but only for the lifetime of the view, not the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.getRoot()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Toggling only asks the view model. The icon changes later, when the articleIdState
            // or articleState observer invalidates the menu.
            R.id.favorite -> {
                viewModel.toggleFavorite()
                true
            }
            // The map and share items log an analytics event carrying the article title, which may
            // be null if the article is not loaded yet.
            R.id.map -> {
                viewModel.openSpotMap()
                AnalyticsLogger.logEvent(
                    context,
                    R.string.fa_event_tap_article_spot_map_button,
                    R.string.fa_key_article_name,
                    viewModel.article?.title
                )
                true
            }
            R.id.share -> {
                viewModel.shareArticle()
                AnalyticsLogger.logEvent(
                    context,
                    R.string.fa_event_share_article,
                    R.string.fa_key_article_name,
                    viewModel.article?.title
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The upper toolbar starts hidden. The articleResult observer shows it while loading and
        // hides it again once loading succeeds or fails.
        binding.upperToolbar.apply {
            setBackgroundResource(R.color.default_toolbar_color)
            isVisible = false
        }
        setupToolbar(binding.toolbar, null)

        // The title is transparent while the bar is expanded, so it only appears in the collapsed
        // toolbar.
        context?.let {
            binding.collapsingToolbar.run {
                setExpandedTitleColor(ContextCompat.getColor(it, android.R.color.transparent))
                setCollapsedTitleTextColor(ContextCompat.getColor(it, R.color.keshizumi))
            }
        }

        // verticalOffset runs from 0 (fully expanded) down to minus totalScrollRange. With a range
        // of 300, an offset of -300 gives collapsed true and an offset of -120 gives false. The
        // menu is only invalidated when the state flips, not on every scroll frame, because
        // onCreateOptionsMenu reads isFullBodyFlag to show the favorite item.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsed = abs(verticalOffset) - appBarLayout.totalScrollRange == 0
            if (viewModel.isFullBodyFlag != collapsed) {
                viewModel.isFullBodyFlag = collapsed
                activity?.invalidateOptionsMenu()
            }
        })

        // The contents get at least one screen of height minus the action bar, so a short article
        // still fills the page. For example, 1920 px minus 168 px gives 1752 px.
        val actionbarHeight = resources.getDimensionPixelSize(R.dimen.actionbar_height)
        val screenHeight = ScreenSize(requireContext()).getScreenHeight() - actionbarHeight
        binding.contentsLayout.minimumHeight = screenHeight
        pageHelper = LayoutState(view, binding.nestedLayout)

        // With the flag set, the root's bottom margin grows by one action bar height so the
        // content ends above the bottom navigation. The existing left, top and right margins are
        // kept.
        if (viewModel.isAddSpotPendingFlag) {
            binding.root.layoutParams =
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin + actionbarHeight)
                }
        }

        // Saved states are refreshed each time the view is created, and the menu is rebuilt so the
        // favorite icon matches them.
        viewModel.refreshSavedStates()
        activity?.invalidateOptionsMenu()

        observeSaveState()
        observeUiEvents()
        observeSpotData()
        observeArticleData()
        observeContentLists()

        // Vote submissions only surface when they fail. Idle and Success are silent.
        viewModel.voteSubmitState.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> Unit
                is UiResult.Success -> Unit
                is UiResult.Error -> {
                    Snackbar.make(binding.root, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        setupAdView()
    }

    /**
     * A failed-loading dialog only closes the screen while no article is loaded. With an empty
     * back stack the whole activity finishes; otherwise this fragment's entry is popped. If an
     * article is already shown, the button just dismisses the dialog.
     */
    override fun onDialogButtonClicked(dialogId: Int, button: Int, attachment: Bundle?) {
        when (dialogId) {
            AlertType.LOADING_FAILED.ordinal -> {
                if (viewModel.article == null) {
                    if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
                        activity?.finish()
                    } else {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }
    }

    override fun onDialogCancelled(dialogId: Int, attachment: Bundle?) {
        // Nop
    }

    /**
     * Only non-paid members get an ad. The container is made visible at once, and the load
     * callback later hides it if no ad arrives. For paid members no ad view is added and the
     * container stays gone.
     */
    private fun setupAdView() {
        val showAds = viewModel.getMembershipStatus().isNonPaid
        if (showAds) {
            val adView = adCreator.createAdView(AdPlacement.ARTICLE_DETAIL) { isAdLoaded ->
                binding.actionComment.visibility = if (isAdLoaded) View.VISIBLE else View.GONE
            }
            binding.actionComment.addView(adView)
        }
        binding.actionComment.visibility = if (showAds) View.VISIBLE else View.GONE
    }

    /**
     * Links tapped inside the article body go to handleLinkClick instead of straight to a browser.
     */
    private fun createContentAdapter() = ArticleContentAdapter(
        viewModel.contentList,
        viewModel,
        urlClickListener = { view, uri -> handleLinkClick(view, uri) }
    )

    /**
     * Without both a non-empty plan id and a date, only a plain confirmation is shown. Otherwise
     * the injected snackbar is shown with a callback that adds the spot to that plan on that date.
     */
    private fun showAddedToPlanMessage(planId: String?, date: LocalDate?) {
        if (planId.isNullOrEmpty() || date == null) {
            Snackbar.make(binding.root, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        } else {
            snackBarCreator.show(binding.root) {
                viewModel.addSpotToPlan(planId, date)
            }
        }
    }

    /**
     * Only links whose full string passes WebViewLauncher.isAllowedAuthority and whose path has an
     * "area" segment can open in-app screens, and the last path segment is the code. The checks go
     * in order: "spot", then "guide", then "model-plan". So a path with segments area, x, spot,
     * abc opens spot detail for "abc". Any other case, including an empty last segment, falls
     * through to an ACTION_VIEW intent for the raw URI.
     */
    private fun handleLinkClick(view: TextView, uri: Uri) {
        val segments = uri.pathSegments
        val path = uri.toString()
        if (WebViewLauncher.isAllowedAuthority(path) && segments.contains("area")) {
            val code = uri.lastPathSegment
            if (!code.isNullOrEmpty()) {
                val fragment = when {
                    segments.contains("spot") -> {
                        SpotDetailFragment.createWithArguments(
                            type = SpotDataType.SPOT,
                            code = code,
                            planId = viewModel.planId,
                            date = viewModel.planDate,
                            isTtSpot = viewModel.isTtRecommend2
                        )
                    }
                    // A guide link opens another instance of this fragment, carrying the current
                    // plan id and date.
                    segments.contains("guide") -> {
                        newInstance(
                            id = code,
                            planId = viewModel.planId,
                            date = viewModel.planDate
                        )
                    }
                    segments.contains("model-plan") -> {
                        ValroZoDetailFragment.newInstance(
                            valroZoId = code,
                            planId = viewModel.planId,
                            showBottomNav = false
                        )
                    }
                    else -> null
                }
                // In-app targets replace main_container on the back stack, so back returns to this
                // article. The analytics event gets the code, and the early return keeps the
                // external intent from also firing.
                if (fragment != null) {
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.replace(R.id.main_container, fragment)
                        ?.addToBackStack(null)
                        ?.commit()
                    viewModel.logArticleEvent(code)
                    return
                }
            }
        }
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Returns silently when detached. The chooser is only started if some activity can take the
     * plain-text send intent, so nothing happens on a device without one.
     */
    private fun shareText(text: String) {
        val packageManager = activity?.packageManager ?: return
        val shareIntent = Intent(Intent.ACTION_SEND).also {
            it.putExtra(Intent.EXTRA_TEXT, text)
            it.type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, getString(R.string.cmn_share))
        shareIntent.resolveActivity(packageManager)?.run {
            startActivity(chooser)
        }
    }

    /**
     * The dialog id is AlertType.LOADING_FAILED; onDialogButtonClicked matches on its ordinal.
     */
    private fun showLoadingFailedDialog(messageId: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)?.let {
            it.setMessageResId(messageId)
            it.setNegativeButtonResId(R.string.cmn_ok)
            it.show(childFragmentManager, "loading_failed_dialog")
        }
    }

    /**
     * Opens the plan-selection dialog for the spot, as a child of this fragment.
     */
    private fun showSpotDetail(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData).show(childFragmentManager, "dialog_select_plan")
    }

    /**
     * The dialog reports the chosen collections back through onSaveConfirmed.
     */
    private fun showSaveSpotDialog(spotData: SpotData) {
        SelectWhereToSaveDialogFragment.newInstance(spotData).show(childFragmentManager, "dialog_where_to_save")
    }

    /**
     * Forwards the collection changes and the storage flag to the view model unchanged.
     */
    override fun onSaveConfirmed(
        spot: SpotData,
        addedCollections: List<Collection>?,
        removedCollections: List<Collection>?,
        updateStorage: Boolean
    ) {
        viewModel.updateSpotCollections(spot, addedCollections, removedCollections, updateStorage)
    }

    /**
     * The subtitle and the web view are hidden together, so a header never shows without its page.
     */
    private fun hideArticleWebViews() {
        binding.subtitle.isGone = true
        binding.text.isGone = true
    }

    /**
     * The web page is only used when the article's common area code has at least five characters;
     * a missing code counts as empty and hides both views. JavaScript is turned on only on that
     * path.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val commonCode = viewModel.article?.commonArea?.code.orEmpty()
        if (commonCode.length < 5) {
            hideArticleWebViews()
        } else {
            binding.text.settings.javaScriptEnabled = true
            binding.text.webViewClient = object : BaseWebViewClient() {
                override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(webView, request, error)
                    // view here is the fragment's view, not the WebView. An error that arrives
                    // after the view is destroyed is ignored, because the auto-cleared binding can
                    // no longer be touched. Only main-frame failures hide the page; failing
                    // sub-resources leave it shown.
                    if (request?.isForMainFrame == true && view != null) {
                        hideArticleWebViews()
                    }
                }

                override fun onReceivedHttpError(
                    webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(webView, request, errorResponse)
                    if (request?.isForMainFrame == true && view != null) {
                        hideArticleWebViews()
                    }
                }

                // Every navigation inside the web view is logged and handed to an external
                // activity. Returning true keeps the WebView on its first page.
                override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                    viewModel.logFlightCalendarCost(request?.url?.toString())
                    context?.startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                    return true
                }
            }
            (viewModel.commonAreaName ?: return).let { url ->
                binding.text.loadUrl(url, RequestHeaders.getCommonHeaders(context ?: return))
            }
        }
    }

    /**
     * Each chip is inflated with no parent and then added to tagGroup. It binds its own keyword
     * and the shared view model, which handles taps.
     */
    private fun addKeywordChips() {
        viewModel.buildKeywordChips().forEach { keywordChip ->
            val chipBinding = DataBindingUtil.inflate<ChipArticleKeywordBinding>(
                LayoutInflater.from(context), R.layout.chip_article_keyword, null, false
            )
            chipBinding.setKeywordChip(keywordChip)
            chipBinding.setViewModel(viewModel)
            binding.tagGroup.addView(chipBinding.root)
        }
    }

    /**
     * Called on every Success of articleResult, and does nothing until the article exists.
     */
    private fun setupArticleView() {
        val article = viewModel.article ?: return
        binding.setViewModel(viewModel)
        // The title is URL-decoded first, then parsed as HTML. For example,
        // "Tokyo%20%26amp%3B%20Kyoto" becomes "Tokyo &amp; Kyoto" and then "Tokyo & Kyoto".
        binding.collapsingToolbar.title = HtmlCompat.fromHtml(
            Uri.decode(article.title),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // The season header opens a season spot search. An article without a season makes the
        // click do nothing.
        binding.setClickHandler(View.OnClickListener {
            val season = article.season ?: return@OnClickListener
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.main_container, SpotSearchFragment.newInstanceForSeason(season))
                ?.addToBackStack(null)
                ?.commit()
        })
        // The spot button opens a category search using the title, address code and category code
        // from the tapped item.
        binding.setArticleListener(ArticleViewBinder.ArticleSpotButtonListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    /* containerViewId = */ R.id.main_container,
                    /* fragment = */ SpotSearchFragment.newInstanceByCategory(it.title, it.addressCode, it.categoryCode)
                )
                ?.addToBackStack(null)
                ?.commit()
        })

        binding.comment.adapter = createContentAdapter()

        // The related-spot list under the article is only set for non-native articles. A missing
        // relation gives an empty list.
        if (!viewModel.isNativeArticle) {
            val relation = viewModel.article?.relation
            val spots = relation?.spots ?: emptyList()
            binding.underSpot.adapter = RelatedSpotAdapter(
                spots, false, viewModel, viewModel
            )
        }

        addKeywordChips()
        setupWebView()

        // The view event is logged each time setupArticleView runs, that is, on each successful
        // load result.
        AnalyticsLogger.logEvent(context, R.string.fa_event_view_article, R.string.fa_key_article_name, article.title)
    }

    /**
     * Each observer below takes a one-shot event through content and does nothing when it is null,
     * then opens the matching screen, intent or snackbar.
     */
    private fun observeArticleData() {
        // 記事処理イベント系
        viewModel.messageId.observe(viewLifecycleOwner) {
            it.content?.let { messageId ->
                Snackbar.make(binding.root, messageId, Snackbar.LENGTH_SHORT).show()
            }
        }
        viewModel.shareUrl.observe(viewLifecycleOwner) { uiEvent ->
            val url = uiEvent.content ?: return@observe
            shareText(url)
        }
        viewModel.openArticleId.observe(viewLifecycleOwner) { uiEvent ->
            val articleId = uiEvent.content ?: return@observe
            openArticleFragment(articleId)
        }
        viewModel.spotCode.observe(viewLifecycleOwner) { uiEvent ->
            val spotCode = uiEvent.content ?: return@observe
            openSpotSearchResult(spotCode)
        }
        viewModel.affiliateUrl.observe(viewLifecycleOwner) { uiEvent ->
            val url = uiEvent.content ?: return@observe
            openUri(url)
        }
        viewModel.relatedSpots.observe(viewLifecycleOwner) { uiEvent ->
            val spotList = uiEvent.content ?: return@observe
            // Related spots and recommended spots share one list/map screen. The boolean tells it
            // which kind it is showing.
            showSpotList(spotList, false)
        }
        viewModel.spots.observe(viewLifecycleOwner) { uiEvent ->
            val spotList = uiEvent.content ?: return@observe
            showSpotList(spotList, true)
        }
        viewModel.readMoreTitle.observe(viewLifecycleOwner) { uiEvent ->
            val articleId = uiEvent.content ?: return@observe
            openOutsourceArticle(articleId)
        }
        viewModel.mynaviHotelUrl.observe(viewLifecycleOwner) { uiEvent ->
            val url = uiEvent.content ?: return@observe
            openWebPage(url)
        }
        // The event holds a plan id and date pair; openPlanDetail either opens or reuses the plan
        // screen.
        viewModel.planAdded.observe(viewLifecycleOwner) { uiEvent ->
            val (planId, date) = uiEvent.content ?: return@observe
            openPlanDetail(planId, date)
        }
        viewModel.keywordSearch.observe(viewLifecycleOwner) { uiEvent ->
            val (inputKeyword, title) = uiEvent.content ?: return@observe
            openSearchResults(inputKeyword, title)
        }
        // The null check reads content, but the intent is built from peekContent. A detached
        // fragment skips the launch.
        viewModel.articleBillingState.observe(viewLifecycleOwner) { uiEvent ->
            uiEvent.content ?: return@observe
            startActivity(PaidFunctionIntroActivity.createIntent(context ?: return@observe, uiEvent.peekContent()))
        }
    }

    /**
     * The spot remove event opens AddToSchedule for the spot, and the spot add event only opens
     * the login screen.
     */
    private fun observeSpotData() {
        viewModel.spotDetailState().observe(viewLifecycleOwner) { uiEvent ->
            val spotData = uiEvent.content ?: return@observe
            showSpotDetail(spotData)
        }
        viewModel.spotRemoveState().observe(viewLifecycleOwner) { uiEvent ->
            val spotData = uiEvent.content ?: return@observe
            openAddToSchedule(spotData)
        }
        viewModel.spotAddState().observe(viewLifecycleOwner) { uiEvent ->
            @Suppress("UNUSED_VARIABLE")
            val spotData = uiEvent.content ?: return@observe
            openLoginTop()
        }
    }

    /**
     * Idle shows progress under the upper toolbar, with an empty title. Success and Error both
     * return to the normal layout and the collapsing toolbar; Success then builds the article and
     * Error shows the loading-failed dialog.
     */
    private fun observeContentLists() {
        viewModel.articleResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    pageHelper?.setStatus(LayoutStatus.PROGRESS)
                    binding.upperToolbar.isVisible = true
                    setupToolbar(binding.upperToolbar, "")
                }
                is UiResult.Success -> {
                    pageHelper?.setStatus(LayoutStatus.NORMAL)
                    binding.upperToolbar.isGone = true
                    setupToolbar(binding.toolbar, null)
                    setupArticleView()
                }
                is UiResult.Error -> {
                    pageHelper?.setStatus(LayoutStatus.NORMAL)
                    binding.upperToolbar.isGone = true
                    setupToolbar(binding.toolbar, null)
                    showLoadingFailedDialog(result.messageId)
                }
            }
        }
        // A null or empty list hides both the horizontal list and its header. Otherwise a new
        // adapter is filled and both are shown.
        viewModel.relatedArticles.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.related.isGone = true
                binding.title.isGone = true
            } else {
                binding.related.adapter = HorizontalArticleAdapter(viewModel).apply { replaceArticles(it) }
                binding.related.isVisible = true
                binding.title.isVisible = true
            }
        }
        // Nearby hotels follow the same rule as related articles, using the spot list and the
        // relatedTitle header.
        viewModel.nearbyHotels.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.spot.isGone = true
                binding.relatedTitle.isGone = true
            } else {
                binding.spot.adapter = MynaviHotelAdapter(viewModel).apply { setHotels(it) }
                binding.spot.isVisible = true
                binding.relatedTitle.isVisible = true
            }
        }
    }

    /**
     * articleIdState and articleState are handled the same way. On Success the saved status is
     * updated only when the result's id differs from viewModel.articleId, the menu is rebuilt for
     * the favorite icon, and the result's message is shown. Error shows its message, and Idle does
     * nothing.
     */
    private fun observeSaveState() {
        viewModel.articleIdState.observe(viewLifecycleOwner) { result ->
            val messageId = when (result) {
                is UiResult.Success -> {
                    if (viewModel.articleId != result.data.id) {
                        viewModel.updateSavedStatus(result.data)
                    }
                    activity?.invalidateOptionsMenu()
                    result.data.messageId
                }
                is UiResult.Error -> result.messageId
                else -> return@observe
            }
            Snackbar.make(binding.root, messageId, -1).show()
        }
        viewModel.articleState.observe(viewLifecycleOwner) { result ->
            val messageId = when (result) {
                is UiResult.Success -> {
                    if (viewModel.articleId != result.data.id) {
                        viewModel.updateSavedStatus(result.data)
                    }
                    activity?.invalidateOptionsMenu()
                    result.data.messageId
                }
                is UiResult.Error -> result.messageId
                else -> return@observe
            }
            Snackbar.make(binding.root, messageId, -1).show()
        }
        // A load event that asks for login and an explicit login-required event both open the
        // login screen.
        viewModel.articleLoadState.observe(viewLifecycleOwner) { uiEvent ->
            uiEvent.content ?: return@observe
            openLoginTop()
        }
        viewModel.loginRequiredState.observe(viewLifecycleOwner) { uiEvent ->
            uiEvent.content ?: return@observe
            openLoginTop()
        }
    }

    /**
     * Spot add and spot list events open the login screen; their payloads are only checked for
     * null.
     */
    private fun observeUiEvents() {
        viewModel.spotAddState().observe(viewLifecycleOwner) { uiEvent ->
            @Suppress("UNUSED_VARIABLE")
            val result = uiEvent.content ?: return@observe
            openLoginTop()
        }
        viewModel.spotListState.observe(viewLifecycleOwner) { uiEvent ->
            @Suppress("UNUSED_VARIABLE")
            val isSuccessful = uiEvent.content ?: return@observe
            openLoginTop()
        }
        viewModel.spotCollectionsState.observe(viewLifecycleOwner) { uiEvent ->
            val spotData = uiEvent.content ?: return@observe
            showSaveSpotDialog(spotData)
        }
        // With a destination title, the message format is filled with it; otherwise the format
        // resource is shown as is.
        viewModel.spotFavoriteState.observe(viewLifecycleOwner) { uiEvent ->
            val message = uiEvent.content ?: return@observe
            (if (message.destinationTitle != null) {
                Snackbar.make(
                    binding.root,
                    getString(message.messageFormat, message.destinationTitle),
                    Snackbar.LENGTH_SHORT
                )
            } else {
                Snackbar.make(binding.root, message.messageFormat, Snackbar.LENGTH_SHORT)
            }).show()
        }
        // After a spot is added to a plan, saved states are reloaded so the markers update.
        viewModel.spotPlanState.observe(viewLifecycleOwner) { uiEvent ->
            uiEvent.content ?: return@observe
            viewModel.refreshSavedStates()
        }
        // As with the article billing event, the null check uses content and the intent uses
        // peekContent.
        viewModel.spotBillingState.observe(viewLifecycleOwner) { event ->
            event.content ?: return@observe
            startActivity(PaidFunctionIntroActivity.createIntent(context ?: return@observe, event.peekContent()))
        }
    }

    private fun openLoginTop() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * The map search opens with articles first. The keyword is the search word and the event's
     * title becomes the area code.
     */
    private fun openSearchResults(inputKeyword: String, title: String) {
        val fragment = MapSearchResultFragment.newInstance(
            showsArticleFirst = true,
            word = inputKeyword,
            areaCode = title
        )
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * If a plan detail fragment tagged "fragment_tag_plan_detail" already exists, no new one is
     * added. Instead the date is sent as a fragment result under REQUEST_KEY_SELECT_DATE and the
     * back stack is popped by that tag. Otherwise a new plan detail screen replaces main_container
     * under the tag.
     */
    private fun openPlanDetail(planId: String, date: LocalDate?) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        if (fragmentManager.findFragmentByTag("fragment_tag_plan_detail") == null) {
            fragmentManager.beginTransaction()
                .replace(
                    R.id.main_container, PlanDetailFragment.newInstance(planId, date), "fragment_tag_plan_detail"
                )
                .addToBackStack(null)
                .commit()
        } else {
            fragmentManager.setFragmentResult(
                "REQUEST_KEY_SELECT_DATE",
                bundleOf("REQUEST_KEY_SELECT_DATE" to date)
            )
            fragmentManager.popBackStack("fragment_tag_plan_detail", 1)
        }
    }

    /**
     * The event's value is passed as the url, and the id is the current article's id. If
     * viewModel.articleId is null, the method returns before committing and skips the analytics
     * event.
     */
    private fun openOutsourceArticle(articleId: String) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main_container,
                OutsourceArticleFragment.newInstance(
                    id = viewModel.articleId ?: return,
                    url = articleId,
                    planId = viewModel.planId,
                    planDate = viewModel.planDate
                )
            )
            ?.addToBackStack(null)
            ?.commit()
        AnalyticsLogger.logEvent(
            context,
            R.string.fa_event_tap_outsource_article_more_read,
            R.string.fa_key_article_name,
            viewModel.article?.title
        )
    }

    /**
     * The new article screen inherits only the plan id and date; its bottom-nav and recommendation
     * flags fall back to false.
     */
    private fun openArticleFragment(articleId: String) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main_container,
                newInstance(
                    id = articleId,
                    planId = viewModel.planId,
                    date = viewModel.planDate
                )
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Despite the method name, it opens spot detail for the code. An empty code does nothing.
     */
    private fun openSpotSearchResult(spotCode: String) {
        if (spotCode.isNotEmpty()) {
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.main_container,
                    SpotDetailFragment.createWithArguments(
                        type = SpotDataType.SPOT,
                        code = spotCode,
                        planId = viewModel.planId,
                        date = viewModel.planDate,
                        isTtSpot = viewModel.isTtRecommend2
                    )
                )
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * An empty URL is ignored; any other value is parsed and opened with an external ACTION_VIEW
     * intent.
     */
    private fun openUri(affiliateUrl: String) {
        if (affiliateUrl.isNotEmpty()) {
            val uri = Uri.parse(affiliateUrl)
            context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Opens through WebViewLauncher; nothing happens once the fragment is detached.
     */
    private fun openWebPage(affiliateUrl: String) {
        WebViewLauncher.open(context ?: return, affiliateUrl)
    }

    /**
     * When this article came from the recommendation flow, every spot in the passed list is marked
     * in place before the list/map screen opens. The caller's objects are changed, not copies.
     */
    private fun showSpotList(list: List<SpotData>, isRecommendedSpot: Boolean) {
        if (viewModel.isTtRecommend2) list.forEach { it.isTtRecommend = true }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main_container,
                RelatedSpotListMapFragment.newInstance(
                    list,
                    isRecommendedSpot,
                    viewModel.planId,
                    viewModel.planDate
                )
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Both the activity and the context are needed; if either is gone, no screen opens. The result
     * comes back through onActivityResult.
     */
    private fun openAddToSchedule(spotData: SpotData) {
        val activity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            activity,
            AddToScheduleActivity.newAddSpotIntent(context, spotData, viewModel.planId, viewModel.planDate)
        )
    }

    /**
     * Only request codes 100 and 110 with RESULT_OK are handled. The plan id and date extras are
     * optional; if either is missing, showAddedToPlanMessage falls back to the plain confirmation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode != 100 && requestCode != 110 -> return
            resultCode != Activity.RESULT_OK -> return
            else -> {
                val planId = data?.getStringExtra("bundle_key_plan_id")
                val planDate = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
                showAddedToPlanMessage(planId, planDate)
            }
        }
    }
}
