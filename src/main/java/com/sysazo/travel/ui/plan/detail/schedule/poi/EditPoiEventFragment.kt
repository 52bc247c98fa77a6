/*
 * Hosts the editing screen for one point-of-interest event, picked by plan id, date and index,
 * from a plan's schedule. newInstance packs those keys into arguments. onCreate reads them,
 * initializes the view model and subscribes to its state and one-shot request streams. Those
 * streams open dialogs, child screens or the add-to-schedule activity. Dialog results return
 * through the listener callbacks and are written back into the view model. The screen pops itself
 * after a successful save, a confirmed load error, a finish request or a completed move.
 * initialize runs in onCreate, before onViewCreated calls fetchSchedule and binds the loaded
 * event.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import app.poi.di.EditPoiEventFragmentBase
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType
import com.sysazo.travel.constants.SpotDataType
import app.databinding.EditPoiEventBinding as FragmentEditPoiEventBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.plan.album.SpotAlbumFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.EditNotesDialogFragment
import app.dialog.LoadingDialogFragment
import app.dialog.SpotNameDialogFragment
import app.spotdetail.SpotDetailFragment
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Vista para editar un evento de tipo punto de interes (POI)
 */
class EditPoiEventFragment : EditPoiEventFragmentBase(),
        AlertDialogFragment.AlertDialogListener,
        EditNotesDialogFragment.EditNotesListener,
        DurationPickerDialogFragment.DurationSelectedListener,
        SpotNameDialogFragment.SpotNameListener {

    /**
     * Assigned in onCreateView. The observers registered in onCreate reach it only through
     * binding.timeLayout when they show a snackbar.
     */
    var binding by autoCleared<FragmentEditPoiEventBinding>()

    private val viewModel: EditPoiEventViewModel by viewModels()

    /**
     * Each early return below skips both view-model initialization and every observer
     * registration. A fragment built without a plan id or a LocalDate date therefore never loads
     * or saves anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Oculta la barra de navegacion inferior
        showsBottomNav = false

        val args = arguments ?: return
        val planId = args.getString(ARG_KEY_PLAN_ID) ?: return
        val eventDate = args.getSerializable(ARG_KEY_EVENT_DATE) as? LocalDate ?: return
        // Bundle.getInt falls back to 0 when the key is absent, so a missing index selects the
        // first event.
        val eventIndex = args.getInt(ARG_KEY_EVENT_INDEX)
        val isEditDuration = args.getBoolean(ARG_KEY_IS_EDIT_DURATION)
        // Holds the value newInstance stored from its isPendingSave parameter, which is then
        // forwarded to setPendingSave.
        val isNonEditable = args.getBoolean(ARG_KEY_IS_NON_EDITABLE)

        viewModel.setShouldNavigate(isEditDuration)
        viewModel.setPendingSave(isNonEditable)

        viewModel.initialize(planId, eventDate, eventIndex)

        // Loading state for the schedule. Idle opens the loading dialog, and Success or Error
        // closes it. An error also shows its message as a snackbar anchored to the time layout.
        viewModel.scheduleState.observe(this, Observer { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> dismissLoadingDialog()
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.timeLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Save state. Idle shows the saving dialog, and Success closes it and pops this screen off
        // the activity back stack. Error stays on the screen and shows a snackbar.
        viewModel.scheduleLoadState.observe(this, Observer { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.timeLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Each request stream is wired to one private handler. The handler returns early when
        // contentIfNotHandled is null, so only a delivered value opens the matching dialog or
        // screen.
        viewModel.albumRequestLive.observe(this, Observer { event -> onAlbumRequested(event) })
        viewModel.spotRequestLive.observe(this, Observer { event -> onSpotNameRequested(event) })
        viewModel.detailRequestLive.observe(this, Observer { event -> onSpotDetailRequested(event) })
        viewModel.moveRequestLive.observe(this, Observer { event -> onDurationDialogRequested(event) })
        viewModel.routeRequestLive.observe(this, Observer { event -> onStartTimeClick(event) })
        viewModel.deleteRequestLive.observe(this, Observer { event -> onEndTimeClick(event) })
        viewModel.editRequestLive.observe(this, Observer { event -> onCostClick(event) })
        viewModel.memoRequestLive.observe(this, Observer { event -> onNotesClick(event) })
        viewModel.reserveRequestLive.observe(this, Observer { event -> onAddToScheduleClick(event) })
        viewModel.dialogRequestLive.observe(this, Observer { event -> onDeleteClick(event) })
        viewModel.snackbarMessageLive.observe(this, Observer { result ->
            result.contentIfNotHandled?.let { showErrorDialog(it) }
        })
        // A true value shows the loading dialog and false dismisses it. A null content leaves the
        // dialog as it is.
        viewModel.editingAllowedLive.observe(this, Observer { event ->
            event.contentIfNotHandled?.let { isValid ->
                if (isValid) {
                    showLoadingDialog(R.string.cmn_loading)
                } else {
                    dismissLoadingDialog()
                }
            }
        })
        viewModel.cancelRequestLive.observe(this, Observer { event ->
            onFinishRequested(event)
        })
        // Each end-time change recomputes the stay length through onEndTimeChanged.
        viewModel.endTime.observe(this, Observer { endTime -> onEndTimeChanged(endTime) })
        viewModel.costValid.observe(this, Observer { isValid -> onValidationError(isValid) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Data binding is inflated against this fragment's layout. The view model is bound with
        // lifecycleOwner set to the view lifecycle, so bound LiveData updates stop once the view
        // is destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_poi_event, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEditViewModel(viewModel)
        binding.setMode(ReservationType)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fetchSchedule depends on the plan, date and index already passed to initialize in
        // onCreate.
        viewModel.fetchSchedule()

        // Oculta el titulo cuando el toolbar esta expandido
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        // With a transparent expanded title, the title becomes visible only once the toolbar
        // collapses.
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(requireContext(), R.color.keshizumi))
        binding.appBar.addOnOffsetChangedListener { appBar: AppBarLayout, i: Int -> onAppBarOffsetChanged(appBar, i) }

        // Observed with the view lifecycle, unlike the onCreate observers. On success the toolbar
        // title comes from the view model's spotName rather than from the event. On failure the
        // title is blanked, and the error dialog's button later pops the screen.
        viewModel.eventResultLive.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    val event = result.data
                    val poi = event.poi
                    setupToolbar(binding.toolbar, viewModel.spotName.value)

                    binding.setEvent(event)
                    binding.setPoi(poi)
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showErrorDialog(result.messageId)
                    setupToolbar(binding.toolbar, "")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen is popped immediately when the activity returns RESULT_OK. It is also popped
        // on RESULT_CANCELED if the result carries a non-empty plan id extra. A cancel with no
        // extra, or with an empty one, keeps the screen.
        when (requestCode) {
            REQUEST_CODE_ADD_TO_SCHEDULE -> {
                val destPlanId = data?.getStringExtra(EXTRA_PLAN_ID)
                if (resultCode == Activity.RESULT_OK || (!destPlanId.isNullOrEmpty() && resultCode == Activity.RESULT_CANCELED)) {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, bundle: Bundle?) {
    }

    /**
     * requestCode is compared against the ordinals of the AlertType each dialog was created with.
     * LOADING_FAILED comes from showErrorDialog and DELETE_SCHEDULE_SPOT from
     * showDeleteConfirmDialog. A delete happens only on the positive button.
     */
    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        when (requestCode) {
            AlertType.LOADING_FAILED.ordinal -> activity?.supportFragmentManager?.popBackStack()
            AlertType.DELETE_SCHEDULE_SPOT.ordinal -> {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteEvent()
                }
            }
        }
    }

    override fun onNotesSaved(notes: String?) {
        viewModel.setMemo(notes)
    }

    /**
     * An empty name is ignored, so the previous spot name stays in place.
     */
    override fun onSpotNameConfirmed(spotName: String) {
        if (spotName.isNotEmpty()) {
            viewModel.spotName.value = spotName
        }
    }

    /**
     * The picked duration from DurationPickerDialogFragment is passed unchanged to shiftEventTime.
     */
    override fun onDurationSelected(time: Int) {
        viewModel.shiftEventTime(time)
    }

    private fun onAlbumRequested(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showAlbumDialog()
    }

    private fun onSpotNameRequested(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showSpotNameDialog()
    }

    private fun onSpotDetailRequested(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showSpotDetail()
    }

    private fun onDurationDialogRequested(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showDurationDialog()
    }

    private fun onStartTimeClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showTimePicker(true)
    }

    private fun onEndTimeClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showTimePicker(false)
    }

    private fun onCostClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showCostDialog()
        // The analytics event is logged after the cost dialog is shown, and only when the request
        // was delivered.
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_plan_edit_spot_cost)
    }

    private fun onNotesClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showNotesDialog()
    }

    private fun onAddToScheduleClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        openAddToSchedule()
    }

    private fun onDeleteClick(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        showDeleteConfirmDialog()
    }

    private fun onFinishRequested(event: Event2<Unit>) {
        event.contentIfNotHandled ?: return
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The header image hides only when the bar is fully collapsed. With a totalScrollRange of 300,
     * an offset of -300 gives GONE, while -299 or 0 gives VISIBLE.
     */
    private fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBar.totalScrollRange
        binding.headerImage.visibility =
                if (Math.abs(verticalOffset) != scrollRange) View.VISIBLE else View.GONE
    }

    /**
     * The parameter serves only as a null guard. The stay length itself is read from both
     * view-model times, so 10:00 to 11:30 yields 90 minutes. The write is skipped when the value
     * is unchanged, so stayTime observers are not notified again with the same number.
     */
    private fun onEndTimeChanged(endTime: OffsetDateTime?) {
        endTime ?: return
        /** Diferencia en minutos entre el horario de salida y el de llegada  */
        val stayTime = ChronoUnit.MINUTES.between(viewModel.startTime.value, viewModel.endTime.value)
        if (viewModel.stayTime.value == null || stayTime != viewModel.stayTime.value) {
            viewModel.stayTime.value = stayTime
        }
    }

    private fun onValidationError(isValid: Boolean) {
        if (!isValid) {
            // The message depends on the current edit mode: COST gets the cost error, and every
            // other mode gets the arrival-after-departure time error. Without an attached context
            // no snackbar is shown.
            val errorMessage = if (viewModel.editMode == EditPoiEventViewModel.EditMode.COST) {
                // コストエラーメッセージ
                context?.resources?.getString(R.string.plan_edit_cost_error) ?: return
            } else {
                // 時間エラーメッセージ
                context?.resources?.getString(R.string.plan_edit_time_error_arrival_after_departure) ?: return
            }
            Snackbar.make(binding.timeLayout, errorMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Reemplaza el contenedor principal con el fragmento indicado y lo agrega al back stack
     */
    private fun showFragment(fragment: BaseFragment, tag: String? = null) {
        // Does nothing when the fragment has no activity. The tag names the back-stack entry, and
        // showSpotDetail passes FRAGMENT_TAG_PLAN_DETAIL for it.
        activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(tag)
                ?.commit()
    }

    private fun showAlbumDialog() {
        showFragment(SpotAlbumFragment.newInstance(viewModel.planId, viewModel.date, viewModel.eventIndex))
    }

    private fun showSpotDetail() {
        // ERROR, NODE and ADDRESS spots open from their spot data. Every other type opens by type
        // and code, with a null code passed as an empty string. Both paths carry the plan, the
        // date and the pending-save flag.
        val poi = viewModel.poi ?: return
        val fragment = when (poi.spotType) {
            SpotDataType.ERROR, SpotDataType.NODE, SpotDataType.ADDRESS -> {
                SpotDetailFragment.newInstanceForSpot(poi.getSpotData(), viewModel.planId, viewModel.date, viewModel.isPendingSave(), true)
            }
            else -> {
                SpotDetailFragment.createWithArguments(poi.spotType, poi.code.orEmpty(), viewModel.planId, viewModel.date, null, null, viewModel.isPendingSave(), false, true)
            }
        }
        showFragment(fragment, FRAGMENT_TAG_PLAN_DETAIL)
    }

    private fun showDeleteConfirmDialog() {
        // The AlertType chosen here makes the positive-button result arrive in
        // onDialogButtonClicked as DELETE_SCHEDULE_SPOT.
        val deleteConfirmDialog = AlertDialogFragment.newInstance(AlertType.DELETE_SCHEDULE_SPOT, false, Bundle())
        deleteConfirmDialog.setMessage(getString(R.string.plan_spot_delete_alert, viewModel.spotName.value))
        deleteConfirmDialog.setNegativeButtonResId(R.string.cmn_cancel)
        deleteConfirmDialog.setPositiveButtonResId(R.string.cmn_delete)
        deleteConfirmDialog.setPositiveButtonColorResId(ContextCompat.getColor(requireContext(), android.R.color.holo_red_light))
        deleteConfirmDialog.show(childFragmentManager, FRAGMENT_TAG_DELETE_CONFIRM)
    }

    private fun showNotesDialog() {
        // The current memo is prefilled, and the limit is MEMO_MAX_LENGTH, which is 300. The saved
        // text returns through onNotesSaved.
        EditNotesDialogFragment.newInstance(viewModel.memo.value, MEMO_MAX_LENGTH)
                .show(childFragmentManager, FRAGMENT_TAG_EDIT_NOTES)
    }

    private fun showCostDialog() {
        PoiCostDialogFragment.newInstance()
                .show(childFragmentManager, FRAGMENT_TAG_EDIT_COST)
    }

    private fun showSpotNameDialog() {
        // The dialog opens only when a current spot name, a poi and a readable location name all
        // exist. If any is null, nothing happens.
        val previousSpotName = viewModel.spotName.value ?: return
        val poi = viewModel.poi ?: return
        val locationName = poi.name?.get() ?: return
        SpotNameDialogFragment.newInstance(previousSpotName, locationName)
                .show(childFragmentManager, FRAGMENT_TAG_EDIT_SPOT_NAME)
    }

    private fun showLoadingDialog(@StringRes messageRes: Int) {
        LoadingDialogFragment.newInstance(getString(messageRes))
                .show(childFragmentManager, FRAGMENT_TAG_LOADING)
    }

    private fun dismissLoadingDialog() {
        // The lookup uses FRAGMENT_TAG_LOADING, the tag showLoadingDialog uses. It returns quietly
        // when no such fragment exists or when the found fragment is not a LoadingDialogFragment.
        val dialog = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADING) ?: return
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    private fun showErrorDialog(@StringRes messageRes: Int) {
        // LOADING_FAILED makes the OK button pop this screen in onDialogButtonClicked.
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
                .setMessageResId(messageRes)
                .setPositiveButtonResId(R.string.cmn_ok)
                .show(childFragmentManager, FRAGMENT_TAG_ERROR_BACK)
    }

    private fun openAddToSchedule() {
        // Nothing launches when the view model has no current event. The launched activity's
        // result is handled in onActivityResult.
        val event = viewModel.currentEvent() ?: return
        AddToScheduleActivity.launchForResult(
                requireActivity(),
                AddToScheduleActivity.newMoveEventIntent(requireContext(), event, viewModel.planId, viewModel.date))
    }

    private fun showDurationDialog() {
        // When durationText returns null, the picker is not opened. The selection comes back
        // through onDurationSelected.
        val duration = viewModel.durationText() ?: return
        DurationPickerDialogFragment.newInstance(duration)
                .show(childFragmentManager, FRAGMENT_TAG_SET_DURATION)
    }

    /**
     * The picker opens at the current hour and minute in 24-hour mode. It does not open when the
     * chosen time is still null.
     */
    private fun showTimePicker(isStartTime: Boolean) {
        val time = if (isStartTime) viewModel.startTime.value else viewModel.endTime.value
        time ?: return
        TimePickerDialog(activity,
                { picker, hour, minute -> onTimeSet(isStartTime, picker, hour, minute) },
                time.hour, time.minute, true)
                .show()
    }

    /**
     * Only the hour and minute are replaced, and the date, seconds and offset of the existing
     * value are kept. Picking 14:05 on a 09:30:15 value gives 14:05:15 on the same day. A null
     * current value stays null. In this fragment, only an end-time change triggers the stay
     * recomputation.
     */
    private fun onTimeSet(isStartTime: Boolean, picker: TimePicker, hour: Int, minute: Int) {
        val startTime = viewModel.startTime.value
        val endTime = viewModel.endTime.value
        if (isStartTime) {
            viewModel.startTime.value = startTime?.withHour(hour)?.withMinute(minute)
        } else {
            viewModel.endTime.value = endTime?.withHour(hour)?.withMinute(minute)
        }
    }

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_EVENT_DATE = "arg_key_event_date"
        private const val ARG_KEY_EVENT_INDEX = "arg_key_event_index"
        private const val ARG_KEY_IS_EDIT_DURATION = "arg_key_is_edit_duration"
        private const val ARG_KEY_IS_NON_EDITABLE = "arg_key_is_non_editable"

        private const val REQUEST_CODE_ADD_TO_SCHEDULE = 110
        /**
         * Extra read from the add-to-schedule result to decide whether a canceled result still
         * closes this screen.
         */
        private const val EXTRA_PLAN_ID = "bundle_key_plan_id"

        private const val FRAGMENT_TAG_PLAN_DETAIL = "fragment_tag_plan_detail"
        private const val FRAGMENT_TAG_DELETE_CONFIRM = "dialog_tag_delete_confirm"
        private const val FRAGMENT_TAG_EDIT_NOTES = "dialog_tag_edit_notes"
        private const val FRAGMENT_TAG_EDIT_COST = "dialog_tag_edit_cost"
        private const val FRAGMENT_TAG_EDIT_SPOT_NAME = "dialog_tag_edit_spot_name"
        private const val FRAGMENT_TAG_LOADING = "dialog_tag_loading"
        private const val FRAGMENT_TAG_ERROR_BACK = "dialog_tag_error_back"
        private const val FRAGMENT_TAG_SET_DURATION = "dialog_tag_set_duration"

        private const val MEMO_MAX_LENGTH = 300

        /**
         * isPendingSave is stored under ARG_KEY_IS_NON_EDITABLE, and onCreate reads it back from
         * there for setPendingSave. The date is stored as a Serializable, and onCreate requires it
         * to come back as a LocalDate.
         */
        fun newInstance(planId: String, date: LocalDate, index: Int, isEditDuration: Boolean, isPendingSave: Boolean): EditPoiEventFragment {
            val arguments = Bundle().apply {
                putString(ARG_KEY_PLAN_ID, planId)
                putSerializable(ARG_KEY_EVENT_DATE, date)
                putInt(ARG_KEY_EVENT_INDEX, index)
                putBoolean(ARG_KEY_IS_EDIT_DURATION, isEditDuration)
                putBoolean(ARG_KEY_IS_NON_EDITABLE, isPendingSave)
            }
            return EditPoiEventFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
