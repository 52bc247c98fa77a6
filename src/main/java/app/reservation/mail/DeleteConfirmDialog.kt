/*
 * Asks the user to confirm deleting one imported reservation, showing the page number passed to
 * `newInstance`. Delete notifies the parent fragment through `Listener` and then closes the
 * dialog; cancel only closes it. For the notification to arrive, the dialog has to be shown from
 * the parent's `childFragmentManager`, so that `parentFragment` is the listener.
 */
package app.reservation.mail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.sysazo.travel.R
import app.databinding.ReservationDeleteConfirmBinding

class DeleteConfirmDialog : AppCompatDialogFragment() {

    interface Listener {
        fun onDeleteConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ReservationDeleteConfirmBinding.inflate(layoutInflater).also {
            // Falls back to 1 when the dialog has no arguments.
            val number = arguments?.getInt(KEY_POSITION) ?: 1
            it.dialogMessage.text = resources.getString(R.string.reservation_mail_delete_alert_message, number)
            it.cancelButton.setOnClickListener(this::onNegativeClicked)
            it.deleteButton.setOnClickListener(this::onPositiveClicked)
        }
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    private fun onNegativeClicked(view: View) {
        dismiss()
    }

    private fun onPositiveClicked(view: View) {
        (parentFragment as? Listener)?.onDeleteConfirmed()
        dismiss()
    }

    companion object {
        private const val KEY_POSITION = "arg_key_position"

        fun newInstance(position: Int) = DeleteConfirmDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_POSITION, position)
            }
        }
    }
}
