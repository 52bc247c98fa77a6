/*
 * Shows a group of alternative routes as tabs. The factory packs the plan, route list, transport
 * type, search type, condition, starting tab and a free-user flag into arguments, and onCreate
 * copies them into a view model scoped to this fragment. The chosen route is shown by replacing a
 * child move-detail fragment. Tab changes arrive as one-shot events, which are also written to a
 * view model shared with the parent pager fragment. Title views are filled from the route list
 * once the view exists.
 */
package app.route.condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.sysazo.travel.R
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.contents.route.RouteSearchType
import com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailFragment as RouteMoveFragment
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MultipleRouteDetailViewModel
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerViewModel
import app.common.autoCleared
import app.databinding.MultipleRouteDetailBinding as FragmentMultipleRouteDetailBinding
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class RouteDetailFragment : HiltFragmentBaseA() {

    //region Factory
    companion object {
        /**
         * Argument keys. The selected tab key is also reused as the saved-state key in
         * onSaveInstanceState.
         */
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_ROUTE = "arg_key_route"
        private const val ARG_KEY_MOVE_TYPE = "arg_key_move_type"
        private const val ARG_KEY_SEARCH_TYPE = "arg_key_search_type"
        private const val ARG_KEY_CONDITION = "arg_key_condition"
        private const val ARG_KEY_SELECTED_TAB_POSITION = "arg_key_selected_tab_position"
        private const val ARG_KEY_FREE_USER_AND_NOT_COEDITING = "arg_key_free_user_and_not_coediting"

        fun newInstance(
            planId: String,
            routeItemList: List<RouteItem>,
            moveType: TransportationType,
            searchType: String?,
            condition: RouteSearchCondition,
            selectedTabPosition: Int,
            freeUserAndNotCoediting: Boolean,
        ): RouteDetailFragment {
            val args = Bundle().apply {
                putString(ARG_KEY_PLAN_ID, planId)
                // The bundle needs an ArrayList, so the list is copied into one.
                putParcelableArrayList(ARG_KEY_ROUTE, ArrayList(routeItemList))
                putSerializable(ARG_KEY_MOVE_TYPE, moveType)
                putString(ARG_KEY_SEARCH_TYPE, searchType)
                putParcelable(ARG_KEY_CONDITION, condition)
                putInt(ARG_KEY_SELECTED_TAB_POSITION, selectedTabPosition)
                putBoolean(ARG_KEY_FREE_USER_AND_NOT_COEDITING, freeUserAndNotCoediting)
            }
            return RouteDetailFragment().apply { arguments = args }
        }
    }
    //endregion

    //region Fields
    private val multipleOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Scoped to this fragment's own store, so the values set in onCreate last as long as this
     * fragment does.
     */
    private val multipleViewModel by createViewModelLazy(
        viewModelClass = MultipleRouteDetailViewModel::class,
        storeProducer = { multipleOwner.viewModelStore },
        extrasProducer = {
            (multipleOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (multipleOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /**
     * Scoped to the parent fragment, so the selected index is shared with it.
     * requireParentFragment throws if this fragment is not nested, and the lazy delays that check
     * until first use.
     */
    private val pagerOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    private val pagerViewModel by createViewModelLazy(
        viewModelClass = RouteDetailPagerViewModel::class,
        storeProducer = { pagerOwner.viewModelStore },
        extrasProducer = {
            (pagerOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (pagerOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )
    //endregion

    //region Data binding
    var binding by autoCleared<FragmentMultipleRouteDetailBinding>()
    //endregion

    //region Fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so argument values overwrite what the view model held. A restored
        // fragment takes the selected tab from its saved state, matching the restored child detail.
        multipleViewModel.apply {
            sourceId = arguments?.getString(ARG_KEY_PLAN_ID)
            routeItems = arguments?.getParcelableArrayList(ARG_KEY_ROUTE)
            transportationType = arguments?.getSerializable(ARG_KEY_MOVE_TYPE) as? TransportationType
            routeName = arguments?.getString(ARG_KEY_SEARCH_TYPE)
            searchCondition = arguments?.getParcelable(ARG_KEY_CONDITION)
            // A missing bundle gives false, so isEnabled stays off and no tab is read-only.
            isEnabled = arguments?.getBoolean(ARG_KEY_FREE_USER_AND_NOT_COEDITING, false) ?: false
            // The saved bundle wins over the arguments. getInt returns 0 when the key is absent,
            // and the index is null only when both bundles are null; later reads treat null as 0.
            selectedIndex.value = (savedInstanceState ?: arguments)?.getInt(ARG_KEY_SELECTED_TAB_POSITION)
        }

        if (savedInstanceState == null) showSelectedRouteDetail()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_KEY_SELECTED_TAB_POSITION, multipleViewModel.selectedIndex.value ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMultipleRouteDetailBinding.inflate(inflater, container, false).also {
            binding = it
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = multipleViewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRouteTitles()

        // Each index event is consumed once. An event that was already handled returns early;
        // otherwise the index is pushed to the parent's view model before the detail is swapped.
        multipleViewModel.indexEventLiveData.observe(viewLifecycleOwner) {
            pagerViewModel.selectedIndexData.value = it.getContentIfNotHandled() ?: return@observe
            showSelectedRouteDetail()
        }

    }
    //endregion

    //region Private methods
    private fun showSelectedRouteDetail() {
        // Nothing is shown if the index is out of range, for example index 2 with two routes, or
        // if the plan id or transportation type is missing.
        val routeItem = multipleViewModel.routeItems
            ?.getOrNull(multipleViewModel.selectedIndex.value ?: 0)
            ?: return
        val planId = multipleViewModel.sourceId ?: return

        val fragment = RouteMoveFragment.newInstance(
            planId = planId,
            route = routeItem.route,
            moveType = multipleViewModel.transportationType ?: return,
            searchType = routeItem.searchType,
            condition = multipleViewModel.searchCondition ?: RouteSearchCondition(),
            readonly = multipleViewModel.isEnabled && multipleViewModel.selectedIndex.value != 0,
        )
        // Each switch is added to the child back stack, so back returns to the route detail shown
        // before.
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.route_detail_layout, fragment)
            .commit()
    }

    private fun setupRouteTitles() {
        // Item i fills the i-th of these four views. Views are only ever made visible here, so
        // views without an item keep the layout's visibility.
        val textViewList = listOf<TextView>(binding.titleView, binding.subtitleView, binding.descriptionView, binding.infoView)
        multipleViewModel.routeItems?.forEachIndexed { i, item ->
            val routeIndex = if (item.searchType == RouteSearchType.TRANSIT_RECOMMEND.code) {
                item.routeIndex.toString()
            } else ""
            val title = getString(RouteSearchType.get(item.searchType).titleId) + routeIndex
            textViewList[i].apply {
                text = title
                visibility = View.VISIBLE
            }
        }
    }
    //endregion
}
