/*
 * Shows a two-item dialog asking whether a flight is a travel flight or another kind, then passes
 * the answer to the parent fragment as a Boolean and closes.
 */
package app.reservation

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sysazo.travel.R

class FlightTypeDialog : DialogFragment() {

    interface FlightTypeListener {
        fun onFlightTypeChosen(isTravelFlight: Boolean)
    }

    companion object {
        fun newInstance(): FlightTypeDialog = FlightTypeDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.add_reservation_type_name_flight_title)
        // The cancel button has a null listener, so it only closes the dialog and sends no
        // callback.
        builder.setNegativeButton(R.string.cmn_cancel, null)
        val items = listOf(
            getString(R.string.add_reservation_type_name_flight_travel),
            getString(R.string.add_reservation_type_name_flight_other)
        )
        // The flag is found by comparing the tapped label with the travel string, so index 0 gives
        // true and index 1 gives false. A parent that does not implement FlightTypeListener gets
        // nothing.
        builder.setItems(items.toTypedArray()) { _, which ->
            val isTravelFlight = items[which] == getString(R.string.add_reservation_type_name_flight_travel)
            (parentFragment as? FlightTypeListener)?.onFlightTypeChosen(isTravelFlight)
            dismiss()
        }
        return builder.create()
    }
}
