/*
 * Lets the user pick start and end dates for a new plan, built either from a single spot or from a
 * model plan, and then opens the schedule editor for the new plan. The companion factories store
 * the source object in the arguments. onCreate passes it, with the stored user trip id, to the
 * view model and observes the view model's LiveData. Those observers drive the loading dialog, the
 * snackbars and the date picker. A successful result carries the new plan id, which
 * openScheduleEdit uses to replace this screen in main_container.
 */
package com.sysazo.travel.ui.plan.create

import app.analytics.AnalyticsLogger
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.plan.create.BaseSelectAreaFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.databinding.PlanDurationBinding as FragmentSetPlanDurationBinding
import com.sysazo.travel.ui.plan.detail.schedule.edit.ValroZoScheduleFactory
import com.sysazo.travel.ui.plan.detail.schedule.edit.SpotScheduleFactory
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.common.hideKeyboard
import app.dialog.LoadingDialogFragment
import java.time.LocalDate
import java.util.Calendar

class PlanCreateFragmentFactory : BaseSelectAreaFragment() {

    private val viewModel: SetPlanDurationViewModel by viewModels()

    /**
     * Assigned in onCreateView; both snackbar paths read binding.linearLayout from it.
     */
    var binding by autoCleared<FragmentSetPlanDurationBinding>()

    companion object {

        // Each factory sets only its own argument key, so onCreate reads both keys and the one
        // that was not set comes back null.
        fun newInstanceForSpot(spotData: SpotData) = PlanCreateFragmentFactory().apply {
            arguments = Bundle().apply {
                putParcelable("arg_key_add_spot", spotData)
            }
        }

        fun newInstanceForPlan(valroZo: ValroZo) = PlanCreateFragmentFactory().apply {
            arguments = Bundle().apply {
                putParcelable("arg_key_model_plan", valroZo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        val spotData = arguments?.getParcelable<SpotData>("arg_key_add_spot")
        val valroZo = arguments?.getParcelable<ValroZo>("arg_key_model_plan")

        // The trip id is passed along with the arguments so the view model has all of its inputs
        // before the observers below are attached.
        val userTripId = PrefUserAccountConfig.getUserTripId(requireContext())
        viewModel.setArguments(userTripId, spotData, valroZo)

        viewModel.newPlanState.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    // The dialog is shown under the tag that dismissLoadingDialog later looks up.
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // The Success payload is the new plan id; a null id is ignored inside
                    // openScheduleEdit.
                    openScheduleEdit(uiResult.data)
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.linearLayout, uiResult.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        viewModel.errorMessage.observe(this) {
            showSnackbarMessage(it)
        }
        viewModel.progress.observe(this) {
            // A null content makes showDatePicker do nothing. true edits the start date and false
            // edits the end date.
            showDatePicker(it.contentIfNotHandled)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_plan_duration, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.plan_set_duration))
    }

    private fun showLoadingDialog(text: String) {
        val dialog = LoadingDialogFragment.newInstance(text)
        dialog.show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // If no dialog exists under the tag, this returns quietly, so calling dismiss without a
        // prior show does no harm.
        val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    private fun showSnackbarMessage(event: Event2<Int>) {
        event.contentIfNotHandled?.let {
            Snackbar.make(binding.linearLayout, it, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun openScheduleEdit(planId: String?) {
        // A missing plan id skips both the navigation and the past-plan analytics.
        if (planId == null) {
            return
        }
        val spotData = viewModel.getSpot()
        val valroZo = viewModel.getPlanValue()

        // When both sources are set, the spot wins. When neither is set, nothing is replaced, but
        // the start-date check below still runs.
        if (spotData != null) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, SpotScheduleFactory.newInstance(planId, spotData, true))
                ?.commit()
        } else if (valroZo != null) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, ValroZoScheduleFactory.newInstance(planId, valroZo, true))
                ?.commit()
        }

        val startDate = viewModel.getStartDateValue().value ?: return
        // The comparison is strict, so a start date of yesterday logs the past-plan event and
        // today does not.
        if (startDate < LocalDate.now()) {
            AnalyticsLogger.logEvent(context, R.string.fa_event_create_past_plan)
        }
    }

    private fun showDatePicker(isStartDate: Boolean?) {
        if (isStartDate != null) {
            hideKeyboard()
            // If the chosen date is unset, no picker opens.
            val targetDate = (if (isStartDate) viewModel.getStartDateValue() else viewModel.getEndDateValue()).value ?: return
            // DatePicker months are zero-based while LocalDate months are one-based. Picking March
            // gives monthOfYear 2, which is stored as month 3.
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                (if (isStartDate) viewModel.getStartDateValue() else viewModel.getEndDateValue())
                    .value = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
            }
            // This is the reverse shift: a LocalDate month of 3 opens the picker on index 2.
            val dialog = DatePickerDialog(requireContext(), dateSetListener, targetDate.year,
                targetDate.monthValue - 1, targetDate.dayOfMonth)
            val picker = dialog.datePicker
            val calendar = Calendar.getInstance()
            // The earliest selectable day is six months before now. Calendar rolls the year over,
            // so going back six months from February lands on August of the previous year.
            calendar.add(Calendar.MONTH, -6)
            picker.minDate = calendar.timeInMillis
            dialog.setTitle("")
            dialog.show()
        }
    }
}
