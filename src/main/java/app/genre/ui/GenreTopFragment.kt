/*
 * Shows articles and spots for one label, optionally scoped to an address area and a plan id.
 * newInstance packs those three values into the arguments bundle. onCreate reads them back and
 * asks the view model to load, and onCreateView hands the view model to the layout binding.
 * observeViewModel turns view-model events into navigation. Each event opens an article, spot or
 * map-search screen that replaces main_container and is pushed on the back stack.
 */
package app.genre.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.common.autoCleared
import app.databinding.GenreTopBinding2
import app.mapsearch.result.MapSearchResultFragment
import app.spotdetail.SpotDetailFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.genre.top.GenreTopViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

@AndroidEntryPoint
class GenreTopFragment : BaseFragment() {

    /**
     * This is assigned in onCreateView and read only from view callbacks after that.
     */
    private var binding by autoCleared<GenreTopBinding2>()
    private val viewModel: GenreTopViewModel by viewModels()

    /**
     * Wraps the default factory in Hilt's activity-level factory, so the viewModels() delegate
     * above builds GenreTopViewModel through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showsBottomNav = false

        // Loading happens only when a label id is present. Without one, the area and plan id are
        // ignored and load is never called.
        arguments?.let {
            val labelId = it.getString("arg_key_label_id")
            if (labelId != null) {
                val area = it.getParcelable<AddressArea>("arg_key_area")
                val planId = it.getString("arg_key_plan_id")
                viewModel.load(labelId, area, planId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the view lifecycle as lifecycleOwner, so LiveData-bound layout expressions follow
        // the view rather than the fragment.
        binding = GenreTopBinding2.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@GenreTopFragment.viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty title, and the labelTitle observer below replaces it when a title
        // arrives.
        setupToolbar(binding.toolbar, "")
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            labelTitle.observe(viewLifecycleOwner) {
                setupToolbar(binding.toolbar, it)
            }
            // Each event payload is unwrapped through getContentIfNotHandled. A null result opens
            // nothing.
            articleClick.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { articleId -> openGenreArticles(articleId) }
            }
            spotClick.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { spotId -> openSpotSearch(spotId) }
            }
            reloadEvent.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { openAddressAreaList() }
            }
            backEvent.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { openAddressAreaSpots() }
            }
        }
    }

    private fun openGenreArticles(articleId: String) {
        val fragment = ArticleDetailFragment.newInstance(articleId, viewModel.areaNote)
        showFragment(fragment)
    }

    /**
     * Uses ADDRESS_AREA range when an area was given and UNSPECIFIED otherwise. The view model's
     * areaNote is passed as the plan id.
     */
    private fun openAddressAreaSpots() {
        val labelId = this@GenreTopFragment.viewModel.labelId
        val fragment = MapSearchResultFragment.newInstance(
                range = if (viewModel.area != null) SearchRange.ADDRESS_AREA else SearchRange.UNSPECIFIED,
                addressArea = viewModel.area,
                planId = viewModel.areaNote,
                genreId = labelId,
        )
        showFragment(fragment)
    }

    private fun openSpotSearch(spotId: String) {
        val areaNote = this@GenreTopFragment.viewModel.areaNote
        val fragment = SpotDetailFragment.createWithArguments(SpotDataType.SPOT, spotId, areaNote)
        showFragment(fragment)
    }

    /**
     * Same arguments as openAddressAreaSpots, plus showsArticleFirst set to true.
     */
    private fun openAddressAreaList() {
        val labelId = this@GenreTopFragment.viewModel.labelId
        val fragment = MapSearchResultFragment.newInstance(
                range = if (viewModel.area != null) SearchRange.ADDRESS_AREA else SearchRange.UNSPECIFIED,
                addressArea = viewModel.area,
                planId = viewModel.areaNote,
                showsArticleFirst = true,
                genreId = labelId,
        )
        showFragment(fragment)
    }

    /**
     * Goes through the activity's fragment manager. If activity is null, the safe calls make this
     * do nothing.
     */
    private fun showFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    companion object {

        /**
         * These keys must match the ones read in onCreate. Area and planId may be null, and a null
         * area is read back as null.
         */
        fun newInstance(labelId: String, area: AddressArea?, planId: String?): GenreTopFragment {

            val fragment = GenreTopFragment()

            val args = Bundle().apply {
                putString("arg_key_label_id", labelId)
                putParcelable("arg_key_area", area)
                putString("arg_key_plan_id", planId)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
