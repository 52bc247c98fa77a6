/*
 * Builds the top screen for one area. In onCreate it reads an address code and an optional area
 * code, title, description and plan id from its arguments, then passes them to AreaTopViewModel.
 * The layout is bound to that view model. observeViewModel subscribes to one-shot events from the
 * view model, and each event is consumed once through getContentIfNotHandled and turned into a
 * navigation call. Every navigation path except the web page one builds a destination fragment,
 * usually carrying the view model's addressArea and planId. It then pushes that fragment with
 * showFragment, which replaces main_container and records the step on the back stack.
 */
package app.areatop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.favorite.list.ActivitySearchFragment
import app.favorite.list.HotelSearchFragment
import app.favorite.list.SpotSearchFragment
import app.genre.ui.GenreTopFragment
import app.mapsearch.result.MapSearchResultFragment
import app.valrozo.ValroZoDetailFragment
import app.valrozo.ValroZoGridFragment
import app.spotdetail.SpotDetailFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.SpecialFeature
import app.databinding.AreaTopBinding as FragmentAreaTopBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.area.top.AreaTopViewModel
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.genre.GenreNavigation
import com.sysazo.travel.ui.webview.WebViewLauncher
import ui.specialfeature.SpecialFeatureScreen

class AreaTopFragment : AreaTopHiltFragment() {

    private val viewModel: AreaTopViewModel by viewModels()
    /**
     * The binding is assigned in onCreateView and read by the observers, so the observers must be
     * registered only after the view exists, which onViewCreated ensures.
     */
    private var binding: FragmentAreaTopBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the argument check, so the setting applies even when the arguments
        // carry no address code.
        setShowsBottomNav(false)
        // Without an address code, setArea is never called and the view model gets no area. Both
        // factories in the companion always store one.
        val addressCode = arguments?.getString(ARG_ADDRESS_CODE)
            ?: return
        // The area code, title and description are null when the fragment was built with
        // createWithAddress.
        val areaCode = arguments?.getString(ARG_AREA_CODE)
        val areaTitle = arguments?.getString(ARG_AREA_TITLE)
        val areaDescription = arguments?.getString(ARG_AREA_DESCRIPTION)
        val planId = arguments?.getString(ARG_PLAN_ID, null)
        // The plan id is handed on here and later forwarded to every destination, so the plan
        // context survives navigation.
        viewModel.setArea(areaCode, addressCode, areaTitle, areaDescription, planId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_top, container, false)
        // Binding to the view lifecycle lets LiveData expressions in the layout update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again when it is recreated. Events already consumed are not replayed, because
        // getContentIfNotHandled returns null the second time.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            titleLiveData.observe(viewLifecycleOwner) { title ->
                setupToolbar(binding.toolbar, title)
            }
            addressAreaSelectedLiveData.observe(viewLifecycleOwner) { event ->
                val area = event.getContentIfNotHandled()
                if (area != null)
                    showAddressArea(area)
            }
            interestLabelLiveData.observe(viewLifecycleOwner) { event ->
                val interestLabel = event.getContentIfNotHandled()
                if (interestLabel != null)
                    // return@observe leaves only this lambda, so an event whose id is null is
                    // dropped silently after already being marked handled. The article, spot and
                    // ValroZo observers below behave the same way.
                    openInterestLabel(interestLabel.id ?: return@observe)
            }
            articleLiveData.observe(viewLifecycleOwner) { event ->
                val article = event.getContentIfNotHandled()
                if (article != null)
                    openArticle(article.id ?: return@observe)
            }
            spotLiveData.observe(viewLifecycleOwner) { event ->
                val spotData = event.getContentIfNotHandled()
                if (spotData != null)
                    openSpotDetail(spotData.code ?: return@observe)
            }
            valroZoLiveData.observe(viewLifecycleOwner) { event ->
                val valroZo = event.getContentIfNotHandled()
                if (valroZo != null)
                    openValroZo(valroZo.id ?: return@observe)
            }
            specialFeatureLiveData.observe(viewLifecycleOwner) { event ->
                val specialFeature = event.getContentIfNotHandled()
                if (specialFeature != null)
                    openSpecialFeature(specialFeature)
            }
            webPageLiveData.observe(viewLifecycleOwner) { event ->
                val pair = event.getContentIfNotHandled()
                if (pair != null)
                    openWebView(pair.first, pair.second)
            }
            // For this observer and the plan, area list and route observers, the event's content
            // value is ignored; only its presence triggers navigation.
            genreTopLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openGenreTop()
            }
            addressAreaSearchLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openAddressAreaSearch()
            }
            planBuilderLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openPlanFragment()
            }
            planListLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openPlanList()
            }
            mapLiveData.observe(viewLifecycleOwner) { event ->
                val seasonAreaId = event.getContentIfNotHandled()
                if (seasonAreaId != null)
                    openMap(seasonAreaId)
            }
            addressAreaListLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openAddressAreaList()
            }
            routeSearchLiveData.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null)
                    openRouteSearch()
            }
        }
    }

    private fun openWebView(url: String, title: String) {
        // context is null once the fragment is detached; in that case the already consumed web
        // page event is lost.
        val ctx = context ?: return
        WebViewLauncher.open(ctx, url, title)
    }

    private fun showAddressArea(address: AddressArea) {
        val nextAreaCode = address.code ?: return
        // Dotted address code, e.g. parent codes "13" and "101" give "13.101". A null address list
        // stops the navigation.
        val nextAreaAddressCode = address.address?.map { it.code }?.joinToString(".") ?: return
        // Opens another AreaTopFragment for the nested area and reuses the current planId, so
        // drilling down keeps the same plan.
        showFragment(createWithArea(nextAreaCode, nextAreaAddressCode, address.name, address.text, viewModel.planId))
    }

    private fun openInterestLabel(id: String) {
        val fragment = GenreTopFragment.newInstance(
            labelId = id,
            area = viewModel.addressArea,
            planId = viewModel.planId
        )
        showFragment(fragment)
    }

    private fun openArticle(id: String) {
        val fragment = ArticleDetailFragment.newInstance(
            id = id,
            planId = viewModel.planId
        )
        showFragment(fragment)
    }

    private fun openMap(interestLabelId: String) {
        val fragment = SpotSearchFragment.newInstanceForSeasonArea(
            interestLabelId,
            viewModel.addressArea,
            viewModel.planId
        )
        showFragment(fragment)
    }

    private fun openPlanFragment() {
        val fragment = ActivitySearchFragment.newInstance(
            viewModel.addressArea,
            viewModel.planId
        )
        showFragment(fragment)
    }

    private fun openPlanList() {
        val fragment = HotelSearchFragment.newInstance(
            viewModel.addressArea,
            viewModel.planId
        )
        showFragment(fragment)
    }

    /**
     * Identical to openAddressAreaSearch except that showsArticleFirst is set to true.
     */
    private fun openAddressAreaList() {
        showFragment(
            MapSearchResultFragment.newInstance(
                range = SearchRange.ADDRESS_AREA,
                addressArea = viewModel.addressArea,
                planId = viewModel.planId,
                showsArticleFirst = true
            )
        )
    }

    private fun openAddressAreaSearch() {
        showFragment(
            MapSearchResultFragment.newInstance(
                range = SearchRange.ADDRESS_AREA,
                addressArea = viewModel.addressArea,
                planId = viewModel.planId,
            )
        )
    }

    private fun openGenreTop() {
        showFragment(
            GenreNavigation.newInstance(
                type = GenreNavigation.Destination.GENRE_TOP,
                currentAddressArea = viewModel.addressArea,
                planId = viewModel.planId
            )
        )
    }

    private fun openSpotDetail(spotCode: String) {
        showFragment(
            SpotDetailFragment.createWithArguments(
                type = SpotDataType.SPOT,
                code = spotCode,
                planId = viewModel.planId
            )
        )
    }

    private fun openValroZo(valroZoId: String) {
        val fragment = ValroZoDetailFragment.newInstance(valroZoId = valroZoId, planId = viewModel.planId)
        showFragment(fragment)
    }

    private fun openSpecialFeature(specialFeature: SpecialFeature) {
        // The specialFeature object itself is passed through, together with the view model's
        // location as the address code.
        val fragment = SpecialFeatureScreen.newInstance(
            feature = specialFeature,
            area = viewModel.addressArea,
            addressCode = viewModel.location,
            planId = viewModel.planId
        )
        showFragment(fragment)
    }

    private fun openRouteSearch() {
        // areaName is the title's current value, which is null if no title has been posted yet.
        // keyword receives the planId.
        val fragment = ValroZoGridFragment.newInstance(
            areaCode = viewModel.areaCode,
            areaName = viewModel.titleLiveData.value,
            keyword = viewModel.planId
        )

        showFragment(fragment)
    }

    private fun showFragment(fragment: BaseFragment) {
        // Uses the activity's fragment manager, not the child manager, so the destination replaces
        // this whole screen. When no activity is attached, the safe-call chain does nothing.
        // addToBackStack(null) lets Back return here.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {

        /**
         * onCreate reads these keys and both factories write them, so a renamed key must change in
         * both places.
         */
        private const val ARG_ADDRESS_CODE = "arg_address_code"
        private const val ARG_AREA_CODE = "arg_area_code"
        private const val ARG_AREA_TITLE = "arg_area_title"
        private const val ARG_AREA_DESCRIPTION = "arg_area_description"
        private const val ARG_PLAN_ID = "arg_plan_id"

        /* 引数：エリア(都道府県)コード */
        fun createWithAddress(addressCode: String, planId: String? = null) = AreaTopFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ADDRESS_CODE, addressCode)
                putString(ARG_PLAN_ID, planId)
            }
        }

        /* 引数：エリアコード, エリア(都道府県)コード */
        fun createWithArea(areaCode: String, addressCode: String, areaTitle: String?, areaDescription: String?, planId: String? = null) = AreaTopFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_AREA_CODE, areaCode)
                putString(ARG_ADDRESS_CODE, addressCode)
                putString(ARG_PLAN_ID, planId)
                putString(ARG_AREA_TITLE, areaTitle)
                putString(ARG_AREA_DESCRIPTION, areaDescription)
            }
        }

    }
}
