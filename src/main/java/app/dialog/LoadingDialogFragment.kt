/*
 * Shows a progress dialog that the user cannot cancel, with an optional message. The message
 * arrives through the arguments and is shown only when it is non-empty. The window is sized to a
 * fixed width each time the fragment resumes.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.autoCleared
import com.sysazo.travel.R
import app.databinding.DialogLoadingBinding

/**
 * ローディングを表示する画面
 */
class LoadingDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_MESSAGE = "arg_key_message"

        /**
         * Passing null or "" hides the message line instead of showing an empty one.
         */
        fun newInstance(message: String?): LoadingDialogFragment {
            val args = Bundle()
            args.putString(KEY_MESSAGE, message)
            val fragment = LoadingDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private var binding: DialogLoadingBinding by autoCleared()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(requireContext()))
        val root = binding.root

        // メッセージが空のときはメッセージ欄を非表示にする
        arguments?.getString(KEY_MESSAGE)
            ?.takeIf {
                it.isNotEmpty()
            }
            ?.let {
                binding.message.text = it
            }
            ?: run {
                binding.message.visibility = View.GONE
            }
        builder.setView(root)
        // Back presses and outside taps don't close it, so whoever shows it must dismiss it in
        // code.
        isCancelable = false

        return builder.create()
    }

    override fun onResume() {
        super.onResume()

        // ダイアログの幅と表示位置を設定する
        val width = resources.getDimensionPixelOffset(R.dimen.loading_dialog_size)
        // The width is the loading_dialog_size dimension in pixels and the height follows the
        // content. Both calls are null-safe, so nothing happens when there is no dialog or window.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }
}
