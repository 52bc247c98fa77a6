/*
 * Shows an AlertDialog with hour and minute pickers seeded from a duration text and reports the
 * chosen total in minutes to the parent fragment. newInstance stores the text under
 * arg_key_duration_text. onCreateDialog parses it with DistanceFormatter.parseDuration and keeps
 * the picker values in local variables that change listeners update. On OK, onDurationConfirmed
 * turns those values into minutes.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.databinding.NumberPickerDialogBinding
import app.util.DistanceFormatter
import com.sysazo.travel.R

class DurationPickerDialogFragment : PoiListComponentBase() {
    interface DurationSelectedListener {
        fun onDurationSelected(duration: Int)
    }

    companion object {
        fun newInstance(durationText: String): DurationPickerDialogFragment {
            val bundle = Bundle()
            bundle.putString("arg_key_duration_text", durationText)
            return DurationPickerDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Example: 2 hours and 30 minutes give 2*60+30 = 150. If the parent fragment does not
     * implement DurationSelectedListener, the as? cast yields null and nothing is reported.
     */
    private fun onDurationConfirmed(hour: Int, minute: Int, di: DialogInterface, which: Int) {
        val duration = hour * 60 + minute
        (parentFragment as? DurationSelectedListener)?.onDurationSelected(duration)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = NumberPickerDialogBinding.inflate(layoutInflater)

        // These stay 0 when arguments are missing or parseDuration returns null. Otherwise the
        // pair's first value is taken as hours and the second as minutes.
        var hourValue = 0
        var minuteValue = 0
        arguments
            ?.getString("arg_key_duration_text", "")
            ?.let(DistanceFormatter::parseDuration)
            ?.let { hourValue = it.first; minuteValue = it.second }

        // Hours run from the picker's default minimum of 0 up to 11, so the largest total is
        // 11*60+59 = 719 minutes.
        binding.hourPicker.apply {
            maxValue = 11
            value = hourValue
            // The listener writes the captured local variable, which the OK lambda reads when the
            // button is pressed.
            setOnValueChangedListener { picker, oldVal, newVal -> hourValue = newVal }
        }
        binding.minutePicker.apply {
            maxValue = 59
            value = minuteValue
            setOnValueChangedListener { picker, oldVal, newVal -> minuteValue = newVal }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.plan_spot_duration)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { di, which -> onDurationConfirmed(hourValue, minuteValue, di, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
