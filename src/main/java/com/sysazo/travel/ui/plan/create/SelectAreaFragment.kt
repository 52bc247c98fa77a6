/*
 * Lets the user pick destination areas for a plan and returns the chosen list to the screen that
 * opened it. newInstance stores any preselected areas in the arguments, and onCreate seeds the
 * view model from them. The layout binds to the same view model. One observer rebuilds the list
 * adapter when the areas change; the other posts the selection as a fragment result and leaves the
 * screen.
 */
package com.sysazo.travel.ui.plan.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea
import app.databinding.SelectAreaBinding as FragmentSelectAreaListBinding
import app.plan.create.AddressAreaAdapter
import app.plan.create.BaseSetPlanDurationFragment
import app.common.Event2 as Event
import app.common.autoCleared

class SelectAreaFragment : BaseSetPlanDurationFragment() {

    private val viewModel: SelectAreaViewModel by viewModels()
    private var binding by autoCleared<FragmentSelectAreaListBinding>()

    companion object {
        fun newInstance(areaList: List<AddressArea>?) = SelectAreaFragment().apply {
            arguments = Bundle().apply {
                // A null list puts nothing in the bundle, so onCreate reads null back and passes
                // null to setSelectedAreas.
                areaList?.let { putParcelableArrayList("arg_key_selected_area_list", ArrayList(it)) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // タブ非表示
        showsBottomNav = false

        // Seeding is skipped once areas holds a value, as when the viewModels() instance survives
        // a configuration change, so a recreated fragment keeps the current selection rather than
        // resetting to the arguments.
        if (viewModel.areas.value == null) {
            val selectedAreaList = arguments?.getParcelableArrayList<AddressArea>("arg_key_selected_area_list")
            viewModel.setSelectedAreas(selectedAreaList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_area_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ToolBar
        setupToolbar(binding.toolbar, getString(R.string.plan_set_destinations))

        // Observe ViewModel
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.areas.observe(viewLifecycleOwner) { dataList ->
            binding.areaList.adapter = AddressAreaAdapter(dataList)
        }
        viewModel.selectionState.observe(viewLifecycleOwner) {
            returnSelectedAreas(this, it)
        }
    }

    private fun returnSelectedAreas(owner: Fragment, event: Event<List<AddressArea>>) {
        // A result is sent only when content is non-null; the caller must listen on this request
        // key and read the list under the result key.
        event.content?.let {
            owner.setFragmentResult("REQUEST_KEY_SELECT_AREA_FRAGMENT", bundleOf(
                    "RESULT_KEY_SELECT_AREA_LIST" to ArrayList(it))
            )
            // Pops through the activity's fragment manager; if the fragment has no activity,
            // nothing is popped.
            owner.activity?.supportFragmentManager?.popBackStack()
        }
    }
}
