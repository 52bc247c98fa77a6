/*
 * Signs the user in with a mail address and a second field. Pressing the send action on the second
 * field hides the keyboard and calls the view model's login, whose loginEvent then drives the
 * screen. Idle shows a loading dialog. Success dismisses it, starts the reservation loading
 * services and notifies the host activity through onSubmit. Error dismisses it, shows an error
 * dialog and puts a warning icon on both fields, and each field removes its icon when it next
 * gains focus. A help event from the view model replaces this page with
 * LoginForgotPasswordFragment in the container id passed to newInstance.
 */
package app.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.Event2
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.login.LoginViewCallbacks
import app.util.ReservationServiceStarter
import com.sysazo.travel.R
import app.databinding.LoginMailAddressBinding as FragmentLoginMailaddressPageBinding
import com.sysazo.travel.ui.login.email.LoginMailAddressViewModel

class LoginMailAddressFragment : ForgotPasswordFragmentBase() {
    private val viewModel: LoginMailAddressViewModel by viewModels()

    var binding: FragmentLoginMailaddressPageBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_mailaddress_page, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")

        // Touching the root hides the keyboard, and returning false leaves the touch unconsumed.
        view.setOnTouchListener { _, _ -> onRootTouch() }
        // The two focus listeners remove the warning icons that the Error branch sets, one field
        // at a time.
        binding.mailAddressInput.setOnFocusChangeListener { _, hasFocus ->
            onFirstFieldFocusChange(hasFocus)
        }
        binding.secondaryInput.setOnFocusChangeListener { _, hasFocus ->
            onSecondFieldFocusChange(hasFocus)
        }
        binding.secondaryInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(textView, actionId, keyEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are registered in onCreate with the fragment as owner, so each is added
        // once per fragment instance.
        viewModel.loginEvent.observe(this) {
            when (it) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // The services get the application context, which outlives this fragment. The
                    // safe cast means an activity that is not a LoginViewCallbacks is simply not
                    // notified.
                    ReservationServiceStarter.startLoadingServices(requireContext().applicationContext)
                    (activity as? LoginViewCallbacks)?.onSubmit()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showErrorDialog(it.messageId)
                    // Both fields get the icon in the right slot, since the error is not
                    // attributed to one field.
                    binding.mailAddressInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_warning_54,
                        0
                    )
                    binding.secondaryInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_warning_54,
                        0
                    )
                }
            }
        }

        // Each help event goes to onNavigationEvent, which decides whether to navigate.
        viewModel.help.observe(this) {
            onNavigationEvent(it)
        }
    }

    private fun onNavigationEvent(event: Event2<Unit>) {
        // When getContentIfNotHandled yields null, the method returns without navigating.
        event.getContentIfNotHandled() ?: return

        popFragment()
    }

    private fun onRootTouch(): Boolean {
        EventHelper.hideKeyboard(this)
        return false
    }

    private fun onFirstFieldFocusChange(hasFocus: Boolean) {
        // Only gaining focus clears the icon; losing focus leaves it as it is.
        if (hasFocus) {
            binding.mailAddressInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun onSecondFieldFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            binding.secondaryInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun onEditorAction(
        @Suppress("UNUSED_PARAMETER")
        textView: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER")
        keyEvent: KeyEvent?
    ): Boolean {
        // The send action hides the keyboard before login, so the loading dialog that follows is
        // not covered. The method returns true to consume the action and false for any other
        // action.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            EventHelper.hideKeyboard(this)
            viewModel.login()
            true
        } else {
            false
        }
    }

    // Opens the forgot-password page in the container given by the arguments.
    private fun popFragment() {
        // Without arguments there is no container id, so navigation is skipped. If the key is
        // absent, getInt yields 0.
        val arguments = this.arguments ?: return
        val containerViewResourceId = arguments.getInt("ARG_KEY_CONTAINER_VIEW_RESOURCE_ID")

        // The activity's fragment manager is used, not childFragmentManager, so the replacement
        // fills the activity's container. addToBackStack lets Back return to this page. If the
        // fragment is detached, activity is null and nothing runs.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(containerViewResourceId, LoginForgotPasswordFragment.create())
            addToBackStack(null)
            commit()
        }
    }

    private fun showErrorDialog(errorId: Int?) {
        // A null id shows no dialog, but the caller still sets the warning icons.
        errorId ?: return

        // The error dialog uses its own tag, separate from the loading dialog's tag, so
        // dismissLoadingDialog never closes it.
        AlertDialogFragment.newInstance(
            AlertType.LOADING_FAILED,
            true,
            null
        )
            .setMessageResId(errorId)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_tag_error_back")
    }

    private fun showLoadingDialog(loadingMessage: String) {
        LoadingDialogFragment.newInstance(loadingMessage).show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // The lookup by the loading tag finds the dialog from showLoadingDialog; if it is absent,
        // the dismiss is skipped.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        if (dialog != null && dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * The container id is stored in the arguments, where popFragment reads it. A fragment
         * created without newInstance has null arguments, so help navigation does nothing.
         */
        fun newInstance(containerViewResourceId: Int) = LoginMailAddressFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_KEY_CONTAINER_VIEW_RESOURCE_ID", containerViewResourceId)
            }
        }
    }

}
