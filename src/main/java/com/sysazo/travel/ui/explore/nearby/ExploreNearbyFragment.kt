/*
 * Shows rows of nearby articles and spots, grouped by interest category, and opens detail, map
 * search and center search pages when the user taps. ExploreNearbyViewModel owns the data and the
 * one-shot tap events. This fragment only observes them and pushes the matching page into
 * main_container on the activity's back stack. A picked center comes back as a fragment result on
 * the activity's manager and goes to the view model. refreshCenter runs on the first resume of a
 * newly created fragment and again on each refresh event.
 */
package com.sysazo.travel.ui.explore.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.favorite.list.HorizontalSpotAdapter
import app.genre.GenreAdapter
import app.genre.InterestLabelAdapter
import app.common.autoCleared
import app.mapsearch.result.MapSearchResultFragment
import app.nearby.NearbySpotSearchFragmentBase
import app.spotdetail.SpotDetailFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.article.HorizontalArticleAdapter
import com.sysazo.components.common.location.NTGeoLocation
import app.databinding.ExploreNearbyBinding as FragmentExploreNearbyBinding

/**
 * The explore pager's nearby page: articles and spots around a center, which
 * [NearbySpotSearchFragment] picks.
 */
class ExploreNearbyFragment : NearbySpotSearchFragmentBase() {

    companion object {
        /**
         * The center search must set its result under this key, and the bundle keys read below
         * must match the ones it writes.
         */
        private const val REQUEST_KEY_CENTER = "NearbySpotSearchFragment.request_key_select_center_spot"

        fun newInstance() = ExploreNearbyFragment()
    }

    private val viewModel: ExploreNearbyViewModel by viewModels()
    private var binding: FragmentExploreNearbyBinding by autoCleared()
    /**
     * True once the center has been asked for. It starts true when the fragment is restored from
     * saved state, so a restore does not ask again.
     */
    private var centerAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The center search is pushed on the activity's stack, so its result arrives there.
        requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_KEY_CENTER, this) { _, bundle ->
            @Suppress("DEPRECATION")
            val spot = bundle.getParcelable<SpotData>("BUNDLE_KEY_CENTER_SPOT")
            @Suppress("DEPRECATION")
            val location = bundle.getParcelable<NTGeoLocation>("BUNDLE_KEY_CENTER_POSITION_LOCATION")
            // The listener is tied to this fragment's lifecycle. A result sent while the center
            // search covers this page is held until this fragment is started again. A picked spot
            // wins over a picked position, and a bundle with neither changes nothing. The
            // position's name may be absent and is passed as null.
            when {
                spot != null -> viewModel.selectSpotAsCenter(spot)
                location != null -> viewModel.changeCenter(bundle.getString("BUNDLE_KEY_CENTER_POSITION_NAME"), location)
            }
        }
        // Example: on first creation this is false, so the first onResume asks for the center;
        // after a restore it is true and onResume asks nothing.
        centerAsked = savedInstanceState != null
    }

    /** The pager resumes only the page shown, so the center is asked for once the user opens this page. */
    override fun onResume() {
        super.onResume()
        if (!centerAsked) {
            centerAsked = true
            viewModel.refreshCenter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lifecycle is the binding's owner, so the layout's LiveData bindings to
        // viewModel update only while the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_nearby, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // peekContent reads the text without consuming the event, so the subtitle is set again
        // after every view recreation.
        viewModel.centerNames.observe(viewLifecycleOwner) { binding.headerSubtitle.text = it.peekContent() }
        // Each row gets its own adapter and title. The first row holds all nearby articles, and
        // each interest category then has an article row and a spot row under the same title.
        showArticles(viewModel.allArticles, binding.eventList, getString(R.string.nearby_articles))
        showArticles(viewModel.travelingArticles, binding.footerList, getString(InterestCategory.TRAVELING.nameRes))
        showSpots(viewModel.travelingSpots, binding.bottomList, getString(InterestCategory.TRAVELING.nameRes))
        showArticles(viewModel.gourmetArticles, binding.rankingList, getString(InterestCategory.GOURMET.nameRes))
        showSpots(viewModel.gourmetSpots, binding.reviewList, getString(InterestCategory.GOURMET.nameRes))
        showArticles(viewModel.activityArticles, binding.nearbyList, getString(InterestCategory.ACTIVITY.nameRes))
        showSpots(viewModel.activitySpots, binding.spotList, getString(InterestCategory.ACTIVITY.nameRes))
        showArticles(viewModel.hotelArticles, binding.tagList, getString(InterestCategory.HOTEL.nameRes))
        showSpots(viewModel.hotelSpots, binding.mapList, getString(InterestCategory.HOTEL.nameRes))
        // Only a Success result replaces both adapters; an idle or failed result keeps the chips
        // already shown. Both adapters report taps back to viewModel.
        viewModel.interestLabelsResult.observe(viewLifecycleOwner) { result ->
            val labels = (result as? UiResult.Success)?.data ?: return@observe
            binding.categoryList.adapter = GenreAdapter(viewModel.activeInterestLabels, viewModel)
            binding.chipList.adapter = InterestLabelAdapter(labels, viewModel)
        }
        // getContentIfNotHandled hands the content out once, so a tap does not reopen its page
        // when observers attach again after returning from the back stack.
        viewModel.articleClicks.observe(viewLifecycleOwner) { event ->
            val id = event.getContentIfNotHandled()?.id ?: return@observe
            show(ArticleDetailFragment.newInstance(id))
        }
        viewModel.spotClicks.observe(viewLifecycleOwner) { event ->
            val code = event.getContentIfNotHandled()?.code ?: return@observe
            show(SpotDetailFragment.createWithArguments(SpotDataType.SPOT, code))
        }
        viewModel.labelToggles.observe(viewLifecycleOwner) { event ->
            val (label, showsArticles) = event.getContentIfNotHandled() ?: return@observe
            show(
                MapSearchResultFragment.newInstance(
                    range = SearchRange.NEAR_ME,
                    genreLabel = label,
                    location = viewModel.currentLocation,
                    showsArticleFirst = showsArticles
                )
            )
        }
        // A center change and a missing location both open the center search.
        viewModel.centerChanges.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            show(NearbySpotSearchFragment.newInstance())
        }
        viewModel.locationRetries.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            show(NearbySpotSearchFragment.newInstance())
        }
        // A refresh event asks for the center the same way the first resume does.
        viewModel.refreshEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            viewModel.refreshCenter()
        }
    }

    /**
     * Observes with the view lifecycle, so updates stop with the view. Only Success replaces the
     * rows, so a running or failed reload keeps the rows already shown.
     */
    private fun showArticles(results: LiveData<UiResult<List<Article>>>, list: RecyclerView, title: String) {
        val adapter = HorizontalArticleAdapter(viewModel, title)
        list.adapter = adapter
        results.observe(viewLifecycleOwner) { (it as? UiResult.Success)?.let { found -> adapter.replaceArticles(found.data) } }
    }

    private fun showSpots(results: LiveData<UiResult<List<SpotData>>>, list: RecyclerView, title: String) {
        val adapter = HorizontalSpotAdapter(viewModel, title)
        list.adapter = adapter
        results.observe(viewLifecycleOwner) { (it as? UiResult.Success)?.let { found -> adapter.setItems(found.data) } }
    }

    /**
     * Replaces the whole main container, not just this page, and adds to the back stack, so back
     * returns here. Once the fragment is detached and activity is null, nothing happens.
     */
    private fun show(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
