/*
 * Shows a confirmation dialog: a custom layout inside an AlertDialog. newInstance stores the texts
 * in the arguments bundle, and onCreateDialog reads them back to fill two text views and the
 * confirming button's label. The first button only closes the dialog. The second posts an empty
 * fragment result under REQ_CANCELABLE_DIALOG_POSITIVE and then closes, so a caller learns of the
 * confirmation only by listening for that key.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.common.autoCleared
import app.databinding.CancelableFragmentBinding as FragmentCancelableBinding
/**
 * 確認のダイアログ
 */
class CancelableDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_KEY_TITLE = "ARG_KEY_TITLE"
        private const val ARG_KEY_MESSAGE = "ARG_KEY_MESSAGE"
        private const val ARG_KEY_POSITIVE_BUTTON_TITLE = "ARG_KEY_POSITIVE_BUTTON_TITLE"
        private const val REQ_CANCELABLE_DIALOG_POSITIVE = "REQ_CANCELABLE_DIALOG_POSITIVE"

        /**
         * title may be null; bundleOf then stores null under ARG_KEY_TITLE, getString returns
         * null, and secondText keeps the text from the layout.
         */
        fun newInstance(title: String?, message: String, positiveButtonTitle: String) =
            CancelableDialogFragment()
                .apply {
                    arguments = bundleOf(
                        ARG_KEY_TITLE to title,
                        ARG_KEY_MESSAGE to message,
                        ARG_KEY_POSITIVE_BUTTON_TITLE to positiveButtonTitle
                    )
                }
    }

    private var binding by autoCleared<FragmentCancelableBinding>()


    private fun onDismissClick(v: View) {
        dismiss()
    }

    private fun onPositiveClick(v:View) {
        // The bundle is empty: a result arriving under this key is itself the signal, and closing
        // by the other button posts nothing.
        setFragmentResult(REQ_CANCELABLE_DIALOG_POSITIVE, bundleOf())
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding =
            FragmentCancelableBinding.inflate(layoutInflater.cloneInContext(context))

        builder.setView(binding.root)
        // The title argument is shown in secondText and the message argument in firstText.
        val message = arguments?.getString(ARG_KEY_TITLE)
        if(message!=null){
            binding.secondText.text = message
        }
        val title = arguments?.getString(ARG_KEY_MESSAGE)
        if(title!=null){
            binding.firstText.text = title
        }
        val positiveButtonTitle = arguments?.getString(ARG_KEY_POSITIVE_BUTTON_TITLE)
        if(positiveButtonTitle!=null){
            binding.secondButton.text = positiveButtonTitle
        }
        binding.firstButton.setOnClickListener(this::onDismissClick)
        binding.secondButton.setOnClickListener(this::onPositiveClick)

        return builder.create()
    }
}
