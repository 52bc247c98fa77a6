/*
 * Hosts the booking tab's top screen. A ViewModel receives the launch arguments, and the screen
 * reacts to one-shot events from it by pushing the reservation list, starting login, opening a
 * browser, a WebView activity or an embedded WebView, showing a toast or toggling a loading
 * dialog. Login runs through an activity result launcher. On success, the ViewModel's
 * pendingAction decides what to open next, and resetShowingScreen is called after that step and on
 * every resume.
 */
package feature.reservation

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.reservation.list.ReservationListFragment
import com.sysazo.travel.ui.reservation.top.ReservationTopViewModel
import com.sysazo.travel.ui.webview.WebViewActivity
import com.sysazo.travel.ui.webview.WebViewFragment
import app.common.Event2 as Event
import app.common.autoCleared
import app.databinding.ToolbarFrameBinding
import app.dialog.LoadingDialogFragment
import androidx.activity.result.ActivityResult as a_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as d_2
import app.util.BrowserLauncher

/**
 * 予約タブトップ画面
 *
 *  */
public class ReservationTopFragment : ReservationBaseFragment() {

    companion object {

        /**
         * Builds the fragment with its launch arguments. Every parameter is optional, and null
         * codes or a null date are stored as null values in the bundle.
         */
        public fun create(
            departureCode: String? = null,
            arrivalCode: String? = null,
            searchDate: String? = null,
            showsReservationList: Boolean = false
        ): ReservationTopFragment = ReservationTopFragment().apply {
            // These keys must match the ones read back in onCreate.
            arguments = bundleOf(
                "arg_key_flight_departure_code" to departureCode,
                "arg_key_flight_arrival_code" to arrivalCode,
                "arg_key_flight_search_date" to searchDate,
                "arg_key_shows_reservation_list" to showsReservationList
            )
        }

    }

    private val viewModel by viewModels<ReservationTopViewModel>()
    private var binding: ToolbarFrameBinding by autoCleared()

    /**
     * Registered as a property initializer so that the launcher exists before the fragment is
     * created, as the activity result API requires; results go to onLoginResult.
     */
    private val loginLauncher = registerForActivityResult(d_2(), ::onLoginResult)

    // region Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCreated(false)

        // 引数の画面指定を ViewModel に渡す
        arguments?.also {
            val departureCode = it.getString("arg_key_flight_departure_code")
            val arrivalCode = it.getString("arg_key_flight_arrival_code")
            val searchDate = it.getString("arg_key_flight_search_date")
            val isShowsReservationList = it.getBoolean("arg_key_shows_reservation_list", false)

            viewModel.setReservationInfo(
                departureCode,
                arrivalCode,
                searchDate,
                isShowsReservationList
            )
        }

        AnalyticsLogger.logEvent(context, R.string.fa_event_show_booking)
    }

    @SuppressLint("InflateParams")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_reservation_top, menu)
        // If the menu item has no action view, this listener is never attached.
        menu.findItem(R.id.menu_management_reservation).actionView?.setOnClickListener { view ->
            viewModel.openMypage()
            AnalyticsLogger.logEvent(view.context, R.string.fa_event_tap_reservation_management_menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reservation_top,
            container,
            false
        )
        // Ties data binding to the view lifecycle, so LiveData used by the layout updates only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both ViewModel calls repeat on every resume, not only on first display.
        viewModel.resetShowingScreen()
        viewModel.updateLoggedIn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.bottom_tab_title_book))
        // Each observer is tied to viewLifecycleOwner, so the handlers run only while the view
        // exists.
        viewModel.reservationList.observe(viewLifecycleOwner, ::handleReservationList)
        viewModel.flightSearch.observe(viewLifecycleOwner, ::handleLoginRequest)
        viewModel.uri.observe(viewLifecycleOwner, ::handleUriRequest)
        viewModel.mypageUrl.observe(viewLifecycleOwner, ::handleOuterUrl)
        viewModel.url.observe(viewLifecycleOwner, ::handleWebView)
        viewModel.messageId.observe(viewLifecycleOwner, ::handleToast)
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
    }

    // endregion

    // region Observe

    private fun handleLoading(event: Event<Boolean>) {
        // Each handler below acts only when the event yields content; a null content makes it
        // return without doing anything.
        event.getContentIfNotHandled()?.let {
            showLoadingDialog(it)
        }
    }

    private fun handleReservationList(event: Event<Unit>) {
        if (event.getContentIfNotHandled() == null) return

        // Opened in the activity's main_container and added to the back stack through
        // showFragment, so back returns to this screen.
        showFragment(ReservationListFragment.newInstance())
    }

    private fun handleLoginRequest(event: Event<Unit>) {
        if (event.getContentIfNotHandled() == null) return

        // The result comes back to onLoginResult, which reads the ViewModel's pendingAction to
        // choose the next screen.
        loginLauncher.launch(
            LoginTopActivity.createIntent(requireContext())
        )
    }

    private fun handleUriRequest(event: Event<Uri>) {
        val uri = event.getContentIfNotHandled() ?: return

        BrowserLauncher.openUri(requireContext(), uri)
    }

    /**
     * WebViewActivity での表示処理
     */
    private fun handleOuterUrl(event: Event<String>) {
        // The booking tab title is passed to WebViewActivity along with the URL.
        val url = event.getContentIfNotHandled() ?: return

        // WebViewActivity へ遷移
        startActivity(WebViewActivity.newIntent(context, url, getString(R.string.bottom_tab_title_book)))
    }

    /**
     * WebView 表示処理
     */
    private fun handleWebView(event: Event<String>) {
        val url = event.getContentIfNotHandled() ?: return
        // Unlike showFragment, this replaces top_webview_container without adding to the back
        // stack, and nothing happens if the fragment has no activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.top_webview_container,
                WebViewFragment.newInstance(url, null, true, true, false, true)
            )
            ?.commit()
    }

    private fun handleToast(event: Event<Int>) {
        // message is a string resource ID, which makeText resolves against context.
        event.getContentIfNotHandled()?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // endregion

    // region Methods

    /**
     * Shows [fragment] in the main container
     */
    private fun showFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            // The hide branch looks up this same tag. Hiding when no dialog with that tag exists
            // returns quietly.
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading)).show(
                childFragmentManager,
                "dialog_tag_loading"
            )
        } else {
            val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
            if (fragment is LoadingDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    // endregion

    // region ActivityResult Callbacks

    private fun onLoginResult(result: a_2?) {
        // A null result, or any code other than RESULT_OK such as a cancelled login, returns
        // before pendingAction is read or resetShowingScreen is called.
        if (result == null || result.resultCode != Activity.RESULT_OK) return

        // For example, with pendingAction set to SHOW_RESERVATION_LIST, a successful login pushes
        // the list fragment directly; any other unlisted value opens nothing.
        when (viewModel.pendingAction) {
            ReservationTopAction.SHOW_FLIGHT_SEARCH -> {
                viewModel.openFlightReservation()
            }
            ReservationTopAction.SHOW_RESERVATION_LIST -> {
                showFragment(ReservationListFragment.newInstance())
            }
            else -> {
            }
        }

        // Runs after every branch of the when, including the empty one.
        viewModel.resetShowingScreen()
    }

    // endregion
}
