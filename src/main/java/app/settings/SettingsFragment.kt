/*
 * Shows the settings screen and turns events from SettingsViewModel into navigation, dialogs,
 * toasts and launched activities. The view model is bound to the inflated layout in onCreateView,
 * and its events are observed from onViewCreated against the view lifecycle. Each observer hands
 * its event to a handle method, which reads the event's content and then calls a show, open or
 * launch helper. In-app screens go through replaceMainFragment onto the activity's back stack,
 * while login and billing go through two activity-result launchers whose OK results refresh
 * account info. Alert buttons and the user name dialog report back through the listener callbacks
 * at the end, which forward to the view model.
 */
package app.settings

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import billing.purchase.PurchaseResult
import com.sysazo.travel.R
import app.databinding.SettingsBinding as FragmentSettingsBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.billing.PlayBillingActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveEditTargetB
import com.sysazo.travel.ui.webview.WebViewFragment
import com.sysazo.travel.ui.webview.WebViewLauncher
import app.common.Event2
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.map.HomeEditMapFragment
import app.push.ui.NotificationSettingsFragment
import app.util.BrowserLauncher

class SettingsFragment :
    SettingsFragmentBase(),
    SettingsUserNameDialogFragment.Listener,
    AlertDialogFragment.AlertDialogListener {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes with the
     * fragment and is shared by the layout binding and every handler below.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Assigned in onCreateView, so every later read of binding, such as the toolbar in
     * onViewCreated, depends on that order.
     */
    var binding: FragmentSettingsBinding by autoCleared()

    /**
     * Registered at construction, because the AndroidX result API requires registration before the
     * fragment is created. A null result returns early, and only RESULT_OK refreshes account info,
     * so a cancelled login leaves the shown account unchanged.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result?.resultCode ?: return@registerForActivityResult
        if (resultCode == Activity.RESULT_OK) {
            viewModel.refreshAccountInfo()
        }
    }

    /**
     * Shared by the paid function intro and Play Billing screens, with the same rule as
     * loginLauncher: only RESULT_OK triggers refreshAccountInfo.
     */
    private val billingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result?.resultCode ?: return@registerForActivityResult
        if (resultCode == Activity.RESULT_OK) {
            viewModel.refreshAccountInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // The view model receives this fragment before confirmAccount runs, and both calls happen
        // once per fragment instance rather than once per view.
        viewModel.bindAccumulateDialog(this)
        viewModel.confirmAccount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's, which outlives its view while on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, for example after popping back from
        // HomeEditMapFragment, so the address is refetched and the log is cleared each time.
        viewModel.refreshAddress()
        viewModel.clearDalroRelLog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.settings_title))
        observeViewModel()
    }

    /**
     * Observers use viewLifecycleOwner, so LiveData drops them when the view is destroyed and a
     * re-created view registers fresh ones without doubling. Each event is paired with its handler
     * here, for example backEvent starts login and hideEvent opens Play subscriptions, so trace an
     * event through this table.
     */
    private fun observeViewModel() {
        viewModel.getPlanDetailState().observe(viewLifecycleOwner) { viewModel.handleLogoutStatus(it) }
        viewModel.loginEvent.observe(viewLifecycleOwner) { handleSignOut(it) }
        viewModel.navigateEvent.observe(viewLifecycleOwner) { handlePlayBilling(it) }
        viewModel.billingEvent.observe(viewLifecycleOwner) { handlePaidFunctionIntro(it) }
        viewModel.backEvent.observe(viewLifecycleOwner) { handleLogin(it) }
        viewModel.feedbackEvent.observe(viewLifecycleOwner) { handleHomeSetting(it) }
        viewModel.opinionEvent.observe(viewLifecycleOwner) { handleFeedback(it) }
        viewModel.paidDialogEvent.observe(viewLifecycleOwner) { handleWebView(it) }
        viewModel.helpEvent.observe(viewLifecycleOwner) { handleOpenUrl(it) }
        viewModel.logoutEvent.observe(viewLifecycleOwner) { handlePlayStoreOpen(it) }
        viewModel.showEvent.observe(viewLifecycleOwner) { handleInfoFragment(it) }
        viewModel.hideEvent.observe(viewLifecycleOwner) { handleSubscriptions(it) }
        viewModel.routeSearchEvent.observe(viewLifecycleOwner) { handleDefaultFragment(it) }
        viewModel.registerEvent.observe(viewLifecycleOwner) { handleScheduleEdit(it) }
        viewModel.closeEvent.observe(viewLifecycleOwner) { handleTravelLogsAlert(it) }
        viewModel.booleanEvent.observe(viewLifecycleOwner) { handleLoading(it) }
        viewModel.integerEvent.observe(viewLifecycleOwner) { handleLoadingFailed(it) }
        viewModel.countEvent.observe(viewLifecycleOwner) { handleToast(it) }
        viewModel.subscriptionEvent.observe(viewLifecycleOwner) { handlePopBack(it) }
    }

    /**
     * Handlers that do not use the payload only test it for null; a null from
     * getContentIfNotHandled ends the handler with no action.
     */
    private fun handlePlayStoreOpen(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        openPlayStore()
    }

    private fun handleInfoFragment(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showInfoFragment()
    }

    private fun handleSubscriptions(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        openPlaySubscriptions()
    }

    private fun handleDefaultFragment(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showDefaultFragment()
    }

    private fun handleScheduleEdit(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showScheduleMoveEdit()
    }

    private fun handleTravelLogsAlert(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showTravelLogsAlert()
    }

    private fun handleLoading(event: Event2<*>) {
        // Typed handlers cast the content with as?, so a null or a payload of another type ends
        // the handler silently. Here true shows the loading dialog and false dismisses it.
        val isLoading = event.getContentIfNotHandled() as? Boolean ?: return
        updateLoadingDialog(isLoading)
    }

    private fun handleLoadingFailed(event: Event2<*>) {
        // The Int goes to setMessageResId, so it must be a string resource id.
        val message = event.getContentIfNotHandled() as? Int ?: return
        showLoadingFailedDialog(message)
    }

    private fun handleToast(event: Event2<*>) {
        val message = event.getContentIfNotHandled() as? Int ?: return
        // The Int is passed to the resource-id overload of Toast.makeText.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun handlePopBack(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        // Pops the activity's back stack, not childFragmentManager, so it removes the newest
        // transaction there, which is the one that showed this screen if nothing was pushed above
        // it.
        activity?.supportFragmentManager?.popBackStack()
    }


    private fun handleSignOut(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showSignOutDialog()
    }

    private fun handlePlayBilling(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        launchPlayBilling()
    }

    private fun handlePaidFunctionIntro(event: Event2<*>) {
        val pageType = event.getContentIfNotHandled() as? BillingPageType ?: return
        launchPaidFunctionIntro(pageType)
    }

    private fun handleLogin(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        // The result comes back through loginLauncher, which refreshes account info on RESULT_OK.
        loginLauncher.launch(LoginTopActivity.createIntent(requireContext()))
    }

    private fun handleHomeSetting(event: Event2<*>) {
        if (event.getContentIfNotHandled() == null) return
        showHomeSettingDialog()
        // The analytics event is logged after the replacement is requested, and it is logged
        // whether or not the transaction was made.
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_setting_home)
    }

    private fun handleFeedback(event: Event2<*>) {
        val url = event.getContentIfNotHandled() as? String ?: return
        showFeedbackWebView(url)
    }

    private fun handleWebView(event: Event2<*>) {
        // The pair holds a URL and an optional string resource id for the title; openWebView
        // leaves the title null when the id is null.
        val data = event.getContentIfNotHandled() as? Pair<String, Int?> ?: return
        openWebView(data.first, data.second)
    }

    private fun handleOpenUrl(event: Event2<*>) {
        val url = event.getContentIfNotHandled() as? String ?: return
        // requireContext throws if the fragment is detached, whereas the launch helpers below
        // return when context is null.
        BrowserLauncher.openUri(requireContext(), Uri.parse(url))
    }

    private fun showFeedbackWebView(url: String) {
        val title = getString(R.string.settings_menu_feedback)
        // This URL is shown inside the app via replaceMainFragment, while helpEvent URLs leave it
        // through BrowserLauncher.
        val fragment = WebViewFragment.newInstance(url, title, true)
        replaceMainFragment(fragment)
    }

    private fun showInfoFragment() {
        val fragment = GeneralInfoFragment.newInstance()
        replaceMainFragment(fragment)
    }

    private fun openPlaySubscriptions() {
        val url = getString(R.string.google_play_store_subscriptions)
        // Hands the URL to any activity that handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if none does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showHomeSettingDialog() {
        val fragment = HomeEditMapFragment.create()
        replaceMainFragment(fragment)
    }

    private fun openPlayStore() {
        val url = getString(R.string.google_play_uri)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Every in-app screen goes through here. replace swaps the content of R.id.main_container, and
     * addToBackStack(null) lets Back or handlePopBack return to settings. If activity is null, the
     * safe-call chain stops and no transaction is made.
     */
    private fun replaceMainFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showDefaultFragment() {
        replaceMainFragment(NotificationSettingsFragment.create())
    }

    private fun launchPaidFunctionIntro(pageType: BillingPageType) {
        // Returns silently when detached instead of throwing; the result returns through
        // billingLauncher.
        val context = context ?: return
        billingLauncher.launch(PaidFunctionIntroActivity.createIntent(context, pageType))
    }

    private fun launchPlayBilling() {
        val context = context ?: return
        billingLauncher.launch(PlayBillingActivity.createIntent(context, PurchaseResult.Completed))
    }

    private fun showScheduleMoveEdit() {
        replaceMainFragment(MoveEditTargetB.newInstance(null, true))
    }

    private fun openWebView(url: String, titleId: Int?) {
        val title = titleId?.let { getString(it) }
        WebViewLauncher.open(requireContext(), url, title)
    }

    /**
     * The AlertType given here selects the branch of onDialogButtonClicked that handles the
     * answer, where only the positive button logs out.
     */
    private fun showSignOutDialog() {
        AlertDialogFragment.newInstance(AlertType.SIGN_OUT, true, null)
            .setMessageResId(R.string.account_form_logout_confirm)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .show(childFragmentManager, "dialog_tag_sign_put")
    }

    private fun showLoadingFailedDialog(message: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_tag_error_back")
    }

    private fun showTravelLogsAlert() {
        AlertDialogFragment.newInstance(AlertType.GETTING_TRAVEL_LOGS_ALERT, true, null)
            .setMessageResId(R.string.settings_location_accumulate_travel_log_alert_message)
            .setPositiveButtonResId(R.string.cmn_turn_off)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .show(childFragmentManager, "dialog_tag_getting_travel_logs_alert")
    }

    /**
     * Both branches use the same tag. Showing adds a new LoadingDialogFragment under it, and
     * hiding looks it up and dismisses it only if the tagged fragment is of that type. If none is
     * found, for example when false arrives before any true, nothing happens.
     */
    private fun updateLoadingDialog(isLoading: Boolean) {
        val tag = "dialog_tag_loading"
        if (isLoading) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, tag)
        } else {
            val fragmentById = childFragmentManager.findFragmentByTag(tag) ?: return
            if (fragmentById is LoadingDialogFragment) {
                fragmentById.dismiss()
            }
        }
    }

    /**
     * requestCode is compared with AlertType ordinals; LOADING_FAILED has no branch, so its button
     * is ignored here.
     */
    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, data: Bundle?) {
        when (requestCode) {
            AlertType.SIGN_OUT.ordinal -> {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.logout()
                }
            }
            AlertType.GETTING_TRAVEL_LOGS_ALERT.ordinal -> {
                // Passes true only for the negative button. Pressing turn off gives
                // BUTTON_POSITIVE and so onAccumulateChanged(false), while cancel gives
                // onAccumulateChanged(true).
                viewModel.onAccumulateChanged(resultCode == DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }

    /**
     * A dialog dismissed without a button is ignored, so a cancelled sign-out never reaches
     * viewModel.logout.
     */
    override fun onDialogCancelled(requestCode: Int, data: Bundle?) = Unit

    /**
     * Called through SettingsUserNameDialogFragment.Listener; refetches account info after that
     * dialog reports a save.
     */
    override fun onSaved() {
        viewModel.refreshAccountInfo()
    }

    companion object {
        /**
         * Takes no arguments, and nothing in this fragment reads an arguments bundle.
         */
        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
