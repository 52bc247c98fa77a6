/*
 * Shows address search results for a keyword and turns one-shot view-model events into navigation:
 * login, save and plan dialogs, the billing intro, schedule add, spot detail, map results, or
 * handing a picked spot back to the caller. onCreate reads the arguments written by the companion
 * factories, starts the search and registers event observers that last as long as the fragment.
 * onViewCreated then registers list and loading observers that last only as long as the view. The
 * view model is given to both the list adapter and the layout binding, and the events it posts
 * come back through these observers.
 */
package com.sysazo.travel.ui.address

import app.mapsearch.result.MapSearchResultFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.AddressSearchListBinding as FragmentAddressSearchListBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.favorite.list.SpotListAdapter
import ui.address.injection.AddressPrefectureFragmentBase
import java.time.LocalDate
import app.spotdetail.SpotDetailFragment
import util.ScreenEvent

/**
 * Implements the where-to-save dialog callback, so the choice made in that child dialog reaches
 * the view model through onSaveConfirmed.
 */
class AddressSearchListFragment : AddressPrefectureFragmentBase(), SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback {
    private val viewModel by viewModels<AddressSearchListViewModel>()
    /**
     * Created in onCreate, not onCreateView, so it outlives view recreation and keeps its current
     * list when the user comes back from a pushed screen; each new RecyclerView gets this same
     * adapter.
     */
    private var searchResultAdapter: SpotListAdapter? = null
    var binding by autoCleared<FragmentAddressSearchListBinding>()
    /**
     * Rebuilt in onViewCreated for each new view; it switches the list layout between the progress
     * state and the normal state.
     */
    private var loadingHelper: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle, a missing key or a null value all give "", so search always
        // receives a non-null keyword.
        val searchKeyword: String = arguments?.getString(ARGUMENT_KEY_KEYWORD, "") ?: ""
        // The as? cast turns a missing or null entry into SearchType.DEFAULT; for example,
        // newInstance("Kyoto", null) searches with DEFAULT.
        val triggerType = arguments?.getSerializable(ARGUMENT_KEY_SEARCH_TYPE) as? SearchType ?: SearchType.DEFAULT

        // Runs once per fragment instance, before any view exists, so the results may already be
        // loading when the observers in onViewCreated attach.
        viewModel.search(searchKeyword, triggerType)

        // The plan id argument is stored in searchKeyword. It is later passed as the plan for the
        // schedule, detail and map result screens, and it is null when the fragment comes from
        // newInstance.
        viewModel.searchKeyword = arguments?.getString(ARGUMENT_KEY_PLAN_ID, null)
        viewModel.date = arguments?.getSerializable(ARGUMENT_KEY_DATE) as? LocalDate

        // Reads searchType after search has been called with triggerType, and both flags follow
        // the same HOME test.
        val isHomeSearch = viewModel.searchType == SearchType.HOME
        val isBudgetVisible = viewModel.searchType == SearchType.HOME
        searchResultAdapter = SpotListAdapter(viewModel, false, false, isHomeSearch, isBudgetVisible)

        // Observers registered in onCreate use the fragment as owner, so they survive view
        // recreation; getContentIfNotHandled makes each event act only once.
        viewModel.spotAddState().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                openLoginTop()
            }
        }

        viewModel.spotListState.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                openLoginTop()
            }
        }

        viewModel.spotCollectionsState.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showWhereToSaveDialog(it)
            }
        }

        viewModel.spotFavoriteState.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                when (it.destinationTitle) {
                    // A null destinationTitle shows the message resource as it is; otherwise the
                    // title is formatted into it.
                    null -> Snackbar.make(binding.emptyLayout, it.messageFormat, Snackbar.LENGTH_SHORT)
                    else -> Snackbar.make(
                        binding.emptyLayout,
                        getString(it.messageFormat, it.destinationTitle),
                        Snackbar.LENGTH_SHORT
                    )
                }.show()
            }
        }

        viewModel.spotBillingState.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // If the fragment is detached, the event is still consumed and no activity is started.
            val context = context ?: return@observe
            startActivity(PaidFunctionIntroActivity.createIntent(context, event.peekContent()))
        }

        viewModel.spotDetailState().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showSelectPlanDialog(it)
            }
        }

        viewModel.spotRemoveState().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                addToSchedule(it)
            }
        }

        viewModel.spotAddState().observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                openLoginTop()
            }
        }

        viewModel.spotLiveDataPublic.observe(this) { event ->
            event.getContentIfNotHandled()?.let { data ->
                showAddressDetail(data)
            }
        }

        // The selected spot is sent back to the caller instead of opening its detail screen.
        viewModel.homeSpotLiveDataPublic.observe(this) { event ->
            event.getContentIfNotHandled()?.let { result ->
                returnAddressResult(result)
            }
        }

        viewModel.unitEventLiveDataPublic.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showSearchResultFragment()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_search_list, container, false)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.recyclerView.adapter = searchResultAdapter
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        EventHelper.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()

        // Logging runs only when this list is nested inside FreeWordSearchFragment, and it runs
        // again on every resume.
        if (parentFragment is FreeWordSearchFragment) {
            viewModel.endDalroRelSession()
            viewModel.logUserAction(ScreenEvent.ADDRESS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingHelper = ErrorView(binding.root, binding.listLayout)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // View-scoped observers are added again for each new view and removed when that view is
        // destroyed.
        viewModel.loadAddressSpotList.observe(viewLifecycleOwner) {
            searchResultAdapter?.submitList(it)
        }

        // Every UiResult state goes to the adapter unchanged; nothing is observed while
        // addressListLiveData is null.
        viewModel.addressListLiveData?.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> searchResultAdapter?.setLoadStatus(it)
                is UiResult.Success -> searchResultAdapter?.setLoadStatus(it)
                is UiResult.Error -> searchResultAdapter?.setLoadStatus(it)
            }
        }

        viewModel.initialLoadStatusLiveData?.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    loadingHelper?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    loadingHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    // Only data == true counts as having items, so false or null shows the empty
                    // layout with its subtitle and empty text.
                    val hasItems = uiResult.data == true

                    binding.recyclerView.visibility = if (hasItems) View.VISIBLE else View.GONE
                    binding.subtitleText.visibility = if (hasItems) View.GONE else View.VISIBLE
                    binding.emptyText.visibility = if (hasItems) View.GONE else View.VISIBLE

                    binding.titleText.visibility = View.GONE
                }
                is UiResult.Error -> {
                    loadingHelper?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    binding.recyclerView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE

                    // The list is hidden and the title shown, while the snackbar carries the error
                    // text from messageId.
                    Snackbar.make(binding.emptyLayout, uiResult.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // On return from the detail screen, refreshes the saved flag of the last opened spot, if
        // it is still in the adapter's list, from isSpotInPlan.
        viewModel.selectedSpot?.let { selectedSpot ->
            val currentList = searchResultAdapter?.currentList
            if (currentList?.contains(selectedSpot) == true) {
                // The index comes from a contains check that passed, so getOrNull finds the item;
                // it is a second lookup of the same element.
                val selectedSpotIndex: Int = currentList.indexOf(selectedSpot)
                currentList.getOrNull(selectedSpotIndex)?.let {
                    it.isSaved?.set(viewModel.isSpotInPlan(selectedSpot))
                }
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The keyboard is hidden only when the user starts dragging, not during a fling or
                // when the list settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    EventHelper.hideKeyboard(this@AddressSearchListFragment)
            }
        })

    }

    private fun showSelectPlanDialog(spotData: SpotData) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment and the tag
        // marks the instance.
        SelectPlanDialogFragment.newInstance(spotData).show(childFragmentManager, SELECT_PLAN_DIALOG_TAG)
    }

    private fun showWhereToSaveDialog(spotData: SpotData) {
        SelectWhereToSaveDialogFragment.newInstance(spotData).show(childFragmentManager, WHERE_TO_SAVE_DIALOG)
    }

    private fun addToSchedule(spotData: SpotData) {
        // Both activity and context are needed, so a detached fragment drops the request without a
        // message.
        val fragmentActivity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            fragmentActivity, AddToScheduleActivity.newAddSpotIntent(
                context, spotData, viewModel.searchKeyword, viewModel.date))
    }

    private fun showSearchResultFragment() {
        // Replaces the activity's main container and adds the change to the back stack, so Back
        // returns to this list.
        MapSearchResultFragment.newInstance(planId = viewModel.searchKeyword, planDate = viewModel.date).let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    private fun returnAddressResult(data: SpotData) {
        val bundle = Bundle()
        // The result is stored under the same string that is used as the request key.
        bundle.putParcelable("request_key_register_do_search_address", data)
        parentFragmentManager.setFragmentResult("request_key_register_do_search_address", bundle)

        // POP_BACK_STACK_INCLUSIVE also pops the entry named fragment_tag_home_edit_map, so the
        // stack returns to the state before that entry.
        parentFragmentManager.popBackStack("fragment_tag_home_edit_map", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun openLoginTop() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    private fun showAddressDetail(spotData: SpotData) {
        EventHelper.hideKeyboard(this)
        // The spot is recorded before the addressCode check, so it is remembered for the
        // saved-state refresh even when no detail screen opens.
        viewModel.selectedSpot = spotData

        // Without an address code, nothing is opened and no follow event is logged.
        val addressCode = spotData.addressCode ?: return

        SpotDetailFragment.createWithArguments(
            SpotDataType.ADDRESS,
            addressCode,
            viewModel.searchKeyword,
            viewModel.date
        ).let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }

        // Runs after the transaction is committed; addressCode is known to be non-null here.
        viewModel.followEventLog(spotData.addressCode)
    }

    /**
     * ダイアログから通知
     */
    override fun onSaveConfirmed(
        spot: SpotData,
        checkedCollections: List<Collection>?,
        uncheckedCollections: List<Collection>?,
        isFavorite: Boolean
    ) {
        // Forwards the dialog choices unchanged; either collection list may be null.
        viewModel.updateSpotCollections(
            spot, checkedCollections, uncheckedCollections, isFavorite
        )
    }

    companion object {
        /**
         * These keys are shared by the factories and by the reads in onCreate, so changing one
         * side breaks the other.
         */
        private const val ARGUMENT_KEY_KEYWORD = "arg_key_keyword"
        private const val ARGUMENT_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARGUMENT_KEY_DATE = "arg_key_date"
        private const val ARGUMENT_KEY_SEARCH_TYPE = "arg_key_search_type"
        private const val SELECT_PLAN_DIALOG_TAG = "dialog_select_plan"
        private const val WHERE_TO_SAVE_DIALOG = "dialog_where_to_save"

        /**
         * Sets no plan id or date, so searchKeyword and date are null for fragments built here.
         */
        fun newInstance(keyword: String, searchType: SearchType?): AddressSearchListFragment {
            val bundle = Bundle().apply {
                putSerializable(ARGUMENT_KEY_KEYWORD, keyword)
                putSerializable(ARGUMENT_KEY_SEARCH_TYPE, searchType)
            }
            return AddressSearchListFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Writes all four arguments; searchType defaults to DEFAULT here, so it is never null.
         */
        fun newInstanceWithPlan(
            keyword: String,
            planId: String? = null,
            date: LocalDate? = null,
            searchType: SearchType = SearchType.DEFAULT
        ): AddressSearchListFragment {
            val bundle = Bundle().apply {
                putSerializable(ARGUMENT_KEY_KEYWORD, keyword)
                putString(ARGUMENT_KEY_PLAN_ID, planId)
                putSerializable(ARGUMENT_KEY_DATE, date)
                putSerializable(ARGUMENT_KEY_SEARCH_TYPE, searchType)
            }
            return AddressSearchListFragment().apply {
                arguments = bundle
            }
        }
    }
}
