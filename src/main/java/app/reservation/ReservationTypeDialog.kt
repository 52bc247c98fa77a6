/*
 * Lists the selectable reservation types in a dialog and hands the tapped type to the parent
 * fragment before dismissing.
 */
package app.reservation

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2

class ReservationTypeDialog : DialogFragment() {

    interface OnTypeSelectedListener {
        fun onTypeSelected(type: ReservationType2)
    }

    companion object {
        fun newInstance(): ReservationTypeDialog {
            return ReservationTypeDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.add_reservation_alert_title)
        // Cancel has a null listener, so it only closes the dialog without notifying the parent.
        builder.setNegativeButton(R.string.cmn_cancel, null)
        // The listener receives ReservationType2.values()[index] for the tapped index. A parent
        // that does not implement OnTypeSelectedListener receives nothing, and the dialog still
        // closes.
        builder.setItems(ReservationType2.selectableTypes().map { getString(it.nameResId) }.toTypedArray()) { _: DialogInterface, index: Int ->
            val selectedType = ReservationType2.values()[index]
            val targetFragment = parentFragment as? OnTypeSelectedListener
            targetFragment?.onTypeSelected(selectedType)
            dismiss()
        }
        return builder.create()
    }
}
