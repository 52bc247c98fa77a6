/*
 * newInstance stores the spot in the fragment arguments, and onCreateDialog reads it back to build
 * a geo: view intent. The package manager is asked which activities handle that intent, and their
 * labels become the dialog rows. A tapped row starts a copy of the intent aimed at that one
 * activity.
 */
package app.favorite.list

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Lists the installed apps that can show the way to a spot and opens the chosen one at the spot.
 */
class RouteTypeDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_KEY_SPOT = "arg_key_spot"

        fun newInstance(spot: SpotData) = RouteTypeDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_KEY_SPOT, spot) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val spot = requireArguments().getParcelable<SpotData>(ARG_KEY_SPOT)
        // A missing spot or coordinate falls back to 0.0. For example, lat 35.68, lon 139.76 and
        // the name Tower give geo:35.68,139.76?q=35.68,139.76(Tower).
        val lat = spot?.coord?.lat ?: 0.0
        val lon = spot?.coord?.lon ?: 0.0
        val label = Uri.encode(spot?.name?.get().orEmpty())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon($label)"))
        val packageManager = requireContext().packageManager
        val apps = packageManager.queryIntentActivities(intent, 0)
        return AlertDialog.Builder(requireContext())
            .setItems(apps.map { it.loadLabel(packageManager) }.toTypedArray()) { _, which ->
                val app = apps[which].activityInfo
                // Intent(intent) copies the view intent, so setClassName pins the chosen app on
                // the copy and leaves the shared intent as built.
                startActivity(Intent(intent).setClassName(app.packageName, app.name))
            }
            .create()
    }
}
