/*
 * Lets the user pick one of two PDF layouts and, on Download, stores the choice in the ViewModel
 * as a single Boolean. Each radio row's surrounding layout handles taps, and both handlers work on
 * the binding created in onCreateDialog. Cancel only dismisses, so the ViewModel is left
 * unchanged.
 */
package itinerary

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.bindOnClick
import com.sysazo.travel.R
import app.databinding.SelectPlanPdfDialogBinding
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel

class LayoutSelectDialog : LayoutDialogBase() {

    /*** ViewModels ***/

    private val viewModel: ScheduleTopViewModel by viewModels()

    /*** Methods ***/

    // Keeps the two radio buttons mutually exclusive
    private fun onOrihonLayoutClick(
        binding: SelectPlanPdfDialogBinding,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        binding.orihonRadioButton.isChecked = true
        binding.normalRadioButton.isChecked = !binding.orihonRadioButton.isChecked
    }

    private fun onNormalLayoutClick(
        binding: SelectPlanPdfDialogBinding,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        binding.normalRadioButton.isChecked = true
        // Mirrors the orihon handler: the normal button is now true, so the orihon button is
        // always cleared.
        binding.orihonRadioButton.isChecked = !binding.normalRadioButton.isChecked
    }

    private fun onDownloadClick(
        binding: SelectPlanPdfDialogBinding,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // Only the orihon button is read: checked sends true, and otherwise the normal layout is
        // implied and false is sent.
        viewModel.setOrihonLayout(binding.orihonRadioButton.isChecked)
    }

    /*** Overrides ***/

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = SelectPlanPdfDialogBinding.inflate(LayoutInflater.from(context))
        // Preselects orihon so that one option is checked before any tap; pressing Download
        // immediately therefore sends true.
        binding.orihonRadioButton.isChecked = true
        // Clicks are bound to the whole layout rows, so tapping anywhere on a row routes through
        // these handlers.
        binding.orihonLayout.bindOnClick { onOrihonLayoutClick(binding, it) }
        binding.normalLayout.bindOnClick { onNormalLayoutClick(binding, it) }
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.select_itinerary_layout)
            .setView(binding.root)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setPositiveButton(R.string.cmn_download) { dialog, which ->
                onDownloadClick(binding, dialog, which)
            }
        return builder.create()
    }

    companion object {

        fun newInstance(): LayoutSelectDialog {
            return LayoutSelectDialog()
        }
    }
}
