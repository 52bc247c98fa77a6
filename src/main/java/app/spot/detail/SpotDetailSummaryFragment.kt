/*
 * Shows the summary tab of a spot detail screen and turns one-shot events from its own view model
 * into navigation, dialogs, external intents and toasts. It reads the spot and its context
 * (source, plan, date, memo) from a view model scoped to the parent fragment, and passes the spot
 * to the summary view model in onCreate, before any view exists. Once the view is created,
 * observeViewModel wires each LiveData to a handler that unwraps the event and opens a page on the
 * activity's main container, starts an intent, or shows a child dialog.
 */
package app.spot.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.Event2
import app.common.autoCleared
import app.dialog.ImageGalleryFragment
import app.dialog.LoadingDialogFragment
import app.favorite.list.RouteTypeDialogFragment
import app.map.MapTopFragment
import app.valrozo.ValroZoDetailFragment
import app.plan.dialog.SearchService
import app.spotdetail.SpotDetailFragment
import app.util.BrowserLauncher
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.Review
import app.databinding.SpotDetailSummaryBinding as FragmentSpotDetailSummaryBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel
import com.sysazo.travel.ui.webview.WebViewFragment
import com.sysazo.travel.ui.webview.WebViewLauncher
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpotDetailSummaryFragment : HiltSpotDetailSummaryFragment() {

    companion object {
        fun newInstance() = SpotDetailSummaryFragment()
    }

    // Shared with the parent fragment
    private val spotDetailViewModel: SpotDetailViewModel by viewModels({ requireParentFragment() })
    private val summaryViewModel: SpotDetailSummaryViewModel by viewModels()
    private var binding by autoCleared<FragmentSpotDetailSummaryBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent has no spot data yet, loadSpot is skipped and the summary view model stays
        // empty.
        val spot = spotDetailViewModel.spotDataEvent.value ?: return
        summaryViewModel.loadSpot(spot, spotDetailViewModel.source, spotDetailViewModel.planOpened, spotDetailViewModel.kind)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spot_detail_summary, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = summaryViewModel
        return binding.root
    }

    /**
     * This one-argument overload stays inside the app and carries the selected plan id. The
     * overload below hands the URL to WebViewLauncher instead.
     */
    private fun openWebPage(url: String) = openPage(ValroZoDetailFragment.newInstance(url, spotDetailViewModel.selectedPlanId))

    private fun openWebPage(url: String, title: String?) {
        // Does nothing when the fragment is detached and has no context.
        WebViewLauncher.open(context ?: return, url, title)
    }

    /**
     * Replaces whatever is in main_container and adds an unnamed back-stack entry, so Back returns
     * to this screen. Nothing happens when there is no activity.
     */
    private fun openPage(fragment: BaseFragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * listOfNotNull drops missing stations. If only the bus value is set, the map gets a
     * one-element list.
     */
    private fun openTransportRoute() = openPage(MapTopFragment.newInstanceForSpot(
        summaryViewModel.spotData,
        listOfNotNull(summaryViewModel.nearbyTrainLive.value, summaryViewModel.nearbyBusLive.value),
        spotDetailViewModel.selectedPlanId,
        spotDetailViewModel.selectedDate,
        spotDetailViewModel.memo
    ))

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    private fun dialPhone() = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${summaryViewModel.spotData.displayPhone}")))

    private fun openSpotPage(code: String) = openPage(SpotDetailFragment.createWithArguments(SpotDataType.SPOT,
        code,
        spotDetailViewModel.selectedPlanId,
        spotDetailViewModel.selectedDate
    ))

    /**
     * Shares the feedback title and JavaScript setting with openUrlWithFeedbackTitle, but loads
     * inline HTML instead of a URL.
     */
    private fun openHtmlWithFeedbackTitle(data: String) = openPage(
            WebViewFragment.newHtmlInstance(
                    getString(R.string.settings_menu_feedback),
                    isJavaScriptEnabled = true,
                    htmlData = data)
    )

    private fun openUrlWithFeedbackTitle(url: String) = openPage(
            WebViewFragment.newInstance(
                url,
                getString(R.string.settings_menu_feedback),
                isJavaScriptEnabled = true)
    )

    private fun openImageViewer(images: List<Image>, index: Int) {
        val fragment = ImageGalleryFragment.newInstance(images, index, null)
        openPage(fragment)
    }

    private fun shareSpot(service: SearchService) {
        // Builds a search URL from the chosen service and the spot's name, then opens it in a
        // custom tab. It is skipped when there is no context.
        BrowserLauncher.openCustomTab(context ?: return, SearchService.buildSearchUrl(service, summaryViewModel.spotData.name.get()))
    }

    private fun showAppSelectDialog() {
        RouteTypeDialogFragment.newInstance(summaryViewModel.spotData).show(childFragmentManager, "dialog_tag_select_app")
    }

    /**
     * Showing and dismissing both use the tag "dialog_tag_loading". Dismiss acts only if a
     * fragment with that tag exists and is a LoadingDialogFragment.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading)).show(childFragmentManager, "dialog_tag_loading")
        } else {
            (childFragmentManager.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment)?.dismiss()
        }
    }

    /**
     * Each handler below acts only when getContentIfNotHandled returns content. With null content,
     * the handler does nothing.
     */
    private fun onLoadingChanged(event: Event2<Boolean>) = event.getContentIfNotHandled()?.let { showLoading(it) }

    /**
     * Forwards the message resource id to the parent's toastEvent, so the parent shows the toast.
     */
    private fun onMessageResChanged(event: Event2<Int>) = event.getContentIfNotHandled()?.run { spotDetailViewModel.toastEvent.value = Event2(this) }

    private fun onDialRequested(event: Event2<Unit>) = event.getContentIfNotHandled()?.run { dialPhone() }

    private fun onRouteRequested(event: Event2<Unit>) = event.getContentIfNotHandled()?.run { openTransportRoute() }

    private fun onSpotPageRequested(event: Event2<String>) = event.getContentIfNotHandled()?.let { openSpotPage(it) }

    private fun onUrlRequested(event: Event2<String>) = event.getContentIfNotHandled()?.let { openWebPage(it) }

    /**
     * The optional Int is a string resource id for the title. When it is null, the title passed on
     * is null.
     */
    private fun onWebPageRequested(event: Event2<Pair<String, Int?>>) = event.getContentIfNotHandled()?.let { openWebPage(it.first, it.second?.run { getString(it.second as Int) }) }

    private fun onShareRequested(event: Event2<SearchService>) = event.getContentIfNotHandled()?.let { shareSpot(it) }

    private fun onReviewUrlOpened(event: Event2<Review>) = event.getContentIfNotHandled()?.run {
        // A review without a URL returns from run early, and no activity is started.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this.url ?: return@run)))
    }

    private fun onFeedbackRequested(event: Event2<String>) = event.getContentIfNotHandled()?.let { openUrlWithFeedbackTitle(it) }

    private fun onHtmlRequested(event: Event2<String>) = event.getContentIfNotHandled()?.let { openHtmlWithFeedbackTitle(it) }

    /**
     * A missing index defaults to 0, so the gallery opens on the first image.
     */
    private fun onImagesRequested(event: Event2<Pair<List<Image>, Int?>>) = event.getContentIfNotHandled()?.run { openImageViewer(first, second ?: 0) }

    private fun onAppSelectRequested(event: Event2<Unit>) = event.getContentIfNotHandled()?.run { showAppSelectDialog() }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view and added again
     * when it is recreated. The pairing goes by the code, not the names: for example, refreshLive
     * dials the phone and selectedPlanIdLive opens the in-app page.
     */
    private fun observeViewModel() {
        summaryViewModel.apply {
            refreshLive.observe(viewLifecycleOwner, Observer { onDialRequested(it) })
            detailCardLive.observe(viewLifecycleOwner, Observer { onRouteRequested(it) })
            spotCodeLive.observe(viewLifecycleOwner, Observer { onSpotPageRequested(it) })
            urlLive.observe(viewLifecycleOwner, Observer { onWebPageRequested(it) })
            externalServiceLive.observe(viewLifecycleOwner, Observer { onShareRequested(it) })
            reviewLive.observe(viewLifecycleOwner, Observer { onReviewUrlOpened(it) })
            shareTextLive.observe(viewLifecycleOwner, Observer { onFeedbackRequested(it) })
            poiRequestLive.observe(viewLifecycleOwner, Observer { onHtmlRequested(it) })
            imagePositionLive.observe(viewLifecycleOwner, Observer { onImagesRequested(it) })
            selectedPlanIdLive.observe(viewLifecycleOwner, Observer { onUrlRequested(it) })
            dismissLive.observe(viewLifecycleOwner, Observer { onAppSelectRequested(it) })
            sendingLive.observe(viewLifecycleOwner, Observer { onLoadingChanged(it) })
            errorMessageIdLive.observe(viewLifecycleOwner, Observer { onMessageResChanged(it) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because viewLifecycleOwner is only available once
        // the view exists.
        observeViewModel()
    }

}
