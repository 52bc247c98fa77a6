/*
 * Edits a notes text in an alert dialog that shows a length counter. onCreate seeds a view-model
 * LiveData from the arguments and observes it to update the counter, and onCreateDialog builds the
 * bound layout that the observer writes into. On OK, the parent fragment receives the current
 * notes if it implements EditNotesListener.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.OnFocusChangeListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.autoCleared
import app.common.hideKeyboard
import app.common.showKeyboard
import com.sysazo.travel.R
import app.databinding.EditNotesDialogBinding as DialogEditNotesBinding
import com.sysazo.travel.ui.widget.EditNotesDialogViewModel
import java.util.Locale

class EditNotesDialogFragment : DialogFragment() {
    interface EditNotesListener {
        fun onNotesSaved(notes: String?)
    }

    private val viewModel: EditNotesDialogViewModel by viewModels()
    private var binding: DialogEditNotesBinding by autoCleared()

    companion object {
        private const val ARG_KEY_NOTES = "arg_key_notes"
        private const val ARG_KEY_NOTES_MAX_LENGTH = "arg_key_notes_max_length"

        fun newInstance(notes: String?, maxLength: Int): EditNotesDialogFragment {
            return EditNotesDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_NOTES, notes)
                    putInt(ARG_KEY_NOTES_MAX_LENGTH, maxLength)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is seeded only while the view model holds nothing, so text typed before the
        // fragment is recreated is kept. A missing argument becomes an empty string rather than
        // null.
        if (viewModel.notes.value == null) {
            viewModel.notes.value = arguments?.getString(ARG_KEY_NOTES).orEmpty()
        }
        arguments?.let {
            // The max-length argument is stored in position and used as the counter's denominator:
            // notes "abc" with a maximum of 20 show "3/20".
            viewModel.position = it.getInt(ARG_KEY_NOTES_MAX_LENGTH)
            // The observer writes to binding, which onCreateDialog assigns. LiveData delivers only
            // once the fragment has started, which is after the dialog exists.
            viewModel.notes.observe(this, Observer { notes ->
                binding.textView.text = String.format(
                    Locale.getDefault(),
                    "%d/%d",
                    notes.length,
                    viewModel.position
                )
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_edit_notes, null, false)
        binding.viewModel = viewModel
        val editText = binding.editText
        editText.setOnFocusChangeListener(
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Moves the cursor to the end of the text whenever the field gains focus.
                    editText.setSelection(editText.text.length)
                }
            }
        )
        // Cancel has no handler and only closes the dialog. OK delivers the notes held by the view
        // model, and nothing is delivered if the parent does not implement EditNotesListener.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.reservation_detail_memo)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setPositiveButton(R.string.cmn_ok) { _, _ ->
                (parentFragment as? EditNotesListener)?.onNotesSaved(
                    viewModel.notes.value
                )
            }
            .setView(binding.root)
            .create()
        dialog.setOnShowListener {
            binding.editText.showKeyboard()
        }
        // Hides the keyboard that the show listener opened, however the dialog is closed.
        dialog.setOnDismissListener { hideKeyboard() }
        return dialog
    }
}
