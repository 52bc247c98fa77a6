/*
 * Edits a spot's name in a dialog whose layout supplies its own clear, cancel and save buttons
 * instead of AlertDialog buttons. The editable name and the formal name come from the fragment
 * arguments. Save sends the typed text to the parent fragment if it implements SpotNameListener,
 * then closes the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sysazo.travel.R
import app.databinding.EditSpotNameDialogBinding

class SpotNameDialogFragment : DialogFragment() {
    interface SpotNameListener {
        fun onSpotNameConfirmed(name: String)
    }

    companion object {
        private const val ARG_KEY_SPOT_NAME = "arg_key_spot_name"
        private const val ARG_KEY_SPOT_FORMAL_NAME = "arg_key_spot_formal_name"

        fun newInstance(spotName: String, spotFormalName: String): SpotNameDialogFragment {
            return SpotNameDialogFragment().apply {
                // The bundle is built first and then attached as arguments, so onCreateDialog can
                // read both names back.
                Bundle().apply {
                    putString(ARG_KEY_SPOT_NAME, spotName)
                    putString(ARG_KEY_SPOT_FORMAL_NAME, spotFormalName)
                }.also { arguments = it }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = EditSpotNameDialogBinding.inflate(layoutInflater)
        val spotName = arguments?.getString(ARG_KEY_SPOT_NAME)
        val spotFormalName = arguments?.getString(ARG_KEY_SPOT_FORMAL_NAME)

        binding.spotNameInputBody.setText(spotName)
        // The formal name fills the string resource's placeholder and is shown as plain text that
        // cannot be edited.
        binding.formalSpotName.text = getString(R.string.spot_detail_formal_name, spotFormalName)

        binding.clearButton.setOnClickListener {
            binding.spotNameInputBody.setText("")
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // The text is read at click time, so an earlier clear or edit is what gets delivered. The
        // dialog is dismissed even when no listener receives the text.
        binding.saveButton.setOnClickListener {
            (parentFragment as? SpotNameListener)?.onSpotNameConfirmed(binding.spotNameInputBody.text.toString())
            dismiss()
        }

        return AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
    }
}
