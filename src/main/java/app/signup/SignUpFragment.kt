/*
 * Runs the sign-up screen by binding the layout to SignUpViewModel and turning its one-shot events
 * into a Facebook read-permission login, the sign-up web page or an error dialog. Facebook results
 * come back through onActivityResult into the view model's callbackManager. The login result
 * stream shows a loading dialog while idle, and on success starts reservation services and tells
 * the host activity. On error it shows an alert instead. Both dialogs are shown on the activity's
 * fragment manager under fixed tags.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.headers.ContentsPage
import app.login.LoginViewCallbacks
import app.util.Logger
import app.util.ReservationServiceStarter
import com.facebook.login.LoginManager
import com.sysazo.travel.R
import app.databinding.SignUpBinding as FragmentSignUpBinding
import com.sysazo.travel.ui.login.signup.SignUpViewModel
import com.sysazo.travel.ui.webview.WebViewActivity

class SignUpFragment : SignUpFragmentBase() {

    private val viewModel by viewModels<SignUpViewModel>()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    var binding: FragmentSignUpBinding by autoCleared()

    companion object {
        fun newInstance() = SignUpFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to callbackManager so that the Facebook login started below
        // delivers its outcome to the view model.
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment as lifecycle owner, so they stay active across view
        // recreation; each body runs only when getContentIfNotHandled returns non-null.
        viewModel.closeEventData.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                Logger.debug("mLoginFacebookButton","LoginManager.getInstance() start")
                LoginManager.getInstance().logInWithReadPermissions(this, viewModel.callbackManager, listOf("public_profile", "email"))
                Logger.debug("mLoginFacebookButton","LoginManager.getInstance() end")
                AnalyticsLogger.logEvent(context, R.string.fa_event_tap_sign_up_facebook)
            }
        }
        viewModel.showTermsEventData.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                openSignUpWebPage()
                AnalyticsLogger.logEvent(context, R.string.fa_event_tap_sign_up_email)
            }
        }
        viewModel.errorMessageIdData.observe(this) { event ->
            event.getContentIfNotHandled()?.let{
                showErrorDialog(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        // Lets LiveData expressions in the layout update with the view and stop when it is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.tutorial_sign_up_title))

        // Observed with the view's lifecycle because it touches dialogs tied to the current
        // screen.
        viewModel.loginResultLive.observe(viewLifecycleOwner) { lce ->
            when (lce) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // Receives the application context rather than the fragment's own context.
                    ReservationServiceStarter.startLoadingServices(requireContext().applicationContext)
                    // onSubmit is called only when the host activity implements
                    // LoginViewCallbacks; otherwise a success just dismisses the dialog and starts
                    // services.
                    if (activity is LoginViewCallbacks) {
                        (activity as? LoginViewCallbacks)?.onSubmit()
                    }
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    showErrorDialog(lce.messageId)
                }
            }
        }
    }

    private fun openSignUpWebPage() {
        val urlString = ContentsPage.SIGN_UP.path.toString()
        startActivity(WebViewActivity.newIntent(activity, urlString))
    }

    private fun showLoadingDialog(message: String) {
        val dialogFragment = LoadingDialogFragment.newInstance(message)
        // When the fragment has no activity, the method returns without showing anything.
        dialogFragment.show(activity?.supportFragmentManager ?: return, "dialog_tag_loading")
    }

    /**
     * Finds the dialog by the same tag used when showing it; does nothing if none is shown.
     */
    private fun dismissLoadingDialog() {
        (activity?.supportFragmentManager?.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment)?.dismiss()
    }

    private fun showErrorDialog(resId: Int?) {
        // A null resource id shows no dialog, and a detached fragment returns before showing.
        resId?.let {
            AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
                .setMessageResId(it)
                .setPositiveButtonResId(R.string.cmn_ok)
                .show(activity?.supportFragmentManager ?: return, "dialog_tag_error_back")
        }
    }

}
