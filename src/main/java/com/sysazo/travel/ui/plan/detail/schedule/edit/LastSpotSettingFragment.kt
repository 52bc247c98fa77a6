/*
 * Edits the last spot's start and end times, stay duration and stay flag, keeping them in a
 * ChangeDateSharedViewModel scoped to this fragment. onCreate seeds the ViewModel from the
 * arguments and subscribes to three event streams. refreshEventLive opens the date-time picker,
 * completeEventLive opens the duration picker and cancelEventLive publishes the result. The
 * pickers call back through the two listener interfaces, which write into the same LiveData the
 * bound layout shows. The result is sent as a fragment result under a fixed request key, with the
 * times as strings, and then the activity's back stack is popped.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.plan.changedate.ChangeDateOrderFragmentBase
import app.plan.changedate.ChangeDateSharedViewModel
import com.sysazo.travel.R
import app.databinding.ScheduleSettingsBinding as FragmentLastSpotSettingBinding
import com.sysazo.travel.ui.plan.detail.schedule.poi.DurationPickerDialogFragment
import app.common.Event2 as Event
import app.common.autoCleared
import app.util.DistanceFormatter
import java.time.LocalDate
import java.time.LocalDateTime

class LastSpotSettingFragment : ChangeDateOrderFragmentBase(),
    DateTimePickerDialogFragment.DateTimeSetListener,
    DurationPickerDialogFragment.DurationSelectedListener {

    companion object {
        private const val ARG_KEY_START_TIME = "arg_key_start_time"
        private const val ARG_KEY_END_TIME = "arg_key_end_time"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_STAY_TIME = "arg_key_stay_time"
        private const val ARG_KEY_IS_STAY_SPOT = "arg_key_is_stay_spot"

        private const val REQUEST_KEY_LAST_SPOT_SETTING_FRAGMENT = "REQUEST_KEY_LAST_SPOT_SETTING_FRAGMENT"
        private const val RESULT_KEY_START_TIME = "RESULT_KEY_START_TIME"
        private const val RESULT_KEY_END_TIME = "RESULT_KEY_END_TIME"
        private const val RESULT_KEY_STAY_TIME = "RESULT_KEY_STAY_TIME"
        private const val RESULT_KEY_IS_STAY_SPOT = "RESULT_KEY_IS_STAY_SPOT"

        private const val DIALOG_TAG_SET_DATE_AND_TIME = "dialog_tag_set_date_and_time"
        private const val DIALOG_TAG_SET_DURATION = "dialog_tag_set_duration"

        fun newInstance(
            date: LocalDate,
            startTime: LocalDateTime,
            endTime: LocalDateTime,
            stayTime: Int,
            isStaySpot: Boolean
        ) = LastSpotSettingFragment().also { fragment ->
            fragment.arguments = Bundle().also {
                it.putSerializable(ARG_KEY_DATE, date)
                it.putSerializable(ARG_KEY_START_TIME, startTime)
                it.putSerializable(ARG_KEY_END_TIME, endTime)
                it.putInt(ARG_KEY_STAY_TIME, stayTime)
                it.putBoolean(ARG_KEY_IS_STAY_SPOT, isStaySpot)
            }
        }
    }

    /**
     * viewModels() scopes the ViewModel to this fragment, not the activity, so it outlives
     * configuration changes but is not shared with other fragments.
     */
    private val viewModel by viewModels<ChangeDateSharedViewModel>()

    var binding by autoCleared<FragmentLastSpotSettingBinding>()

    /**
     * Resultを返却し閉じる
     */
    private fun returnResultAndClose() {
        // If either time is unset, no result is set and the screen stays open.
        val argStartTime = (viewModel.startTime.value) ?: return
        val argEndTime = (viewModel.endTime.value) ?: return

        // Times are sent as LocalDateTime.toString() text, so the receiver has to parse them back;
        // stay time and stay flag go in as the raw LiveData values and may be null.
        setFragmentResult(
            REQUEST_KEY_LAST_SPOT_SETTING_FRAGMENT,
            bundleOf(
                RESULT_KEY_START_TIME to argStartTime.toString(),
                RESULT_KEY_END_TIME to argEndTime.toString(),
                RESULT_KEY_STAY_TIME to viewModel.position.value,
                RESULT_KEY_IS_STAY_SPOT to viewModel.savingFlag.value,
            )
        )
        // Pops the activity's fragment manager rather than this fragment's parent manager.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * ViewModelの監視を開始
     */
    private fun observeViewModel() {
        // Observed with the fragment as owner, so the observers last until onDestroy rather than
        // just the view's lifetime; onCreate registers them once per fragment instance.
        viewModel.refreshEventLive.observe(this, ::onShowDateTimeRequest)
        viewModel.completeEventLive.observe(this, ::onShowDurationRequest)
        viewModel.cancelEventLive.observe(this, ::onResultRequest)
    }

    private fun onShowDateTimeRequest(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        showDateTimeDialog()
    }

    private fun onShowDurationRequest(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        showDurationDialog()
    }

    private fun onResultRequest(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return

        returnResultAndClose()
    }

    private fun showDateTimeDialog() {
        // sortEnabled picks the edited field: start time (arrival) when true, end time (departure)
        // otherwise. The same flag sets the title and isArrival, which limits arrival to the plan
        // date alone and departure to the following week. onDateTimeSet writes back to the field
        // chosen the same way.
        val localDateTime = if (viewModel.sortEnabled) {
            viewModel.startTime.value
        } else {
            viewModel.endTime.value
        } ?: return

        val titleId = if (viewModel.sortEnabled) {
            R.string.cmn_arrival_date_time
        } else {
            R.string.cmn_departure_date_time
        }

        DateTimePickerDialogFragment.newInstance(
            viewModel.date,
            localDateTime,
            titleId,
            viewModel.sortEnabled,
            false
        ).show(childFragmentManager, DIALOG_TAG_SET_DATE_AND_TIME)
    }

    private fun showDurationDialog() {
        // Falls back to 60 minutes when no stay time is set; if the formatter returns null, no
        // dialog is shown.
        val duration =
            DistanceFormatter.formatDuration(viewModel.position.value ?: 60) ?: return
        DurationPickerDialogFragment.newInstance(duration)
            .show(childFragmentManager, DIALOG_TAG_SET_DURATION)
    }

    // DateTimePickerDialogFragment
    override fun onDateTimeSet(localDateTime: LocalDateTime) {
        if (viewModel.sortEnabled) {
            viewModel.startTime.value = localDateTime
        } else {
            viewModel.endTime.value = localDateTime
        }
    }

    // DurationPickerDialogFragment
    override fun onDurationSelected(minutes: Int) {
        // The picked duration in minutes is stored in position, which returnResultAndClose sends
        // as the stay time.
        viewModel.position.value = minutes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // If either time is missing from the arguments, onCreate returns before seeding the
        // ViewModel or registering observers.
        val startTime = arguments?.getSerializable(ARG_KEY_START_TIME) as? LocalDateTime ?: return
        val endTime = arguments?.getSerializable(ARG_KEY_END_TIME) as? LocalDateTime ?: return

        arguments?.let { bundle ->
            val stayTime = bundle.getInt(ARG_KEY_STAY_TIME)
            // Seeded only while the fragment-scoped ViewModel holds no times, so values edited
            // before recreation are kept. A missing stay time reads as 0.
            val isFreshViewModel = viewModel.startTime.value == null
            if (isFreshViewModel) {
                viewModel.setSelection(startTime, endTime, stayTime)
            }

            // The date is assigned on every creation, even when the ViewModel already holds
            // values. If the date is missing, the early return also skips observeViewModel.
            val date = bundle.getSerializable(ARG_KEY_DATE) as? LocalDate ?: return
            viewModel.date = date

            if (isFreshViewModel) {
                viewModel.savingFlag.value = bundle.getBoolean(ARG_KEY_IS_STAY_SPOT)
            }

            observeViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_last_spot_setting,
            container,
            false
        )
        // Binding to viewLifecycleOwner stops LiveData updates to the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar gets an empty title.
        setupToolbar(binding.toolbar, "")
    }
}
