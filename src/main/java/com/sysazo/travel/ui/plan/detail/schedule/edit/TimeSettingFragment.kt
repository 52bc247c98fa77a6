/*
 * Lets the user edit a schedule entry's start and end times, with a switch that decides whether a
 * separate end time is used. newInstance packs the two times and the switch state into arguments.
 * onCreate reads them into TimeRangeViewModel and observes its events: two events open a time
 * picker, and a third sends the result back and closes the screen. The view model's LiveData is
 * shared by the data-bound layout, the switch listener and the pickers, so each of them edits the
 * same state.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.plan.changedate.BaseScheduleFragment
import app.plan.changedate.TimeRangeViewModel
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import app.databinding.ScheduleMoveEditBindingBase as FragmentStartSpotTimeSettingBinding
import app.common.autoCleared
import java.time.LocalDateTime

/**
 * スケジュール 出発時間/到着時間設定画面
 */
class TimeSettingFragment : BaseScheduleFragment() {

    var binding: FragmentStartSpotTimeSettingBinding by autoCleared()

    /**
     * Scoped to this fragment by viewModels(), so the range set in onCreate and the edits made in
     * the pickers live with this screen.
     */
    private val viewModel: TimeRangeViewModel by viewModels()

    /**
     * onCreate処理
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // If either time argument is missing or is not a LocalDateTime, onCreate returns here, so
        // no range is set and none of the observers below are registered.
        val startTime = arguments?.getSerializable("arg_key_start_time") as? LocalDateTime ?: return
        val endTime = arguments?.getSerializable("arg_key_end_time") as? LocalDateTime ?: return

        viewModel.setRange(startTime, endTime)
        // getBoolean yields false for a missing key, and the whole expression is null when there
        // are no arguments.
        viewModel.enabled.value = arguments?.getBoolean("arg_key_is_set_stay_time")

        // Each event's content is taken once; an event that was already handled is skipped, so the
        // picker is not reopened for it.
        viewModel.clearEventData.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            showTimePicker(true)
        }

        viewModel.submitEventData.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            showTimePicker(false)
        }

        viewModel.dismissEventData.observe(this) { event ->
            event.contentIfNotHandled ?: return@observe
            returnResult()
        }

        // The error only shows while the switch is on; with it off, the end time is not used.
        viewModel.valid.observe(this) { valid ->
            if (!valid && viewModel.enabled.value == true) {
                val message = getString(R.string.plan_edit_time_error_start_after_end)
                Snackbar.make(binding.selectLayout, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 画面生成処理
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = DataBindingUtil.inflate<FragmentStartSpotTimeSettingBinding>(
            inflater,
            R.layout.fragment_start_spot_time_setting,
            container,
            false
        ).apply {
            binding = this
            lifecycleOwner = viewLifecycleOwner
            state = viewModel
        }.root
        return root
    }

    /**
     * viewCreated処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, "")

        // The switch drives enabled, which both gates the error Snackbar and decides in
        // returnResult whether the end time is returned.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enabled.value = isChecked
        }
    }

    /**
     * PickerDialog表示
     */
    private fun showTimePicker(isStartTime: Boolean) {
        // The picker opens at the chosen field's current hour and minute, in 24-hour mode, and
        // does not open if that field has no value.
        val currentTime = (if (isStartTime) viewModel.startTime else viewModel.endTime).value ?: return

        // Only the hour and minute are replaced, so the date is kept: picking 09:30 for a value at
        // 18:00 gives 09:30 on the same day.
        val listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            (if (isStartTime) viewModel.startTime else viewModel.endTime).value =
                (if (isStartTime) viewModel.startTime else viewModel.endTime).value?.withHour(hour)?.withMinute(minute)
        }
        TimePickerDialog(activity, listener, currentTime.hour, currentTime.minute, true).show()
    }

    /**
     * FragmentResult により設定時間を返却する
     */
    private fun returnResult() {

        val startTime = viewModel.startTime.value.toString()
        // With the switch off, the end time is set to the start time, so a 10:00 start returns
        // 10:00 for both.
        val endTime = (if (viewModel.enabled.value == true) viewModel.endTime.value.toString() else startTime)

        setFragmentResult(
            "REQUEST_KEY_START_SPOT_TIME_SETTING_FRAGMENT",
            bundleOf(
                "RESULT_KEY_START_TIME" to startTime,
                "RESULT_KEY_END_TIME" to endTime,
                "RESULT_KEY_IS_SET_STAY_TIME" to viewModel.enabled.value
            )
        )
        // Uses the activity's fragment manager, so the screen on top of that back stack is removed
        // after the result is set.
        activity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        /**
         * The argument keys written here must match the ones onCreate reads.
         */
        fun newInstance(startTime: LocalDateTime, endTime: LocalDateTime, isSetStayTime: Boolean) =
            TimeSettingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_start_time", startTime)
                    putSerializable("arg_key_end_time", endTime)
                    putBoolean("arg_key_is_set_stay_time", isSetStayTime)
                }
            }
    }
}
