/*
 * Shows a plan as tabs, one per day, over a pager whose page 0 is the plan's top page and whose
 * page n + 1 is day n. onCreate reads the arguments from newInstance once and hands them to the
 * view model. Each planDetail success rebuilds the day list and the tabs. The tab and page
 * listeners keep the selected tab and the current page in step, and updateSelectedSpot loads the
 * schedule of the day shown. Sharing loops through the view model: a publish or confirm event
 * shows a dialog, and its positive button calls requestShare(true).
 */
package app.addeventmenu

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.databinding.PlanDetailFragmentBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.sysazo.travel.R
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.plan.album.PlanAlbumFragment
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import java.time.LocalDate

/**
 * The plan detail screen, opened on one plan and, when given, one of its days.
 */
class PlanDetailFragment : HiltPlanDetailFragment(), AlertDialogFragment.AlertDialogListener {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_DATE = "arg_key_plan_date"
        private const val ARG_KEY_IS_VIEW_ONLY = "arg_key_is_view_only"
        private const val ARG_KEY_SHOULD_LOG_PV_ON_INIT = "arg_key_should_log_pv_on_init"
        private const val ARG_KEY_IS_INVITED = "arg_key_is_invited"

        /**
         * JvmOverloads gives Java callers overloads that drop trailing defaults, so a Java call
         * with only planId leaves the date unset and all three flags false.
         */
        @JvmOverloads
        fun newInstance(
            planId: String,
            date: LocalDate? = null,
            isViewOnly: Boolean = false,
            shouldLogPvOnInit: Boolean = false,
            isInvited: Boolean = false
        ): PlanDetailFragment {
            return PlanDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    // The key is left out for a null date, so the safe cast in onCreate yields
                    // null and startDate stays null.
                    date?.let { putSerializable(ARG_KEY_PLAN_DATE, it) }
                    putBoolean(ARG_KEY_IS_VIEW_ONLY, isViewOnly)
                    putBoolean(ARG_KEY_SHOULD_LOG_PV_ON_INIT, shouldLogPvOnInit)
                    putBoolean(ARG_KEY_IS_INVITED, isInvited)
                }
            }
        }
    }

    private val viewModel: PlanDetailViewModel by viewModels()

    private var binding: PlanDetailFragmentBinding by autoCleared()

    private var days: List<LocalDate> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        viewModel.startDate = args.getSerializable(ARG_KEY_PLAN_DATE) as? LocalDate
        // A missing plan id becomes an empty string through orEmpty, and the third argument is
        // true unless the plan was opened as invited.
        viewModel.initialize(
            args.getString(ARG_KEY_PLAN_ID).orEmpty(),
            args.getBoolean(ARG_KEY_IS_VIEW_ONLY),
            !args.getBoolean(ARG_KEY_IS_INVITED)
        )
        // A screen above that opens this plan on a day hands the day back as it returns here.
        setFragmentResultListener("REQUEST_KEY_SELECT_DATE") { _, result ->
            (result.getSerializable("REQUEST_KEY_SELECT_DATE") as? LocalDate)?.let { viewModel.startDate = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlanDetailFragmentBinding.inflate(inflater, container, false)
        // With the view's lifecycle owner, the binding stops observing when the view is destroyed,
        // even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.planDetail.observe(viewLifecycleOwner) { result ->
            val plan = (result as? UiResult.Success)?.data ?: return@observe
            setupToolbar(binding.toolbar, plan.title)
            // Without a start date the old tabs stay; without an end date the plan counts as one
            // day.
            val from = plan.fromDate ?: return@observe
            val to = plan.toDate ?: from
            // Lists the dates from from to to, both ends included: day 10 to day 12 gives three
            // dates. A to earlier than from gives an empty list and no tabs.
            days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.toList()
            // The adapter is created once per view, so later results rebuild the tabs but the
            // adapter keeps the first plan it was given.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = PlanDayPagerAdapter(
                    childFragmentManager, viewModel.planId, plan, requireArguments().getBoolean(ARG_KEY_IS_VIEW_ONLY)
                )
            }
            // Clearing first keeps repeated results from stacking up tabs.
            binding.tabLayout.removeAllTabs()
            // With no startDate, from is used, which is index 0. A startDate outside the plan
            // gives -1, which coerceAtLeast turns into 0, so the first tab is chosen.
            val selected = days.indexOf(viewModel.startDate ?: from).coerceAtLeast(0)
            days.forEachIndexed { index, day ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(day.toString()), index == selected)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A position past the last day gives null from getOrNull, so no day loads, but the
                // pager still moves.
                days.getOrNull(tab.position)?.let { updateSelectedSpot(it) }
                // The pager's first page is the plan's top page, so day n is page n + 1.
                binding.viewPager.currentItem = tab.position + 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Page 0 asks for getTabAt(-1), which TabLayout answers with null, so showing the top
            // page leaves the tabs alone. The isSelected test avoids selecting a tab that is
            // already chosen.
            override fun onPageSelected(position: Int) {
                // A swipe to a day's page selects that day's tab.
                binding.tabLayout.getTabAt(position - 1)?.takeIf { !it.isSelected }?.select()
            }
        })
        // Tied to viewLifecycleOwner, the provider is removed with the view, so a recreated view
        // does not add a second share item.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_plan_detail, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Any other item returns false, so other menu handlers can take it.
                if (menuItem.itemId != R.id.share) return false
                viewModel.requestShare()
                return true
            }
        }, viewLifecycleOwner)
        observeShare()
    }

    private fun observeShare() {
        // Both request streams lead to the same publish confirmation dialog.
        viewModel.publishRequest.observe(viewLifecycleOwner, ::onPublishRequest)
        viewModel.confirmRequest.observe(viewLifecycleOwner, ::onPublishRequest)
        viewModel.titleMissing.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            AlertDialogFragment.newInstance(AlertType.PLAN_SIGN_IN_MESSAGE, true, null)
                .setMessage(getString(R.string.tutorial_plan_sign_in_message))
                .setPositiveButtonResId(R.string.cmn_close)
                .show(childFragmentManager, "dialog_tag_plan_sign_in_message")
        }
        viewModel.shareText.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Success -> shareText(result.data)
                is UiResult.Error -> showMessage(result.messageId)
                else -> {}
            }
        }
        viewModel.shareErrorMessageId.observe(viewLifecycleOwner) { event ->
            showMessage(event.getContentIfNotHandled() ?: return@observe)
        }
        viewModel.messageResId.observe(viewLifecycleOwner) { event ->
            showMessage(event.getContentIfNotHandled() ?: return@observe)
        }
        viewModel.billingPage.observe(viewLifecycleOwner) { event ->
            val page = event.getContentIfNotHandled() ?: return@observe
            startActivity(PaidFunctionIntroActivity.createIntent(requireContext(), page))
        }
        viewModel.albumOpen.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // The album replaces what is in main_container on the activity's manager, and the back
            // stack entry returns here on back.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, PlanAlbumFragment.newInstance(viewModel.planId))
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    private fun onPublishRequest(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        AlertDialogFragment.newInstance(AlertType.PUBLISH_PLAN, true, null)
            .setMessage(getString(R.string.plan_publish_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "tag_confirm_publish_dialog")
    }

    private fun shareText(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        // When no app accepts a text/plain send, resolveActivity gives null and nothing is shown.
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.shared_plan_title)))
        }
    }

    private fun showMessage(messageId: Int) {
        Snackbar.make(binding.coordinatorLayout, messageId, Snackbar.LENGTH_SHORT).show()
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, bundle: Bundle?) {
        // Only the positive button of the publish dialog acts; requestShare(true) is the second
        // request, made after the dialog.
        if (requestCode == AlertType.PUBLISH_PLAN.ordinal && which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.requestShare(true)
        }
    }

    /**
     * Cancelling does nothing, so the share stops at the dialog.
     */
    override fun onDialogCancelled(requestCode: Int, bundle: Bundle?) {
    }

    /**
     * Shows the spots and route of the given day when its tab is the one shown; the pages beside
     * it load their days too. That day is the one the add flows use.
     */
    fun updateSelectedSpot(date: LocalDate) {
        // Returns unless date is the selected tab's day. With no tab selected the position is -1,
        // getOrNull gives null and nothing loads.
        if (date != days.getOrNull(binding.tabLayout.selectedTabPosition)) return
        viewModel.startDate = date
        viewModel.loadSchedule()
    }
}
