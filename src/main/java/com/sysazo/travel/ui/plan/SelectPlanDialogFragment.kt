/*
 * Shows a dialog where the user picks one of their saved plans for a spot, a model plan or a date
 * range, or starts making a new plan instead. The companion factories put the source object and
 * flags into the arguments, and onCreate copies them into the view model and subscribes to its
 * one-shot events. onCreateDialog builds one of two layouts: a plan list fed by the view model's
 * plans result, or a no-plan message with a create button. The view model's planEvent notifies the
 * parent fragment. Its message event carries a date and opens the schedule-adding screen. Every
 * outgoing path dismisses the dialog first.
 */
package com.sysazo.travel.ui.plan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.UiResult
import app.common.autoCleared
import app.databinding.DialogSelectPlanBinding
import app.dialog.ErrorView
import app.dialog.LayoutState
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.plan.create.CreatePlanActivity
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import java.time.LocalDate

class SelectPlanDialogFragment : PlanComponentBase() {

    /**
     * Scoped to this fragment by viewModels(), so the copied arguments and the loaded plans
     * outlive a configuration change.
     */
    private val viewModel: SelectPlanViewModel by viewModels()
    /**
     * Assigned only in the saved-plan branch of onCreateDialog; the no-plan branch never reads or
     * writes it.
     */
    private var binding by autoCleared<DialogSelectPlanBinding>()

    /**
     * 選択プラン変更リスナー
     */
    interface PlanSelectionListener {
        /**
         * プラン選択時のコールバック
         * @param planDetail 選択されたプラン
         */
        fun onPlanDetailSelected(planDetail: PlanDetail)
    }

    /**
     * Runs before onCreateDialog, so the view model fields are already set when the dialog's
     * buttons and layout are chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // No factory sets both spot and model plan. The date-range factory sets neither, and
            // the null pair is how later methods recognise that case.
            selectedSpot = arguments?.getParcelable(ARG_KEY_SPOT_DATA) as? SpotData
            valroZo = arguments?.getParcelable(ARG_KEY_MODEL_PLAN) as? ValroZo
            // A missing key reads as false. The spot and model-plan factories store true, and the
            // date-range factory stores false.
            isPlanAvailable = arguments?.getBoolean(ARG_KEY_SHOWS_CREATE_PLAN_BUTTON) == true
            // Only the date-range factory supplies dates. Otherwise both stay null and are passed
            // to the adapter as they are.
            startDate = arguments?.getSerializable(ARG_KEY_START_DATE) as? LocalDate
            endDate = arguments?.getSerializable(ARG_KEY_END_DATE) as? LocalDate
        }
        // A null content still reaches addToSchedule, which dismisses the dialog and then returns
        // without launching anything.
        viewModel.message.observe(this) {
            addToSchedule(it.getContentIfNotHandled())
        }
        // A null content returns early, so the dialog stays open in that case.
        viewModel.planEvent.observe(this) { event ->
            val plan = event.getContentIfNotHandled() ?: return@observe
            notifyPlanSelected(plan)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.spot_detail_select_trip)
        builder.setNegativeButton(R.string.cmn_cancel, null)
        // Decides between the selectable plan list and a message-only dialog with a create button.
        if (viewModel.hasSavedPlan()) {
            // 新しいプランボタン
            if (viewModel.isPlanAvailable) {
                // Offered only for spot or model-plan entry. When hasEnoughPlans is true, the
                // paid-feature intro opens instead of plan creation.
                builder.setNeutralButton(R.string.create_new_plan) { _, _ ->
                    if (viewModel.hasEnoughPlans) {
                        // 有料機能の紹介画面を表示
                        startActivity(
                            PaidFunctionIntroActivity.createIntent(
                                context ?: return@setNeutralButton,
                                BillingPageType.PLAN_CREATE
                            )
                        )
                    } else {
                        openCreatePlan()
                    }
                }
            }
            // Inflated here because the AlertDialog needs the view before create() is called.
            binding = DialogSelectPlanBinding.inflate(LayoutInflater.from(activity))
            // 読込
            val loadingLayoutSwitcher = ErrorView(binding.root, binding.recyclerView).apply {
                // The retry button shows progress first. The reload result then comes back through
                // the plans observer below.
                setRetryButton(R.string.common_reload) {
                    switchLayout(LayoutState.PROGRESS)
                    viewModel.loadPlans()
                }
            }
            // プラン一覧のオブザーバの設定
            viewModel.plans.observe(this) { result ->
                when (result) {
                    is UiResult.Idle -> loadingLayoutSwitcher.switchLayout(LayoutState.PROGRESS)
                    is UiResult.Success -> {
                        loadingLayoutSwitcher.switchLayout(LayoutState.NORMAL)
                        // Each Success builds a fresh adapter that replaces any earlier one. The
                        // adapter gets the view model so that its selections can raise the view
                        // model's events.
                        val adapter = PlanDetailAdapter(viewModel)
                        binding.recyclerView.adapter = adapter
                        binding.recyclerView.isVisible = true
                        // The create flag and the optional date range are forwarded so that the
                        // adapter can adapt each row to the entry mode.
                        adapter.setPlans(
                            result.data,
                            viewModel.isPlanAvailable,
                            viewModel.startDate,
                            viewModel.endDate
                        )
                    }
                    is UiResult.Error -> loadingLayoutSwitcher.switchLayout(LayoutState.ERROR)
                }
            }
            builder.setView(binding.root)
        } else {
            // プランがない場合の案内メッセージ
            builder.setMessage(R.string.trip_not_found_data_plan_message)
            // プラン作成ボタン
            val buttonText = when {
                // Spot or model-plan entry gets the create label, and date-range entry gets the
                // other label. Both labels lead to openCreatePlan.
                viewModel.selectedSpot != null || viewModel.valroZo != null -> R.string.cmn_create
                else -> R.string.add_to_plan_transport_tab
            }
            builder.setPositiveButton(buttonText) { _, _ -> openCreatePlan() }
        }
        return builder.create()
    }

    /**
     * プランの選択確定
     *
     * プランを選択した場合はこのメソッドが呼び出されDialogFragmentが閉じる
     */
    private fun notifyPlanSelected(planDetail: PlanDetail) {
        // Dismisses before the callback, so the parent reacts with the dialog already closing.
        dismiss()
        // 親Fragmentへのイベント通知
        (parentFragment as? PlanSelectionListener)?.onPlanDetailSelected(planDetail)
        // GAイベント発信
        if (viewModel.selectedSpot == null && viewModel.valroZo == null) {
            AnalyticsLogger.logEvent(context, R.string.fa_event_add_reserve_for_plan, null, null)
        }
    }

    /**
     * A null date only closes the dialog. Otherwise a spot takes precedence over a model plan, and
     * with neither set nothing is launched.
     */
    private fun addToSchedule(date: String?) {
        dismiss()
        date ?: return
        viewModel.selectedSpot?.let { spot ->
            AddToScheduleActivity.launchForResult(
                requireActivity(),
                AddToScheduleActivity.newAddSpotIntent(
                    context ?: return,
                    spot,
                    date,
                    null
                )
            )
            // Returning here keeps a spot entry from also reaching the model-plan launch below.
            return
        }
        val plan = viewModel.valroZo ?: return
        AddToScheduleActivity.launchForResult(
            requireActivity(),
            AddToScheduleActivity.newAddValroZoIntent(
                context ?: return,
                plan,
                date
            )
        )
    }

    /**
     * Checks in order: spot, then model plan. With neither set, it switches the host to the plan
     * tab, but only when the host is a BottomNavigationActivity.
     */
    private fun openCreatePlan() {
        dismiss()
        viewModel.selectedSpot?.let { spot ->
            CreatePlanActivity.start(
                activity ?: return,
                CreatePlanActivity.newSpotIntent(
                    context ?: return,
                    spot
                )
            )
            // GAイベント発信
            AnalyticsLogger.logEvent(
                context,
                R.string.fa_event_create_plan,
                R.string.fa_key_from_screen,
                getString(R.string.fa_value_from_screen_spot)
            )
            // Stops before the model-plan branch and the tab switch, so each call starts at most
            // one screen.
            return
        }
        viewModel.valroZo?.let { plan ->
            CreatePlanActivity.start(
                activity ?: return,
                CreatePlanActivity.newValroZoIntent(
                    context ?: return,
                    plan
                )
            )
            // Logged through the view model with the model plan's id as the label value.
            viewModel.logEvent(
                R.string.td_category_model_plan,
                R.string.td_action_model_plan_create_new_plan,
                viewModel.valroZo?.id
            )
            return
        }
        (activity as? BottomNavigationActivity)?.setSelectedTab(BottomTabType.PLAN)
    }

    /**
     * The argument keys are private, so instances are meant to be built through these factories.
     * The newInstance overloads only delegate to the named factories.
     */
    companion object {
        private const val ARG_KEY_SPOT_DATA = "arg_key_spot_data"
        private const val ARG_KEY_MODEL_PLAN = "arg_key_model_plan"
        private const val ARG_KEY_SHOWS_CREATE_PLAN_BUTTON = "arg_key_shows_create_plan_button"
        private const val ARG_KEY_START_DATE = "arg_key_start_date"
        private const val ARG_KEY_END_DATE = "arg_key_end_date"
        fun newInstance(spotData: SpotData) = newInstanceForSpot(spotData)
        fun newInstance(valroZo: ValroZo) = newInstanceForValroZo(valroZo)
        fun newInstance(startDate: LocalDate, endDate: LocalDate) = newInstanceForDateRange(startDate, endDate)
        /**
         * Enables the create button, which shows as a neutral button when plans exist and leads to
         * the spot-based creation intent.
         */
        fun newInstanceForSpot(spotData: SpotData): SelectPlanDialogFragment {
            val args = Bundle()
            args.putParcelable(ARG_KEY_SPOT_DATA, spotData)
            args.putBoolean(ARG_KEY_SHOWS_CREATE_PLAN_BUTTON, true)
            val selectPlanDialogFragment = SelectPlanDialogFragment()
            selectPlanDialogFragment.arguments = args
            return selectPlanDialogFragment
        }

        /**
         * Same as the spot factory, but carries a model plan, which routes creation and scheduling
         * to the model-plan intents.
         */
        fun newInstanceForValroZo(valroZo: ValroZo): SelectPlanDialogFragment {
            val args = Bundle()
            args.putParcelable(ARG_KEY_MODEL_PLAN, valroZo)
            args.putBoolean(ARG_KEY_SHOWS_CREATE_PLAN_BUTTON, true)
            val selectPlanDialogFragment = SelectPlanDialogFragment()
            selectPlanDialogFragment.arguments = args
            return selectPlanDialogFragment
        }

        /**
         * Stores false, so no neutral create button is added. The list then gets isPlanAvailable
         * false together with the range dates.
         */
        fun newInstanceForDateRange(startDate: LocalDate, endDate: LocalDate): SelectPlanDialogFragment {
            val args = Bundle()
            args.putBoolean(ARG_KEY_SHOWS_CREATE_PLAN_BUTTON, false)
            args.putSerializable(ARG_KEY_START_DATE, startDate)
            args.putSerializable(ARG_KEY_END_DATE, endDate)
            val selectPlanDialogFragment = SelectPlanDialogFragment()
            selectPlanDialogFragment.arguments = args
            return selectPlanDialogFragment
        }
    }
}
