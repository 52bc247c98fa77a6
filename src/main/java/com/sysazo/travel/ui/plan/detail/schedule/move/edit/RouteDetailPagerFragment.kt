/*
 * Shows the route detail screen as a tab pager, where each tab holds one group of routes from the
 * view model, along with loading dialogs, error dialogs and snackbars. Which newInstance builds
 * the fragment decides which of the two viewModel.initialize overloads onCreate calls. After that,
 * view model LiveData drives the UI: a successful result builds the tabs, load and save states
 * show and dismiss the loading dialog, and a successful save pops the back stack. The paid-feature
 * page, launched on request, rebuilds the tabs when it returns OK. Page changes and the selected
 * route index both recompute coeditingFlagData.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.route.condition.HiltFragmentBaseB
import app.route.condition.RouteDetailPagerAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sysazo.travel.R
import com.sysazo.travel.data.local.ExternalRouteSearchParameters
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.contents.route.RouteSearchType
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import app.common.UiResult
import app.common.autoCleared
import app.databinding.RouteDetailPagerBinding as FragmentRouteDetailPagerBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import java.time.LocalDate

class RouteDetailPagerFragment : HiltFragmentBaseB(), AlertDialogFragment.AlertDialogListener {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * and can be observed from both onCreate and onViewCreated.
     */
    private val viewModel: RouteDetailPagerViewModel by viewModels()

    private var binding by autoCleared<FragmentRouteDetailPagerBinding>()

    /**
     * Kept so setupTabs can detach the previous mediator before it installs a new adapter; without
     * this, each rebuild would attach one more mediator to the same TabLayout.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * プレミアム機能アクティビティの起動
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK counts; a cancelled or null result leaves the button visible and the tabs
        // unchanged.
        if (it?.resultCode == Activity.RESULT_OK) {
            binding.firstButton.visibility = View.GONE
            setupTabs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // With no arguments, nothing is initialized and no onCreate observers are registered,
        // although onViewCreated still registers its own.
        val request = arguments ?: return
        // External search parameters win: the early return skips reading the plan arguments and
        // also skips the analytics log below.
        request.getParcelable<ExternalRouteSearchParameters>(ARG_KEY_ROUTE_SEARCH_PARAMS)?.let {
            viewModel.initialize(it)
            observeViewModel()
            return
        }
        // A missing plan id, date or move type code returns before initialize; a null
        // selectedMoveTypeCode given to newInstance stops here too.
        val planId = request.getString(ARG_KEY_PLAN_ID) ?: return
        // The safe cast also stops on a stored value that is not a LocalDate.
        val date = request.getSerializable(ARG_KEY_DATE) as? LocalDate ?: return
        // getInt and getBoolean fall back to 0 and false when a key is absent, so these values are
        // always set.
        val moveEventIndex = request.getInt(ARG_KEY_MOVE_EVENT_INDEX)
        val selectedMoveTypeCode = request.getString(ARG_KEY_SELECTED_MOVE_TYPE_CODE) ?: return
        val selectedRouteSearchType = request.getString(ARG_KEY_SELECTED_ROUTE_SEARCH_TYPE)
        val selectedRouteIndex = request.getInt(ARG_KEY_SELECTED_ROUTE_INDEX)
        val isNonEditable = request.getBoolean(ARG_KEY_IS_NON_EDITABLE)
        viewModel.initialize(planId, date, moveEventIndex, selectedMoveTypeCode, selectedRouteSearchType, selectedRouteIndex, isNonEditable)

        // Observers use the fragment as lifecycle owner, so they are registered once per fragment
        // instance, not once per view.
        observeViewModel()
        AnalyticsLogger.logEvent(context, R.string.fa_event_show_route_detail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRouteDetailPagerBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@RouteDetailPagerFragment.viewModel
            // Binding expressions follow the view lifecycle rather than the fragment lifecycle, so
            // they stop updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_route_detail))

        observeEvents()

        viewModel.selectedIndexData.observe(viewLifecycleOwner) {
            // Example: a pro account, not coediting, with index 0 gives false; with index 2 or a
            // null index it gives true.
            viewModel.coeditingFlagData.value = viewModel.accountSettings.isPro && !viewModel.isCoediting && (it == null || it != 0)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Recording the position lets setupTabs restore the same tab after a rebuild; the
                // flag rule matches the one above but uses the page position.
                viewModel.selectedTabIndex = position
                viewModel.coeditingFlagData.value = viewModel.accountSettings.isPro && !viewModel.isCoediting && position != 0
            }
        })
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, data: Bundle?) {
        // Only the loading-failed dialog opened by showErrorDialog closes the screen; other
        // request codes are ignored.
        if (requestCode == AlertType.LOADING_FAILED.ordinal) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {
    }

    private fun observeViewModel() {
        viewModel.messageLiveData.observe(this) {
            // Only non-null content from getContentIfNotHandled opens the error dialog.
            it.getContentIfNotHandled()?.let { updateResId -> showErrorDialog(updateResId) }
        }
        viewModel.closeEvent.observe(this) {
            // Every emission opens the move type sheet, whatever value it carries.
            showMoveTypeDialog()
        }
        viewModel.showMessage.observe(this) {
            it.getContentIfNotHandled()?.let { analytics -> AnalyticsLogger.logEvent(context, analytics) }
        }
        viewModel.showPaidFunction.observe(this) {
            // The launched page's result comes back through activityLauncher, which can rebuild
            // the tabs.
            if (it.getContentIfNotHandled() != null) {
                context?.let { context ->
                    activityLauncher.launch(PaidFunctionIntroActivity.createIntent(context, BillingPageType.SECOND_ROUTE))
                }
            }
        }
    }

    /**
     * PagerAdapterの設定
     */
    private fun setupTabs() {
        // A null move type code is passed on to the adapter unchanged.
        val move_type_code = viewModel.moveTypeCodeData.value as String?
        val condition = viewModel.currentSchedule?.config?.condition
        // An unset route index falls back to the first route.
        val selected_route_index = viewModel.selectedIndexData.value ?: 0
        // Detaching before replacing the adapter keeps the old mediator from acting on the new
        // pager contents.
        tabLayoutMediator?.detach()
        binding.viewPager.adapter =
            RouteDetailPagerAdapter(
                this,
                viewModel.planId,
                viewModel.routeItemGroups,
                move_type_code,
                condition,
                selected_route_index,
                viewModel.accountSettings.isPro,
                viewModel.isCoediting
            )
        // The mediator reads tab titles through bindTabTitle, so the adapter and routeItemGroups
        // must have the same length.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.also { it.attach() }
        // Passing false jumps to the page without a smooth scroll animation.
        binding.viewPager.setCurrentItem(viewModel.selectedTabIndex, false)
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // An empty group yields a null searchType, which is still handed to RouteSearchType.get.
        val route = viewModel.routeItemGroups[position].firstOrNull()
        tab.setText(getString(RouteSearchType.get(route?.searchType).titleId))
    }

    /**
     * 各種通信結果の受取処理
     */
    private fun observeEvents() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Idle is ignored here, Success builds the tabs, and Error only shows a snackbar, so
            // the pager stays empty after a failed first load.
            when (it) {
                is UiResult.Idle -> { }
                is UiResult.Success -> {
                    setupTabs()
                }
                is UiResult.Error -> {
                    Snackbar.make(binding.bottomLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        viewModel.scheduleLoadState.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                    // For loading and saving, Idle means work is in progress, so the dialog shows
                    // until Success or Error arrives.
                    showLoadingDialog(R.string.cmn_loading)
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.bottomLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        viewModel.scheduleSaveState.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                    showLoadingDialog(R.string.cmn_saving)
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // A finished save closes the screen the same way the loading-failed dialog
                    // does.
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.bottomLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * エラーダイアログの表示
     */
    private fun showErrorDialog(messageResId: Int) {
        // The LOADING_FAILED type is what onDialogButtonClicked checks before popping the back
        // stack.
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(messageResId)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, DIALOG_TAG_BACK)
    }

    /**
     * 通信中インジケータの表示
     */
    private fun showLoadingDialog(stringId: Int) {
        // The fixed tag lets dismissLoadingDialog find the dialog from the child fragment manager.
        LoadingDialogFragment.newInstance(getString(stringId)).show(childFragmentManager, DIALOG_TAG_LOADING)
    }

    /**
     * 通信中インジケータの削除
     */
    private fun dismissLoadingDialog() {
        (childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING) as? LoadingDialogFragment)?.dismiss()
    }

    /**
     * 交通手段変更ダイアログの表示
     */
    private fun showMoveTypeDialog() {
        // Pro accounts get a new default condition; other accounts get the schedule's saved
        // condition, which may be null.
        val condition = if (viewModel.accountSettings.isPro) {
            RouteSearchCondition()
        } else {
            viewModel.currentSchedule?.config?.condition
        }
        // The view model is the listener, so the choice made in the sheet goes straight to it.
        MoveTypeBottomSheetFragment(MoveTypeBottomSheetFragment.SheetType.ROUTE_DETAIL, condition, listener = viewModel)
            .show(childFragmentManager, DIALOG_TAG_SELECT_MOVE_TYPE)
    }

    companion object {
        /**
         * Only the newInstance functions write these keys and only onCreate reads them.
         */
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_MOVE_EVENT_INDEX = "arg_key_move_event_index"
        private const val ARG_KEY_SELECTED_MOVE_TYPE_CODE = "arg_key_selected_move_type_code"
        private const val ARG_KEY_SELECTED_ROUTE_SEARCH_TYPE = "arg_key_selected_route_search_type"
        private const val ARG_KEY_SELECTED_ROUTE_INDEX = "arg_key_selected_route_index"
        private const val ARG_KEY_IS_NON_EDITABLE = "arg_key_is_non_editable"
        private const val ARG_KEY_ROUTE_SEARCH_PARAMS = "arg_key_route_search_params"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"
        private const val DIALOG_TAG_BACK = "dialog_tag_back"
        private const val DIALOG_TAG_SELECT_MOVE_TYPE = "bottom_sheet_tag_select_move_type"

        /**
         * インスタンスの生成
         */
        fun newInstance(planId: String, date: LocalDate, moveEventIndex: Int, selectedMoveTypeCode: String?, selectedRouteSearchType: String?, selectedRouteIndex: Int, isNonEditable: Boolean): RouteDetailPagerFragment {
            // This builds the plan path: onCreate needs planId, date and a non-null move type code
            // from this bundle before it initializes anything.
            return RouteDetailPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    putSerializable(ARG_KEY_DATE, date)
                    putInt(ARG_KEY_MOVE_EVENT_INDEX, moveEventIndex)
                    putString(ARG_KEY_SELECTED_MOVE_TYPE_CODE, selectedMoveTypeCode)
                    putString(ARG_KEY_SELECTED_ROUTE_SEARCH_TYPE, selectedRouteSearchType)
                    putInt(ARG_KEY_SELECTED_ROUTE_INDEX, selectedRouteIndex)
                    putBoolean(ARG_KEY_IS_NON_EDITABLE, isNonEditable)
                }
            }
        }

        /**
         * A route/detail link's points and times, searched with no plan.
         */
        fun newInstance(params: ExternalRouteSearchParameters): RouteDetailPagerFragment {
            // Only the parameters are stored, so onCreate takes the external path and returns
            // before the plan keys are read.
            return RouteDetailPagerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_ROUTE_SEARCH_PARAMS, params)
                }
            }
        }
    }
}
