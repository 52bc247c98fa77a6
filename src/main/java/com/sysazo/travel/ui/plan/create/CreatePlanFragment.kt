/*
 * Runs the screen for creating a new plan, either empty through create() or prefilled from a
 * collection through newInstance(). onCreate reads the arguments into the view model and listens
 * for a chosen area list. onViewCreated then binds the layout and observes the view model's
 * one-shot events. Each event leads to one action: a loading dialog, a snackbar, a date picker,
 * the move type sheet, the browser, a fragment swap in the activity's main container, or finishing
 * the activity with the new plan id.
 */
package com.sysazo.travel.ui.plan.create

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import app.common.EventHelper
import app.common.autoCleared
import app.dialog.LoadingDialogFragment
import app.plan.create.BaseCreatePlanFragment
import app.util.BrowserLauncher
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import app.databinding.CreatePlanBinding as FragmentCreatePlanBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanFragment
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment
import java.time.LocalDate
import java.time.ZonedDateTime

class CreatePlanFragment : BaseCreatePlanFragment() {

    companion object {
        /**
         * Makes an instance without arguments, so collectionId stays null and openFromCollection
         * does nothing.
         */
        fun create() = CreatePlanFragment()

        fun newInstance(
            collectionId: String,
            areaList: List<AddressArea>,
            collectionMemo: String,
            collectionTitle: String
        ) = CreatePlanFragment().apply {
            // These keys must match the ones read in onCreate; the area list is copied into an
            // ArrayList because the Bundle needs one.
            arguments = Bundle().apply {
                putString("arg_key_collection_id", collectionId)
                putParcelableArrayList("arg_key_collection_area_list", ArrayList(areaList))
                putString("arg_key_collection_memo", collectionMemo)
                putString("arg_key_collection_title", collectionTitle)
            }
        }
    }

    private val viewModel: CreatePlanViewModel by viewModels()

    /**
     * Assigned in onCreateView; every use below reads it while the view exists.
     */
    var binding by autoCleared<FragmentCreatePlanBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // Each argument can be null when the fragment came from create(); only memo falls back to
        // an empty string.
        val collectionId = arguments?.getString("arg_key_collection_id")
        val collectionAreaList = arguments?.getParcelableArrayList<AddressArea>("arg_key_collection_area_list")?.toList()
        val memo = arguments?.getString("arg_key_collection_memo") ?: ""
        val title = arguments?.getString("arg_key_collection_title")
        // A view model kept over a recreation keeps the title the user typed.
        if (viewModel.startDate.value == null) {
            // Sets the memo and title only while startDate is still null, so a later onCreate does
            // not overwrite them.
            viewModel.remarks = memo
            viewModel.planTitle = title
        }
        // Runs on every onCreate, whether or not the fields above were set.
        viewModel.initialize(this, collectionId, collectionAreaList)

        // The bundle's list replaces addressAreas as it is; a bundle without that key sets it to
        // null.
        setFragmentResultListener("REQUEST_KEY_SELECT_AREA_FRAGMENT") { _, bundle ->
            viewModel.addressAreas.value = bundle.getParcelableArrayList("RESULT_KEY_SELECT_AREA_LIST")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentCreatePlanBinding>(
            inflater,
            R.layout.fragment_create_plan,
            container,
            false
        ).apply {
            // The view lifecycle owner lets LiveData bindings in the layout update the views and
            // stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CreatePlanFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.plan_create_title))

        with(viewModel) {
            // Every observer below is tied to viewLifecycleOwner, so it is removed with the view,
            // and each wrapped event is acted on once.
            newPlanState.observe(viewLifecycleOwner, Observer {
                handleLoadingStatus(it)
            })

            backEvent.observe(viewLifecycleOwner, Observer {
                it.getContentIfNotHandled() ?: return@Observer
                showCreatedPlan()
            })

            savePlanEvent.observe(viewLifecycleOwner, Observer {
                val plan = it.getContentIfNotHandled() ?: return@Observer
                openFromCollection(plan)
            })

            // This event carries the new plan id.
            errorMessage.observe(viewLifecycleOwner, Observer {
                val planId = it.getContentIfNotHandled() ?: return@Observer
                // Members get the id stored as the latest created plan and the open count reset;
                // non-members skip this, but the activity still finishes.
                if (!getPlanSettings().isNonMember) {
                    PrefUserSettingsConfig.setLatestCreatePlanID(requireContext(), planId)
                    PrefUserSettingsConfig.resetLatestOpenPlanCount(requireContext())
                }
                finishWithPlanId(planId)
            })

            helpUrl.observe(viewLifecycleOwner, Observer {
                val url = it.getContentIfNotHandled() ?: return@Observer
                BrowserLauncher.openUri(requireContext(), Uri.parse(url))
            })

            // The Boolean says which date to edit: true for the start date, false for the end
            // date.
            progressVisible.observe(viewLifecycleOwner, Observer {
                val isStartDate = it.getContentIfNotHandled() ?: return@Observer
                showDatePicker(isStartDate)
            })

            settingsEvent.observe(viewLifecycleOwner, Observer {
                it.getContentIfNotHandled() ?: return@Observer
                showMoveTypeSheet()
            })

            isLoading.observe(viewLifecycleOwner, Observer {
                val show = it.getContentIfNotHandled() ?: return@Observer
                showLoading(show)
            })

            alertResId.observe(viewLifecycleOwner, Observer {
                val resId = it.getContentIfNotHandled() ?: return@Observer
                // A duration of -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(binding.root, resId, -1).show()
            })
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(this.childFragmentManager, "dialog_tag_loading")
        } else {
            // Does nothing if no dialog with this tag exists or the tagged fragment is another
            // type.
            val dialogFragment = this.childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
            if (dialogFragment !is LoadingDialogFragment) return
            dialogFragment.dismiss()
        }
    }

    private fun finishWithPlanId(planId: String) {
        with(Intent()) {
            putExtra("bundle_key_plan_id", planId)
            // When the fragment is detached, activity is null, so no result is set and nothing
            // finishes.
            activity?.run {
                setResult(Activity.RESULT_OK, this@with)
                finish()
            }
        }
    }

    /**
     * Uses the activity's fragment manager and adds to the back stack, so Back returns to this
     * screen.
     */
    private fun replaceFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)?.commit()
    }

    private fun showCreatedPlan() {
        replaceFragment(SelectAreaFragment.newInstance(viewModel.addressAreas.value))
        AnalyticsLogger.logEvent(context, R.string.fa_event_create_plan_success)
        // The past-plan event is logged only when a start date exists and is before today; the
        // success event is logged first either way.
        val startDate = viewModel.startDate.value ?: return

        if (startDate < LocalDate.now()) {
            AnalyticsLogger.logEvent(context, R.string.fa_event_create_past_plan)
        }
    }

    private fun openFromCollection(plan: PlanForSave) {
        // Without a collection id (create()), nothing happens; the auto-visit flag defaults to
        // false when unset.
        val collectionId = viewModel.collectionId ?: return
        val isAutoVisitEnabled = viewModel.travelLogEnabled.value ?: false
        replaceFragment(SelectGallaNoForPlanFragment.newInstance(collectionId, plan, isAutoVisitEnabled))
    }

    private fun showMoveTypeSheet() {
        val routeSearchCondition = viewModel.routeSearchCondition
        // Falls back to PUBLIC_TRANSPORT when no type has been chosen yet; the view model is
        // passed so the sheet can hand back its result.
        val type = viewModel.selectedType.value ?: MoveType.PUBLIC_TRANSPORT
        MoveTypeBottomSheetFragment(
            MoveTypeBottomSheetFragment.SheetType.CREATE_PLAN,
            routeSearchCondition,
            type,
            viewModel
        ).show(childFragmentManager, "bottom_sheet_tag_select_move_type")
    }

    private fun showDatePicker(isStartDate: Boolean) {
        // Hides the keyboard first so it does not cover the dialog.
        EventHelper.hideKeyboard(this)

        // Shows no picker if the date being edited is null.
        val initialDate = if (isStartDate) viewModel.startDate.value ?: return else viewModel.endDate.value ?: return
        // DatePickerDialog months start at zero, so a LocalDate in March (monthValue 3) opens at
        // month 2; the listener passes the picker's own zero-based month to onDateSelected.
        DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                viewModel.onDateSelected(isStartDate, year, month, dayOfMonth)
            },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth
        ).also {
            // Dates more than six months before now cannot be picked; the limit is worked out each
            // time the dialog opens.
            it.datePicker.minDate = ZonedDateTime.now().minusMonths(6)
                .toInstant().toEpochMilli()
            it.setTitle("")
        }.show()
    }
}
