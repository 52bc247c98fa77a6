/*
 * Shows an alert dialog built from an inflated layout that has a checkbox. Next passes the
 * checkbox's current state to the fragment-scoped ViewModel, and Cancel has no listener, so it
 * only dismisses.
 */
package itinerary

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import app.databinding.DialogExplainPlanPdfBinding
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel

class ItineraryInfoDialog : ItineraryDialogBase() {

    /*** ViewModels ***/

    private val viewModel: ScheduleTopViewModel by viewModels()

    /*** Methods ***/

    private fun onNextClick(binding: DialogExplainPlanPdfBinding) {
        viewModel.onPdfNextTapped(binding.checkBox.isChecked)
    }

    /*** Overrides ***/

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is captured by the positive-button lambda, so the click reads the checkbox
        // from the view tree actually shown in this dialog.
        val binding = DialogExplainPlanPdfBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.what_is_itinerary_title)
            .setView(binding.root)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setPositiveButton(R.string.cmn_next) { _, _ -> onNextClick(binding) }
        return builder.create()
    }

    companion object {

        fun newInstance(): ItineraryInfoDialog {
            return ItineraryInfoDialog()
        }
    }
}
