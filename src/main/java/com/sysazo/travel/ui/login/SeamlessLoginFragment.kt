/*
 * Shows a login screen backed by SeamlessLoginViewModel and gives the view model the trip id that
 * newInstance stored in the arguments. In onCreate the fragment observes the login result. Idle
 * shows a loading dialog. Error dismisses the dialog and shows an alert. Success dismisses the
 * dialog, starts the reservation loading services and calls onSubmit on the host activity if it
 * implements LoginViewCallbacks. A separate navigation event sends the user to the login top
 * screen.
 */
package com.sysazo.travel.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.databinding.SeamlessLoginBinding as FragmentSeamlessLoginBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.login.LoginViewCallbacks
import app.login.SeamlessLoginFragmentBase
import app.common.UiResult
import app.util.ReservationServiceStarter
import com.sysazo.travel.R

class SeamlessLoginFragment : SeamlessLoginFragmentBase() {
    var binding by autoCleared<FragmentSeamlessLoginBinding>(this)
    private val viewModel: SeamlessLoginViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_backarrow_b)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This key must match the one newInstance writes. Missing arguments pass null to the view
        // model.
        viewModel.setTripId(arguments?.getString("arg_key_sys_id"))
        // Observers use the fragment, not viewLifecycleOwner, as lifecycle owner, so each fragment
        // instance registers them once and they outlive view recreation.
        viewModel.loginResult.observe(this) { result ->
            when (result) {
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showErrorDialog(result.messageId)
                }
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    ReservationServiceStarter.startLoadingServices(requireContext().applicationContext)
                    if (activity is LoginViewCallbacks) {
                        (activity as? LoginViewCallbacks)?.onSubmit()
                    }
                }
            }
        }
        viewModel.navigateEvent.observe(this) { event ->
            event.getContent() ?: return@observe
            navigateToLoginTop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_seamless_login, container, false
        )
        // Setting a lifecycle owner lets LiveData-bound expressions in the layout refresh while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    private fun showErrorDialog(messageId: Int?) {
        // A null message id shows no alert, although the caller has already dismissed the loading
        // dialog.
        if (messageId != null) {
            AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
                .setMessageResId(messageId)
                .setPositiveButtonResId(R.string.cmn_ok)
                .show(childFragmentManager, "dialog_tag_error_back")
        }
    }

    private fun showLoadingDialog(message: String) {
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // If no loading dialog is showing, this returns without doing anything, so an Error or
        // Success before any Idle does nothing here.
        val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    // Pops back to an existing login top screen, or replaces the container with a new one.
    private fun navigateToLoginTop() {
        val loginTop = activity?.supportFragmentManager?.findFragmentByTag("LoginTopFragment")
        // POP_BACK_STACK_INCLUSIVE pops every entry above the one named "LoginTopFragment" and
        // that entry too.
        if (loginTop != null) {
            activity?.supportFragmentManager?.popBackStack(
                "LoginTopFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            // getInt yields 0 for an absent key, so the return only happens when arguments itself
            // is null.
            val resourceId = arguments?.getInt("arg_key_container_view_resource_id") ?: return
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(resourceId, LoginTopFragment.newInstance(resourceId))
                ?.commit()
        }
    }

    companion object {
        /**
         * onCreate and navigateToLoginTop read both values back through these same keys.
         */
        fun newInstance(containerViewResourceId: Int, sysId: String): SeamlessLoginFragment {
            val fragment = SeamlessLoginFragment()
            val bundle = Bundle().apply {
                putInt("arg_key_container_view_resource_id", containerViewResourceId)
                putString("arg_key_sys_id", sysId)
            }
            fragment.arguments = bundle

            return fragment
        }
    }
}
