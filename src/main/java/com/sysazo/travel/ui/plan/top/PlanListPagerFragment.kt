/*
 * Hosts the plan list screen: a two-kind tab pager (plans and collections) under a toolbar, with
 * an optional ad and a review prompt. Launch arguments written by the companion factories are read
 * in onCreate and handed to the view model's handleSearchRequest. Once the view exists, the view
 * model's one-shot events are observed and routed to fragment transactions on main_container, the
 * login screen, the browser, a snackbar or the user name dialog. A successful login comes back
 * through loginLauncher, which re-selects the remembered collection or plan. setupTabs rebuilds
 * the pager both at view creation and after a reload.
 */
package com.sysazo.travel.ui.plan.top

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import telraro.HiltPlanListContentFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.sysazo.travel.R
import com.sysazo.travel.constants.UserNameDialogSource
import com.sysazo.travel.data.local.ExternalRouteSearchParameters
import com.sysazo.travel.data.pref.config.PrefElsaNexConfig
import app.databinding.PlanListPagerBinding as FragmentPlanListPagerBinding
import com.sysazo.travel.intent.service.LoadMyPlansService
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment
import app.common.AdPlacement
import app.common.AdViewFactory
import app.common.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import app.addeventmenu.PlanDetailFragment
import app.settings.SettingsUserNameDialogFragment
import app.util.BrowserLauncher
import app.util.ElsaNexChecker

@AndroidEntryPoint
class PlanListPagerFragment : HiltPlanListContentFragment(), SettingsUserNameDialogFragment.Listener {

    /**
     * Scoped to this fragment; its collectionId and planId are read by the login launcher, tab
     * choice, plan detail and name dialog.
     */
    private val viewModel by viewModels<PlanListPagerViewModel>()

    private var binding: FragmentPlanListPagerBinding by autoCleared()

    /**
     * Kept so setupTabs can detach the previous mediator before attaching a new one to the same
     * pager; null until the first setupTabs call.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    internal lateinit var adCreator: AdViewFactory

    @Inject
    internal lateinit var elsaNexUtils: ElsaNexChecker

    // ログインアクティビティのランチャー
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK acts. A collection id wins over a plan id when both are set, and nothing
        // is selected when both are null or empty.
        if (it?.resultCode == Activity.RESULT_OK) {
            val collectionId = viewModel.collectionId
            val planId = viewModel.planId
            if (!collectionId.isNullOrEmpty()) {
                viewModel.selectCollection(collectionId)
            } else if (!planId.isNullOrEmpty()) {
                viewModel.selectPlan(planId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCreated(false)

        // The plain let calls run even on null receivers, so handleSearchRequest is called on
        // every onCreate. With no arguments it gets null ids, a null date and isInvited false.
        arguments?.getString(KEY_PLAN_ID).let { planId ->
            arguments?.getSerializable(KEY_PLAN_DATE).let { date ->
                arguments?.getBoolean(KEY_PLAN_IS_INVITED).let { isInvited ->
                    arguments?.getString(KEY_PLAN_COLLECTION_ID).let { collectionId ->
                        val params: ExternalRouteSearchParameters? = arguments?.getParcelable(
                            KEY_PLAN_ROUTE_SEARCH_PARAMS
                        )
                        // A missing date or a non-LocalDate value becomes null through the safe
                        // cast, and a null Boolean becomes false through the == true check.
                        viewModel.handleSearchRequest(
                            planId,
                            date as? LocalDate,
                            isInvited == true,
                            collectionId,
                            params
                        )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items from this menu are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_plan_top, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_list_pager, container, false)
        // Set so the layout's binding expressions can call into this fragment and the view model.
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.bottom_tab_title_plan))
        // Observers are registered before the tabs are built, and only against the view lifecycle.
        viewModelObservers()

        // The explicit flag from newCollectionTabInstance wins. Otherwise a non-empty collectionId
        // in the view model selects the collection tab. For example, a fragment from
        // newInstance(collectionId = "c1") has no flag, so the choice falls to the view model's
        // collectionId.
        val tabType = when (arguments?.getBoolean(KEY_PLAN_SHOWS_COLLECTION_TAB) == true) {
            true -> PlanListPagerAdapter.TabType.COLLECTION
            else -> when (viewModel.collectionId.isNullOrEmpty()) {
                true -> PlanListPagerAdapter.TabType.PLAN
                else -> PlanListPagerAdapter.TabType.COLLECTION
            }
        }
        // The enum ordinal is used as a tab position, so this relies on TabType's declaration
        // order matching the pager's page order.
        setupTabs(tabType.ordinal)

        // A host that is not a BottomNavigationActivity yields null here, which is not true, so
        // the review prompt is still considered.
        if ((activity as? BottomNavigationActivity)?.openingDialogShown != true) {
            // レビュー要請ダイアログ表示
            showElsaNexIfNeeded()
        }

        // 広告を表示
        setupAdView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help ->
                viewModel.onHelpClicked()
            R.id.menu_reload ->
                viewModel.requestClose()
            else ->
                return super.onOptionsItemSelected(item)
        }
        // Handled items report true; unknown items fall through to super.
        return true
    }

    /**
     * Listener callback for the user name dialog, which this fragment opens in showUserNameDialog;
     * a saved name leads to retrying the join.
     */
    override fun onSaved() {
        viewModel.retryJoin()
    }

    private fun viewModelObservers() {
        // Each observer returns early on null content, so only events carrying content trigger
        // work.
        viewModel.close.observe(viewLifecycleOwner) { event ->
            event.content ?: return@observe
            reloadPlans()
        }

        viewModel.loginRequired.observe(viewLifecycleOwner) { event ->
            event.content ?: return@observe
            context?.let { context ->
                val hasCollectionId = !viewModel.collectionId.isNullOrEmpty()
                val hasPlanId = !viewModel.planId.isNullOrEmpty()
                val intent = LoginTopActivity.createIntent(context, hasCollectionId, hasPlanId)
                loginLauncher.launch(intent)
            }
        }

        viewModel.helpUrl.observe(viewLifecycleOwner) { event ->
            val helpUrl = event.content ?: return@observe
            BrowserLauncher.openUri(requireContext(), Uri.parse(helpUrl))

            // Logged after the browser is launched, tagged with the plan list as the source
            // screen.
            AnalyticsLogger.logEvent(context, R.string.fa_event_help,
                R.string.fa_key_from_screen, getString(R.string.fa_value_from_screen_plan_list))
        }

        viewModel.dateSelected.observe(viewLifecycleOwner) { event ->
            val pair = event.content ?: return@observe
            // The pair carries the plan id first and an optional date second.
            showPlanDetail(pair.first, pair.second)
        }

        viewModel.externalRouteSearch.observe(viewLifecycleOwner) { event ->
            val params = event.content ?: return@observe
            showRouteDetail(params)
        }

        viewModel.message.observe(viewLifecycleOwner) { event ->
            val message = event.content ?: return@observe
            // The message content is used as a collection id.
            showCollectionDetail(message)
        }

        viewModel.owned.observe(viewLifecycleOwner) { event ->
            event.content ?: return@observe
            showUserNameDialog()
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            val messageId = event.content ?: return@observe
            // The event content is a string resource id, not text.
            val snackbar = Snackbar.make(binding.snackBarParent, messageId, Snackbar.LENGTH_SHORT)
            // CoordinatorLayout配下ではアクションバーの高さ分の下マージンを設定する
            val params = snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams
            // Lifts the snackbar by the action bar height. If the parent is not a
            // CoordinatorLayout the cast yields null and the default placement stays.
            params?.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.actionbar_height))
            // Reassigning the params is what makes the new margin take effect.
            params?.let { snackbar.view.layoutParams = it }
            snackbar.show()
        }
    }

    /**
     * タブを設定する
     */
    private fun setupTabs(tabIndex: Int) {
        // A new adapter is created on each call, so pages are recreated. This is how a reload
        // refreshes their content.
        val adapter = PlanListPagerAdapter(this)

        val viewPager = binding.pager
        // The old mediator is detached before the adapter is replaced, so it no longer drives the
        // tab layout.
        tabLayoutMediator?.detach()
        viewPager.adapter = adapter

        val tabs = binding.tabLayout
        tabLayoutMediator = TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.text = getString(adapter.getTitleRes(position))
        }.also { it.attach() }

        // getTabAt returns null for an out-of-range index, and then no tab is explicitly selected.
        tabs.getTabAt(tabIndex)?.select()
    }

    /**
     * プランを再読み込み
     */
    private fun reloadPlans() {
        // The service is skipped when the fragment is detached, but the tabs are still rebuilt.
        context?.let { context ->
            // プランの取得サービスを起動
            context.startService(Intent(context, LoadMyPlansService::class.java))
        }

        // フラグメントを再設定
        val tabIndex = binding.tabLayout.selectedTabPosition
        setupTabs(tabIndex)

        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_plan_list_reload)
    }

    /**
     * コレクション詳細へ遷移
     */
    private fun showCollectionDetail(collectionId: String) {
        val fragment = CollectionDetailFragment.newInstance(collectionId)
        // Each transition replaces main_container and goes on the back stack, so back returns
        // here. With no activity the whole chain is skipped.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                fragment,
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * プラン詳細へ遷移
     */
    private fun showPlanDetail(planId: String, planDate: LocalDate?) {
        val fragment = PlanDetailFragment.newInstance(
            planId,
            planDate,
            shouldLogPvOnInit = true,
            isInvited = !viewModel.planId.isNullOrEmpty())
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * リンクの地点と時刻でルート詳細へ遷移
     */
    private fun showRouteDetail(params: ExternalRouteSearchParameters) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, RouteDetailPagerFragment.newInstance(params))
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * ユーザー名設定ダイアログを表示
     */
    private fun showUserNameDialog() {
        // Only a null planId selects COLLECTION_JOIN; an empty string still counts as a plan join,
        // unlike the isNullOrEmpty checks elsewhere.
        val source =
            if (viewModel.planId != null)
                UserNameDialogSource.PLAN_JOIN // プラン参加時
            else
                UserNameDialogSource.COLLECTION_JOIN // コレクション参加時

        // Shown on the child manager under a fixed tag.
        SettingsUserNameDialogFragment.newInstance(
            type = source
        ).show(childFragmentManager, SETTINGS_USER_NAME_DIALOG_TAG)
    }

    private fun showElsaNexIfNeeded() {
        // The last prompt date is recorded only after the dialog is shown. A missing activity
        // returns before both steps, and a missing context skips only the recording.
        val showReview = elsaNexUtils.shouldPromptReview()
        if (showReview) {
            val activity = activity ?: return
            elsaNexUtils.showReviewDialog(
                activity.supportFragmentManager
            )

            val context = context ?: return
            PrefElsaNexConfig.setLastElsaNexDate(context)
        }
    }

    private fun setupAdView() {
        // Only non-paid users get an ad; the callback later hides or shows the container as the ad
        // reports visibility.
        val enabledAd = viewModel.user.isNonPaid
        if (enabledAd) {
            val ad = adCreator.createAdView(AdPlacement.PLAN_LIST) { visible ->
                binding.planListAdContainerView.setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
            binding.planListAdContainerView.addView(ad)
        }
        // Runs after addView, so for non-paid users the container starts visible until the ad
        // callback says otherwise.
        binding.planListAdContainerView.setVisibility(if (enabledAd) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * These keys are shared by the factories below and by the readers in onCreate and
         * onViewCreated.
         */
        private const val KEY_PLAN_ID = "arg_key_external_plan_id"
        private const val KEY_PLAN_DATE = "arg_key_external_plan_date"
        private const val KEY_PLAN_IS_INVITED = "arg_key_external_plan_is_invited"
        private const val KEY_PLAN_COLLECTION_ID = "arg_key_external_collection_id"
        private const val KEY_PLAN_ROUTE_SEARCH_PARAMS = "arg_key_external_route_search_params"
        private const val KEY_PLAN_SHOWS_COLLECTION_TAB = "arg_key_shows_collection_tab"
        private const val SETTINGS_USER_NAME_DIALOG_TAG = "tag_settings_user_name_dialog"

        /**
         * Only non-null values are written, while isInvited is always written. For example,
         * newInstance(planId = "p1") yields a bundle with the plan id and isInvited false.
         */
        fun newInstance(
            planId: String? = null,
            planDate: LocalDate? = null,
            isInvited: Boolean = false,
            collectionId: String? = null,
            routeSearchParams: ExternalRouteSearchParameters? = null
        ): PlanListPagerFragment {
            return PlanListPagerFragment().apply {
                arguments = Bundle().apply {
                    planId?.let {
                        putString(KEY_PLAN_ID, it)
                    }
                    planDate?.let {
                        putSerializable(KEY_PLAN_DATE, it)
                    }
                    putBoolean(KEY_PLAN_IS_INVITED, isInvited)
                    collectionId?.let {
                        putString(KEY_PLAN_COLLECTION_ID, it)
                    }
                    routeSearchParams?.let {
                        putParcelable(KEY_PLAN_ROUTE_SEARCH_PARAMS, it)
                    }
                }
            }
        }

        /**
         * The bundle holds only the tab flag, so onCreate passes null ids and isInvited false to
         * handleSearchRequest.
         */
        fun newCollectionTabInstance(showsCollectionTab: Boolean): PlanListPagerFragment {
            return PlanListPagerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_PLAN_SHOWS_COLLECTION_TAB, showsCollectionTab)
                }
            }
        }
    }
}
