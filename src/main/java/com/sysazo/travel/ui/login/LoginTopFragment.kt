/*
 * Runs the first screen of the login flow. It reads its launch options from the arguments bundle,
 * routes the view model's one-shot events to navigation or web pages, and binds the layout to that
 * view model. newInstance writes the bundle keys that onCreate and the replaceWith methods read
 * back, so the key strings must match in both places. Sign-in, sign-up and seamless-login pages
 * replace this fragment in the container whose id was passed in. The legal pages open in
 * WebViewActivity.
 */
package com.sysazo.travel.ui.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.login.LoginTopFragmentBase
import app.login.LoginViewCallbacks
import com.sysazo.travel.R
import app.databinding.LoginTopBinding as FragmentLoginTopPageBinding
import com.sysazo.travel.ui.webview.WebViewActivity
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.headers.ContentsPage
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import login.SignInFragment
import app.signup.SignUpFragment

class LoginTopFragment : LoginTopFragmentBase() {

    private val viewModel: LoginTopViewModel by viewModels()
    /**
     * Holds the inflated binding. It is assigned in onCreateView and read in onViewCreated, so it
     * cannot be used before the view exists.
     */
    var binding by autoCleared<FragmentLoginTopPageBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the screen shows its toolbar and skips the seamless-login check. These
        // flags are stored on the view model, and onViewCreated reads the first one again.
        viewModel.isLoginScreenVisible = arguments?.getBoolean("arg_key_shows_actionbar") ?: true
        viewModel.seamlessLoginPending =
            arguments?.getBoolean("arg_key_need_check_seamless_login", false) ?: false

        // The two deep-link messages exclude each other. If both flags are true, only the
        // collection message appears.
        if (arguments?.getBoolean("arg_key_from_deep_link_collection") == true) {
            showCollectionSignInMessage()
        } else if (arguments?.getBoolean("arg_key_from_deep_link_plan") == true) {
            showPlanSignInMessage()
        }

        // Idle shows the loading dialog, and Success and Error both dismiss it. An empty plan id
        // ends without navigating, so Success("") only hides the spinner.
        viewModel.planIdState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    val planId = result.data
                    if (planId.isNotEmpty()) {
                        replaceWithPageFragment(planId)
                    }
                }

                is UiResult.Error -> dismissLoadingDialog()
            }
        }

        // Each event stream below maps to one handler. The handlers act only when
        // contentIfNotHandled returns a value, so an event that was already consumed does not
        // navigate again.
        viewModel.infoEvent.observe(
            this,
            ::onPersonalInformationEvent
        )
        viewModel.guestEvent.observe(
            this,
            ::onTermsOfServiceEvent
        )
        viewModel.createAccountEvent.observe(
            this,
            ::onCreateAccountEvent
        )
        viewModel.signInEvent.observe(
            this,
            ::onSignInEvent
        )
        viewModel.startNowEvent.observe(
            this,
            ::onSignInRequested
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner to the view's lifecycle lets the layout observe LiveData only
        // while the view exists. The event observers in onCreate are tied to the fragment instead.
        binding = DataBindingUtil.inflate<FragmentLoginTopPageBinding>(
            inflater,
            R.layout.fragment_login_top_page,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setModel(this@LoginTopFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the action bar is hidden, the toolbar is removed from the layout rather than being
        // set up with an empty title.
        if (viewModel.isLoginScreenVisible) {
            setupToolbar(binding.toolbar, "")
        } else {
            binding.toolbar.visibility = View.GONE
        }
        // The OR keeps the text's existing paint flags and only adds underlining.
        binding.registerText.paintFlags = binding.registerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewModel.disableDalroRel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the view model's Facebook callback manager so that it can
        // process a Facebook login result.
        viewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun onPersonalInformationEvent(event: Event2<Unit>) {
        event.contentIfNotHandled?.let { openPersonalInformation() }
    }

    private fun onTermsOfServiceEvent(event: Event2<Unit>) {
        event.contentIfNotHandled?.let { openTermsOfService() }
    }

    private fun onCreateAccountEvent(event: Event2<Unit>) {
        event.contentIfNotHandled?.let { replaceWithSignUpFragment() }
    }

    private fun onSignInEvent(event: Event2<Unit>) {
        event.contentIfNotHandled?.let { replaceWithSignInFragment() }
    }

    private fun onSignInRequested(event: Event2<Unit>) {
        event.contentIfNotHandled?.let {
            // The handler only acts when the hosting activity implements LoginViewCallbacks.
            // Otherwise the event is consumed and nothing happens.
            if (activity is LoginViewCallbacks) {
                (activity as? LoginViewCallbacks)?.onCancel2()
            }
        }
    }

    private fun openPersonalInformation() {
        val url = ContentsPage.PERSONAL_INFORMATION.path.toString()
        startActivity(WebViewActivity.newIntent(activity, url))
    }

    private fun replaceWithPageFragment(planId: String) {
        // Bundle.getInt returns 0 for a missing key, so this early return happens only when the
        // fragment has no arguments at all.
        val containerViewResId = arguments?.getInt("arg_key_container_view_resource_id") ?: return
        // The activity's fragment manager is used, not childFragmentManager, so the new page
        // replaces this fragment in the shared container and Back returns here.
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.replace(
                containerViewResId,
                SeamlessLoginFragment.newInstance(containerViewResId, planId),
                "LoginTopFragment"
            )
            // Unlike the sign-in and sign-up transitions, this back-stack entry and the added
            // fragment both carry the name "LoginTopFragment".
            it.addToBackStack("LoginTopFragment")
            it.commit()
        }
    }

    private fun replaceWithSignInFragment() {
        val containerViewResId = arguments?.getInt("arg_key_container_view_resource_id") ?: return
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.replace(containerViewResId, SignInFragment.newInstance(containerViewResId))
            it.addToBackStack(null)
            it.commit()
        }
    }

    private fun replaceWithSignUpFragment() {
        val containerViewResId = arguments?.getInt("arg_key_container_view_resource_id") ?: return
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.replace(containerViewResId, SignUpFragment.newInstance())
            it.addToBackStack(null)
            it.commit()
        }
    }

    private fun openTermsOfService() {
        val url = ContentsPage.TERMS_OF_SERVICE.path.toString()
        startActivity(WebViewActivity.newIntent(activity, url))
    }

    private fun showCollectionSignInMessage() {
        // The dialog is shown through childFragmentManager, so it belongs to this fragment rather
        // than to the activity.
        AlertDialogFragment.newInstance(AlertType.COLLECTION_SIGN_IN_MESSAGE, true, null)
            .setMessage(getString(R.string.tutorial_collection_sign_in_message))
            .setPositiveButtonResId(R.string.cmn_close)
            .show(childFragmentManager, "dialog_tag_collection_sign_in_message")
    }

    /**
     * The loading dialog is added to the activity's fragment manager under a fixed tag.
     * dismissLoadingDialog looks up that same tag in that same manager.
     */
    private fun showLoadingDialog(message: String) {
        activity?.supportFragmentManager?.let {
            LoadingDialogFragment.newInstance(message).show(it, "dialog_tag_loading")
        }
    }

    private fun showPlanSignInMessage() {
        AlertDialogFragment.newInstance(AlertType.PLAN_SIGN_IN_MESSAGE, true, null)
            .setMessage(getString(R.string.tutorial_plan_sign_in_message))
            .setPositiveButtonResId(R.string.cmn_close)
            .show(childFragmentManager, "dialog_tag_plan_sign_in_message")
    }

    private fun dismissLoadingDialog() {
        // If nothing is found under the tag, or the fragment found is of another type, nothing is
        // dismissed.
        val loadingFragment = activity?.supportFragmentManager?.findFragmentByTag("dialog_tag_loading")
        if (loadingFragment is LoadingDialogFragment) {
            loadingFragment.dismiss()
        }
    }

    companion object {

        /**
         * Every option is stored in the arguments bundle under the keys read back elsewhere in
         * this class, and only the container id is required. For example, newInstance(id) shows
         * the toolbar, skips the seamless-login check and shows no deep-link message.
         */
        fun newInstance(
            containerViewResId: Int,
            showsActionbar: Boolean = true,
            needCheckSeamlessLogin: Boolean = false,
            fromDeepLinkCollection: Boolean = false,
            fromDeepLinkPlan: Boolean = false
        ): LoginTopFragment {
            val args = Bundle().apply {
                putInt("arg_key_container_view_resource_id", containerViewResId)
                putBoolean("arg_key_shows_actionbar", showsActionbar)
                putBoolean("arg_key_need_check_seamless_login", needCheckSeamlessLogin)
                putBoolean("arg_key_from_deep_link_collection", fromDeepLinkCollection)
                putBoolean("arg_key_from_deep_link_plan", fromDeepLinkPlan)
            }
            return LoginTopFragment().apply { arguments = args }
        }
    }
}
