/*
 * Shows a dialog with three NumberPicker wheels for date, hour and minute, and passes the chosen
 * LocalDateTime to the parent fragment. newInstance packs the starting date-time, a title resource
 * and two flags into the arguments. onCreateDialog reads them, seeds the localDate/hour/minute
 * fields and works out the selectable day range from the selected date and the flags. Each wheel's
 * change listener overwrites one field. OK combines the fields and reports the result to the
 * parent if it implements DateTimeSetListener, then dismisses; cancel only dismisses.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.annotation.StringRes
import com.sysazo.travel.R
import app.databinding.DrumRollDatePickerDialogBinding
import java.time.LocalDate
import java.time.LocalDateTime

class DateTimePickerDialogFragment : ScheduleEditComponentBase() {

    companion object {
        fun newInstance(
            selectedDate: LocalDate,
            localDateTime: LocalDateTime,
            @StringRes titleId: Int,
            isArrival: Boolean = true,
            isReservation: Boolean = false
        ): DateTimePickerDialogFragment {
            val argument = Bundle().apply {
                putSerializable(ARG_KEY_SELECTED_DATE, selectedDate)
                putSerializable(ARG_KEY_LOCAL_DATE_TIME, localDateTime)
                putInt(ARG_KEY_TITLE_ID, titleId)
                putBoolean(ARG_KEY_IS_ARRIVAL, isArrival)
                putBoolean(ARG_KEY_IS_RESERVATION, isReservation)
            }

            return DateTimePickerDialogFragment().also { it.arguments = argument }
        }

        private const val ARG_KEY_SELECTED_DATE = "arg_key_selected_date"
        private const val ARG_KEY_LOCAL_DATE_TIME = "arg_key_local_date_time"
        private const val ARG_KEY_TITLE_ID = "arg_key_title_id"
        private const val ARG_KEY_IS_ARRIVAL = "arg_key_is_arrival"
        private const val ARG_KEY_IS_RESERVATION = "arg_key_is_reservation"
    }

    interface DateTimeSetListener {
        fun onDateTimeSet(dateTime: LocalDateTime)
    }

    /**
     * Assigned in onCreateDialog from the arguments and read by the date picker setup and
     * onConfirmClicked, so the arguments must carry both the selected date and the date-time.
     */
    private lateinit var localDate: LocalDate
    private lateinit var minLocalDate: LocalDate
    private lateinit var maxLocalDate: LocalDate
    private var hour: Int = 0
    private var minute: Int = 0

    /**
     * Builds one label per day from minLocalDate to maxLocalDate inclusive, in ascending order, so
     * index i labels picker value minValue + i. The ISO yyyy-MM-dd text has its dashes swapped for
     * slashes, giving yyyy/MM/dd.
     */
    private fun buildDisplayedDates(): Array<String> {
        val values = mutableListOf<String>()
        (minLocalDate.toEpochDay()..maxLocalDate.toEpochDay()).forEach { epochDay ->
            LocalDate.ofEpochDay(epochDay).toString()
                .replace("-", "/")
                .let { values.add(it) }
        }

        return values.toTypedArray()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDateChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The date wheel's values are epoch days, so the new value converts straight back to a
        // LocalDate.
        localDate = LocalDate.ofEpochDay(newVal.toLong())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        hour = newVal
    }

    /**
     * Pads minute labels to two digits, so 5 shows as "05"; the picker's value stays the plain
     * Int.
     */
    private fun formatTwoDigits(value: Int): String = String.format("%02d", value)

    @Suppress("UNUSED_PARAMETER")
    private fun onMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        minute = newVal
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        // Uses the values the wheels last reported; a wheel that was never moved still holds the
        // value seeded in onCreateDialog.
        val localDateTime = localDate.atTime(hour, minute)

        (parentFragment as? DateTimeSetListener)?.onDateTimeSet(localDateTime)

        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DrumRollDatePickerDialogBinding.inflate(layoutInflater)
        val selectedDate = arguments?.getSerializable(ARG_KEY_SELECTED_DATE) as? LocalDate
        val localDateTime = arguments?.getSerializable(ARG_KEY_LOCAL_DATE_TIME) as? LocalDateTime
        // Bundle.getInt and getBoolean return 0 or false for a missing key, so these fallbacks
        // apply only when arguments itself is null.
        val titleId = arguments?.getInt(ARG_KEY_TITLE_ID) ?: R.string.cmn_arrival_date_time
        val isArrival = arguments?.getBoolean(ARG_KEY_IS_ARRIVAL) ?: true
        val isReservation = arguments?.getBoolean(ARG_KEY_IS_RESERVATION) ?: false

        localDateTime?.let {
            localDate = it.toLocalDate()
            hour = it.hour
            minute = it.minute
        }

        selectedDate?.let {
            // For a selected day d: reservation allows d minus one year to d plus one year;
            // arrival allows only d; otherwise (departure) the range runs d+1 to d+7.
            minLocalDate = when {
                isReservation -> it.minusYears(1)
                isArrival -> it
                else -> it.plusDays(1)
            }

            maxLocalDate = when {
                isReservation -> it.plusYears(1)
                isArrival -> it
                else -> it.plusWeeks(1)
            }
        }

        binding.dialogTitle.text = resources.getString(titleId)

        // 日付
        binding.datePicker.apply {
            // Epoch days are narrowed to Int so each wheel step is one day; displayedValues must
            // have exactly max - min + 1 entries, which buildDisplayedDates provides from the same
            // bounds.
            minValue = minLocalDate.toEpochDay().toInt()
            maxValue = maxLocalDate.toEpochDay().toInt()
            value = localDate.toEpochDay().toInt()
            displayedValues = buildDisplayedDates()
            // Stops the wheel from looping from the last date back to the first.
            wrapSelectorWheel = false
            setOnValueChangedListener(::onDateChanged)
        }

        binding.hourPicker.apply {
            // Gives a 0 to 23 range, with minValue left at NumberPicker's default of 0.
            maxValue = 23
            value = hour
            setOnValueChangedListener(::onHourChanged)
        }

        binding.minutePicker.apply {
            setFormatter(::formatTwoDigits)
            maxValue = 59
            value = minute
            setOnValueChangedListener(::onMinuteChanged)
        }

        binding.okButton.setOnClickListener(::onConfirmClicked)
        binding.cancelButton.setOnClickListener(::onCancelClicked)

        // The dialog adds no AlertDialog buttons; OK and cancel are views inside the inflated
        // layout.
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }
}
