/*
 * Hosts a WebView page that introduces paid functions and starts a purchase from it. onCreate
 * binds the layout and sets up the WebView, which reads the page type extra into the view model
 * and loads its URL. It then observes three events from the view model: a chosen product launches
 * PlayBillingActivity, a required login launches the login screen, and finish closes the screen. A
 * successful login resumes billing with the product the view model kept. Billing results return
 * through billingLauncher and become a toast, a result code, a user property and a finish.
 */
package com.sysazo.travel.ui.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.analytics.AnalyticsLogger
import app.analytics.CourseType
import app.databinding.PaidFunctionIntroBinding

import com.sysazo.travel.R
import com.sysazo.travel.data.local.billing.BillingFinalResult
import com.sysazo.travel.ui.login.LoginTopActivity

import dagger.hilt.android.AndroidEntryPoint

import billing.purchase.PurchaseResult

@AndroidEntryPoint
class PaidFunctionIntroActivity : Hilt_PaidFunctionIntroActivity() {

    companion object {
        /**
         * Key written by createIntent and read back in setupWebView.
         */
        private const val FUNCTION_PAGE_TYPE_EXTRA = "FUNCTION_PAGE_TYPE_EXTRA"

        @JvmStatic
        fun createIntent(context: Context, pageType: BillingPageType): Intent {
            return Intent(context, PaidFunctionIntroActivity::class.java).apply {
                putExtra(FUNCTION_PAGE_TYPE_EXTRA, pageType)
            }
        }
    }

    private var binding: PaidFunctionIntroBinding? = null

    private val viewModel by viewModels<PaidFunctionIntroViewModel>()

    /**
     * Both launchers are registered as property initializers, because the Activity Result API
     * throws if registration happens after the activity has started.
     */
    private val billingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleBillingResult(result)
    }

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleLoginResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<PaidFunctionIntroBinding>(this, R.layout.activity_paid_function_intro)
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run before the logging below, because it sets viewModel.pageType; until then
        // pageType is the GENERAL default.
        setupWebView()

        // Only content that getContentIfNotHandled returns as non-null triggers an action; a null
        // passes through let untouched.
        viewModel.productEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let(::launchPlayBilling)
        }
        viewModel.loginRequiredEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { launchLogin() }
        }
        viewModel.finishEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { finish() }
        }

        // Started without waiting, so the page loads while the account check runs.
        viewModel.confirmAccount()
        // When the page type has no logValue, no show event is logged.
        viewModel.pageType.logValue?.let { value ->
            viewModel.logEvent(
                    category = R.string.td_category_subscription,
                    action = R.string.td_action_subscription_show_paid_function_induction,
                    value = value
            )
        }
    }

    private fun handleBillingResult(activityResult: ActivityResult?) {
        // Only RESULT_OK with a BillingFinalResult under "extra_key_result" is shown; a cancelled
        // or empty result does nothing.
        if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.getParcelableExtra<BillingFinalResult>("extra_key_result")?.let { result -> showBillingResult(result) }
        }
    }

    private fun handleLoginResult(activityResult: ActivityResult?) {
        if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
            // selectedProduct is set only when a product was chosen without a session; if it is
            // null, a successful login does nothing more.
            viewModel.selectedProduct?.let { product ->
                launchPlayBilling(product)
            }
        }
    }

    private fun showBillingResult(result: BillingFinalResult) {
        // Purchase and restore fall through to the user property and finish, while Error and
        // Cancel return early and leave the screen open.
        when (result) {
            BillingFinalResult.SuccessPurchase -> {
                showToast(R.string.billing_subscription_update_success)
                setResult(Activity.RESULT_OK, Intent())
            }
            is BillingFinalResult.SuccessRestore -> {
                setResult(Activity.RESULT_OK, Intent())
                showToast(result.messageId)
            }
            is BillingFinalResult.Error -> {
                showToast(result.messageId)
                return
            }
            BillingFinalResult.Cancel -> {
                //なにもしない
                return
            }
        }
        AnalyticsLogger.setUserProperty(this, CourseType.COURSE_TYPE_TRIP_PRO)
        finish()
    }

    private fun launchLogin() {
        loginLauncher.launch(LoginTopActivity.createIntent(this))
    }

    private fun launchPlayBilling(product: PurchaseResult) {
        // Passes the pageType that setupWebView resolved.
        val intent = PlayBillingActivity.createIntent(this, product, viewModel.pageType)
        billingLauncher.launch(intent)
    }

    private fun setupWebView() {
        binding?.webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            // js代 window.open
            javaScriptCanOpenWindowsAutomatically = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // The client is attached before loadUrl so that its loading callbacks and URL interception
        // cover the first page.
        binding?.webView?.webViewClient = viewModel.webViewClient
        // API 33 and later use the typed getSerializableExtra; older versions use the untyped
        // call, where as? gives null for a value of another type.
        val pageType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(FUNCTION_PAGE_TYPE_EXTRA, BillingPageType::class.java)
        } else {
            intent.getSerializableExtra(FUNCTION_PAGE_TYPE_EXTRA) as? BillingPageType
        }
        // A missing or wrong-typed extra falls back to GENERAL.
        viewModel.pageType = pageType ?: BillingPageType.GENERAL
        binding?.webView?.loadUrl(viewModel.pageType.url)
    }

    private fun showToast(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    }
}
