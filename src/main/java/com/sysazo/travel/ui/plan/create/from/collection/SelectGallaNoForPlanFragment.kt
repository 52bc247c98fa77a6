/*
 * Lets the user pick spots from a collection to add to a plan being built. newInstance packs the
 * collection id, plan and travel-log flag into arguments. onCreate reads them, initializes the
 * view model and subscribes to its close and message events. onCreateView binds the layout to the
 * view model, and onViewCreated maps the spot-list state onto an ErrorView as progress, content or
 * error. A close event swaps this screen for CreatePlanFromCollectionFragment, passing the plan,
 * the checked spots and the default-selected flag.
 */
package com.sysazo.travel.ui.plan.create.from.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState as LayoutStatusView
import app.databinding.SelectGallaNoForPlanBinding as FragmentSelectGallaNoListBinding
import common.CollectionSpotAdapter
import app.plan.collection.SelectGallaNoForPlanFragmentBase
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.PlanForSave

/**
 * コレクションからプランに追加するスポット選択画面
 */

class SelectGallaNoForPlanFragment : SelectGallaNoForPlanFragmentBase() {

    companion object {
        private const val ARG_KEY_COLLECTION_ID = "arg_key_collection_id"
        private const val ARG_KEY_PLAN_FOR_SAVE = "arg_key_plan_for_save"
        private const val ARG_KEY_SHOWS_TRAVEL_LOG = "arg_key_shows_travel_log"

        /**
         * PlanForSave is stored in the Bundle and read back in onCreate with getParcelable, so it
         * has to go in as a Parcelable.
         */
        fun newInstance(
            collectionId: String,
            planForSave: PlanForSave,
            showsTravelLog: Boolean
        ) = SelectGallaNoForPlanFragment().apply {
            arguments = bundleOf(
                ARG_KEY_COLLECTION_ID to collectionId,
                ARG_KEY_PLAN_FOR_SAVE to planForSave,
                ARG_KEY_SHOWS_TRAVEL_LOG to showsTravelLog
            )
        }
    }

    private var binding: FragmentSelectGallaNoListBinding by autoCleared()
    /**
     * Stays null until onViewCreated runs; the retry lambda reads it through this field.
     */
    private var loadingStateView: ErrorView? = null
    private val viewModel: SelectGallaNoForPlanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // Each return in this chain leaves onCreate itself, because the lambda is inline. If the
        // collection id or plan is missing, nothing is initialized and no observer is registered.
        arguments
            ?.let {
                it.getString(ARG_KEY_COLLECTION_ID)
                    ?: return
            }
            ?.let { collectionId ->
                val planForSave = arguments?.getParcelable<PlanForSave>(ARG_KEY_PLAN_FOR_SAVE) ?: return
                // Falls back to false when the key is absent.
                val showsTravelLog = arguments?.getBoolean(ARG_KEY_SHOWS_TRAVEL_LOG, false)

                viewModel.apply {
                    // The view model outlives a recreated fragment. An existing spot-list value
                    // means it is already initialized, so it is not initialized again.
                    if (spotListLiveData.value == null) {
                        initialize(
                            collectionId = collectionId,
                            planForSave = planForSave,
                            defaultSelected = showsTravelLog
                        )
                    }
                    // These observers use the fragment, not its view, as owner, so they stay
                    // registered while the view is torn down and rebuilt. A null event content
                    // skips the navigation.
                    closeEventLiveData.observe(this@SelectGallaNoForPlanFragment) { event ->
                        event.getContentIfNotHandled() ?: return@observe
                        replaceWithPlanFragment()
                    }
                    messageEventLiveData.observe(this@SelectGallaNoForPlanFragment) { event ->
                        event.getContentIfNotHandled()?.let { showSnackbar(it) }
                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting lifecycleOwner to the view's owner lets the layout's bindings follow view-model
        // LiveData only while the view exists.
        binding = DataBindingUtil.inflate<FragmentSelectGallaNoListBinding>(inflater, R.layout.fragment_select_collection_spot_list, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectGallaNoForPlanFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.select_collection_spot_title))

        loadingStateView = ErrorView(binding.root, binding.recyclerView).apply {
            // The screen switches to progress before reloading. The outcome arrives through the
            // spotListLiveData observer below.
            setRetryButton(R.string.common_reload) {
                loadingStateView?.setStatus(LayoutStatusView.LayoutStatus.PROGRESS)
                viewModel.loadSpots()
            }
        }

        viewModel.spotListLiveData.observe(viewLifecycleOwner) { spots ->
            when (spots) {
                is UiResult.Idle -> {
                    loadingStateView?.setStatus(LayoutStatusView.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    binding.recyclerView.addItemDecoration(
                        DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    )
                    // The adapter gets the view model along with the loaded spots.
                    binding.recyclerView.adapter =
                        CollectionSpotAdapter(spots.data, viewModel)

                    loadingStateView?.setStatus(LayoutStatusView.LayoutStatus.NORMAL)
                }
                is UiResult.Error -> {
                    loadingStateView?.setStatus(LayoutStatusView.LayoutStatus.ERROR)
                }
            }
        }
    }

    /**
     * Every call is a safe call, so nothing happens if the fragment has no activity.
     * addToBackStack(null) lets Back return to this selection screen.
     */
    private fun replaceWithPlanFragment() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.main_container,
                CreatePlanFromCollectionFragment.newInstance(
                    viewModel.planForSave,
                    viewModel.getCheckedSpots(),
                    viewModel.isDefaultSelected
                )
            )?.addToBackStack(null)?.commit()
    }

    /**
     * messageId is a string resource id taken from messageEventLiveData, and the snackbar is
     * anchored to binding.container.
     */
    private fun showSnackbar(messageId: Int) {
        Snackbar.make(binding.container, messageId, Snackbar.LENGTH_SHORT).show()
    }
}
