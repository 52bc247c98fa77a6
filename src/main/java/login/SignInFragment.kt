/*
 * Shows the sign-in screen, binds it to SignInViewModel and turns the view model's one-shot events
 * and login results into actions: starting Facebook login, opening the mail-address fragment,
 * launching the billing activity, or showing loading and error dialogs. The four event handlers
 * are observed in onCreate with the fragment as owner, while the login result is observed in
 * onViewCreated with the view lifecycle owner. Dialogs are shown through the activity's fragment
 * manager under fixed tags, and dismissing the loading dialog depends on finding it by that same
 * tag. The container id given to newInstance is read back from the arguments when this fragment is
 * replaced.
 */
package login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.login.LoginViewCallbacks
import app.login.LoginMailAddressFragment
import app.util.Logger
import app.util.ReservationServiceStarter
import billing.purchase.PurchaseResult
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.local.billing.BillingFinalResult
import app.databinding.SignInBinding as FragmentSignInBinding
import com.sysazo.travel.ui.billing.PlayBillingActivity
import com.sysazo.travel.ui.login.signin.SignInViewModel

class SignInFragment : SignInBaseFragment() {

    private val viewModel by viewModels<SignInViewModel>()

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val billingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // A result without the "extra_key_result" parcelable ends here silently. Of the four
            // outcomes, only SuccessRestore and Error show a message, and only SuccessRestore also
            // submits through the host activity.
            val billingResult: BillingFinalResult =
                result.data?.getParcelableExtra<BillingFinalResult>("extra_key_result") ?: return@registerForActivityResult
            when (billingResult) {
                is BillingFinalResult.SuccessRestore -> {
                    Snackbar.make(binding.rootLayout, billingResult.messageId, Snackbar.LENGTH_SHORT).show()
                    (activity as? LoginViewCallbacks)?.onSubmit()
                }
                is BillingFinalResult.Error -> {
                    Snackbar.make(binding.rootLayout, billingResult.messageId, Snackbar.LENGTH_SHORT).show()
                }
                BillingFinalResult.Cancel -> {
                }
                is BillingFinalResult.SuccessPurchase -> {
                }
            }
        }

    /**
     * Set in onCreateView. Code that reads it, such as the billing callback, relies on the view
     * still existing.
     */
    var binding: FragmentSignInBinding by autoCleared()

    /**
     * Facebook login is started with this fragment as caller, so its result arrives here and must
     * reach the view model's callbackManager to be processed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the Facebook login callback manager
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are observed with the fragment as owner, so they are not tied to the view. Each
        // handler consumes its Event2 and returns when there is no content.
        viewModel.closeEventData.observe(this) {
            onFacebookLoginClick(it)
        }
        viewModel.showTermsEventData.observe(this) {
            onEmailLoginClick(it)
        }
        viewModel.signUpEventData.observe(this) {
            onGuestLoginClick(it)
        }
        viewModel.errorMessageIdData.observe(this) {
            onErrorIdChanged(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting lifecycleOwner to viewLifecycleOwner lets the layout's LiveData bindings update
        // and stop together with the view.
        binding = DataBindingUtil.inflate<FragmentSignInBinding>(inflater, R.layout.fragment_sign_in, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@SignInFragment.viewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.cmn_login))

        // Idle shows the loading dialog. Success dismisses it, starts the reservation loading
        // services with the application context and notifies the host. Error dismisses it and
        // shows the error's message.
        viewModel.loginResultLive.observe(viewLifecycleOwner, Observer {
            when (it) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    ReservationServiceStarter.startLoadingServices(requireContext().applicationContext)
                    (activity as? LoginViewCallbacks)?.onSubmit()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showErrorDialog(it.messageId)
                }
            }
        })
    }

    private fun dismissLoadingDialog(){
        // Uses the same tag as showLoadingDialog. When no fragment has that tag, or it is not a
        // LoadingDialogFragment, nothing happens.
        val loadingDialog = activity?.supportFragmentManager?.findFragmentByTag("dialog_tag_loading")
        if (loadingDialog != null && loadingDialog is LoadingDialogFragment) {
            loadingDialog.dismiss()
        }
    }

    private fun onFacebookLoginClick(event: Event2<Unit>) {
        // Returns early when getContentIfNotHandled yields null, so login is not started for an
        // event without content.
        event.getContentIfNotHandled() ?: return

        Logger.debug("mLoginFacebookButton","LoginManager.getInstance() start")
        LoginManager.getInstance().logInWithReadPermissions(this, viewModel.callbackManager, listOf("public_profile", "email"))
        Logger.debug("mLoginFacebookButton", "LoginManager.getInstance() end")
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_sign_in_facebook)
    }

    private fun onEmailLoginClick(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return

        showEmailLoginFragment()
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_sign_in_email)
    }

    private fun onGuestLoginClick(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return

        startBillingActivity()
    }

    private fun onErrorIdChanged(event: Event2<Int>) {
        val messageId = event.getContentIfNotHandled() ?: return
        showErrorDialog(messageId)
    }

    private fun showEmailLoginFragment() {
        // Without this argument, which is set only by newInstance, nothing is shown. The mail
        // fragment receives the same container id, and the back stack entry returns to this screen
        // on back.
        val containerViewResourceId = arguments?.getInt("arg_key_container_view_resource_id") ?: return
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(containerViewResourceId, LoginMailAddressFragment.newInstance(containerViewResourceId))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun startBillingActivity() {
        // Returns when the fragment is not attached. The outcome is handled by billingLauncher.
        val context = context ?: return

        val intent = PlayBillingActivity.createIntent(context, PurchaseResult.Completed)
        billingLauncher.launch(intent)
    }

    private fun showErrorDialog(messageId: Int?) {
        // A null message id shows no dialog.
        messageId ?: return
        val dialog = AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(messageId)
            .setPositiveButtonResId(R.string.cmn_ok)
        activity?.supportFragmentManager?.let {
            dialog.show(it, "dialog_tag_error_back")
        }
    }

    private fun showLoadingDialog(message:String) {
        LoadingDialogFragment.newInstance(message).run {
            activity?.supportFragmentManager?.let {
                show(it, "dialog_tag_loading")
            }
        }
    }

    companion object {

        fun newInstance(containerViewResourceId: Int): SignInFragment {
            // Arguments are kept when the fragment is recreated, so the container id is still
            // available in showEmailLoginFragment.
            val args = Bundle().apply {
                putInt("arg_key_container_view_resource_id", containerViewResourceId)
            }
            return SignInFragment().apply { arguments = args }
        }
    }
}
