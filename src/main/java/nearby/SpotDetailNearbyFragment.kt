/*
 * Shows the nearby-information tab of a spot detail screen and turns taps in it into navigation.
 * The spot comes from the parent fragment's SpotDetailViewModel and is handed once to this
 * fragment's own SpotDetailNearbyViewModel in onCreate. The inflated data-binding layout then
 * reads that view model. Four one-shot events from it are observed per view lifecycle, and each
 * handler opens a screen in the activity's main container, passing the parent's selected plan id
 * and date along.
 */
package nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.Event2
import app.common.autoCleared
import app.map.MapTopFragment
import app.spotdetail.SpotDetailFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Article
import app.databinding.SpotDetailNearbyBinding as FragmentSpotDetailNearbyBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel
import com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel
import com.sysazo.travel.ui.webview.WebViewLauncher

/**
 * スポット詳細の周辺情報タブ。
 */
class SpotDetailNearbyFragment : NearbyFragmentBase() {

    private var binding: FragmentSpotDetailNearbyBinding by autoCleared()

    /**
     * Scoped to the parent fragment so this tab shares the spot detail screen's instance;
     * requireParentFragment throws if this fragment is not added as a child.
     */
    private val spotDetailViewModel by viewModels<SpotDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val nearbyViewModel by viewModels<SpotDetailNearbyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent has no spot value yet, nothing is loaded, and nothing in this class loads
        // it later.
        val spotData = spotDetailViewModel.spotDataEvent.value ?: return
        nearbyViewModel.loadSpot(spotData)
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_spot_detail_nearby,
                container,
                false
        )
        with (binding) {
            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not update the views.
            lifecycleOwner = viewLifecycleOwner
            viewModel = nearbyViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun observeViewModels() =
        with(nearbyViewModel) {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so a recreated view does not receive each event twice.
            articleEvent.observe(viewLifecycleOwner, ::onArticleEvent)
            spotCodeEvent.observe(viewLifecycleOwner, ::onSpotEvent)
            urlEvent.observe(viewLifecycleOwner, ::onWebEvent)
            closeEvent.observe(viewLifecycleOwner, ::onPlanEvent)
        }

    private fun onArticleEvent(event : Event2<out Article>) {
        val article = event.getContent() ?: return
        // Articles without an id are ignored.
        article.id?.let {
            openArticle(it)
        }
    }

    private fun onSpotEvent(event: Event2<out String>) {
        val spotCode = event.getContent() ?: return
        openSpot(spotCode)
    }

    private fun onWebEvent(event: Event2<out String>) {
        val url = event.getContent() ?: return
        openWebUrl(url)
    }

    private fun onPlanEvent(event: Event2<out Unit>) {
        event.getContent() ?: return
        openPlanDetail()
    }

    private fun openArticle(articleId: String) {
        val fragment = ArticleDetailFragment.newInstance(
            articleId,
            planId = spotDetailViewModel.selectedPlanId,
            date = spotDetailViewModel.selectedDate,
        )
        replaceContent(fragment)
    }

    private fun openSpot(spotCode: String) {
        val fragment = SpotDetailFragment.createWithArguments(
            type = SpotDataType.SPOT,
            code = spotCode,
            planId = spotDetailViewModel.selectedPlanId,
            date = spotDetailViewModel.selectedDate,
        )
        replaceContent(fragment)
    }

    private fun openPlanDetail() {
        // The map is centered on the spot loaded in onCreate, and the parent's memo is passed as
        // the collection id.
        val fragment = MapTopFragment.newInstanceForSpot(
            centerSpot = nearbyViewModel.spotData,
            planId = spotDetailViewModel.selectedPlanId,
            planDate = spotDetailViewModel.selectedDate,
            collectionId = spotDetailViewModel.memo,
        )
        replaceContent(fragment)
    }

    private fun openWebUrl(url: String) {
        // When the fragment is detached, context is null and the URL is not opened.
        context
            ?.let { WebViewLauncher.open(it, url) }
    }

    private fun replaceContent(fragment: BaseFragment) {
        // The activity's fragment manager is used, so the new screen replaces the whole main
        // container rather than only this tab; when detached, nothing happens.
        val manager = activity?.supportFragmentManager ?: return

        // The back stack entry lets the back button return to this spot detail screen.
        manager
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit()
    }
    
    companion object {
        /**
         * Takes no arguments because the spot is read from the parent's view model, so the
         * fragment must be added as a child of the spot detail fragment.
         */
        fun create() =
            SpotDetailNearbyFragment()
    }
}
