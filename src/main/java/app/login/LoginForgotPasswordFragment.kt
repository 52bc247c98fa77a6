/*
 * Lets the user ask for a password reset email: pressing the keyboard's send action in the email
 * field calls the view model's sendResetEmail, and the view model's message stream then drives the
 * screen. Idle shows a loading dialog, hides the keyboard and clears the field's icon. Success and
 * Error each dismiss that dialog and show a message, and Error also puts a warning icon in the
 * field's right slot. The binding is created in onCreateView, so the views it holds exist only
 * between that call and the view's teardown.
 */
package app.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.R
import app.databinding.LoginForgotPasswordBinding as FragmentLoginForgotPasswordPageBinding
import com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel

class LoginForgotPasswordFragment : LoginFragmentBase() {
    private val viewModel: LoginForgotPasswordViewModel by viewModels()

    var binding: FragmentLoginForgotPasswordPageBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_forgot_password_page, container, false
        )
        // With the view lifecycle owner set, layout expressions on viewModel update from LiveData
        // only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")

        // Touching anywhere on the root hides the keyboard; onRootTouch returns false, so the
        // touch is not consumed and other handling still gets it.
        view.setOnTouchListener { _, _ -> onRootTouch() }
        binding.emailEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(textView, actionId, keyEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is registered in onCreate with the fragment as owner, so it is added once per
        // fragment instance, not once per recreated view.
        viewModel.message.observe(this) {
            when (it) {
                is UiResult.Idle -> {
                    // Idle is treated as "request under way", so the loading dialog opens here and
                    // stays open until Success or Error.
                    showLoadingDialog(getString(R.string.cmn_loading))
                    EventHelper.hideKeyboard(this)
                    binding.emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // Success carries a string resource id in data, which becomes the dialog
                    // message.
                    showAlertDialog(it.data)
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showAlertDialog(it.messageId)
                    binding.emailEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_warning_54,
                        0
                    )
                }
            }
        }
    }

    private fun onRootTouch(): Boolean {
        EventHelper.hideKeyboard(this)
        return false
    }

    companion object {
        fun create() = LoginForgotPasswordFragment()
    }

    private fun onEditorAction(
        @Suppress("UNUSED_PARAMETER")
        textView: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER")
        keyEvent: KeyEvent?
    ): Boolean {
        // Only the send action starts the request and returns true to consume it; any other action
        // returns false, so the editor keeps its default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            viewModel.sendResetEmail()
            true
        } else {
            false
        }
    }

    private fun showAlertDialog(messageId: Int) {
        // The dialog cannot be cancelled, so the user must press OK; OK has no listener and only
        // closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton(R.string.cmn_ok, null)
            .create().show()
    }

    private fun showLoadingDialog(loadingMessage: String) {
        LoadingDialogFragment.newInstance(loadingMessage).show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // The lookup uses the same tag as showLoadingDialog. If no fragment has that tag, or it is
        // not a LoadingDialogFragment, nothing happens.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        if (dialog != null && dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }
}
