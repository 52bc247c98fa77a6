/*
 * Shows the top screen for one special feature and opens the matching detail or search screen for
 * whatever the user picks. The factory packs a feature, an optional area, an address code and a
 * plan id into fragment arguments, and onCreate hands them to the view model that the data-bound
 * layout renders. Taps arrive as events on view model LiveData, and each handler reads the event's
 * content before replacing the activity's main container. The toolbar title is the feature's
 * search word and is only visible while the app bar is collapsed.
 */
package ui.specialfeature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.SpecialFeature
import app.databinding.FeatureTopBinding as FragmentFeatureTopBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.feature.FeatureTopViewModel
import app.common.Event2 as Event
import app.common.autoCleared
import app.mapsearch.result.MapSearchResultFragment
import app.spotdetail.SpotDetailFragment
import app.favorite.list.SpotSearchFragment
import app.dialog.AppBarStateListener

/**
 * 特集トップ
 */
class SpecialFeatureScreen : BaseSpecialFeatureFragment() {
    // region factory

    companion object {
        /**
         * Only the feature is required; a null area, address code or plan id is stored as a null
         * entry and comes back as null in onCreate.
         */
        fun newInstance(
            feature: SpecialFeature,
            area: AddressArea? = null,
            addressCode: String? = null,
            planId: String? = null
        ): SpecialFeatureScreen {
            return SpecialFeatureScreen().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_FEATURE, feature)
                    putParcelable(ARG_KEY_ADDRESS_AREA, area)
                    putString(ARG_KEY_ADDRESS_CODE, addressCode)
                    putString(ARG_KEY_PLAN_ID, planId)
                }
            }
        }
        /**
         * These keys are private, so only newInstance writes these arguments and only onCreate
         * reads them.
         */
        private const val ARG_KEY_FEATURE = "ARG_KEY_FEATURE"
        private const val ARG_KEY_ADDRESS_AREA = "ARG_KEY_ADDRESS_AREA"
        private const val ARG_KEY_ADDRESS_CODE = "ARG_KEY_ADDRESS_CODE"
        private const val ARG_KEY_PLAN_ID = "ARG_KEY_PLAN_ID"
    }

    // endregion

    // region viewModel

    private val viewModel: FeatureTopViewModel by viewModels()

    // endregion

    // region binding holder

    private var binding by autoCleared<FragmentFeatureTopBinding>()

    // endregion

    // region fragment override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // The other three arguments are read only when a feature argument is present, and each is
        // passed on to the view model as is, null included.
        arguments?.getParcelable<SpecialFeature>(ARG_KEY_FEATURE)?.let {
            val area = arguments?.getParcelable<AddressArea>(ARG_KEY_ADDRESS_AREA)
            val addressCode = arguments?.getString(ARG_KEY_ADDRESS_CODE)
            val planId = arguments?.getString(ARG_KEY_PLAN_ID)
            viewModel.setFeatureParams(it, area, addressCode, planId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached to the container here because the fragment manager
        // attaches it.
        binding = FragmentFeatureTopBinding.inflate(inflater, container, false)
        // Tying bindings to the view lifecycle stops layout updates once this view is destroyed,
        // for example while the fragment waits on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Both steps use the binding, so they must run after onCreateView has inflated it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModels()
    }

    // endregion

    // region private

    private fun observeViewModels() {
        // Streams map to handlers by order, not by name: seasonalEventMoreData opens the feature
        // list, spotTagMoreData searches by keyword and moreArticleData searches by address code.
        viewModel.articleClickData.observe(viewLifecycleOwner) { event -> onArticleSelected(event) }
        viewModel.spotClickData.observe(viewLifecycleOwner) { event -> onSpotSelected(event) }
        viewModel.seasonalEventMoreData.observe(viewLifecycleOwner) { event -> onFeatureListSelected(event) }
        viewModel.spotTagMoreData.observe(viewLifecycleOwner) { event -> onKeywordSelected(event) }
        viewModel.moreArticleData.observe(viewLifecycleOwner) { event -> onAddressCodeSelected(event) }
    }

    /**
     * When getContentIfNotHandled returns null, the handler returns and nothing opens. The four
     * handlers below follow the same pattern.
     */
    private fun onArticleSelected(event: Event<String>) {
        val contentsLinkId = event.getContentIfNotHandled()
        if (contentsLinkId == null) {
            return
        }
        openArticle(contentsLinkId)
    }

    private fun onSpotSelected(event: Event<String>) {
        val contentsLinkId = event.getContentIfNotHandled()
        if (contentsLinkId == null) {
            return
        }
        openSpot(contentsLinkId)
    }

    private fun onFeatureListSelected(event: Event<String>) {
        val featureId = event.getContentIfNotHandled()
        if (featureId == null) {
            return
        }
        openFeatureList(featureId)
    }

    private fun onKeywordSelected(event: Event<String>) {
        val keyword = event.getContentIfNotHandled()
        if (keyword == null) {
            return
        }
        openAddressAreaByKeyword(keyword)
    }

    private fun onAddressCodeSelected(event: Event<String>) {
        val addressCode = event.getContentIfNotHandled()
        if (addressCode == null) {
            return
        }
        openAddressAreaByCode(addressCode)
    }

    private fun openArticle(contentsLinkId: String) {
        // The view model's address name goes with the link id, so the article screen knows the
        // current area name.
        replaceContentFragment(ArticleDetailFragment.newInstance(contentsLinkId, viewModel.addressName))
    }

    private fun openAddressAreaByCode(addressCode: String) {
        // With an area set, the range is ADDRESS_AREA and the area is passed on. Without one, the
        // range is UNSPECIFIED and addressArea is null, so only the address code narrows the
        // search.
        val searchRange = if (viewModel.area != null) SearchRange.ADDRESS_AREA
        else SearchRange.UNSPECIFIED
        replaceContentFragment(MapSearchResultFragment.newInstance(searchRange,
            addressCode,
            addressArea = viewModel.area))
    }

    /**
     * If the fragment has no activity, the safe-call chain stops and nothing opens. Adding to the
     * back stack lets Back return to this screen.
     */
    private fun replaceContentFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * The feature id is sent along with the view model's area and address name, so the list is
     * limited to the same area.
     */
    private fun openFeatureList(featureId: String) {
        replaceContentFragment(SpotSearchFragment.newInstanceForSeasonArea(featureId,
            viewModel.area,
            viewModel.addressName))
    }

    /**
     * The id is opened as a SPOT-type record.
     */
    private fun openSpot(spotId: String) {
        replaceContentFragment(SpotDetailFragment.createWithArguments(SpotDataType.SPOT,
            spotId,
            viewModel.addressName))
    }

    /**
     * Uses the same range rule as openAddressAreaByCode, but the keyword goes in as spotTag and no
     * address code is given.
     */
    private fun openAddressAreaByKeyword(keyword: String) {
        val searchRange = if (viewModel.area != null) SearchRange.ADDRESS_AREA
        else SearchRange.UNSPECIFIED
        replaceContentFragment(MapSearchResultFragment.newInstance(searchRange,
            addressArea = viewModel.area,
            spotTag = keyword))
    }

    private fun setupToolbar() {
        // The feature's search word becomes the toolbar title.
        setupToolbar(binding.toolbar, viewModel.feature.searchWord)
        // コラプシングツールバー
        val collapsingToolbar = binding.collapsingToolbar
        // 展開時のタイトルを消す
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(requireContext(),
            android.R.color.transparent))
        // スクロールしてアプバーの状態が変わった時
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            // The expanded title is always transparent, so this switch controls whether the title
            // is seen at all. Scrolling fully up gives COLLAPSED and shows the title; scrolling
            // partway back gives IDLE and hides it again.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.IDLE -> {
                        // アイドル時はタイトルを非表示
                        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(
                            requireContext(),
                            android.R.color.transparent))
                    }
                    State.COLLAPSED -> {
                        // 折りたたみ時はタイトルを表示
                        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(
                            requireContext(),
                            R.color.keshizumi))
                    }
                    else -> {
                        // 見た目を変化させない
                    }
                }
            }

            // Per-offset callbacks are ignored; only state changes affect the title.
            override fun onStateUnchanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // 何もしない
            }
        })
    }
    // endregion
}
