/*
 * Shows a title and a message in an AlertDialog with a custom layout. newInstance packs both into
 * the arguments, and onCreateDialog copies each non-null one into a text view. A single confirm
 * button only dismisses; no result is posted, so callers cannot tell how the dialog was closed.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.autoCleared
import app.databinding.InformationFragmentBinding as FragmentInformationBinding
/**
 * タイトルとメッセージを表示するダイアログ
 */
class InformationDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_KEY_TITLE = "ARG_KEY_TITLE"
        private const val ARG_KEY_MESSAGE = "ARG_KEY_MESSAGE"

        fun newInstance(title: String?, message: String) =
            InformationDialogFragment()
                .apply {
                    arguments = bundleOf(
                        ARG_KEY_TITLE to title,
                        ARG_KEY_MESSAGE to message
                    )
                }
    }

    private var binding by autoCleared<FragmentInformationBinding>()


    private fun onDismissClick(v: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding =
            FragmentInformationBinding.inflate(layoutInflater.cloneInContext(context))

        builder.setView(binding.root)
        // The title argument fills messageText and the message argument fills titleText; a null
        // title leaves messageText as the layout defines it.
        val message = arguments?.getString(ARG_KEY_TITLE)
        if(message!=null){
            binding.messageText.text = message
        }
        val title = arguments?.getString(ARG_KEY_MESSAGE)
        if(title!=null){
            binding.titleText.text = title
        }
        binding.confirmButton.setOnClickListener(this::onDismissClick)

        return builder.create()
    }
}
