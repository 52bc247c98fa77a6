/*
 * Shows an AlertDialog for entering a spot cost as text and writes the result to the
 * EditPoiEventViewModel owned by the parent fragment. onCreateDialog inflates the binding and
 * pre-fills the field from viewModel.cost. It attaches a watcher that shows the current length
 * against 8 and raises the keyboard once the dialog is shown. OK parses the text into setCost, and
 * any dismissal hides the keyboard.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.common.hideKeyboard
import app.common.showKeyboard
import app.databinding.DialogCostBinding
import com.sysazo.travel.R
import java.util.Locale

class PoiCostDialogFragment : PoiComponentBase() {
    companion object {
        fun newInstance() = PoiCostDialogFragment()
    }

    private var binding: DialogCostBinding by autoCleared()

    /**
     * Scoped to requireParentFragment(), so the dialog reads and writes the same instance the
     * parent gets from that owner.
     */
    private val viewModel by viewModels<EditPoiEventViewModel>({ requireParentFragment() })

    private fun onCostFocusChanged(view: View, hasFocus: Boolean) {
        // Moves the cursor to the end whenever the field gains focus, so a pre-filled 1200 puts it
        // after the last 0.
        if (hasFocus) binding.editText.setSelection(binding.editText.text.length)
    }

    private fun onCostConfirmed(di: DialogInterface, which: Int) {
        val input = binding.editText.text.toString()
        // Empty input becomes null and clears the cost. Other text goes through toInt, which
        // throws NumberFormatException for non-digits or values beyond Int.MAX_VALUE.
        val cost = if (input.isNotEmpty()) input.toInt() else null
        viewModel.setCost(cost)
    }

    private fun onDialogShown(di: DialogInterface) {
        binding.editText.showKeyboard()
    }

    private fun onDialogDismissed(di: DialogInterface) {
        hideKeyboard()
    }

    /**
     * Runs the base dismissal first, then hides the keyboard on every dismissal, including Cancel
     * and back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCostBinding.inflate(LayoutInflater.from(context))

        // Read once while the dialog is built, so later changes to viewModel.cost do not update
        // the field.
        val cost = viewModel.cost.value
        binding.editText.setOnFocusChangeListener(::onCostFocusChanged)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // do nothing
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Builds a label such as 3/8 for the text 120. The 8 is a fixed number in the
                // label.
                binding.textLength.text = String.format(
                    Locale.getDefault(), "%d/%d", binding.editText.text.length, 8
                )
            }
        })
        // Set after the watcher is attached so the counter also reflects the pre-filled value. A
        // null cost leaves the field empty.
        binding.editText.setText(cost?.toString())

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.plan_spot_cost)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setPositiveButton(R.string.cmn_ok, ::onCostConfirmed)
            .setView(binding.root)
            .create()

        // The keyboard is requested only after the dialog is shown, once the field is on screen.
        dialog.setOnShowListener(::onDialogShown)

        return dialog
    }
}
