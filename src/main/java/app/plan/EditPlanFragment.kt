/*
 * Edits an existing plan: it loads the plan whose id arrives in its arguments, binds the layout to
 * EditPlanViewModel, and turns the view model's LiveData emissions into dialogs, a date picker, an
 * area-selection screen, snackbars and toasts. Control flows outward through observers registered
 * in onCreate. User answers flow back through the dialog listener callbacks, the fragment-result
 * listener and the date picker callback, each of which calls into the view model. Delete and save
 * progress share one loading dialog, which is found again by its tag to be dismissed.
 */
package app.plan

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.Event2
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.common.showKeyboard
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.EditNotesDialogFragment
import app.dialog.LoadingDialogFragment
import app.ui.binding.setOnClick
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import app.databinding.EditPlanBinding as FragmentEditPlanBinding
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType
import com.sysazo.travel.ui.plan.EditPlanViewModel
import com.sysazo.travel.ui.plan.create.SelectAreaFragment
import java.time.LocalDate
import java.util.Calendar

/**
 * Implements both dialog listener interfaces; the alert and notes dialogs it opens are shown
 * through childFragmentManager, and their answers arrive in the overrides below.
 */
class EditPlanFragment : HiltEditPlanFragment(), AlertDialogFragment.AlertDialogListener, EditNotesDialogFragment.EditNotesListener {

    private val viewModel by viewModels<EditPlanViewModel>()
    /**
     * Assigned in onCreateView and read by onViewCreated and by the snackbar branches of the
     * delete and save handlers.
     */
    var binding by autoCleared<FragmentEditPlanBinding>()

    private fun showDeletePlanDialog() {
        // The AlertType passed here is what onDialogButtonClicked later matches by ordinal, so a
        // positive press leads to viewModel.deletePlan(); the message embeds the current title.
        AlertDialogFragment.newInstance(AlertType.DELETE_PLAN, false, null)
                .setMessage(getString(R.string.trip_delete_message, viewModel.title.value))
                .setNegativeButtonResId(R.string.cmn_cancel)
                .setPositiveButtonResId(R.string.cmn_delete)
                .setPositiveButtonColorResId(ContextCompat.getColor(requireContext(), android.R.color.holo_red_light))
                .show(childFragmentManager, "dialog_tag_delete_plan")
    }

    private fun showDeleteScheduleDialog() {
        // A positive press on this dialog is routed by its AlertType to viewModel.savePlan().
        AlertDialogFragment.newInstance(AlertType.PLAN_EDIT_DESTRUCTIVE_CONFIRM, false, null)
                .setMessage(getString(R.string.edit_trip_spot_delete_alert))
                .setNegativeButtonResId(R.string.cmn_cancel)
                .setPositiveButtonResId(R.string.cmn_ok)
                .setPositiveButtonColorResId(ContextCompat.getColor(requireContext(), android.R.color.holo_red_light))
                .show(childFragmentManager, "dialog_tag_delete_schedule_dialog")
    }

    /**
     * A null flag shows nothing, true edits fromDate and false edits toDate.
     */
    private fun showDatePicker(isFromDate: Boolean?) {
        isFromDate?.let {
            EventHelper.hideKeyboard(this)
            // If the chosen date has no value yet, no picker opens.
            val now = (if (it) viewModel.fromDate else viewModel.toDate).value ?: return
            // DatePickerDialog counts months from zero, so for March, monthValue 3 becomes index
            // 2.
            val picker = DatePickerDialog(requireContext(), { dp, year, month, dayOfMonth ->
                onDatePicked(it, dp, year, month, dayOfMonth)
            }, now.year, now.monthValue - 1, now.dayOfMonth)

            // Allow picking dates up to six months in the past
            picker.datePicker.minDate = with(Calendar.getInstance()) {
                // The lower bound is computed from the current time when the dialog opens; no
                // upper bound is set, so any future date can be picked.
                add(Calendar.MONTH, -6)
                timeInMillis
            }
            picker.setTitle("")
            picker.show()
        }
    }

    private fun onDatePicked(isFromDate: Boolean, picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Converts the zero-based month back, so index 2 becomes March, before handing the date to
        // the view model with the same from/to flag.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        viewModel.onDateChanged(isFromDate, date)
    }

    private fun showMemoDialog() {
        // Opens with the current memo; the edited text comes back through onNotesSaved.
        EditNotesDialogFragment.newInstance(viewModel.memo.value, 1000)
                .show(childFragmentManager, "dialog_tag_edit_memo")
    }

    private fun showLoadingFailedDialog(@StringRes messageResId: Int) {
        // Any button press on this dialog pops the back stack, because onDialogButtonClicked
        // ignores which button was pressed for LOADING_FAILED.
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
                .setMessageResId(messageResId)
                .setPositiveButtonResId(R.string.cmn_ok)
                .show(childFragmentManager, "dialog_tag_error_back")
    }

    private fun showLoadingDialog(message: String) {
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "dialog_tag_loading")
    }

    /**
     * Sends an empty result under this key so a listener registered for it is notified, then
     * leaves the screen.
     */
    private fun finishSavePlan() {
        setFragmentResult("REQUEST_KEY_ON_CLICK_SAVE_PLAN", bundleOf())
        activity?.supportFragmentManager?.popBackStack()
        // The analytics event fires only when the start date is before today; a null start date
        // skips logging, but the pop has already happened.
        val fromDate = viewModel.fromDate.value ?: return
        if (fromDate.isBefore(LocalDate.now()))
            AnalyticsLogger.logEvent(context, R.string.fa_event_create_past_plan)
    }

    /**
     * The safe cast makes this a no-op when no loading dialog is showing.
     */
    private fun dismissLoadingDialog() {
        (childFragmentManager.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment)?.dismiss()
    }

    /**
     * Idle shows the loading dialog, and Success or Error dismisses it; any other state is
     * ignored.
     */
    private fun onDeleteEvent(result: UiResult<Unit?>) =
            when (result) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_deleting))
                is UiResult.Success -> {
                    // The tab switch happens only when the host activity is a
                    // BottomNavigationActivity.
                    dismissLoadingDialog()
                    (activity as? BottomNavigationActivity)?.setSelectedTab(BottomTabType.PLAN)
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.secondContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
                else -> {
                }
            }

    /**
     * Mirrors onDeleteEvent, except that success finishes through finishSavePlan.
     */
    private fun onSaveEvent(result: UiResult<Unit?>) =
            when (result) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_saving))
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    finishSavePlan()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.secondContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
                else -> {
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // A missing argument becomes an empty id, which is still passed to openPlan.
        val planId = arguments?.getString("arg_key_plan_id", null).orEmpty()
        viewModel.openPlan(planId)

        // The area list returned by SelectAreaFragment replaces the current areas; if the key is
        // absent, the bundle yields null and areas becomes null.
        setFragmentResultListener("REQUEST_KEY_SELECT_AREA_FRAGMENT") { _: String, bundle: Bundle ->
            viewModel.areas.value = bundle.getParcelableArrayList("RESULT_KEY_SELECT_AREA_LIST")
        }

        viewModel.deleteState.observe(this) { onDeleteEvent(it) }
        viewModel.resultState.observe(this) { onSaveEvent(it) }

        // Each stream is paired with the handler it triggers, for example loadingEvent opens the
        // date picker and saveSuccess opens the delete-plan dialog.
        viewModel.loadingEvent.observe(this) { onDatePickRequested(it) }
        viewModel.saveSuccess.observe(this) { onDeleteDialogRequested(it) }
        viewModel.conditionWarning.observe(this) { onDeleteScheduleRequested(it) }
        viewModel.reloadEvent.observe(this) { onMemoRequested(it) }
        viewModel.close.observe(this) { onAreaSelectRequested(it) }
        viewModel.pending.observe(this) { onSaveRequested(it) }

        // A true value shows the loading dialog, false dismisses it, and null does nothing.
        viewModel.progress.observe(this) {
            it.value?.let {
                if (it) showLoadingDialog(getString(R.string.cmn_loading))
                else dismissLoadingDialog()
            }
        }
        viewModel.errorMessage.observe(this) { event ->
            event.value?.let { showLoadingFailedDialog(it) }
        }
        // Any non-null saveState value shows the date alert toast.
        viewModel.saveState.observe(this) { event ->
            event.value ?: return@observe
            Toast.makeText(requireContext(), R.string.plan_edit_date_alert, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_plan, container, false)
        // Using viewLifecycleOwner stops bound LiveData updates once the view is destroyed, even
        // though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        EventHelper.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.edit_trip_detail_title))

        // Losing focus hides the keyboard, and tapping firstContainer focuses the field and opens
        // it again.
        binding.editText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (!hasFocus) EventHelper.hideKeyboard(this)
        }
        binding.firstContainer.setOnClick { _: View ->
            binding.editText.requestFocus()
            binding.editText.showKeyboard()
        }
    }

    /**
     * requestCode is compared with the ordinals of the AlertTypes used when the dialogs were
     * created; negative presses on the two confirmations do nothing.
     */
    override fun onDialogButtonClicked(requestCode: Int, which: Int, bundle: Bundle?) {
        when (requestCode) {
            AlertType.PLAN_EDIT_DESTRUCTIVE_CONFIRM.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) viewModel.savePlan()
            }
            AlertType.DELETE_PLAN.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) viewModel.deletePlan()
            }
            AlertType.LOADING_FAILED.ordinal -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            else -> {
            }
        }
    }

    /**
     * Cancelling a dialog leaves all state unchanged.
     */
    override fun onDialogCancelled(requestCode: Int, bundle: Bundle?) {
    }

    override fun onNotesSaved(notes: String?) {
        // The notes may be null and are passed on as they are.
        viewModel.setMemo(notes)
    }

    private fun showSelectAreaFragment() {
        val selected = viewModel.areas.value
        val fragment = SelectAreaFragment.newInstance(selected)
        // Replaces main_container in the activity's manager and adds the transaction to the back
        // stack, so back returns here; the chosen areas come back through the listener set in
        // onCreate.
        activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun onDatePickRequested(event: Event2<Boolean>) {
        // A null value reaches showDatePicker, which then does nothing.
        showDatePicker(event.value)
    }

    private fun onDeleteDialogRequested(event: Event2<Unit>) {
        // This handler and the ones below show nothing when the event carries a null value.
        event.value ?: return
        showDeletePlanDialog()
    }

    private fun onDeleteScheduleRequested(event: Event2<Unit>) {
        event.value ?: return
        showDeleteScheduleDialog()
    }

    private fun onMemoRequested(event: Event2<Unit>) {
        event.value ?: return
        showMemoDialog()
    }

    private fun onAreaSelectRequested(event: Event2<Unit>) {
        event.value ?: return
        showSelectAreaFragment()
    }

    private fun onSaveRequested(event: Event2<Unit>) {
        event.value ?: return
        // Finishes directly, sending the save result and popping, without going through
        // resultState.
        finishSavePlan()
    }

    companion object {
        /**
         * Stores planId under the argument key that onCreate reads.
         */
        fun newInstance(planId: String) = EditPlanFragment().apply {
            arguments = Bundle().apply {
                putString("arg_key_plan_id", planId)
            }
        }
    }
}
