/*
 * Shows the areas that ExploreAreaViewModel loads, in two lists: featured areas in a pickup
 * section and all other areas below it. An ErrorView switches between progress, error and normal
 * layouts, and its retry button calls loadAreas again. The scroll offset is saved to the ViewModel
 * when the view is destroyed and restored on resume. Tapping an area raises a selectedArea event,
 * which opens AreaTopFragment and logs the click.
 */
package com.sysazo.travel.ui.explore.area

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.areatop.AreaTopFragment
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.databinding.ExploreAreaBinding as FragmentExploreAreaBinding
import app.explore.ExploreAreaFragmentBase
import util.LogTypes
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.PlanArea

class ExploreAreaFragment : ExploreAreaFragmentBase() {

    companion object {

        fun newInstance(): ExploreAreaFragment = ExploreAreaFragment()

    }

    private val viewModel: ExploreAreaViewModel by viewModels()

    private var binding by autoCleared<FragmentExploreAreaBinding>()
    private var errorView: ErrorView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExploreAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is observed with the fragment as owner, so it survives view recreation.
        // contentIfNotHandled lets each selection open the detail only once.
        viewModel.selectedArea.observe(this) {
            it.contentIfNotHandled?.let { area ->
                openAreaDetail(area)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The offset is stored in the ViewModel because the view is about to go away. For example,
        // scrollY 420 is saved and scrolled back to on the next resume.
        viewModel.selectedPosition = binding.scrollView.scrollY
    }

    override fun onResume() {
        super.onResume()
        // Restore the scroll position saved in onDestroyView
        binding.scrollView.apply {
            // Posting waits until layout has run, so the content is tall enough for scrollTo to
            // reach the saved offset.
            post {
                scrollTo(0, viewModel.selectedPosition)
            }
        }
        // Logs are cleared first, and then the EXPLORE_AREA action is logged on every resume.
        viewModel.clearDalroRelLog()
        viewModel.logUserAction(LogTypes.EXPLORE_AREA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.errorView = ErrorView(view, binding.scrollView).apply {
            setRetryButton(R.string.common_reload, {
                viewModel.loadAreas()
            })
        }

        // A Success with no featured areas hides the pickup section, but the other list is still
        // set, even when it is empty.
        viewModel.areas.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> errorView?.setStatus(LayoutState.Status.PROGRESS)
                is UiResult.Error -> {
                    errorView?.setStatus(LayoutState.Status.ERROR)
                    binding.pickupAreaLayout.visibility = View.GONE
                }
                is UiResult.Success -> {
                    val pickupAreas = it.data.filter { areaItem -> areaItem.isFeatureArea }
                    if (pickupAreas.isNotEmpty()) {
                        // The ViewModel is the click listener, so clicks go to onAreaClick, then
                        // to selectedArea, then to openAreaDetail.
                        binding.pickupAreaRecycler.adapter = ExploreAreaAdapter(pickupAreas, viewModel)
                        binding.pickupAreaLayout.visibility = View.VISIBLE
                    } else {
                        binding.pickupAreaLayout.visibility = View.GONE

                    }
                    val suggestAreas = it.data.filter { areaItem -> !areaItem.isFeatureArea }
                    binding.areaRecycler.adapter = ExploreAreaAdapter(suggestAreas, viewModel)
                    errorView?.setStatus(LayoutState.Status.NORMAL)
                }
            }
        }
    }

    private fun openAreaDetail(area: PlanArea) {

        // If id or address is null, the method returns without navigating or logging.
        val areaId = area.id ?: return
        val areaName = area.address ?: return

        // The area's address is passed as the name argument, and its name is passed as areaTitle.
        val areaTopFragment = AreaTopFragment.createWithArea(
                areaId,
                areaName,
                areaTitle = area.name,
                null
        )
        // Adding to the back stack lets back return to this list. If the activity is null, the
        // whole chain is skipped, but the click is still logged.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, areaTopFragment)
                ?.addToBackStack(null)
                ?.commit()

        viewModel.logAreaClick(areaId)
    }

}
