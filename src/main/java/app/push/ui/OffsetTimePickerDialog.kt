/*
 * A dialog that lets the user pick a date and a time of day on three scroll pickers: date, hour
 * and minute. newInstance packs the date bounds and the starting date-time into the arguments, and
 * onCreateDialog reads them into fields. Each picker's change listener writes back into
 * offsetLocalDate, hour or minute. Pressing OK joins those three fields into one LocalDateTime and
 * hands it to the parent fragment when that fragment implements OnOffsetSelectedListener.
 */
package app.push.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.databinding.DrumRollDatePickerDialogBinding
import java.time.LocalDate
import java.time.LocalDateTime

class OffsetTimePickerDialog : HiltAppCompatActivityWithActivityInjector() {
    fun interface OnOffsetSelectedListener {
        fun onSelected(time: LocalDateTime)
    }

    companion object {
        fun newInstance(fromDate: LocalDate, toDate: LocalDate, offsetLocalDateTime: LocalDateTime) =
            OffsetTimePickerDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_from_date", fromDate)
                    putSerializable("arg_key_to_date", toDate)
                    putSerializable("arg_key_local_date_time", offsetLocalDateTime)
                }
            }
    }

    /**
     * minLocalDate..maxLocalDate is the inclusive range of days the date picker can scroll
     * through.
     */
    private lateinit var minLocalDate: LocalDate
    private lateinit var maxLocalDate: LocalDate
    private lateinit var offsetLocalDate: LocalDate
    private lateinit var fromDate: LocalDate
    private lateinit var toDate: LocalDate
    private var hour = 0
    private var minute = 0

    /**
     * ピッカーに表示する日付を生成する
     */
    private fun createDateRange(): Array<String> {
        // Builds one label per day from minLocalDate through maxLocalDate inclusive. The array
        // length therefore equals the date picker's maxValue - minValue + 1, as NumberPicker
        // displayedValues requires, and entry i labels the value minValue + i.
        val list = ArrayList<String>()
        for (epochDay in minLocalDate.toEpochDay()..maxLocalDate.toEpochDay()) {
            val recommendedValue = LocalDate.ofEpochDay(epochDay)
            // Takes the ISO form and swaps the hyphens for slashes, giving a year/month/day label.
            val value = recommendedValue.toString().replace("-", "/")
            list.add(value)
        }
        return list.toTypedArray()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DrumRollDatePickerDialogBinding.inflate(layoutInflater)

        val from = arguments?.getSerializable("arg_key_from_date") as? LocalDate
        val to = arguments?.getSerializable("arg_key_to_date") as? LocalDate
        val offset = arguments?.getSerializable("arg_key_local_date_time") as? LocalDateTime

        if (from == null || to == null || offset == null) {
            dismiss()
        } else {
            offsetLocalDate = offset.toLocalDate()
            hour = offset.hour
            minute = offset.minute
            fromDate = from
            toDate = to
        }
        maxLocalDate = toDate
        // The wheel reaches back a week before fromDate. For example, with toDate 10 days after
        // fromDate, it holds 18 days.
        minLocalDate = fromDate.minusDays(7)

        binding.datePicker.apply {
            // Picker values are epoch days, so the change listener can turn a value straight back
            // into a LocalDate with ofEpochDay.
            minValue = minLocalDate.toEpochDay().toInt()
            maxValue = maxLocalDate.toEpochDay().toInt()
            value = offsetLocalDate.toEpochDay().toInt()
            displayedValues = createDateRange()
            wrapSelectorWheel = false
            setOnValueChangedListener { _, _, newDate -> offsetLocalDate = LocalDate.ofEpochDay(newDate.toLong()) }
        }

        binding.hourPicker.apply {
            maxValue = 23
            value = hour
            setOnValueChangedListener { _, _, value -> hour = value }
        }

        binding.minutePicker.apply {
            // Pads minutes to two digits, so 5 shows as "05".
            setFormatter { "%02d".format(it) }
            maxValue = 59
            value = minute
            setOnValueChangedListener { _, _, value -> minute = value }
        }

        binding.okButton.setOnClickListener {
            // Reads the fields as the listeners last set them, so an untouched picker keeps the
            // value from the offset argument. The result reaches only a parent fragment that
            // implements the listener; otherwise the choice is dropped and the dialog just closes.
            val newLocalDateTime = offsetLocalDate.atTime(hour, minute)
            (parentFragment as? OnOffsetSelectedListener)?.onSelected(newLocalDateTime)
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }
}
